// Stand-in for Minecraft's EntityHitResult (class_3966): a ray or click that hit an entity.
package net.minecraft;

public class class_3966 extends class_239 {
    public class_3966(class_1297 entity) {
        this(entity, entity.method_73189());
    }

    /**
     * The entity is not kept here; Minecraft's EntityHitResult stores it for getEntity.
     */
    public class_3966(class_1297 entity, class_243 pos) {
        super(pos);
    }
}
