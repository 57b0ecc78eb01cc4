/*
 * Turns each EmpireNpc into render state and draws it with one of two person models. During
 * extraction the entity's look value picks an entry from the array the wardrobe function returns,
 * giving the texture, model width and gear. The same value also seeds a small height scale and an
 * animation phase, so a given look value always yields the same choices. Speech becomes quoted
 * text coloured by mood. At draw time the slim flag swaps the base class's active model before the
 * base draw runs, then a speech bubble is drawn when its conditions hold.
 */
package com.dalmetia.empirelabs.client.render;

import com.dalmetia.empirelabs.entity.EmpireNpc;
import com.dalmetia.empirelabs.entity.EmployeeRole;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5617;
import net.minecraft.class_9064;
import net.minecraft.class_909;

/** Draws every EmpirePerson. The wardrobe it picks from is given per renderer; the chosen look also decides
 * between the wide and the slim model. */
@Environment(EnvType.CLIENT)
public class EmpirePersonRenderer<T extends EmpireNpc> extends class_909<T, EmpirePersonRenderState, EmpirePersonModel> {
    private final EmpirePersonModel wideModel;
    private final EmpirePersonModel slimModel;
    /**
     * Called for each entity on every extraction; each array it returns must be non-empty, since
     * floorMod by a zero length throws.
     */
    private final Function<T, NpcLooks.Look[]> wardrobe;

    public EmpirePersonRenderer(class_5617.class_5618 context, Function<T, NpcLooks.Look[]> wardrobe) {
        super(context, new EmpirePersonModel(context.method_32167(EmpirePersonModel.WIDE)), 0.5F);
        // The base constructor stores the wide model in field_4737, so that instance is kept here
        // to restore when a wide look follows a slim one.
        this.wideModel = this.field_4737;
        this.slimModel = new EmpirePersonModel(context.method_32167(EmpirePersonModel.SLIM));
        this.wardrobe = wardrobe;
    }

    /** The wardrobe for a staff member, by role. */
    public static NpcLooks.Look[] forRole(int role) {
        // The switch expression has no default, so it must name every EmployeeRole constant or it
        // will not compile; several roles share a wardrobe, e.g. PACKAGER wears the lab looks.
        return switch (EmployeeRole.byId(role)) {
            case LAB_WORKER, PACKAGER -> NpcLooks.WORKER_LAB;
            case WAREHOUSE_WORKER, TRANSPORTER -> NpcLooks.WORKER_WAREHOUSE;
            case SECURITY_GUARD -> NpcLooks.WORKER_GUARD;
            case DEALER, DISTRIBUTOR -> NpcLooks.WORKER_DEALER;
            case CASHIER -> NpcLooks.WORKER_CASHIER;
        };
    }

    @Override
    public EmpirePersonRenderState method_55269() {
        return new EmpirePersonRenderState();
    }

    @Override
    public void method_62366(T entity, EmpirePersonRenderState state, float tickDelta) {
        super.method_62366(entity, state, tickDelta);
        NpcLooks.Look[] wear = this.wardrobe.apply(entity);
        // This one value feeds the wardrobe index, the height scale and the phase below; for look
        // 5 the scale is 0.9 + ((5*7+3) mod 9)*0.01 = 0.92, and the phase is 65 mod 100 = 65.
        int look = lookOf(entity);
        // floorMod keeps the index in 0..length-1 even for a negative look, e.g. look 27 with the
        // eight-entry lab wardrobe gives index 3, and look -1 gives 7.
        NpcLooks.Look chosen = wear[Math.floorMod(look, wear.length)];
        state.texture = chosen.texture();
        state.slim = chosen.slim();
        state.gear = chosen.gear();
        state.activity = entity.activity();
        // Give every person a modest scale so the crowd doesn't look stamped from one mould
        state.heightScale = 0.9F + Math.floorMod(look * 7 + 3, 9) * 0.01F;
        // Spread the animation phase out so no two are in perfect step
        state.phase = Math.floorMod(look * 13, 100);
        String speech = entity.speech();
        // An empty string counts as silence and sets state.speech to null, which the draw step
        // checks before showing a bubble.
        state.speaking = !speech.isEmpty();
        if (state.speaking) {
            // Moods 1 to 3 each pick their own formatting constant; any other mood, including 0,
            // falls back to the default.
            class_124 tone = switch (entity.mood()) {
                case 1 -> class_124.field_1060;
                case 2 -> class_124.field_1061;
                case 3 -> class_124.field_1054;
                default -> class_124.field_1068;
            };
            // The speech is wrapped in curly quotes and styled with both the mood tone and a
            // second fixed format.
            state.speech = class_2561.method_43470("“").method_10852(class_2561.method_43471(speech))
                    .method_27693("”").method_27695(tone, class_124.field_1056);
            // Only filled when the base extraction left it null, so a value set by the super call
            // is kept; no bubble is drawn while it stays null.
            if (state.field_53338 == null) {
                state.field_53338 = entity.method_56072().method_55675(class_9064.field_47745, 0,
                        entity.method_61415(tickDelta));
            }
        } else {
            state.speech = null;
        }
    }

    /**
     * A non-zero skinVariant is used as-is, even if negative; zero means unset, and then the hash
     * of method_5667's result is used with the sign bit cleared, so it is never negative.
     */
    static int lookOf(EmpireNpc entity) {
        int variant = entity.skinVariant();
        return variant != 0 ? variant : entity.method_5667().hashCode() & Integer.MAX_VALUE;
    }

    @Override
    protected void method_4042(EmpirePersonRenderState state, class_4587 poseStack) {
        // Scales all three axes by the same per-entity factor, in the range 0.90 to 0.98.
        poseStack.method_22905(state.heightScale, state.heightScale, state.heightScale);
    }

    @Override
    public void method_4054(EmpirePersonRenderState state, class_4587 poseStack, class_11659 collector, class_12075 camera) {
        // Must run before the super call, which draws with field_4737; without restoring the wide
        // model, one slim entity would leave later entities drawn slim.
        this.field_4737 = state.slim ? this.slimModel : this.wideModel;
        super.method_4054(state, poseStack, collector, camera);
        // The bubble needs speech, the value filled during extraction, and field_53332 below 24
        // squared (576).
        if (state.speech != null && state.field_53338 != null && state.field_53332 < 24.0D * 24.0D) {
            poseStack.method_22903();
            // Lift the bubble above the name tag
            poseStack.method_46416(0.0F, state.field_53337 != null ? 0.28F : 0.0F, 0.0F);
            collector.method_73529(0).method_73482(poseStack, state.field_53338, 0, state.speech,
                    !state.field_53334, state.field_61820, state.field_53332, camera);
            // Pops the matrix pushed before the lift, so the offset doesn't carry into later
            // drawing.
            poseStack.method_22909();
        }
    }

    @Override
    public class_2960 method_3885(EmpirePersonRenderState state) {
        // Falls back to the first buyer texture when no look was extracted.
        return state.texture != null ? state.texture : NpcLooks.BUYER[0].texture();
    }
}
