// Stand-in for Minecraft's PlayerAdvancementTracker (class_2985): one player's advancement progress; completing an
// advancement with a display is announced in chat.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_2985 {
    private final MinecraftServer server;
    private class_3222 owner;
    private final Map<class_2960, class_167> progress = new HashMap<>();

    public class_2985(MinecraftServer server, class_3222 owner) {
        this.server = server;
        this.owner = owner;
    }

    /** Host: the player this progress belongs to now (after a rejoin, the new player object). */
    public void setOwner(class_3222 owner) { this.owner = owner; }

    /** getProgress */
    public class_167 method_12882(class_8779 advancement) {
        return progress.computeIfAbsent(advancement.id(), id -> new class_167(advancement.value()));
    }

    /** grantCriterion: true when the criterion was newly obtained. */
    public boolean method_12878(class_8779 advancement, String criterion) {
        class_167 p = method_12882(advancement);
        boolean wasDone = p.method_740();
        if (!p.obtain(criterion)) {
            return false;
        }
        if (!wasDone && p.method_740()) {
            advancement.value().display().filter(class_161.Display::announceToChat).ifPresent(d ->
                    server.method_3760().method_43514(class_2561.method_43469("chat.type.advancement." + d.frame(),
                            owner.method_5476(), d.title()), false));
        }
        return true;
    }
}
