// Stand-in for Minecraft's WanderingTraderEntityRenderer (class_3992): villager-shaped model and the trader's texture.
package net.minecraft;

public class class_3992 extends class_927<class_3989, class_10080, class_583<class_10080>> {
    public class_3992(class_5617.class_5618 context) {
        // Unlike Minecraft's renderer, this stub adds no feature renderers, such as the held item
        // one, after building the model.
        super(context, new class_583<class_10080>(context.method_32167(class_5602.WANDERING_TRADER)) {}, 0.5F);
    }

    @Override
    public class_10080 method_55269() {
        return new class_10080();
    }

    /** The texture for the state. */
    public class_2960 method_18045(class_10080 state) {
        return class_2960.method_60654("minecraft:textures/entity/wandering_trader.png");
    }

    @Override
    public class_2960 method_3885(class_10080 state) {
        return method_18045(state);
    }

    /** The villager-shaped mesh on a 64 by 64 texture. */
    public static class_5607 texturedModelData() {
        // Unlike Minecraft's villager-shaped model, this mesh has no hat or jacket parts, only
        // head, nose, body, arms and legs.
        class_5609 data = new class_5609();
        class_5610 root = data.method_32111();
        class_5610 head = root.method_32117("head", class_5606.method_32108().method_32101(0, 0)
                .method_32097(-4, -10, -4, 8, 10, 8), class_5603.field_27701);
        head.method_32117("nose", class_5606.method_32108().method_32101(24, 0)
                .method_32097(-1, -1, -6, 2, 4, 2), class_5603.method_32090(0, -2, 0));
        root.method_32117("body", class_5606.method_32108().method_32101(16, 20)
                .method_32097(-4, 0, -3, 8, 12, 6), class_5603.field_27701);
        root.method_32117("arms", class_5606.method_32108().method_32101(40, 38)
                .method_32097(-4, 2, -2, 8, 4, 4), class_5603.method_32091(0, 3, -1, -0.75F, 0, 0));
        root.method_32117("right_leg", class_5606.method_32108().method_32101(0, 22)
                .method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(-2, 12, 0));
        root.method_32117("left_leg", class_5606.method_32108().method_32101(0, 22)
                .method_32097(-2, 0, -2, 4, 12, 4), class_5603.method_32090(2, 12, 0));
        return class_5607.method_32110(data, 64, 64);
    }
}
