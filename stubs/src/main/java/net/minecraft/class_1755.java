// Stand-in for Minecraft's BucketItem (class_1755): the bucket items (the mod only tests for the kind).
package net.minecraft;

/**
 * Unlike Minecraft's buckets, these hold no fluid and do nothing when used.
 */
public class class_1755 extends class_1792 {
    public class_1755(class_1792.class_1793 settings) {
        super(settings);
    }
}
