// Stand-in for Minecraft's ItemModelGenerator (class_4915): generates item model definitions.
package net.minecraft;

public class class_4915 {
    /** Where item model definitions go. */
    public interface ItemModelOutput {
        void method_75343(class_1792 item, class_10410.Unbaked model);
    }

    public final ItemModelOutput field_55245;

    /** Host constructor. */
    public class_4915(ItemModelOutput output) {
        this.field_55245 = output;
    }
}
