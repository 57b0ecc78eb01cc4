// Stand-in for Minecraft's ServerScoreboard (class_2995): the server's teams and which score holder is on which team.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class class_2995 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> teamsByMember = new HashMap<>();

    /** getTeam */
    @Nullable public class_268 method_1153(String name) { return teams.get(name); }

    /** addTeam: throws if the name is taken, as the game does. */
    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    /** getScoreHolderTeam */
    @Nullable public class_268 method_1164(String member) { return teamsByMember.get(member); }

    /** addScoreHolderToTeam: leaves any old team first. */
    public boolean method_1172(String member, class_268 team) {
        class_268 old = teamsByMember.get(member);
        // Joining the team the holder is already on returns false here; the game's scoreboard
        // re-adds and returns true.
        if (old == team) {
            return false;
        }
        if (old != null) {
            method_1157(member, old);
        }
        teamsByMember.put(member, team);
        team.members().add(member);
        return true;
    }

    /** removeScoreHolderFromTeam: throws if the holder is not on that team, as the game does. */
    public void method_1157(String member, class_268 team) {
        if (teamsByMember.get(member) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '"
                    + team.name() + "'.");
        }
        teamsByMember.remove(member);
        team.members().remove(member);
    }
}
