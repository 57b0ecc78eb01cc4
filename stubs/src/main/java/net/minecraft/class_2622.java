// Stand-in for Minecraft's BlockEntityUpdateS2CPacket (class_2622): a block entity's position and sync data.
package net.minecraft;

public final class class_2622 implements class_2596<class_2602> {
    private final class_2338 pos;
    private final class_2487 nbt;

    public class_2622(class_2338 pos, class_2487 nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    /** create(blockEntity): the packet carrying the block entity's initial chunk data. */
    public static class_2622 method_38585(class_2586 blockEntity) {
        // Uses fixed registries, not the block entity's world registries as the game does.
        class_7225.class_7874 registries = class_7225.class_7874.standard();
        return new class_2622(blockEntity.method_11016(), blockEntity.method_16887(registries));
    }

    /** getNbt */
    public class_2487 method_11290() { return nbt; }

    @Override public String toString() { return "BlockEntityUpdateS2CPacket[" + pos + ", " + nbt + "]"; }
}
