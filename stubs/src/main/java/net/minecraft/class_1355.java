// Stand-in for Minecraft's GoalSelector (class_1355): runs a mob's goals by priority, one goal per control at a time.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> controlOwners = new EnumMap<>(class_1352.class_4134.class);

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    /** add: lower numbers are more important. */
    public void method_6277(int priority, class_1352 goal) {
        // This keeps the list sorted by priority, with equal priorities in the order they were
        // added, while the game keeps goals in adding order only.
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) {
            i++;
        }
        goals.add(i, new Entry(priority, goal));
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        controlOwners.values().removeIf(owner -> owner == e);
    }

    private boolean canTake(Entry candidate) {
        for (class_1352.class_4134 c : candidate.goal.method_6271()) {
            Entry owner = controlOwners.get(c);
            if (owner != null && owner != candidate
                    && (owner.priority <= candidate.priority || !owner.goal.method_6267())) {
                return false;
            }
        }
        return true;
    }

    /** tick: stops goals that should not continue, starts those that can, then ticks the running ones. */
    public void method_6275() {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && !e.goal.method_6266()) {
                stop(e);
            }
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running || !canTake(e) || !e.goal.method_6264()) {
                continue;
            }
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry owner = controlOwners.get(c);
                if (owner != null && owner != e && owner.running) {
                    stop(owner);
                }
                controlOwners.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running) {
                e.goal.method_6268();
            }
        }
    }
}
