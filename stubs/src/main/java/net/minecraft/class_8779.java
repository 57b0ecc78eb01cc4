// Stand-in for Minecraft's AdvancementEntry (class_8779): an advancement with its id.
package net.minecraft;

public record class_8779(class_2960 id, class_161 value) {
    @Override
    public boolean equals(Object o) {
        return o instanceof class_8779 other && other.id.equals(id);
    }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() { return id.toString(); }
}
