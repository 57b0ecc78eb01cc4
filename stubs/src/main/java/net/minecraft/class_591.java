// Stand-in for Minecraft's PlayerEntityModel (class_591): a biped with the outer skin layers (jacket, sleeves, pants).
package net.minecraft;

public class class_591 extends class_572<class_10055> {
    private final class_630 jacket;
    private final class_630 leftSleeve;
    private final class_630 rightSleeve;
    private final class_630 leftPants;
    private final class_630 rightPants;

    /**
     * thinArms is ignored here, while Minecraft keeps it to place the arms when posing them.
     */
    public class_591(class_630 root, boolean thinArms) {
        super(root);
        this.jacket = field_3391.method_32086("jacket");
        this.leftSleeve = field_27433.method_32086("left_sleeve");
        this.rightSleeve = field_3401.method_32086("right_sleeve");
        this.leftPants = field_3397.method_32086("left_pants");
        this.rightPants = field_3392.method_32086("right_pants");
    }

    /** Poses like a biped and shows the outer layers the state asks for. */
    @Override
    public void method_17087(class_10055 state) {
        super.method_17087(state);
        field_3394.field_3665 = state.field_53543;
        jacket.field_3665 = state.field_53544;
        leftPants.field_3665 = state.field_53545;
        rightPants.field_3665 = state.field_53546;
        leftSleeve.field_3665 = state.field_53530;
        rightSleeve.field_3665 = state.field_53531;
    }

    /** The player mesh on a 64 by 64 skin: biped parts with their outer layers. */
    public static class_5607 texturedModelData(boolean slim) {
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5605 outer = new class_5605(0.25F);
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-4, -8, -4, 8, 8, 8), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4, -8, -4, 8, 8, 8, new class_5605(0.5F)), class_5603.field_27701);
        class_5610 body = root.method_32117("body", class_5606.method_32108().method_32101(16, 16)
                .method_32097(-4, 0, -2, 8, 12, 4), class_5603.field_27701);
        body.method_32117("jacket", class_5606.method_32108().method_32101(16, 32)
                .method_32098(-4, 0, -2, 8, 12, 4, outer), class_5603.field_27701);
        float arm = slim ? 3 : 4;
        // class_5603.method_32090 keeps only the pivot's y, so the -5 and 5 x offsets that part
        // the arms and the -1.9 and 1.9 of the legs are dropped. In Minecraft all three axes are
        // kept.
        class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108().method_32101(40, 16)
                .method_32097(-arm + 1, -2, -2, arm, 12, 4), class_5603.method_32090(-5, slim ? 2.5F : 2, 0));
        rightArm.method_32117("right_sleeve", class_5606.method_32108().method_32101(40, 32)
                .method_32098(-arm + 1, -2, -2, arm, 12, 4, outer), class_5603.field_27701);
        class_5610 leftArm = root.method_32117("left_arm", class_5606.method_32108().method_32101(32, 48)
                .method_32097(-1, -2, -2, arm, 12, 4), class_5603.method_32090(5, slim ? 2.5F : 2, 0));
        leftArm.method_32117("left_sleeve", class_5606.method_32108().method_32101(48, 48)
                .method_32098(-1, -2, -2, arm, 12, 4, outer), class_5603.field_27701);
        class_5610 rightLeg = root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 16)
                .method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(-1.9F, 12, 0));
        rightLeg.method_32117("right_pants", class_5606.method_32108().method_32101(0, 32)
                .method_32098(-2, 0, -2, 4, 12, 4, outer), class_5603.field_27701);
        class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108().method_32101(16, 48)
                .method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(1.9F, 12, 0));
        leftLeg.method_32117("left_pants", class_5606.method_32108().method_32101(0, 48)
                .method_32098(-2, 0, -2, 4, 12, 4, outer), class_5603.field_27701);
        return class_5607.method_32110(data, 64, 64);
    }
}
