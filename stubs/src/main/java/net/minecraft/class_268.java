// Stand-in for Minecraft's Team (class_268): a scoreboard team with a prefix and member names.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 {
    private final String name;
    private final Set<String> members = new LinkedHashSet<>();
    private class_2561 prefix = class_2561.method_43473();

    public class_268(String name) {
        this.name = name;
    }

    /** Host: the team's name. */
    public String name() { return name; }

    /** setPrefix */
    public void method_1138(class_2561 prefix) { this.prefix = prefix; }

    /** Host: the prefix shown before member names. */
    public class_2561 prefix() { return prefix; }

    /** setColor: the stand-in keeps no colour. */
    public void method_1141(class_124 color) {}

    /** getPlayerList: the member names. */
    public Collection<String> method_1204() { return Collections.unmodifiableSet(members); }

    /** Host: membership is changed through the scoreboard. */
    Set<String> members() { return members; }

    @Override
    public String toString() { return "Team[" + name + "]"; }
}
