package com.dalmetia.empirelabs.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_769;
import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Invoker to find a render section by packed section position (ViewArea#method_62963). */
@Environment(EnvType.CLIENT)
@Mixin(class_769.class)
public interface ViewAreaInvoker {
    /**
     * Binds to method_62963 by name, so a renamed target fails when the mixin is applied rather
     * than at the call site.
     */
    @Invoker("method_62963")
    class_846.class_851 empirelabs$getRenderSection(long sectionNode);
}
