// Stand-in for Minecraft's SoundEvents (class_3417): the vanilla sound events this mod plays, registered in the sound registry.
package net.minecraft;

/**
 * Unlike Minecraft's SoundEvents, which declares every vanilla sound, this stub declares only a
 * handful, so any other vanilla sound has no field here.
 */
public final class class_3417 {
    private class_3417() {}

    /** BLOCK_ANVIL_USE */
    public static final class_3414 field_14559 = register("block.anvil.use");
    /** BLOCK_NOTE_BLOCK_PLING */
    public static final class_6880.class_6883<class_3414> field_14622 = registerReference("block.note_block.pling");
    /** BLOCK_NOTE_BLOCK_BASS */
    public static final class_6880.class_6883<class_3414> field_14624 = registerReference("block.note_block.bass");
    /** ENTITY_PLAYER_LEVELUP */
    public static final class_3414 field_14709 = register("entity.player.levelup");
    /** BLOCK_NOTE_BLOCK_CHIME */
    public static final class_6880.class_6883<class_3414> field_14725 = registerReference("block.note_block.chime");
    /** ITEM_BOTTLE_FILL */
    public static final class_3414 field_14779 = register("item.bottle.fill");
    /** BLOCK_STONE_BUTTON_CLICK_ON */
    public static final class_3414 field_14791 = register("block.stone_button.click_on");
    /** ENTITY_VILLAGER_YES */
    public static final class_3414 field_14815 = register("entity.villager.yes");
    /** ENTITY_VILLAGER_DEATH */
    public static final class_3414 field_14904 = register("entity.villager.death");
    /** ENTITY_VILLAGER_NO */
    public static final class_3414 field_15008 = register("entity.villager.no");
    /** UI_BUTTON_CLICK */
    public static final class_6880.class_6883<class_3414> field_15015 = registerReference("ui.button.click");
    /** BLOCK_FIRE_EXTINGUISH */
    public static final class_3414 field_15102 = register("block.fire.extinguish");
    /** ENTITY_VILLAGER_HURT */
    public static final class_3414 field_15115 = register("entity.villager.hurt");
    /** EVENT_RAID_HORN */
    public static final class_6880.class_6883<class_3414> field_17266 = registerReference("event.raid.horn");
    /** BLOCK_BEACON_DEACTIVATE */
    public static final class_3414 field_19344 = register("block.beacon.deactivate");
    /** ITEM_BUNDLE_INSERT */
    public static final class_3414 field_34376 = register("item.bundle.insert");

    private static class_3414 register(String name) {
        class_2960 id = class_2960.method_60656(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private static class_6880.class_6883<class_3414> registerReference(String name) {
        class_2960 id = class_2960.method_60656(name);
        return class_2378.method_47985(class_7923.field_41172,
                class_5321.method_29179(class_7923.field_41172.method_46765(), id), class_3414.method_47908(id));
    }
}
