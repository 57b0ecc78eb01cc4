// Stand-in for Minecraft's PacketByteBuf (class_2540): a netty ByteBuf with var-int, string, block-pos helpers.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 extends WrappedByteBuf {
    public static final int DEFAULT_MAX_STRING_LENGTH = 32767;

    public class_2540(ByteBuf parent) {
        super(parent);
    }

    // ---- static helpers over any ByteBuf (used by the stand-in's packet codecs)

    public static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    public static int readVarInt(ByteBuf buf) {
        int result = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            result |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
    }

    public static void writeVarLong(ByteBuf buf, long value) {
        while ((value & ~0x7FL) != 0) {
            buf.writeByte((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte((int) value);
    }

    public static long readVarLong(ByteBuf buf) {
        long result = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 70) throw new IllegalStateException("VarLong too big");
            byte b = buf.readByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
    }

    public static void writeString(ByteBuf buf, String s, int maxLength) {
        // Only the char count is checked, with IllegalArgumentException; Minecraft's PacketByteBuf
        // throws netty's EncoderException and also rejects encoded UTF-8 longer than the byte
        // limit for maxLength.
        if (s.length() > maxLength) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        writeVarInt(buf, bytes.length);
        buf.writeBytes(bytes);
    }

    public static String readString(ByteBuf buf, int maxLength) {
        int len = readVarInt(buf);
        // Bad lengths throw IllegalStateException here, where Minecraft's PacketByteBuf throws
        // netty's DecoderException.
        if (len < 0 || len > maxLength * 3) throw new IllegalStateException("String length " + len + " out of bounds (max " + maxLength + " chars)");
        if (len > buf.readableBytes()) throw new IllegalStateException("String length " + len + " exceeds readable bytes " + buf.readableBytes());
        byte[] bytes = new byte[len];
        buf.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new IllegalStateException("String too long (" + s.length() + " > " + maxLength + ")");
        return s;
    }

    // ---- minecraft members
    /** writeVarInt */
    public class_2540 method_10804(int value) { writeVarInt(this, value); return this; }
    /** readVarInt */
    public int method_10816() { return readVarInt(this); }
    /** writeVarLong */
    public class_2540 method_10791(long value) { writeVarLong(this, value); return this; }
    /** readVarLong */
    public long method_10792() { return readVarLong(this); }
    /** writeString */
    public class_2540 method_10814(String s) { writeString(this, s, DEFAULT_MAX_STRING_LENGTH); return this; }
    /** writeString(s, maxLength) */
    public class_2540 method_10788(String s, int maxLength) { writeString(this, s, maxLength); return this; }
    /** readString */
    public String method_19772() { return readString(this, DEFAULT_MAX_STRING_LENGTH); }
    /** readString(maxLength) */
    public String method_10800(int maxLength) { return readString(this, maxLength); }
    /** writeBoolean (chained) */
    public class_2540 method_52964(boolean value) { writeBoolean(value); return this; }
    /** writeBlockPos */
    public class_2540 method_10807(class_2338 pos) { writeLong(pos.method_10063()); return this; }
    /** readBlockPos */
    public class_2338 method_10811() { return class_2338.method_10092(readLong()); }
}
