/*
 * Defines a client-only humanoid model that adds gear parts to the head and body and builds two
 * mesh layouts, wide and slim, which differ only in arm width and arm pivot height. Each frame,
 * method_17087 lets the superclass pose the parts, then shows or hides each gear part from the
 * state's gear bitmask, then layers an activity-specific pose on top unless field_53410 is set.
 * Gear parts are looked up by name in field initializers, so every name used there must be created
 * under the same parent by both layer builders.
 */
package com.dalmetia.empirelabs.client.render;

import com.dalmetia.empirelabs.EmpireLabs;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_572;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class EmpirePersonModel extends class_572<EmpirePersonRenderState> {
    /**
     * Two layer keys that differ only in model id, so the wide and slim meshes can be held apart
     * under the same layer name.
     */
    public static final class_5601 WIDE = new class_5601(EmpireLabs.id("empire_person"), "main");
    public static final class_5601 SLIM = new class_5601(EmpireLabs.id("empire_person_slim"), "main");

    /**
     * Bit flags for EmpirePersonRenderState.gear. Each is a distinct power of two, so flags
     * combine with OR; for example, GEAR_CAP | GEAR_GLASSES = 9 shows the cap and glasses and
     * nothing else.
     */
    public static final int GEAR_CAP = 1;
    public static final int GEAR_BEANIE = 2;
    public static final int GEAR_HARD_HAT = 4;
    public static final int GEAR_GLASSES = 8;
    public static final int GEAR_RESPIRATOR = 16;
    public static final int GEAR_BACKPACK = 32;
    public static final int GEAR_HOOD = 64;
    public static final int GEAR_PONYTAIL = 128;

    /**
     * Field initializers run after super(root) returns, which is why they can already read
     * field_3398 and field_3391. Head gear hangs off field_3398 and body gear off field_3391,
     * matching the parents used in the layer builders.
     */
    private final class_630 nose = field_3398.method_32086("nose");
    private final class_630 cap = field_3398.method_32086("cap");
    private final class_630 beanie = field_3398.method_32086("beanie");
    private final class_630 hardHat = field_3398.method_32086("hard_hat");
    private final class_630 glasses = field_3398.method_32086("glasses");
    private final class_630 respirator = field_3398.method_32086("respirator");
    private final class_630 ponytail = field_3398.method_32086("ponytail");
    private final class_630 backpack = field_3391.method_32086("backpack");
    private final class_630 hood = field_3391.method_32086("hood");

    /**
     * root must be baked from one of the two layer definitions below, or the by-name lookups in
     * the field initializers will not find their parts.
     */
    public EmpirePersonModel(class_630 root) {
        super(root);
    }

    /**
     * The superclass pose is applied first, so gear visibility and activity poses overwrite or add
     * to it. The += adjustments in animate depend on this order.
     */
    @Override
    public void method_17087(EmpirePersonRenderState state) {
        super.method_17087(state);
        int gear = state.gear;
        cap.field_3665 = (gear & GEAR_CAP) != 0;
        beanie.field_3665 = (gear & GEAR_BEANIE) != 0;
        hardHat.field_3665 = (gear & GEAR_HARD_HAT) != 0;
        glasses.field_3665 = (gear & GEAR_GLASSES) != 0;
        respirator.field_3665 = (gear & GEAR_RESPIRATOR) != 0;
        // The nose is hidden exactly when the respirator is shown, because their boxes overlap:
        // the nose spans z -5 to -4 and the respirator z -6 to -4.
        nose.field_3665 = (gear & GEAR_RESPIRATOR) == 0;
        ponytail.field_3665 = (gear & GEAR_PONYTAIL) != 0;
        backpack.field_3665 = (gear & GEAR_BACKPACK) != 0;
        hood.field_3665 = (gear & GEAR_HOOD) != 0;
        // With field_53410 set, gear visibility is still refreshed, but no activity animation
        // runs, leaving the superclass pose unchanged.
        if (state.field_53410) {
            return;
        }
        animate(state);
    }

    /**
     * Adding phase to field_53328 shifts every oscillation below, so two states with different
     * phase values animate out of step even with the same activity.
     */
    private void animate(EmpirePersonRenderState state) {
        float time = state.field_53328 + state.phase;
        // Above 0.15 on field_53451 the figure counts as walking. Several activities then leave
        // the arms alone so the superclass walking pose shows through.
        boolean walking = state.field_53451 > 0.15F;
        // Rests at 0.35, the same angle the ponytail pivot gets in the layer builders, and swings
        // by an amount scaled by field_53451. At field_53451 = 0 it holds exactly 0.35.
        ponytail.field_3654 = 0.35F + class_3532.method_15362(state.field_53450 * 0.6662F) * 0.25F * state.field_53451;
        // Speaking while standing adds a small head sway on two angles at unrelated rates, 0.55
        // and 0.21, so the combined motion does not repeat quickly.
        if (state.speaking && !walking) {
            this.field_3398.field_3654 += class_3532.method_15374(time * 0.55F) * 0.06F;
            this.field_3398.field_3674 += class_3532.method_15374(time * 0.21F) * 0.04F;
        }

        // Activity ids are plain ints with no named constants here, and any id not listed,
        // including 0, falls to default. Assignments with = replace the superclass value, while +=
        // keeps it and adds an offset.
        switch (state.activity) {
            case 1 -> {
                this.field_3401.field_3654 = -1.95F;
                this.field_3401.field_3675 = -0.55F;
                this.field_3401.field_3674 = 0.25F;
                this.field_3398.field_3674 += 0.1F;
            }
            case 2 -> {
                // Returning here only skips this case's pose, since the switch is the last
                // statement of animate; while walking, the superclass pose is kept as is.
                if (walking) return;
                this.field_3401.field_3654 = -1.0F;
                this.field_3401.field_3675 = -0.75F;
                this.field_3401.field_3674 = 0.0F;
                this.field_27433.field_3654 = -1.0F;
                this.field_27433.field_3675 = 0.75F;
                this.field_27433.field_3674 = 0.0F;
            }
            case 3 -> {
                // The same bob is added to all four parts' field_3656, so they shift together and
                // stay joined. The head tilt and both roll swings below use the same 0.32 rate,
                // keeping them in step with the bob.
                float bob = class_3532.method_15379(class_3532.method_15374(time * 0.32F)) * 1.2F;
                this.field_3398.field_3656 += bob;
                this.field_3391.field_3656 += bob;
                this.field_3401.field_3656 += bob;
                this.field_27433.field_3656 += bob;
                this.field_3391.field_3675 = class_3532.method_15374(time * 0.16F) * 0.35F;
                this.field_3398.field_3654 = class_3532.method_15374(time * 0.32F) * 0.18F;
                this.field_3401.field_3674 = 2.4F + class_3532.method_15374(time * 0.32F) * 0.45F;
                // A base of -2.4 mirrors field_3401's 2.4, and the Math.PI offset puts this swing
                // half a cycle from field_3401's, so the pair alternates.
                this.field_27433.field_3674 = -2.4F + class_3532.method_15374(time * 0.32F + (float)Math.PI) * 0.45F;
                // Zeroing field_3654 on both parts discards the superclass value, so only the
                // field_3674 values above shape this pose.
                this.field_3401.field_3654 = 0.0F;
                this.field_27433.field_3654 = 0.0F;
            }
            case 4 -> {
                // The head turn applies whether or not the figure is walking; only the paired pose
                // below is limited to standing.
                this.field_3398.field_3675 += class_3532.method_15374(time * 0.22F) * 0.7F;
                if (!walking) {
                    this.field_3401.field_3654 = -0.55F + class_3532.method_15374(time * 0.9F) * 0.08F;
                    this.field_3401.field_3675 = -0.35F;
                    // Using method_15362 where field_3401 uses method_15374 at the same 0.9 rate
                    // offsets the two motions, so the pair does not move in unison.
                    this.field_27433.field_3654 = -0.55F + class_3532.method_15362(time * 0.9F) * 0.08F;
                    this.field_27433.field_3675 = 0.35F;
                }
            }
            case 5 -> {
                this.field_3401.field_3654 = -0.95F + class_3532.method_15374(time * 0.8F) * 0.1F;
                this.field_3401.field_3675 = -0.3F;
                this.field_27433.field_3654 = -0.9F;
                this.field_27433.field_3675 = 0.4F;
                // field_3398 gets a fixed 0.45 here, replacing any earlier value, including the
                // speaking sway added above.
                this.field_3398.field_3654 = 0.45F;
            }
            case 6 -> {
                this.field_3401.field_3654 = -1.7F + class_3532.method_15374(time * 0.12F) * 0.08F;
                this.field_3401.field_3675 = -0.3F;
                this.field_3401.field_3674 = 0.1F;
                this.field_3398.field_3654 = -0.1F;
                this.field_3398.field_3675 = -0.25F + class_3532.method_15374(time * 0.1F) * 0.15F;
            }
            case 7 -> {
                this.field_3401.field_3654 = 0.0F;
                this.field_3401.field_3675 = 0.0F;
                this.field_3401.field_3674 = 2.55F + class_3532.method_15374(time * 0.75F) * 0.35F;
            }
            case 8 -> {
                // As in case 2, walking keeps the superclass pose. Standing gives a slight,
                // mirrored field_3674 spread of -0.06 and 0.06.
                if (walking) return;
                this.field_3401.field_3654 = 0.12F;
                this.field_3401.field_3674 = -0.06F;
                this.field_27433.field_3654 = 0.12F;
                this.field_27433.field_3674 = 0.06F;
            }
            case 9 -> {
                this.field_3401.field_3654 = -1.0F + class_3532.method_15374(time * 0.55F) * 0.25F;
                this.field_3401.field_3675 = -0.15F;
                this.field_27433.field_3654 = -1.0F + class_3532.method_15362(time * 0.55F) * 0.25F;
                this.field_27433.field_3675 = 0.15F;
                this.field_3398.field_3654 = 0.35F;
            }
            case 10 -> {
                if (walking) return;
                this.field_3401.field_3654 = 0.45F;
                this.field_3401.field_3674 = -0.28F;
                this.field_27433.field_3654 = 0.45F;
                this.field_27433.field_3674 = 0.28F;
            }
            case 11 -> {
                this.field_3401.field_3654 = -0.35F;
                this.field_3401.field_3674 = 0.55F;
                this.field_27433.field_3654 = -0.35F;
                this.field_27433.field_3674 = -0.55F;
                this.field_3398.field_3674 += 0.15F;
            }
            case 12 -> {
                this.field_3401.field_3654 = 0.0F;
                this.field_3401.field_3674 = 2.85F + class_3532.method_15374(time * 1.2F) * 0.15F;
                this.field_3398.field_3654 = -0.25F;
            }
            case 13 -> {
                // A symmetric pose: field_3674 of 2.9 and -2.9 on the pair, with the head and body
                // field_3654 set back. It is skipped entirely while walking.
                if (walking) return;
                this.field_3401.field_3654 = 0.0F;
                this.field_27433.field_3654 = 0.0F;
                this.field_3401.field_3674 = 2.9F;
                this.field_27433.field_3674 = -2.9F;
                this.field_3398.field_3654 = -0.35F;
                this.field_3391.field_3654 = -0.05F;
            }
            default -> {
                // Without a listed activity, the speaking gesture plays only when standing and
                // field_55304 equals class_573.field_3409. Otherwise nothing changes and the
                // superclass pose stands.
                if (state.speaking && !walking && state.field_55304 == class_572.class_573.field_3409) {
                    this.field_3401.field_3654 = -0.45F + class_3532.method_15374(time * 0.4F) * 0.25F;
                    this.field_3401.field_3674 = 0.12F;
                }
            }
        }
    }

    /**
     * Builds the wide mesh on a 128 by 64 texture. The first 64 columns hold the head, body, limbs
     * and their overlays, and every gear part takes UVs starting at u 64 or more, so a texture
     * must follow this layout. Each overlay (hat, jacket, sleeves, pants) repeats its base box
     * with a dilation so it draws just outside it.
     */
    public static class_5607 createWideLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        class_5610 head = root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.5F)), class_5603.field_27701);
        head.method_32117("nose", class_5606.method_32108()
                .method_32101(64, 0)
                .method_32097(-1.0F, -4.0F, -5.0F, 2.0F, 2.0F, 1.0F), class_5603.field_27701);
        // Two boxes: a flat crown over the top of the head and a 4-deep brim from z -8.6 to -4.6,
        // which sticks out in front of the head's front face at z -4.
        head.method_32117("cap", class_5606.method_32108()
                .method_32101(64, 4)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 2.0F, 8.0F, new class_5605(0.6F))
                .method_32101(96, 4)
                .method_32097(-4.0F, -6.0F, -8.6F, 8.0F, 1.0F, 4.0F), class_5603.field_27701);
        head.method_32117("beanie", class_5606.method_32108()
                .method_32101(64, 16)
                .method_32098(-4.0F, -9.5F, -4.0F, 8.0F, 4.0F, 8.0F, new class_5605(0.5F)), class_5603.field_27701);
        // The second box is 10 by 10 starting at -5, wider than the 8-wide head, so it forms a rim
        // on every side below the dilated crown.
        head.method_32117("hard_hat", class_5606.method_32108()
                .method_32101(96, 16)
                .method_32098(-4.0F, -9.5F, -4.0F, 8.0F, 3.0F, 8.0F, new class_5605(0.7F))
                .method_32101(64, 28)
                .method_32097(-5.0F, -7.0F, -5.0F, 10.0F, 1.0F, 10.0F), class_5603.field_27701);
        head.method_32117("glasses", class_5606.method_32108()
                .method_32101(104, 28)
                .method_32098(-4.0F, -5.0F, -5.0F, 8.0F, 1.0F, 1.0F, new class_5605(0.05F)), class_5603.field_27701);
        head.method_32117("respirator", class_5606.method_32108()
                .method_32101(104, 31)
                .method_32097(-2.0F, -4.0F, -6.0F, 4.0F, 3.0F, 2.0F)
                .method_32101(116, 31)
                .method_32097(-1.0F, -3.0F, -7.0F, 2.0F, 2.0F, 1.0F), class_5603.field_27701);
        // Pivots at the back of the head, z 4.2, with an initial 0.35 angle. animate overwrites
        // that angle every frame, starting from the same 0.35.
        head.method_32117("ponytail", class_5606.method_32108()
                .method_32101(104, 37)
                .method_32097(-1.0F, 0.0F, 0.0F, 2.0F, 6.0F, 2.0F), class_5603.method_32091(0.0F, -6.0F, 4.2F, 0.35F, 0.0F, 0.0F));

        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(16, 16)
                .method_32097(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F), class_5603.field_27701);
        body.method_32117("jacket", class_5606.method_32108()
                .method_32101(16, 32)
                .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);
        // Starts at z 2.3, just behind the body's back face at z 2, so it sits on the back without
        // overlapping the torso. The hood uses the same depth.
        body.method_32117("backpack", class_5606.method_32108()
                .method_32101(64, 40)
                .method_32097(-3.0F, 1.0F, 2.3F, 6.0F, 8.0F, 3.0F), class_5603.field_27701);
        body.method_32117("hood", class_5606.method_32108()
                .method_32101(84, 40)
                .method_32097(-4.0F, -0.5F, 2.3F, 8.0F, 3.0F, 2.0F), class_5603.field_27701);

        // Arm pivots sit 5 units to each side at y 2. The right box runs from x -3 and the left
        // from -1, so after the pivot shift they span -8 to -4 and 4 to 8, touching the body's
        // edges at ±4.
        class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108()
                .method_32101(40, 16)
                .method_32097(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), class_5603.method_32090(-5.0F, 2.0F, 0.0F));
        rightArm.method_32117("right_sleeve", class_5606.method_32108()
                .method_32101(40, 32)
                .method_32098(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);

        class_5610 leftArm = root.method_32117("left_arm", class_5606.method_32108()
                .method_32101(32, 48)
                .method_32097(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), class_5603.method_32090(5.0F, 2.0F, 0.0F));
        leftArm.method_32117("left_sleeve", class_5606.method_32108()
                .method_32101(48, 48)
                .method_32098(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);

        class_5610 rightLeg = root.method_32117("right_leg", class_5606.method_32108()
                .method_32101(0, 16)
                .method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        rightLeg.method_32117("right_pants", class_5606.method_32108()
                .method_32101(0, 32)
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);
        // Covers the bottom 2 units of the 12-long leg and is 5 deep from z -3, so it reaches 1
        // unit past the leg's front face.
        rightLeg.method_32117("right_shoe", class_5606.method_32108()
                .method_32101(64, 52)
                .method_32098(-2.0F, 10.0F, -3.0F, 4.0F, 2.0F, 5.0F, new class_5605(0.3F)), class_5603.field_27701);

        class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108()
                .method_32101(16, 48)
                .method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        leftLeg.method_32117("left_pants", class_5606.method_32108()
                .method_32101(0, 48)
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);
        leftLeg.method_32117("left_shoe", class_5606.method_32108()
                .method_32101(82, 52)
                .method_32098(-2.0F, 10.0F, -3.0F, 4.0F, 2.0F, 5.0F, new class_5605(0.3F)), class_5603.field_27701);

        // The texture size must stay 128 by 64 to match the UV offsets above; gear UVs reach as
        // far as u 116.
        return class_5607.method_32110(mesh, 128, 64);
    }

    /**
     * Identical to createWideLayer except for the arms: they are 3 wide instead of 4, start at x
     * -2 and -1, and pivot at y 2.5 instead of 2. Any change to the shared head, body, leg or gear
     * parts must be made in both builders.
     */
    public static class_5607 createSlimLayer() {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111();

        class_5610 head = root.method_32117("head", class_5606.method_32108()
                .method_32101(0, 0)
                .method_32097(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), class_5603.field_27701);
        head.method_32117("hat", class_5606.method_32108().method_32101(32, 0)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new class_5605(0.5F)), class_5603.field_27701);
        head.method_32117("nose", class_5606.method_32108()
                .method_32101(64, 0)
                .method_32097(-1.0F, -4.0F, -5.0F, 2.0F, 2.0F, 1.0F), class_5603.field_27701);
        head.method_32117("cap", class_5606.method_32108()
                .method_32101(64, 4)
                .method_32098(-4.0F, -8.0F, -4.0F, 8.0F, 2.0F, 8.0F, new class_5605(0.6F))
                .method_32101(96, 4)
                .method_32097(-4.0F, -6.0F, -8.6F, 8.0F, 1.0F, 4.0F), class_5603.field_27701);
        head.method_32117("beanie", class_5606.method_32108()
                .method_32101(64, 16)
                .method_32098(-4.0F, -9.5F, -4.0F, 8.0F, 4.0F, 8.0F, new class_5605(0.5F)), class_5603.field_27701);
        head.method_32117("hard_hat", class_5606.method_32108()
                .method_32101(96, 16)
                .method_32098(-4.0F, -9.5F, -4.0F, 8.0F, 3.0F, 8.0F, new class_5605(0.7F))
                .method_32101(64, 28)
                .method_32097(-5.0F, -7.0F, -5.0F, 10.0F, 1.0F, 10.0F), class_5603.field_27701);
        head.method_32117("glasses", class_5606.method_32108()
                .method_32101(104, 28)
                .method_32098(-4.0F, -5.0F, -5.0F, 8.0F, 1.0F, 1.0F, new class_5605(0.05F)), class_5603.field_27701);
        head.method_32117("respirator", class_5606.method_32108()
                .method_32101(104, 31)
                .method_32097(-2.0F, -4.0F, -6.0F, 4.0F, 3.0F, 2.0F)
                .method_32101(116, 31)
                .method_32097(-1.0F, -3.0F, -7.0F, 2.0F, 2.0F, 1.0F), class_5603.field_27701);
        head.method_32117("ponytail", class_5606.method_32108()
                .method_32101(104, 37)
                .method_32097(-1.0F, 0.0F, 0.0F, 2.0F, 6.0F, 2.0F), class_5603.method_32091(0.0F, -6.0F, 4.2F, 0.35F, 0.0F, 0.0F));

        class_5610 body = root.method_32117("body", class_5606.method_32108()
                .method_32101(16, 16)
                .method_32097(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F), class_5603.field_27701);
        body.method_32117("jacket", class_5606.method_32108()
                .method_32101(16, 32)
                .method_32098(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);
        body.method_32117("backpack", class_5606.method_32108()
                .method_32101(64, 40)
                .method_32097(-3.0F, 1.0F, 2.3F, 6.0F, 8.0F, 3.0F), class_5603.field_27701);
        body.method_32117("hood", class_5606.method_32108()
                .method_32101(84, 40)
                .method_32097(-4.0F, -0.5F, 2.3F, 8.0F, 3.0F, 2.0F), class_5603.field_27701);

        // After the ±5 pivot shift, the narrower right arm spans x -7 to -4 and the left 4 to 7,
        // still touching the body's sides.
        class_5610 rightArm = root.method_32117("right_arm", class_5606.method_32108()
                .method_32101(40, 16)
                .method_32097(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F), class_5603.method_32090(-5.0F, 2.5F, 0.0F));
        rightArm.method_32117("right_sleeve", class_5606.method_32108()
                .method_32101(40, 32)
                .method_32098(-2.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);

        class_5610 leftArm = root.method_32117("left_arm", class_5606.method_32108()
                .method_32101(32, 48)
                .method_32097(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F), class_5603.method_32090(5.0F, 2.5F, 0.0F));
        leftArm.method_32117("left_sleeve", class_5606.method_32108()
                .method_32101(48, 48)
                .method_32098(-1.0F, -2.0F, -2.0F, 3.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);

        class_5610 rightLeg = root.method_32117("right_leg", class_5606.method_32108()
                .method_32101(0, 16)
                .method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F), class_5603.method_32090(-1.9F, 12.0F, 0.0F));
        rightLeg.method_32117("right_pants", class_5606.method_32108()
                .method_32101(0, 32)
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);
        rightLeg.method_32117("right_shoe", class_5606.method_32108()
                .method_32101(64, 52)
                .method_32098(-2.0F, 10.0F, -3.0F, 4.0F, 2.0F, 5.0F, new class_5605(0.3F)), class_5603.field_27701);

        class_5610 leftLeg = root.method_32117("left_leg", class_5606.method_32108()
                .method_32101(16, 48)
                .method_32097(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F), class_5603.method_32090(1.9F, 12.0F, 0.0F));
        leftLeg.method_32117("left_pants", class_5606.method_32108()
                .method_32101(0, 48)
                .method_32098(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, new class_5605(0.25F)), class_5603.field_27701);
        leftLeg.method_32117("left_shoe", class_5606.method_32108()
                .method_32101(82, 52)
                .method_32098(-2.0F, 10.0F, -3.0F, 4.0F, 2.0F, 5.0F, new class_5605(0.3F)), class_5603.field_27701);

        return class_5607.method_32110(mesh, 128, 64);
    }
}
