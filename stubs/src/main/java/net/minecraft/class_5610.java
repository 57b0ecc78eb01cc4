// Stand-in for Minecraft's ModelPartData (class_5610): a named tree of part definitions that builds model parts.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_5610 {
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    public class_5610(class_5603 transform) {
        this.transform = transform;
    }

    /** Adds (or replaces) a child part and returns its definition. */
    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(transform);
        children.put(name, child);
        return child;
    }

    /** Builds the model part tree for a texture of the given size. */
    public class_630 createPart(int textureWidth, int textureHeight) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, data) -> parts.put(name, data.createPart(textureWidth, textureHeight)));
        class_630 part = new class_630(parts);
        part.setDefaultTransform(transform);
        return part;
    }
}
