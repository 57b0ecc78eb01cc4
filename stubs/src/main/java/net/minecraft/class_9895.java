// Stand-in for Minecraft's FuelRegistry (class_9895): how long each fuel item burns in a furnace.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_9895 {
    private final Map<class_1792, Integer> itemTicks = new IdentityHashMap<>();
    private final Map<class_6862<class_1792>, Integer> tagTicks = new LinkedHashMap<>();

    /** Host: an empty fuel table; fill it with {@link #add}. */
    public class_9895() {}

    /** Host: the vanilla-like fuel table the game starts with (ticks at 200 per smelted item). */
    public static class_9895 createDefault() {
        class_9895 r = new class_9895();
        r.add(class_1802.field_8187, 20000);
        r.add(class_1802.field_8797, 16000);
        r.add(class_1802.field_8713, 1600);
        r.add(class_3489.field_15539, 300);
        r.add(class_3489.field_15537, 300);
        r.add(class_3489.field_15534, 150);
        r.add(class_1802.field_8106, 300);
        r.add(class_1802.field_16307, 300);
        r.add(class_1802.field_8465, 300);
        r.add(class_1802.field_8643, 300);
        r.add(class_1802.field_8600, 100);
        r.add(class_1802.field_19044, 100);
        r.add(class_1802.field_19059, 100);
        return r;
    }

    /** Host: the item burns for {@code ticks}. */
    public class_9895 add(class_1935 item, int ticks) {
        itemTicks.put(item.method_8389(), ticks);
        return this;
    }

    /** Host: every item in the tag burns for {@code ticks}. */
    public class_9895 add(class_6862<class_1792> tag, int ticks) {
        tagTicks.put(tag, ticks);
        return this;
    }

    /** Whether the stack can burn (isFuel). */
    public boolean method_61752(class_1799 stack) {
        return method_61755(stack) > 0;
    }

    /** Burn time in ticks, 0 for things that do not burn (getFuelTicks). */
    public int method_61755(class_1799 stack) {
        if (stack.method_7960()) return 0;
        Integer t = itemTicks.get(stack.method_7909());
        if (t != null) return t;
        for (Map.Entry<class_6862<class_1792>, Integer> e : tagTicks.entrySet()) {
            if (stack.method_31573(e.getKey())) return e.getValue();
        }
        return 0;
    }
}
