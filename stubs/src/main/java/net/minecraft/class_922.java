// Stand-in for Minecraft's LivingEntityRenderer (class_922): a model posed from the state; drawing does nothing.
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042, M extends class_583<? super S>>
        extends class_897<T, S> {
    protected M field_4737;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        // shadowRadius is dropped, unlike Minecraft, which keeps it as the entity's shadow size.
        super(context);
        this.field_4737 = model;
    }

    @Override
    public void method_62366(T entity, S state, float tickDelta) {
        super.method_62366(entity, state, tickDelta);
        state.field_53448 = entity.method_36455();
        state.field_53447 = 0.0F;
    }

    /** Poses the model and applies the renderer's scale; nothing is drawn. */
    @Override
    public void method_4054(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
        matrices.method_22903();
        method_4042(state, matrices);
        field_4737.method_17087(state);
        matrices.method_22909();
        super.method_4054(state, matrices, queue, camera);
    }

    /** Extra scaling before the model is drawn. */
    protected void method_4042(S state, class_4587 matrices) {
    }

    /** The texture the model is drawn with. */
    public abstract class_2960 method_3885(S state);
}
