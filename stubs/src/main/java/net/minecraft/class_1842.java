// Stand-in for Minecraft's Potion (class_1842): a named potion kind (no effects are modelled).
package net.minecraft;

public class class_1842 {
    private final String baseName;

    public class_1842(String baseName) {
        this.baseName = baseName;
    }

    @Override
    public String toString() { return "Potion[" + baseName + "]"; }
}
