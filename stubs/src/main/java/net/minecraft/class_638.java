// Stand-in for Minecraft's ClientWorld (class_638): the client's copy of a level.
package net.minecraft;

public class class_638 extends class_1937 {
    /** Host constructor: an empty client level for the given key. */
    public class_638(class_5321<class_1937> key) {
        super(key, true, 0L);
    }

    /** Host: one client tick (time advances, block-entity tickers run, entities tick). */
    public void tickWorld() {
        time++;
        tickBlockEntities();
        for (class_1297 e : new java.util.ArrayList<>(entities)) {
            if (!e.method_31481()) e.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    @Override
    public String toString() {
        return "ClientLevel[" + method_27983().method_29177() + "]";
    }
}
