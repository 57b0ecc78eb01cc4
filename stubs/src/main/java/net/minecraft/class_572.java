// Stand-in for Minecraft's BipedEntityModel (class_572): head, body, arms and legs posed by look and walk.
package net.minecraft;

public class class_572<T extends class_10034> extends class_583<T> {
    public final class_630 field_3398;
    public final class_630 field_3394;
    public final class_630 field_3391;
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;

    public class_572(class_630 root) {
        super(root);
        this.field_3398 = root.method_32086("head");
        this.field_3394 = field_3398.method_32086("hat");
        this.field_3391 = root.method_32086("body");
        this.field_3401 = root.method_32086("right_arm");
        this.field_27433 = root.method_32086("left_arm");
        this.field_3392 = root.method_32086("right_leg");
        this.field_3397 = root.method_32086("left_leg");
    }

    /** Head follows the look; arms and legs swing opposite each other while walking. */
    @Override
    public void method_17087(T state) {
        // Unlike Minecraft, arm poses, riding, swimming and attack swings are ignored.
        super.method_17087(state);
        field_3398.field_3675 = state.field_53447 * ((float) Math.PI / 180F);
        field_3398.field_3654 = state.field_53448 * ((float) Math.PI / 180F);
        float phase = state.field_53450 * 0.6662F;
        float amount = state.field_53451;
        field_3401.field_3654 = class_3532.method_15362(phase + (float) Math.PI) * amount;
        field_27433.field_3654 = class_3532.method_15362(phase) * amount;
        field_3392.field_3654 = class_3532.method_15362(phase) * 1.4F * amount;
        field_3397.field_3654 = class_3532.method_15362(phase + (float) Math.PI) * 1.4F * amount;
        // Minecraft's sneak pose also moves the pivots of the head, body and legs, but only
        // pitches change here.
        if (state.field_53410) {
            field_3391.field_3654 = 0.5F;
            field_3401.field_3654 += 0.4F;
            field_27433.field_3654 += 0.4F;
        }
    }

    /** What an arm is doing. */
    public enum class_573 {
        field_3409
    }
}
