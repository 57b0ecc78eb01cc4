/*
 * Runs a processing machine with seven slots: it searches for a job only when its slots change,
 * then advances that job once per server tick. For any job with energy above zero, each tick also
 * subtracts that energy from burnTime. serverTick drives everything in a fixed order: the
 * clean-room check for a super lab core, automation every 20 ticks when an automation upgrade is
 * installed, a job search through findJob while inputsDirty is set, and then progress toward
 * totalTime, which ends in the job's finish. RecipeJob and PackagingJob share the Job contract,
 * and only their finish methods change the slots. The container overrides set inputsDirty, and
 * data mirrors progress, times and status to the menu.
 */
package com.dalmetia.empirelabs.machine;

import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.economy.PriceCalculator;
import com.dalmetia.empirelabs.economy.PriceManager;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.packaging.PackagingType;
import com.dalmetia.empirelabs.recipe.LabIngredient;
import com.dalmetia.empirelabs.recipe.LabRecipe;
import com.dalmetia.empirelabs.recipe.LabRecipeManager;
import com.dalmetia.empirelabs.recipe.ProcessType;
import com.dalmetia.empirelabs.registry.BuiltinContent;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.registry.ModSounds;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2614;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3913;

import org.jetbrains.annotations.Nullable;

/**
 * The machine itself: inventory, progress, fuel and the actual production
 * logic. Works for every processing machine type — what it can run is
 * decided per-block by {@link MachineKind#processes()}.
 *
 * <p>Slots: 0-2 inputs, 3 fuel, 4 output, 5-6 upgrade slots.
 */
public class LabMachineBlockEntity extends class_2624 implements class_1278 {

    /**
     * Inputs must stay the lowest slots, because match, automate and the input loops walk indices
     * 0 to INPUT_COUNT - 1.
     */
    public static final int INPUT_COUNT = 3;
    public static final int FUEL_SLOT = 3;
    public static final int OUTPUT_SLOT = 4;
    public static final int UPGRADE_SLOT_A = 5;
    public static final int UPGRADE_SLOT_B = 6;
    /**
     * Sizes the slot list both at construction and on reload in method_11014, and is what
     * method_5439 reports.
     */
    public static final int SIZE = 7;

    /** Cleanroom-Blöcke, die im Raum um die Maschine stehen müssen. */
    public static final int CLEAN_ROOM_BLOCKS = 48;
    /**
     * Status values travel to the menu as data index 4; any value other than STATUS_OK makes
     * serverTick return before any job logic runs.
     */
    public static final int STATUS_OK = 0;
    public static final int STATUS_CLEAN_ROOM = 1;
    /**
     * Sided access: hoppers and pipes reach the inputs from the top, the fuel slot from the sides
     * and the output and an emptied bucket from the bottom. Upgrade slots 5-6 are never exposed.
     */
    private static final int[] TOP_SLOTS = {0, 1, 2};
    private static final int[] SIDE_SLOTS = {FUEL_SLOT};
    /**
     * FUEL_SLOT is listed here because method_5493 lets it be taken out, but only for the item
     * that tryConsumeFuel leaves behind in place of its fuel.
     */
    private static final int[] BOTTOM_SLOTS = {OUTPUT_SLOT, FUEL_SLOT};

    /** Ticks one packaging run takes. */
    public static final int PACKAGING_TIME = 80;

    /**
     * serverTick relies on this contract: baseTime feeds effectiveTime, energy is the burnTime
     * cost per tick (zero means no fuel is needed), canOutput gates every tick of progress, and
     * finish runs once progress reaches totalTime.
     */
    private sealed interface Job permits RecipeJob, PackagingJob {
        int baseTime();
        int energy();
        boolean canOutput(LabMachineBlockEntity be);
        void finish(class_1937 level, class_2338 pos, LabMachineBlockEntity be);
    }

    /**
     * Record equality on the recipe lets serverTick's Objects.equals treat a repeated search hit
     * as the same job, so progress survives a slot change that leaves the match intact.
     */
    private record RecipeJob(LabRecipe recipe) implements Job {
        @Override
        public int baseTime() {
            return recipe.time();
        }

        @Override
        public int energy() {
            return recipe.energy();
        }

        @Override
        public boolean canOutput(LabMachineBlockEntity be) {
            // Only the base result count is checked; extra batches and the yield bonus are checked
            // again or handled by finishRecipe and insertOrPop.
            return be.canOutput(recipe.result().item(), recipe.result().count());
        }

