// Stand-in for Minecraft's CustomPayload (class_8710): a mod network payload with a typed id.
package net.minecraft;

public interface class_8710 {
    /** getId */
    class_9154<? extends class_8710> method_56479();

    /** Stand-in for CustomPayload.Id: the payload type's identifier. */
    final class class_9154<T extends class_8710> {
        private final class_2960 id;

        public class_9154(class_2960 id) {
            this.id = id;
        }
        @Override public boolean equals(Object o) { return o instanceof class_9154<?> other && id.equals(other.id); }
        @Override public int hashCode() { return id.hashCode(); }
        @Override public String toString() { return "CustomPayload.Id[" + id + "]"; }
    }
}
