// Stand-in for Minecraft's Ingredient (class_1856): what may go into a recipe slot (one item or any item of a tag).
package net.minecraft;

import com.google.gson.JsonPrimitive;

public final class class_1856 {
    private final class_1792 item;
    private final class_6862<class_1792> tag;

    private class_1856(class_1792 item, class_6862<class_1792> tag) {
        this.item = item;
        this.tag = tag;
    }

    /** Host helper: exactly this item. */
    public static class_1856 ofItem(class_1935 item) {
        return new class_1856(item.method_8389(), null);
    }

    /** Host helper: any item of the tag. */
    public static class_1856 ofTag(class_6862<class_1792> tag) {
        return new class_1856(null, tag);
    }

    /** Host helper: "ns:item" or "#ns:tag". */
    public JsonPrimitive toJson() {
        return new JsonPrimitive(item != null ? class_7923.field_41178.method_10221(item).toString() : "#" + tag.comp_327());
    }

    @Override
    public String toString() {
        return toJson().getAsString();
    }
}
