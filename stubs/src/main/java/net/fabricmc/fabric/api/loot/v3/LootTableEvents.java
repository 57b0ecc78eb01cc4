// Stand-in for Fabric API's LootTableEvents: listeners that may extend loot tables while they load.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

public final class LootTableEvents {
    private LootTableEvents() {
    }

    /** Every listener may add pools/functions to the table's builder. */
    public static final Event<Modify> MODIFY = EventFactory.createArrayBacked(Modify.class,
            listeners -> (key, builder, source, registries) -> {
                for (Modify l : listeners) l.modifyLootTable(key, builder, source, registries);
            });

    @FunctionalInterface
    public interface Modify {
        void modifyLootTable(class_5321<class_52> key, class_52.class_53 tableBuilder, LootTableSource source,
                             class_7225.class_7874 registries);
    }
}
