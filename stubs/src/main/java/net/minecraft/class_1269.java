// Stand-in for Minecraft's ActionResult (class_1269): the outcome of using an item or block.
package net.minecraft;

public interface class_1269 {
    class_1269 field_5812 = new Outcome("SUCCESS", true);
    class_1269 field_5811 = new Outcome("PASS", false);
    class_1269 field_5814 = new Outcome("FAIL", false);
    class_1269 field_52423 = new Outcome("PASS_TO_DEFAULT_BLOCK_ACTION", false);

    /** Whether the action happened (isAccepted). */
    boolean method_23665();

    /** Host-side carrier of one of the fixed outcomes. */
    final class Outcome implements class_1269 {
        private final String name;
        private final boolean accepted;

        Outcome(String name, boolean accepted) {
            this.name = name;
            this.accepted = accepted;
        }

        @Override public boolean method_23665() { return accepted; }
        @Override public String toString() { return name; }
    }
}
