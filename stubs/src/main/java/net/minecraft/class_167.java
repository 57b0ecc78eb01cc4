// Stand-in for Minecraft's AdvancementProgress (class_167): which criteria of one advancement a player has obtained.
package net.minecraft;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_167 {
    private final List<List<String>> requirements;
    private final Map<String, Instant> obtained = new LinkedHashMap<>();
    private final List<String> criteria;

    public class_167(class_161 advancement) {
        this.requirements = advancement.requirements();
        this.criteria = advancement.criteria();
    }

    /** isDone: every requirement group has an obtained criterion (and there is at least one). */
    public boolean method_740() {
        if (requirements.isEmpty()) {
            return false;
        }
        for (List<String> group : requirements) {
            if (group.stream().noneMatch(obtained::containsKey)) {
                return false;
            }
        }
        return true;
    }

    /** getUnobtainedCriteria */
    public Iterable<String> method_731() {
        List<String> out = new ArrayList<>();
        for (String c : criteria) {
            if (!obtained.containsKey(c)) {
                out.add(c);
            }
        }
        return out;
    }

    /** Host: marks a criterion obtained; false if unknown or already obtained. */
    public boolean obtain(String criterion) {
        if (!criteria.contains(criterion) || obtained.containsKey(criterion)) {
            return false;
        }
        obtained.put(criterion, Instant.now());
        return true;
    }
}
