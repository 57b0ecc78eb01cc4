// Stand-in for Minecraft's Goal (class_1352): one AI behaviour a mob's goal selector starts, ticks and stops.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    /** canStart */
    public abstract boolean method_6264();

    /** shouldContinue */
    public boolean method_6266() { return method_6264(); }

    /** canStop: whether a more important goal may interrupt this one. */
    public boolean method_6267() { return true; }

    /** start */
    public void method_6269() { }

    /** stop */
    public void method_6270() { }

    /** tick */
    public void method_6268() { }

    /** setControls */
    public void method_6265(EnumSet<class_4134> controls) {
        this.controls.clear();
        this.controls.addAll(controls);
    }

    /** getControls */
    public EnumSet<class_4134> method_6271() { return controls; }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    /** Goal.Control: what part of the mob a goal drives. */
    public enum class_4134 {
        field_18405, // MOVE
        field_18406, // LOOK
        field_18407, // JUMP
        field_18408  // TARGET
    }
}
