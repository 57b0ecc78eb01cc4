/*
 * An item class for packages. When a stack carries PACKAGED_CONTENTS, its name combines the
 * package's own name with the product's name through "item.empirelabs.package_of"; without that
 * component it shows the plain name.
 */
package com.dalmetia.empirelabs.packaging;

import com.dalmetia.empirelabs.registry.ModComponents;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/**
 * Общий класс упаковок: в имени высвечен упакованный товар.
 */
public class PackagedItem extends class_1792 {
    public PackagedItem(class_1792.class_1793 properties) {
        super(properties.method_7889(16));
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        PackagedContents contents = stack.method_58694(ModComponents.PACKAGED_CONTENTS);
        if (contents == null) {
            return super.method_7864(stack);
        }
        // The product's name is taken from a fresh stack of the product, so components on the
        // package stack never change it.
        class_2561 product = contents.product()
                .method_7864(new class_1799(contents.product()));
        return class_2561.method_43469("item.empirelabs.package_of", super.method_7864(stack), product);
    }
}
