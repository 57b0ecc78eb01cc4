// Stand-in for Minecraft's LootableContainerBlockEntity (class_2624): a lockable container (the stand-in has no loot-table filling).
package net.minecraft;

public abstract class class_2624 extends class_2621 {
    protected class_2624(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }
}
