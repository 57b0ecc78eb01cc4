// Stand-in for Minecraft's ButtonWidget (class_4185): a labelled rectangle that runs its press action; a test can press it.
package net.minecraft;

public class class_4185 {
    /** Whether the button reacts to presses. */
    public boolean field_22763 = true;
    /** Whether the button is shown (and pressable). */
    public boolean field_22764 = true;

    private int x;
    private int y;
    private final int width;
    private final int height;
    private class_2561 message;
    private final class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
        this.onPress = onPress;
    }

    /** Starts building a button with a label and a press action. */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    /** Runs the press action. */
    public void method_25306() {
        onPress.onPress(this);
    }

    /** Draws the button face and its centred label. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (!field_22764) return;
        boolean hovered = contains(mouseX, mouseY);
        // Flat fills here, where Minecraft's ButtonWidget draws textured button sprites.
        int face = !field_22763 ? 0xFF303030 : hovered ? 0xFF8A8A8A : 0xFF6F6F6F;
        context.method_25294(x, y, x + width, y + height, face);
        class_327 font = class_310.method_1551().field_1772;
        String label = message == null ? "" : message.getString();
        context.method_25300(font, label, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    // ---- host side -------------------------------------------------------------------------

    /** Presses the button as a click would: only when it is visible and active. Returns whether it ran. */
    public boolean press() {
        if (!field_22764 || !field_22763) return false;
        method_25306();
        return true;
    }

    public boolean contains(double px, double py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    /** The label as plain text. */
    public String label() {
        return message == null ? "" : message.getString();
    }

    /** What a button does when pressed. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Builder for a button: position and size, then build. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
