// Stand-in for Minecraft's Screen (class_437): title, size, client, buttons; init/tick/render/close as the game calls them.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class class_437 {
    /** The screen's title. */
    protected final class_2561 field_22785;
    /** The client showing this screen (set by init). */
    protected class_310 field_22787;
    /** Scaled window width and height. */
    public int field_22789;
    public int field_22790;
    /** The client's text renderer (set by init). */
    protected class_327 field_22793;

    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Called by the client when the screen is shown or resized: stores client and size, then rebuilds widgets. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        method_41843();
    }

    /** Builds the widgets; screens override it. */
    protected void method_25426() {
    }

    /** Removes all widgets and runs init again. */
    protected void method_41843() {
        buttons.clear();
        method_25426();
    }

    /** Adds a widget that is drawn and can be clicked; returns it. */
    protected <T extends class_4185> T method_37063(T widget) {
        buttons.add(widget);
        return widget;
    }

    /** Draws the widgets; screens draw their own content around it. */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : new ArrayList<>(buttons)) {
            button.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /** Dims what is behind the screen: a dark gradient over the world, or an opaque fill without one. */
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22787 != null && field_22787.field_1687 != null) {
            context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
        } else {
            // Without a world, Minecraft's Screen draws a textured menu background rather than
            // this flat fill.
            context.method_25294(0, 0, field_22789, field_22790, 0xFF101010);
        }
    }

    /** Called once per client tick while shown. */
    public void method_25393() {
    }

    /** Called when the screen stops being shown. */
    public void method_25432() {
    }

    /** Closes the screen. */
    public void method_25419() {
        if (field_22787 != null) field_22787.method_1507(null);
    }

    /** Whether a single-player game pauses while this screen is shown. */
    public boolean method_25421() {
        return true;
    }

    /** Mouse wheel; true when handled. */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        return false;
    }

    // ---- host side -------------------------------------------------------------------------

    /** One frame as the game draws it: background first, then the screen. */
    public void renderFrame(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        method_25394(context, mouseX, mouseY, delta);
    }

    /** Draws one frame into a fresh draw context and returns it. */
    public class_332 renderFrame(int mouseX, int mouseY) {
        class_332 context = new class_332();
        renderFrame(context, mouseX, mouseY, 0.0F);
        return context;
    }

    /** Presses the first button whose label equals the text; false when none is pressable. */
    public boolean pressButton(String label) {
        for (class_4185 button : new ArrayList<>(buttons)) {
            if (button.label().equals(label)) return button.press();
        }
        return false;
    }

    public List<class_4185> buttons() {
        return Collections.unmodifiableList(buttons);
    }

    public class_2561 title() {
        return field_22785;
    }
}
