// Stand-in for Minecraft's Inventories (class_1262): helpers for a list of slots, including saving them.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;

public final class class_1262 {
    private class_1262() {}

    /** Takes up to {@code amount} items out of a slot of the list (splitStack). */
    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        if (slot < 0 || slot >= stacks.size() || stacks.get(slot).method_7960() || amount <= 0) return class_1799.field_8037;
        return stacks.get(slot).method_7971(amount);
    }

    /** Saves the non-empty slots as an "Items" list of {Slot, item} (writeData). */
    public static void method_5426(class_11372 view, class_2371<class_1799> stacks) {
        List<SlotStack> list = new ArrayList<>();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 s = stacks.get(i);
            if (!s.method_7960()) list.add(new SlotStack(i, s));
        }
        view.method_71468("Items", SlotStack.CODEC.listOf(), list);
    }

    /** Reads the "Items" list back into the slots it names; other slots are left as they are (readData). */
    public static void method_5429(class_11368 view, class_2371<class_1799> stacks) {
        for (SlotStack entry : view.method_71426("Items", SlotStack.CODEC.listOf()).orElse(List.of())) {
            if (entry.slot() >= 0 && entry.slot() < stacks.size()) {
                stacks.set(entry.slot(), entry.stack());
            }
        }
    }

    /** One saved slot: the stack's own fields plus "Slot" (a byte), in one map. */
    record SlotStack(int slot, class_1799 stack) {
        static final Codec<SlotStack> CODEC = new Codec<>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, SlotStack value) {
                return class_1799.field_24671.encodeStart(ops, value.stack())
                        .flatMap(map -> ops.mergeToMap(map, "Slot", ops.createByte((byte) value.slot())));
            }

            @Override
            public <T> DataResult<SlotStack> parse(DynamicOps<T> ops, T input) {
                return ops.getMapEntries(input).flatMap(map -> {
                    T slot = map.get("Slot");
                    if (slot == null) return DataResult.error(() -> "Saved slot has no Slot");
                    return ops.getNumberValue(slot).flatMap(n ->
                            class_1799.field_24671.parse(ops, input).map(stack -> new SlotStack(n.intValue() & 255, stack)));
                });
            }
        };
    }
}
