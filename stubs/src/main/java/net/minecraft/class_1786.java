// Stand-in for Minecraft's SpawnEggItem (class_1786): an item that spawns its entity type where it is used on a block.
package net.minecraft;

public class class_1786 extends class_1792 {
    private final class_1299<?> type;

    /** Host constructor: a spawn egg for the given entity type. */
    public class_1786(class_1299<?> type, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    /**
     * useOnBlock: spawns the type in the clicked block when it has no collision (grass, air), else in the block next to the
     * clicked face, and takes the egg unless the player is in creative mode.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!(context.method_8045() instanceof class_3218 world)) return class_1269.field_5812;
        class_2338 clicked = context.method_8037();
        class_2338 at = world.method_8320(clicked).method_26220(world, clicked).method_1110() ? clicked : clicked.method_10093(context.method_8038());
        // Unlike Minecraft, clicking a spawner does not change its mob.
        class_1297 entity = type.method_5883(world, class_3730.field_16465);
        if (entity == null) return class_1269.field_5811;
        entity.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0.0F, 0.0F);
        world.method_8649(entity);
        context.method_8041().method_57008(1, context.method_8036());
        return class_1269.field_5812;
    }
}
