// Stand-in for Minecraft's LootNumberProvider (class_5658): a number drawn for a loot roll.
package net.minecraft;

@FunctionalInterface
public interface class_5658 {
    float nextFloat(class_47 context);

    default int nextInt(class_47 context) {
        return Math.round(nextFloat(context));
    }
}
