// Stand-in for Minecraft's ClientWorld (class_638): the client's copy of a level.
package net.minecraft;

public class class_638 extends class_1937 {
    /** Host constructor: an empty client level for the given key. */
    public class_638(class_5321<class_1937> key) {
        super(key, true, 0L);
    }

    @Override
    public String toString() {
        return "ClientLevel[" + method_27983().method_29177() + "]";
    }
}
