package com.dalmetia.empirelabs.mixin.client;

import com.dalmetia.empirelabs.client.feed.CameraFeeds;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_761;
import net.minecraft.class_769;
import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * During the feed pass the shared LevelRenderer must (a) build its world-geometry list from the
 * extra camera's sections and (b) treat every section as compiled so entities stay visible.
 *
 * Mapping qualifiers: setupRender -&gt; method_74752, isSectionCompiled -&gt; method_40050.
 * require = 0 keeps startup safe if neither name matches.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_761.class)
public abstract class LevelRendererFeedMixin {

    @Shadow @Final private ObjectArrayList<class_846.class_851> field_45616;
    @Shadow private class_769 field_4112;

    /**
     * At the head of setupRender during a feed pass, the section list is filled from the feed
     * camera and the vanilla setup is cancelled. Outside a feed pass this returns and vanilla runs
     * unchanged.
     */
    @Inject(method = {"method_74752", "setupRender"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void empirelabs$cameraFeedSections(CallbackInfo ci) {
        if (!CameraFeeds.rendering) return;
        // field_45616 is final, so it is filled in place rather than replaced.
        CameraFeeds.fillSections(this.field_4112, this.field_45616);
        ci.cancel();
    }

    @Inject(method = {"method_40050", "isSectionCompiled"}, at = @At("HEAD"), cancellable = true, require = 0)
    private void empirelabs$cameraFeedEntities(CallbackInfoReturnable<Boolean> cir) {
        // Only forces true while a feed renders; otherwise the vanilla result stands.
        if (CameraFeeds.rendering) cir.setReturnValue(true);
    }
}
