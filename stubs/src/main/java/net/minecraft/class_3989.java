// Stand-in for Minecraft's WanderingTraderEntity (class_3989): a merchant that leaves after a despawn delay.
package net.minecraft;

public class class_3989 extends class_3988 {
    private int despawnDelay;

    public class_3989(class_1299<? extends class_3989> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_7237(class_3218 world) {
    }

    public void method_18013(int delay) { this.despawnDelay = delay; }

    public int method_18014() { return despawnDelay; }

    @Override
    public void method_6007() {
        // Unlike Minecraft's trader, this countdown does not pause while a player is trading.
        super.method_6007();
        // A delay above zero counts down each server tick; reaching zero removes the trader.
        if (!method_73183().method_8608() && method_5805() && despawnDelay > 0 && --despawnDelay == 0) {
            method_31472();
        }
    }
}
