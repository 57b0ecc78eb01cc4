// Stand-in for Minecraft's Uuids (class_4844): codecs for UUIDs.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import io.netty.buffer.ByteBuf;

import java.util.List;
import java.util.UUID;

/**
 * Converts UUIDs to and from four ints, dashed text and two longs; field_25122 reads and writes a
 * list of ints, where Minecraft's INT_STREAM_CODEC uses an int stream, stored as an int array in
 * NBT.
 */
public final class class_4844 {
    private class_4844() {}

    /** INT_STREAM_CODEC: a UUID as four ints (most significant first). */
    public static final Codec<UUID> field_25122 = Codec.INT.listOf().comapFlatMap(class_4844::fromInts, class_4844::toInts);

    /** STRING_CODEC: a UUID as its dashed text. */
    public static final Codec<UUID> field_41525 = Codec.STRING.comapFlatMap(s -> {
        try {
            return DataResult.success(UUID.fromString(s));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Invalid UUID " + s + ": " + e.getMessage());
        }
    }, UUID::toString);

    /** PACKET_CODEC: a UUID as two longs. */
    public static final class_9139<ByteBuf, UUID> field_48453 = class_9139.method_56437(
            (buf, id) -> {
                buf.writeLong(id.getMostSignificantBits());
                buf.writeLong(id.getLeastSignificantBits());
            },
            buf -> new UUID(buf.readLong(), buf.readLong()));

    /** toIntArray */
    public static int[] method_26275(UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        return new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
    }

    /** toUuid(int[]) */
    public static UUID method_26276(int[] ints) {
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    private static DataResult<UUID> fromInts(List<Integer> ints) {
        if (ints.size() != 4) return DataResult.error(() -> "Could not read UUID: expected 4 ints, got " + ints.size());
        return DataResult.success(method_26276(new int[]{ints.get(0), ints.get(1), ints.get(2), ints.get(3)}));
    }

    private static List<Integer> toInts(UUID id) {
        int[] a = method_26275(id);
        return List.of(a[0], a[1], a[2], a[3]);
    }
}
