// Stand-in for Minecraft's ScreenHandlerType (class_3917): a registered kind of menu and how the client builds it.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_18664 = generic("generic_9x1", 1);
    public static final class_3917<class_1707> field_18665 = generic("generic_9x2", 2);
    public static final class_3917<class_1707> field_17326 = generic("generic_9x3", 3);
    public static final class_3917<class_1707> field_18666 = generic("generic_9x4", 4);
    public static final class_3917<class_1707> field_18667 = generic("generic_9x5", 5);
    public static final class_3917<class_1707> field_17327 = generic("generic_9x6", 6);

    private final class_3918<T> factory;

    /**
     * The required feature set is ignored in this stub, unlike Minecraft, which stores it as the
     * menu type's required features.
     */
    public class_3917(class_3918<T> factory, class_7699 requiredFeatures) {
        this.factory = factory;
    }

    /** Builds the client-side menu (create). */
    public T method_17434(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41187.method_10221(this);
        return id == null ? "ScreenHandlerType[unregistered]" : id.toString();
    }

    private static class_3917<class_1707> generic(String name, int rows) {
        class_3917<class_1707> built = new class_3917<>(
                (syncId, inv) -> new class_1707(registered(name), syncId, inv, new class_1277(9 * rows), rows),
                class_7701.field_40182);
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60656(name), built);
    }

    @SuppressWarnings("unchecked")
    private static class_3917<class_1707> registered(String name) {
        return (class_3917<class_1707>) class_7923.field_41187.method_63535(class_2960.method_60656(name));
    }

    /** Builds a menu of this type on the client (Factory). */
    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
