/*
 * Carries one rack's log screen to the client: its position, an offline flag, a header line and
 * preformatted log lines. The encoder and decoder must keep exactly the same field order and
 * string limits. Encoding sends at most the newest 200 lines, so longer logs lose their oldest
 * lines only in transit.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.EmpireLabs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Server → client: the empire security log as the rack would show it on screen. */
public record ServerLogPayload(class_2338 pos, boolean offline, String header, List<Line> lines)
        implements class_8710 {
    /**
     * time is already a formatted clock string, so the client does no time math.
     */
    public record Line(String time, int type, String camera, String text) {
    }

    public static final class_8710.class_9154<ServerLogPayload> TYPE =
            new class_8710.class_9154<>(EmpireLabs.id("server_log"));

    public static final class_9139<class_2540, ServerLogPayload> STREAM_CODEC =
            class_9139.method_56437((buf, payload) -> {
                buf.method_10807(payload.pos);
                buf.method_52964(payload.offline);
                // The 512 limit here must match the read limit used on the decoding side.
                buf.method_10788(payload.header, 512);
                // For example, 250 lines give n = 200, and the loop sends indices 50 through 249.
                int n = Math.min(payload.lines.size(), 200);
                // The count goes out before the lines so the decoder knows how many to read.
                buf.method_10804(n);
                for (int i = payload.lines.size() - n; i < payload.lines.size(); i++) {
                    Line l = payload.lines.get(i);
                    buf.method_10788(l.time, 32);
                    buf.method_10804(l.type);
                    buf.method_10788(l.camera, 64);
                    buf.method_10788(l.text, 256);
                }
            }, buf -> {
                class_2338 pos = buf.method_10811();
                boolean offline = buf.readBoolean();
                String header = buf.method_10800(512);
                // Reads back exactly the n lines the encoder wrote, each as time, type, camera and
                // text.
                int n = buf.method_10816();
                List<Line> lines = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    lines.add(new Line(buf.method_10800(32), buf.method_10816(), buf.method_10800(64),
                            buf.method_10800(256)));
                }
                return new ServerLogPayload(pos, offline, header, lines);
            });

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
