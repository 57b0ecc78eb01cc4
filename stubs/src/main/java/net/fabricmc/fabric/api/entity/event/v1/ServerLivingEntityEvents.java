// Stand-in for Fabric API's ServerLivingEntityEvents: listeners for living-entity damage and death on the server.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {
    }

    /** Fired before damage is applied; any listener returning false cancels the damage. */
    public static final Event<AllowDamage> ALLOW_DAMAGE = EventFactory.createArrayBacked(AllowDamage.class,
            listeners -> (entity, source, amount) -> {
                for (AllowDamage l : listeners) if (!l.allowDamage(entity, source, amount)) return false;
                return true;
            });

    /** Fired before an entity dies; any listener returning false keeps it alive. */
    public static final Event<AllowDeath> ALLOW_DEATH = EventFactory.createArrayBacked(AllowDeath.class,
            listeners -> (entity, source, amount) -> {
                for (AllowDeath l : listeners) if (!l.allowDeath(entity, source, amount)) return false;
                return true;
            });

    /** Fired after an entity died. */
    public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class,
            listeners -> (entity, source) -> { for (AfterDeath l : listeners) l.afterDeath(entity, source); });

    @FunctionalInterface
    public interface AllowDamage {
        boolean allowDamage(class_1309 entity, class_1282 source, float amount);
    }

    @FunctionalInterface
    public interface AllowDeath {
        boolean allowDeath(class_1309 entity, class_1282 source, float damageAmount);
    }

    @FunctionalInterface
    public interface AfterDeath {
        void afterDeath(class_1309 entity, class_1282 damageSource);
    }
}
