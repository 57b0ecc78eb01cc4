/*
 * Record of eleven buyer profile fields with a stream codec that writes and reads them in one
 * fixed order. That order is four strings, a counted string list, two strings, a long, then three
 * ints. TYPE ties the payload to EmpireLabs.id("buyer_profile"), and method_56479 returns it.
 */
package com.dalmetia.empirelabs.entity;

import com.dalmetia.empirelabs.EmpireLabs;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Network payload carrying one buyer's profile card.
 */
public record BuyerProfilePayload(String name, String typeKey, String personality, String craving,
                                  List<String> favorites, String dislike, String qualityKey,
                                  long budget, int intake, int tolerance, int skin)
        implements class_8710 {
    public static final class_8710.class_9154<BuyerProfilePayload> TYPE =
            new class_8710.class_9154<>(EmpireLabs.id("buyer_profile"));

    public static final class_9139<class_2540, BuyerProfilePayload> STREAM_CODEC = class_9139.method_56437(
            (b, p) -> {
                b.method_10814(p.name);
                b.method_10814(p.typeKey);
                b.method_10814(p.personality);
                b.method_10814(p.craving);
                // The list goes out with its size first, so the reader knows how many strings
                // follow. Any change to this write order must be made identically in the reader
                // below.
                b.method_10804(p.favorites.size());
                for (String f : p.favorites) {
                    b.method_10814(f);
                }
                b.method_10814(p.dislike);
                b.method_10814(p.qualityKey);
                b.method_10791(p.budget);
                b.method_10804(p.intake);
                b.method_10804(p.tolerance);
                b.method_10804(p.skin);
            },
            b -> {
                String name = b.method_19772();
                String type = b.method_19772();
                String pers = b.method_19772();
                String crav = b.method_19772();
                // Reads at most 8 favourite strings.
                int n = Math.min(8, b.method_10816());
                List<String> favs = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    favs.add(b.method_19772());
                }
                // Java evaluates constructor arguments left to right, so these inline reads take
                // dislike, qualityKey, the long budget, then intake, tolerance and skin in exactly
                // the write order.
                return new BuyerProfilePayload(name, type, pers, crav, favs, b.method_19772(), b.method_19772(),
                        b.method_10792(), b.method_10816(), b.method_10816(), b.method_10816());
            });

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
