/*
 * Post-filters the block positions that class_9892's method_61740 returns, dropping each position
 * ClaimManager.blocksExplosion protects. The block state it passes is read from the level at each
 * position.
 */
package com.dalmetia.empirelabs.mixin.server;

import com.dalmetia.empirelabs.claim.ClaimManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_9892;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Protect claimed blocks from explosions regardless of source.
 * Prunes claim blocks out of the affected-block list vanilla computes.
 */
@Mixin(class_9892.class)
public abstract class ServerExplosionMixin {

    @Inject(method = "method_61740",
            at = @At("RETURN"), cancellable = true, require = 0)
    private void empirelabs$protectClaims(CallbackInfoReturnable<List<class_2338>> cir) {
        List<class_2338> positions = cir.getReturnValue();
        // Null or empty results pass through untouched.
        if (positions == null || positions.isEmpty()) return;
        // The explosion is cast to class_1927 to reach method_64504, which supplies the class_3218
        // used for the state lookups.
        class_3218 level = ((class_1927) (Object) this).method_64504();
        List<class_2338> kept = new ArrayList<>(positions.size());
        for (class_2338 p : positions) {
            // Example: 5 positions with 2 protected leaves 3 in kept.
            if (!ClaimManager.blocksExplosion(level, p, level.method_8320(p))) kept.add(p);
        }
        // The result is replaced only when something was removed, so an unchanged result keeps the
        // list object that method_61740 returned.
        if (kept.size() != positions.size()) {
            cir.setReturnValue(kept);
        }
    }
}
