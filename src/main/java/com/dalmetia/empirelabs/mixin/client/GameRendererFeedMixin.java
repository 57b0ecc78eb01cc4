/*
 * Hooks two class_757 methods: camera feeds are captured just before method_37473 is called inside
 * method_3192, and method_3190 is skipped while CameraFeeds.rendering is set. Both injections use
 * require = 0, so a target that is not found leaves the game running without that hook.
 */
package com.dalmetia.empirelabs.mixin.client;

import com.dalmetia.empirelabs.client.feed.CameraFeeds;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Captures every pending camera feed during the frame render. */
@Environment(EnvType.CLIENT)
@Mixin(class_757.class)
public abstract class GameRendererFeedMixin {

    /**
     * Runs right before each call to method_37473 inside method_3192, so the feeds are captured at
     * that point of every pass.
     */
    @Inject(method = "method_3192", require = 0, at = @At(value = "INVOKE", target = "Lnet/minecraft/class_757;method_37473()V"))
    private void empirelabs$captureCameraFeeds(CallbackInfo ci) {
        CameraFeeds.captureFeeds();
    }

    /** No block/entity picking while a camera feed renders. */
    @Inject(method = "method_3190", at = @At("HEAD"), cancellable = true, require = 0)
    private void empirelabs$noPickDuringFeed(CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method body; the flag is static state shared through
        // CameraFeeds.
        if (CameraFeeds.rendering) ci.cancel();
    }
}
