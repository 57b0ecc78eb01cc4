// Stand-in for Minecraft's EntityRenderer (class_897): fills a render state from an entity; rendering draws nothing.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected class_897(class_5617.class_5618 context) {
    }

    /** A fresh, empty render state. */
    public abstract S method_55269();

    /** Copies what rendering needs from the entity into the state. */
    public void method_62366(T entity, S state, float tickDelta) {
        state.field_53328 = entity.field_6012 + tickDelta;
        state.field_53334 = entity.method_5715();
        class_1297 camera = class_310.method_1551().method_1560();
        state.field_53332 = camera != null ? entity.method_5858(camera) : 0.0D;
        state.field_53337 = entity.method_16914() ? entity.method_5476() : null;
        state.field_53338 = null;
    }

    /** Renders the state: nothing is drawn in the stand-in. */
    public void method_4054(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
    }

    // ---- host side -------------------------------------------------------------------------

    /** A fresh state filled from the entity, as the game does before rendering it. */
    public S stateFor(T entity, float tickDelta) {
        S state = method_55269();
        method_62366(entity, state, tickDelta);
        return state;
    }
}