        @Override
        public void finish(class_1937 level, class_2338 pos, LabMachineBlockEntity be) {
            be.finishRecipe(level, pos, recipe);
        }
    }

    /**
     * Equality covers type, product and purity, so a product stack whose purity changes counts as
     * a new job, and serverTick resets progress unless keepProgress is set.
     */
    private record PackagingJob(PackagingType type, class_1792 product, int purity) implements Job {
        @Override
        public int baseTime() {
            return PACKAGING_TIME;
        }

        @Override
        public int energy() {
            // With zero energy, serverTick advances packaging every tick without ever touching
            // fuel or burnTime.
            return 0;
        }

        @Override
        public boolean canOutput(LabMachineBlockEntity be) {
            // Room is checked for exactly one container, the single stack that finishPackaging
            // creates per run.
            return be.canOutput(type.result(), 1);
        }

        @Override
        public void finish(class_1937 level, class_2338 pos, LabMachineBlockEntity be) {
            be.finishPackaging(level, pos, this);
        }
    }

    /**
     * Both method_11281 and method_11014 replace this list, so code reads the field each time
     * rather than holding on to an older list.
     */
    private class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);

    /**
     * Ticks done on the current job; it counts up to totalTime, is kept across reloads, and drains
     * by 2 per tick while the job can't run.
     */
    private int progress;
    /**
     * Set by effectiveTime on every search; it is not saved, so it is rebuilt by the first search
     * after load.
     */
    private int totalTime;
    /**
     * Remaining fuel, reduced by the job's energy each working tick; new fuel is taken only once
     * it reaches 0.
     */
    private int burnTime;
    /**
     * Full value of the last fuel item taken, kept only so the menu can show burnTime as a share
     * of it.
     */
    private int burnDuration;

    /** Set whenever a slot changes; the job search only re-runs when this is true. */
    private boolean inputsDirty = true;
    /** Ergebnis der letzten Cleanroom-Prüfung (wird im BE gepflegt, fürs GUI synchron gehalten). */
    private int status = STATUS_OK;
    /** When true, the next job search keeps the saved progress (world load). */
    private boolean keepProgress;
    /** The job found by the last search. */
    @Nullable
    private Job current;

    /**
     * Exposes five fields to the menu by index: 0 progress, 1 totalTime, 2 burnTime, 3
     * burnDuration, 4 status; the setter lets a client-side copy write the same fields.
     */
    private final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> totalTime;
                case 2 -> burnTime;
                case 3 -> burnDuration;
                case 4 -> status;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 1 -> totalTime = value;
                case 2 -> burnTime = value;
                case 3 -> burnDuration = value;
                case 4 -> status = value;
                default -> {
                }
            }
        }

        @Override
        public int method_17389() {
            // Must equal the number of indices handled in both switches above.
            return 5;
        }
    };

    public LabMachineBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.LAB_MACHINE, pos, state);
    }

    public MachineKind kind() {
        // Falls back to CHEMISTRY_TABLE when the state's block is not a LabMachineBlock, so kind()
        // never returns null.
        return method_11010().method_26204() instanceof LabMachineBlock lab ? lab.kind() : MachineKind.CHEMISTRY_TABLE;
    }

    /**
     * Server-side tick. The job search only re-runs after a slot change;
     * the clean room of a super lab core is re-checked then and every
     * 200 ticks.
     */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, LabMachineBlockEntity be) {
        // Collects every change of this tick so method_31663 runs at most once, at the end or on
        // the halted path.
        boolean dirty = false;

        // The scan reads 405 positions, so it runs only after a slot change or when method_75260
        // is a multiple of 200.
        if (be.kind() == MachineKind.SUPER_LAB_CORE
                && (be.inputsDirty || level.method_75260() % 200L == 0L)) {
            // For example, 47 matching blocks close the gate with STATUS_CLEAN_ROOM and 48 open
            // it.
            int newStatus = be.cleanRoomBlocks(level, pos) >= CLEAN_ROOM_BLOCKS ? STATUS_OK : STATUS_CLEAN_ROOM;
            if (newStatus != be.status) {
                be.status = newStatus;
                dirty = true;
            }
        }

        // This runs before the status check, so automation keeps moving items even while the
        // clean-room gate halts production.
        if (be.upgrades(UpgradeType.AUTOMATION) > 0 && level.method_75260() % 20L == 0L) {
            dirty |= be.automate(level, pos);
        }

        // Solange das Cleanroom-Gate zu ist, ruht die Maschine komplett.
        if (be.status != STATUS_OK) {
            // Halting only switches LIT off; progress, burnTime and inputsDirty are left alone, so
            // a pending search runs as soon as the gate opens.
            if (state.method_11654(LabMachineBlock.LIT)) {
                level.method_8652(pos, state.method_11657(LabMachineBlock.LIT, false), 3);
            }
            if (dirty) {
                method_31663(level, pos, state);
            }
            return;
        }

        if (be.inputsDirty) {
            be.inputsDirty = false;
            Job found = be.findJob();
            // Objects.equals on the records decides whether this counts as a new job; an unchanged
            // job keeps its progress.
            if (!Objects.equals(found, be.current)) {
                be.current = found;
                // keepProgress is set only by method_11014, so the first search after load keeps
                // the saved progress even though current was cleared to null.
                if (!be.keepProgress || found == null) {
                    be.progress = 0;
                }
                dirty = true;
            }
            // The run length follows the upgrades and config of the moment, also for an unchanged job.
            be.totalTime = found == null ? 0 : be.effectiveTime(found.baseTime());
            // Cleared after the first search, so any later job change resets progress as usual.
            be.keepProgress = false;
        }

        boolean working = false;
        Job job = be.current;
        // While the job can't run, progress drains by 2 per tick, e.g. 10 becomes 8, 6, 4, 2, 0
        // over five ticks; a job that is only short of fuel takes the else branch and keeps its
        // progress.
        if (job == null || !job.canOutput(be)) {
            // Nothing to run or no room: keep what we have, drain progress slowly.
            if (be.progress > 0) {
                be.progress = Math.max(0, be.progress - 2);
                dirty = true;
            }
        } else {
            // Fuel is pulled only once burnTime is used up; if the pull fails, the tick makes no
            // progress and leaves progress as it is.
            if (job.energy() > 0 && be.burnTime <= 0) {
                dirty |= be.tryConsumeFuel(level);
            }
            if (job.energy() == 0 || be.burnTime > 0) {
                working = true;
                if (job.energy() > 0) {
                    // A tick runs even when less than the full energy remains, e.g. burnTime 3 and
                    // energy 5 give one more tick of progress and then 0.
                    be.burnTime = Math.max(0, be.burnTime - job.energy());
                }
                be.progress++;
                // totalTime is at least 1 whenever a job exists, because effectiveTime never
                // returns less.
                if (be.progress >= be.totalTime) {
                    job.finish(level, pos, be);
                    be.progress = 0;
                    // finish consumed inputs, so the next tick searches again even if no slot
                    // override fired.
                    be.inputsDirty = true;
                }
                dirty = true;
            }
        }

        // The block state is written only when LIT actually differs, which avoids a block update
        // every tick.
        if (state.method_11654(LabMachineBlock.LIT) != working) {
            level.method_8652(pos, state.method_11657(LabMachineBlock.LIT, working), 3);
        }
        if (dirty) {
            method_31663(level, pos, state);
        }
    }

    /** True, wenn die {@value #CLEAN_ROOM_BLOCKS} Cleanroom-Blöcke um die Maschine stehen. */
    public boolean cleanRoomReady() {
        // Returns false when the entity has no level yet, instead of scanning.
        return method_10997() != null && cleanRoomBlocks(method_10997(), field_11867) >= CLEAN_ROOM_BLOCKS;
    }

    /** Anzahl der Cleanroom-Blöcke im 9×5×9 Raum um den Core (eine Schicht darunter, drei darüber). */
    private int cleanRoomBlocks(class_1937 level, class_2338 center) {
        int count = 0;
        // Both corners are included, giving 9 × 5 × 9 = 405 positions, from one layer below the
        // center to three above it.
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-4, -1, -4), center.method_10069(4, 3, 4))) {
            class_2680 state = level.method_8320(pos);
            // Jedes Cleanroom-Material zählt.
            if (state.method_27852(ModBlocks.WHITE_LAB_TILE)
                    || state.method_27852(ModBlocks.LAB_WALL_PANEL)
                    || state.method_27852(ModBlocks.STAINLESS_STEEL_BLOCK)
                    || state.method_27852(ModBlocks.INDUSTRIAL_FLOORING)
                    || state.method_27852(ModBlocks.HIDDEN_COMPARTMENT)) {
                count++;
            }
        }
        return count;
    }

    /** The number of installed upgrades of the given type, capped at 4. */
    public int upgrades(UpgradeType type) {
        // Counts from both upgrade slots add up, e.g. 3 in one slot and 2 in the other give 5
        // before the cap.
        int count = 0;
        for (int slot : new int[]{UPGRADE_SLOT_A, UPGRADE_SLOT_B}) {
            class_1799 stack = items.get(slot);
            if (stack.method_7909() instanceof UpgradeItem upgrade && upgrade.type() == type) {
                count += stack.method_7947();
            }
        }
        return Math.min(UpgradeType.MAX_PER_TYPE, count);
    }

    /**
     * Pushes the output into a container below the machine and pulls up to
     * 16 items per source slot from a container above into the inputs:
     * items matching an input slot go into that slot, otherwise into the
     * first empty input slot. Returns whether anything moved.
     */
    private boolean automate(class_1937 level, class_2338 pos) {
        // Set by either the output push or the input pull; when true it also marks inputsDirty.
        boolean changed = false;
        // 1) Output nach unten in einen Lagerbehälter schieben.
        class_1263 below = class_2614.method_11250(level, pos.method_10074());
        class_1799 out = items.get(OUTPUT_SLOT);
        if (below != null && !out.method_7960()) {
            // A copy is offered, and the returned remainder is compared by count to see whether
            // anything was taken.
            class_1799 rest = class_2614.method_11260(this, below, out.method_7972(), class_2350.field_11036);
            // The output slot is only replaced when the container below accepted part of the
            // stack; otherwise the original stays.
            if (rest.method_7947() != out.method_7947()) {
                items.set(OUTPUT_SLOT, rest);
                changed = true;
            }
        }
        // 2) Inputs von einem Behälter darüber einsaugen.
        class_1263 above = class_2614.method_11250(level, pos.method_10084());
        if (above != null) {
            // A sided container above is read only through the slots it exposes to its bottom
            // face; any other container is read slot by slot over its full size.
            int[] from = above instanceof class_1278 sidedAbove
                    ? sidedAbove.method_5494(class_2350.field_11033)
                    : null;
            int size = from != null ? from.length : above.method_5439();
            for (int i = 0; i < size; i++) {
                int slot = from != null ? from[i] : i;
                class_1799 stack = above.method_5438(slot);
                if (stack.method_7960()) {
                    continue;
                }
                // Each source slot must also permit extraction downward, or it is skipped.
                if (above instanceof class_1278 sidedAboveCheck
                        && !sidedAboveCheck.method_5493(slot, stack, class_2350.field_11033)) {
                    continue;
                }
                int targetSlot = -1;
                // Packaging machines route by material: a stack PackagingType.byMaterial
                // recognises aims at slot 1, anything else at slot 0, and the source is skipped if
                // that slot holds a different kind of stack.
                if (kind().processes().contains(ProcessType.PACKAGING)) {
                    // Packaging: Material geht in den Materialslot, Güter in den ersten Slot.
                    targetSlot = PackagingType.byMaterial(stack.method_7909()) != null
                            ? 1 : 0;
                    class_1799 t = items.get(targetSlot);
                    if (!t.method_7960() && !class_1799.method_31577(t, stack)) {
                        continue;
                    }
                }
                // Any input already holding a compatible stack is taken, the first such slot
                // winning.
                for (int input = 0; input < INPUT_COUNT; input++) {
                    if (class_1799.method_31577(items.get(input), stack)) {
                        targetSlot = input;
                        break;
                    }
                }
                // With no compatible input, the first empty input is used; if there is none, the
                // source slot is skipped.
                if (targetSlot < 0) {
                    for (int input = 0; input < INPUT_COUNT; input++) {
                        if (items.get(input).method_7960()) {
                            targetSlot = input;
                            break;
                        }
                    }
                }
                if (targetSlot < 0) {
                    continue;
                }
                class_1799 target = items.get(targetSlot);
                // An empty target offers the source's maximum stack size; an occupied one offers
                // its own maximum minus its count.
                int room = target.method_7960()
                        ? stack.method_7914()
                        : target.method_7914() - target.method_7947();
                // For example, a target at 60 of 64 with a source of 40 moves 4, while an empty
                // target with the same source moves 16.
                int move = Math.min(16, Math.min(room, stack.method_7947()));
                if (move <= 0) {
                    continue;
                }
                if (target.method_7960()) {
                    // An empty target receives the part split off the source; an occupied one
                    // grows while the source shrinks by the same amount.
                    items.set(targetSlot, stack.method_7971(move));
                } else {
                    target.method_7933(move);
                    stack.method_7934(move);
                }
                changed = true;
            }
            if (changed) {
                above.method_5431();
            }
        }
        if (changed) {
            // Because automate runs before the search in serverTick, the new inputs are seen in
            // the same tick.
            inputsDirty = true;
        }
        return changed;
    }

    /** Ticks a job of base length {@code baseTime} needs on this machine. */
    private int effectiveTime(int baseTime) {
        // Each speed upgrade trims the time factor by 0.15, down to a floor of 0.4 that is reached
        // at four upgrades.
        double upgradeFactor = Math.max(0.4, 1.0 - 0.15 * upgrades(UpgradeType.SPEED));
        double speed = kind().tier().speed() * EmpireConfig.get().machineSpeedMultiplier / upgradeFactor;
        // For example, base 200 with tier speed 1.0, multiplier 1.0 and two speed upgrades gives
        // factor 0.7 and speed about 1.43, so 200 / 1.43 rounds to 140 ticks; the result is never
        // below 1.
        return Math.max(1, (int) Math.round(baseTime / speed));
    }

    /** The job this machine should work on right now, if any. */
    @Nullable
    private Job findJob() {
        MachineKind kind = kind();
        // A kind with the packaging process only ever looks for packaging jobs; its recipes are
        // never searched.
        if (kind.processes().contains(ProcessType.PACKAGING)) {
            return findPackagingJob();
        }
        LabRecipe recipe = findRecipe(kind);
        return recipe == null ? null : new RecipeJob(recipe);
    }

    /** A packaging job if the inputs match one of the known material blocks. */
    @Nullable
    private PackagingJob findPackagingJob() {
        // Slot 0 holds the goods and slot 1 the material block that picks the PackagingType.
        class_1799 product = items.get(0);
        class_1799 material = items.get(1);
        if (product.method_7960() || material.method_7960()) {
            return null;
        }
        PackagingType type = PackagingType.byMaterial(material.method_7909());
        // The goods must cover one full container's worth of units, e.g. a type with 8 units needs
        // at least 8 in slot 0.
        if (type == null || product.method_7947() < type.units()) {
            return null;
        }
        // Containers are not nestable.
        if (product.method_57826(ModComponents.PACKAGED_CONTENTS)) {
            return null;
        }
        // Only priced goods outside the raw material category get packaged.
        Optional<SellableEntry> entry = PriceManager.get(product.method_7909());
        if (entry.isEmpty() || entry.get().categoryId().equals(BuiltinContent.CATEGORY_RAW_MATERIAL)) {
            return null;
        }
        // Quality is compared by enum order, so any quality at or above the type's minimum passes.
        if (PriceCalculator.qualityOf(product).ordinal() < type.minQuality().ordinal()) {
            return null;
        }
        Integer purity = product.method_58694(ModComponents.PURITY);
        // -1 stands in the record for goods without purity, so equality still tells the two cases
        // apart.
        return new PackagingJob(type, product.method_7909(), purity == null ? -1 : purity);
    }

    /** The first recipe of the kind's processes whose inputs fit the slots. */
    @Nullable
    private LabRecipe findRecipe(MachineKind kind) {
        // The search follows the kind's process order, then each process's recipe order, and the
        // first fitting recipe wins.
        for (ProcessType process : kind.processes()) {
            for (LabRecipeManager.Entry entry : LabRecipeManager.recipesFor(process)) {
                LabRecipe recipe = entry.recipe();
                // Recipes whose minTier is above the machine's tier level are passed over even
                // when the inputs fit.
                if (recipe.minTier() <= kind.tier().level() && match(recipe) != null) {
                    return recipe;
                }
            }
        }
        return null;
    }

    /**
     * Tries to match the recipe inputs to the three input slots.
     *
     * @return slot index per ingredient, or {@code null} when it doesn't fit
     */
    private int @Nullable [] match(LabRecipe recipe) {
        // Ingredients claim slots in recipe order; used ensures each slot serves at most one
        // ingredient.
        int[] slots = new int[recipe.inputs().size()];
        boolean[] used = new boolean[INPUT_COUNT];
        for (int i = 0; i < recipe.inputs().size(); i++) {
            LabIngredient ing = recipe.inputs().get(i);
            boolean found = false;
            for (int s = 0; s < INPUT_COUNT; s++) {
                class_1799 stack = items.get(s);
                // A slot fits only when the ingredient accepts it, it holds at least the required
                // count and its purity is below the recipe's limit.
                if (!used[s] && ing.test(stack) && stack.method_7947() >= ing.count()
                        && belowPurityLimit(recipe, stack)) {
                    used[s] = true;
                    slots[i] = s;
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        }
        return slots;
    }

    private static boolean belowPurityLimit(LabRecipe recipe, class_1799 stack) {
        if (recipe.maxInputPurity().isEmpty()) {
            return true;
        }
        Integer purity = stack.method_58694(ModComponents.PURITY);
        // With a limit of 80, purity 79 passes and 80 is rejected; a stack without purity always
        // passes.
        return purity == null || purity < recipe.maxInputPurity().get();
    }

    /** True when one more stack of that item and count would fit in the output. */
    private boolean canOutput(class_1792 item, int count) {
        // Only the item is compared, not other data: an output of 60 with a max of 64 accepts a
        // count of 4 but not 5.
        class_1799 out = items.get(OUTPUT_SLOT);
        if (out.method_7960()) {
            return true;
        }
        if (!out.method_31574(item)) {
            return false;
        }
        return out.method_7947() + count <= out.method_7914();
    }

    /** Pulls one fuel item from the fuel slot. Returns true on success. */
    private boolean tryConsumeFuel(class_1937 level) {
        class_1799 fuel = items.get(FUEL_SLOT);
        if (fuel.method_7960()) {
            return false;
        }
        // A duration of zero or less means the stack is not fuel, and nothing is consumed.
        int duration = level.method_61269().method_61755(fuel);
        if (duration <= 0) {
            return false;
        }
        // Effizienz-Upgrades verlängern die Brenndauer.
        duration = (int) Math.min(32000L, Math.round(duration * (1.0 + 0.25 * upgrades(UpgradeType.EFFICIENCY))));
        // For example, a duration of 1600 with two efficiency upgrades becomes 1600 × 1.5 = 2400,
        // capped at 32000; burnTime starts at that full value.
        burnDuration = duration;
        burnTime = burnDuration;
        // This one item is replaced by a new field_8550 stack instead of being shrunk, and that
        // stack is what method_5493 lets the bottom face take out.
        if (fuel.method_31574(class_1802.field_8187)) {
            items.set(FUEL_SLOT, new class_1799(class_1802.field_8550));
        } else {
            fuel.method_7934(1);
        }
        return true;
    }

    /** Finishes a packaging run: materials in, labeled container out. */
    private void finishPackaging(class_1937 level, class_2338 pos, PackagingJob job) {
        class_1799 product = items.get(0);
        class_1799 material = items.get(1);
        // Re-validate: the slots may have changed since the search.
        if (!product.method_31574(job.product()) || product.method_7947() < job.type().units()
                || !material.method_31574(job.type().material())) {
            return;
        }
        // The container records the product item and the type's unit count; the purity of the
        // goods is copied when present.
        class_1799 result = new class_1799(job.type().result());
        result.method_57379(ModComponents.PACKAGED_CONTENTS,
                new PackagedContents(job.product(), job.type().units()));
        Integer purity = product.method_58694(ModComponents.PURITY);
        if (purity != null) {
            result.method_57379(ModComponents.PURITY, purity);
        }
        // Units and one material are only taken after the checks above pass, so a run that fails
        // the re-check consumes nothing.
        product.method_7934(job.type().units());
        material.method_7934(1);
        class_1799 out = items.get(OUTPUT_SLOT);
        if (out.method_7960()) {
            items.set(OUTPUT_SLOT, result);
        } else if (class_1799.method_31577(out, result) && out.method_7947() < out.method_7914()) {
            out.method_7933(1);
        } else {
            // No room — pop it out instead of eating it.
            class_2248.method_9577(level, pos.method_10084(), result);
        }
        level.method_8396(null, pos, class_3417.field_34376, class_3419.field_15245, 0.7f, 1.0f);
    }

    /** Finishes a recipe process, repeating it batch times when affordable. */
    private void finishRecipe(class_1937 level, class_2338 pos, LabRecipe recipe) {
        // For example, two batch upgrades allow up to three runs of the recipe in one finish.
        int batches = 1 + upgrades(UpgradeType.BATCH);
        for (int b = 0; b < batches; b++) {
            // Only the first batch was guaranteed to fit; later ones need the inputs again.
            if (b > 0 && (match(recipe) == null
                    || !canOutput(recipe.result().item(), recipe.result().count()))) {
                break;
            }
            finishOneBatch(level, pos, recipe);
        }
        // The sound plays once per finish, however many batches ran or failed.
        level.method_8396(null, pos, ModSounds.BATCH_DONE, class_3419.field_15245, 0.6f, 1.0f);
    }

    /** One finished batch: consumes the inputs and produces the result. */
    private void finishOneBatch(class_1937 level, class_2338 pos, LabRecipe recipe) {
        // Matching again yields the slot index per ingredient that is needed for consuming the
        // inputs.
        int[] slots = match(recipe);
        if (slots == null) {
            return;
        }
        // Inputs mitteln ihre Reinheit gewichtet über die eingesetzte Menge.
        long puritySum = 0;
        int purityCount = 0;
        // For example, 2 units at purity 80 and 1 unit at 50 give 210 / 3 = 70; inputs without
        // purity are left out of both sums.
        for (int i = 0; i < slots.length; i++) {
            class_1799 stack = items.get(slots[i]);
            Integer purity = stack.method_58694(ModComponents.PURITY);
            if (purity != null) {
                puritySum += (long) purity * recipe.inputs().get(i).count();
                purityCount += recipe.inputs().get(i).count();
            }
        }
        // Inputs are consumed before the failure roll, so a ruined batch still costs them.
        for (int i = 0; i < slots.length; i++) {
            items.get(slots[i]).method_7934(recipe.inputs().get(i).count());
        }

        LabTier tier = kind().tier();
        // A random value below the tier's failureChance replaces the result with one ruined batch
        // item.
        if (level.method_8409().method_43058() < tier.failureChance()) {
            class_1799 ruined = new class_1799(ModItems.RUINED_BATCH);
            insertOrPop(level, pos, ruined);
            level.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.6f, 0.8f);
            return;
        }

        // Ausbeute-Upgrades bringen dem Spieler gelegentlich ein Extrastück.
        int count = recipe.result().count();
        // Each yield upgrade adds a 15% chance of one extra item, e.g. four give 60%.
        if (level.method_8409().method_43058() < 0.15 * upgrades(UpgradeType.YIELD)) {
            count++;
        }
        class_1799 result = new class_1799(recipe.result().item(), count);
        // The quality bonus counts twice: once in the purity sum and once in raising the cap.
        int qualityBonus = 2 * upgrades(UpgradeType.QUALITY);
        Integer averagePurity = purityCount > 0
                ? Integer.valueOf((int) Math.round((double) puritySum / purityCount))
                : null;
        recipe.purity().ifPresent(rule -> {
            // The weighted input average is used as the base when any input carried purity;
            // otherwise the rule's own base.
            int base = averagePurity != null ? averagePurity : rule.base();
            int variance = tier.purityVariance();
            // The roll is spread evenly over -variance to +variance, e.g. variance 3 draws 0 to 6
            // and subtracts 3.
            int roll = variance > 0 ? level.method_8409().method_43048(variance * 2 + 1) - variance : 0;
            int cap = Math.min(100, tier.purityCap() + qualityBonus);
            // For example, base 70, gain 5, tier bonus 2, quality bonus 4 and roll -1 sum to 80;
            // with a tier cap of 75 the cap is 79, so purity is 79.
            int purity = class_3532.method_15340(base + rule.gain() + tier.purityBonus() + qualityBonus + roll, 0, cap);
            result.method_57379(ModComponents.PURITY, purity);
        });
        // Without a purity rule the result carries no purity at all, even when its inputs had
        // some.
        insertOrPop(level, pos, result);
    }

    /**
     * Merges into the output when the item matches and the counts fit, blending purity by count;
     * otherwise it drops the stack above the machine.
     */
    private void insertOrPop(class_1937 level, class_2338 pos, class_1799 stack) {
        class_1799 out = items.get(OUTPUT_SLOT);
        if (out.method_7960()) {
            items.set(OUTPUT_SLOT, stack);
            return;
        }
        if (out.method_31574(stack.method_7909()) && out.method_7947() + stack.method_7947() <= out.method_7914()) {
            Integer existingPurity = out.method_58694(ModComponents.PURITY);
            Integer incomingPurity = stack.method_58694(ModComponents.PURITY);
            // The copy takes on the existing purity so that the comparison below ignores a purity
            // difference; when only one side carries purity, nothing is changed and that
            // comparison decides.
            class_1799 normalized = stack.method_7972();
            if (existingPurity != null && incomingPurity != null) {
                normalized.method_57379(ModComponents.PURITY, existingPurity);
            }
            if (class_1799.method_31577(out, normalized)) {
                if (existingPurity != null && incomingPurity != null) {
                    // For example, 10 at purity 80 plus 2 at 92 gives (800 + 184) / 12 = 82.
                    int blended = (int) Math.round(
                            ((double) existingPurity * out.method_7947()
                                    + (double) incomingPurity * stack.method_7947())
                                    / (out.method_7947() + stack.method_7947()));
                    out.method_57379(ModComponents.PURITY, blended);
                }
                out.method_7933(stack.method_7947());
                return;
            }
        }
        // No room in the output — pop it out instead of eating it.
        class_2248.method_9577(level, pos.method_10084(), stack);
    }

    // --- container plumbing ---------------------------------------------

    @Override
    public void method_5431() {
        super.method_5431();
        // Any change reported to the container triggers a new job search on the next tick.
        inputsDirty = true;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        super.method_5447(slot, stack);
        inputsDirty = true;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Marked before delegating, so the search also re-runs after a removal through this path.
        inputsDirty = true;
        return super.method_5434(slot, amount);
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return items;
    }

    @Override
    protected void method_11281(class_2371<class_1799> newItems) {
        // The new list replaces the old one, and the next tick searches for a job again.
        this.items = newItems;
        inputsDirty = true;
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    protected class_2561 method_17823() {
        // The container title comes from the block, so each machine kind shows its own name.
        return method_11010().method_26204().method_9518();
    }

    @Override
    protected class_1703 method_5465(int containerId, class_1661 inventory) {
        // The menu receives this container and data, which is how the progress and status fields
        // reach the screen.
        return new LabMachineMenu(containerId, inventory, this, data);
    }

    /** Top: inputs, bottom: output, sides: fuel. */
    @Override
    public int[] method_5494(class_2350 side) {
        // Any side other than top and bottom gets the fuel slot only.
        return switch (side) {
            case field_11036 -> TOP_SLOTS;
            case field_11033 -> BOTTOM_SLOTS;
            default -> SIDE_SLOTS;
        };
    }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Nothing may be placed into the output, by hand or by automation.
        if (slot == OUTPUT_SLOT) {
            return false;
        }
        if (slot == FUEL_SLOT) {
            // Before a level is attached, any stack is accepted here, since fuel can't be checked
            // yet.
            return field_11863 == null || field_11863.method_61269().method_61752(stack);
        }
        if (slot == UPGRADE_SLOT_A || slot == UPGRADE_SLOT_B) {
            // Stack-Anzahl = Installationsrang (bis zu 4 desselben Stoffs).
            return stack.method_7909() instanceof UpgradeItem;
        }
        // Input slots take anything except upgrade items, which keeps upgrades out of recipe
        // matching.
        return !(stack.method_7909() instanceof UpgradeItem);
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
        // Insertion follows the same slot rules whatever the side.
        return method_5437(slot, stack);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        // The fuel slot only gives back empty buckets, never fuel.
        return slot == OUTPUT_SLOT
                || (slot == FUEL_SLOT && stack.method_31574(class_1802.field_8550));
    }

    @Override
    protected void method_11007(class_11372 output) {
        // status and totalTime are not saved; the clean-room check and the first job search
        // rebuild them.
        super.method_11007(output);
        class_1262.method_5426(output, items);
        output.method_71465("Progress", progress);
        output.method_71465("BurnTime", burnTime);
        output.method_71465("BurnDuration", burnDuration);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        // A fresh list is filled, so slots missing from the saved data come back empty rather than
        // keeping old stacks.
        items = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(input, items);
        progress = input.method_71424("Progress", 0);
        burnTime = input.method_71424("BurnTime", 0);
        burnDuration = input.method_71424("BurnDuration", 0);
        inputsDirty = true;
        // Saved progress is kept through the first search only if it was above 0.
        keepProgress = progress > 0;
        // Clearing current makes any job found by the first search count as changed, so
        // keepProgress decides whether its progress is kept.
        current = null;
    }
}
