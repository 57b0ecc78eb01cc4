// Stand-in for Minecraft's HandledScreen (class_465): a screen over a menu, centred panel, slot items, foreground labels.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    /** Panel size. */
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    /** Title position inside the panel. */
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    /** Player inventory label and its position inside the panel. */
    protected final class_2561 field_29347;
    protected int field_25269 = 8;
    protected int field_25270;
    /** The menu this screen shows. */
    protected final T field_2797;
    /** Panel's top-left corner on the screen (set by init). */
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
        this.field_25270 = this.field_2779 - 94;
    }

    public T method_17577() {
        return field_2797;
    }

    /** Centres the panel. */
    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /** Background, then the panel's own background drawing. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    /** Widgets, the items in the slots, then the foreground labels relative to the panel. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike Minecraft's HandledScreen, this draws no slot highlight and no stack held on the
        // cursor.
        super.method_25394(context, mouseX, mouseY, delta);
        context.pushOffset(field_2776, field_2800);
        for (class_1735 slot : field_2797.field_7761) {
            class_1799 stack = slot.method_7677();
            context.method_51427(stack, slot.field_7873, slot.field_7872);
            context.method_51431(field_22793, stack, slot.field_7873, slot.field_7872);
        }
        method_2388(context, mouseX - field_2776, mouseY - field_2800);
        context.popOffset();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    /** Draws the title and the player inventory label. */
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0xFF404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF404040, false);
    }

    /** Shows the name of the stack under the mouse as a tooltip. */
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        // Only the item name is shown here; Minecraft shows the stack's full tooltip, and only
        // while the cursor holds nothing.
        class_1735 slot = slotAt(mouseX, mouseY);
        if (slot != null && !slot.method_7677().method_7960()) {
            context.method_51438(field_22793, slot.method_7677().method_7964(), mouseX, mouseY);
        }
    }

    @Override
    public void method_25393() {
        method_37432();
    }

    /** Called once per client tick while shown. */
    protected void method_37432() {
    }

    /** Closing a menu screen also closes the menu. */
    @Override
    public void method_25419() {
        if (field_22787 != null && field_22787.field_1724 != null) {
            field_22787.field_1724.method_7346();
        }
        super.method_25419();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    // ---- host side -------------------------------------------------------------------------

    /** The slot whose 16 by 16 square contains the screen point, or null. */
    public class_1735 slotAt(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873;
            int sy = field_2800 + slot.field_7872;
            if (mouseX >= sx - 1 && mouseX < sx + 17 && mouseY >= sy - 1 && mouseY < sy + 17) return slot;
        }
        return null;
    }

    public int panelY() { return field_2800; }
}
