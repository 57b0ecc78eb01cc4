package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.EmpireLabs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** S2C snapshot of the player's camera feeds. */
public record SecurityPayload(List<Feed> feeds) implements class_8710 {
    /**
     * One camera: the list row (location, status, detail, age) and where the feed view looks from
     * (position, dimension id, horizontal facing index, mount 0 floor / 1 wall / 2 ceiling).
     */
    public record Feed(String location, int status, String detail, int secondsAgo,
                       int x, int y, int z, String dimension, int facing, int mount) {}

    public static final class_8710.class_9154<SecurityPayload> TYPE =
            new class_8710.class_9154<>(EmpireLabs.id("security_feeds"));

    public static final class_9139<class_2540, SecurityPayload> STREAM_CODEC =
            class_9139.method_56437(SecurityPayload::write, SecurityPayload::read);

    /**
     * Field order here must exactly match read.
     */
    private static void write(class_2540 buf, SecurityPayload p) {
        // At most 64 feeds, as many as read takes.
        List<Feed> feeds = p.feeds.subList(0, Math.min(64, p.feeds.size()));
        buf.method_10804(feeds.size());
        for (Feed f : feeds) {
            buf.method_10814(f.location);
            buf.method_10804(f.status);
            buf.method_10814(f.detail);
            buf.method_10804(f.secondsAgo);
            buf.writeInt(f.x);
            buf.writeInt(f.y);
            buf.writeInt(f.z);
            buf.method_10814(f.dimension);
            buf.method_10804(f.facing);
            buf.method_10804(f.mount);
        }
    }

    private static SecurityPayload read(class_2540 buf) {
        // Reads at most 64 entries, as write sends.
        int n = Math.min(64, buf.method_10816());
        List<Feed> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            list.add(new Feed(buf.method_19772(), buf.method_10816(), buf.method_19772(), buf.method_10816(),
                    buf.readInt(), buf.readInt(), buf.readInt(), buf.method_19772(), buf.method_10816(), buf.method_10816()));
        }
        return new SecurityPayload(list);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
