/*
 * Vetoes a block state's method_55225 at its head whenever ClaimManager.blocksExplosion reports
 * the position protected. The method body is then skipped, including any use of the drops
 * consumer. This works on single blocks, while ServerExplosionMixin filters the whole position
 * list.
 */
package com.dalmetia.empirelabs.mixin.server;

import com.dalmetia.empirelabs.claim.ClaimManager;

import java.util.function.BiConsumer;

import net.minecraft.class_1799;
import net.minecraft.class_1927;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Blocks per-block explosion destruction of protected claim blocks. */
@Mixin(class_4970.class_4971.class)
public abstract class BlockStateBaseMixin {

    /**
     * The parameters mirror the target's signature, as Mixin needs for arguments listed before
     * CallbackInfo; require = 0 lets the mod load without this hook if method_55225 is not found.
     */
    @Inject(method = "method_55225",
            at = @At("HEAD"), cancellable = true, require = 0)
    private void empirelabs$protectClaims(class_3218 level, class_2338 pos, class_1927 explosion,
                                          BiConsumer<class_1799, class_2338> drops, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not statically a
        // class_2680; at runtime this is the block state being handled.
        if (ClaimManager.blocksExplosion(level, pos, (class_2680) (Object) this)) {
            ci.cancel();
        }
    }
}
