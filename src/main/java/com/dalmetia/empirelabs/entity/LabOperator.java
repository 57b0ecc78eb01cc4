package com.dalmetia.empirelabs.entity;

import com.dalmetia.empirelabs.machine.LabMachineBlockEntity;
import com.dalmetia.empirelabs.machine.MachineKind;
import com.dalmetia.empirelabs.npc.SalesService;
import com.dalmetia.empirelabs.packaging.PackagingType;
import com.dalmetia.empirelabs.recipe.LabIngredient;
import com.dalmetia.empirelabs.recipe.LabRecipe;
import com.dalmetia.empirelabs.recipe.LabRecipeManager;
import com.dalmetia.empirelabs.recipe.ProcessType;
import com.dalmetia.empirelabs.registry.ModComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import org.jetbrains.annotations.Nullable;

/**
 * Helper logic for an NPC operating a lab machine: which recipes a machine
 * can run and what moves between the NPC's pockets and the machine.
 */
final class LabOperator {
	private LabOperator() {}

	/**
	 * Only recipes whose process the machine runs and whose minimum tier is at or below the
	 * machine's tier level; an empty list if none qualify.
	 */
	static List<LabRecipe> recipesFor(MachineKind kind) {
		List<LabRecipe> out = new ArrayList<>();
		for (LabRecipe r : LabRecipeManager.all().values()) {
			if (kind.processes().contains(r.process())
					&& r.minTier() <= kind.tier().level()) out.add(r);
		}
		return out;
	}

	/** True if the machine runs the packaging process. */
	static boolean isPackager(MachineKind kind) {
		return kind.processes().contains(ProcessType.PACKAGING);
	}

	/** Would the operator want this in the machine? */
	static boolean usefulFor(class_1937 level,
			MachineKind kind, List<LabRecipe> recipes, class_1799 stack) {
		// Empty stacks are never wanted, whatever the machine.
		if (stack.method_7960()) return false;
		if (isPackager(kind)) {
			// Already-packaged output is rejected first, so a packager never takes back what it
			// produced.
			if (stack.method_57826(ModComponents.PACKAGED_CONTENTS)) return false;
			return PackagingType.byMaterial(stack.method_7909()) != null
					|| isPackable(stack);
		}
		// Anything the level's fuel registry accepts counts as useful for non-packagers, before
		// any recipe is checked.
		if (level.method_61269().method_61752(stack)) return true;
		for (LabRecipe r : recipes)
			for (LabIngredient ing : r.inputs()) if (ing.test(stack)) return true;
		return false;
	}

	/** An unpackaged item, not itself packaging material, that has a sale value. */
	static boolean isPackable(class_1799 stack) {
		return !stack.method_57826(ModComponents.PACKAGED_CONTENTS)
				&& PackagingType.byMaterial(stack.method_7909()) == null
				&& SalesService.appraise(stack).isPresent();
	}

	/**
	 * Sums stack sizes of matching slots; a null container counts as 0, which lets storage be
	 * absent.
	 */
	static int count(class_1263 c, Predicate<class_1799> p) {
		if (c == null) return 0;
		int n = 0;
		for (int i = 0; i < c.method_5439(); i++)
			if (p.test(c.method_5438(i))) n += c.method_5438(i).method_7947();
		return n;
	}

	/** How many batches of this recipe the containers can cover (capped at 16). */
	static int batches(LabRecipe r, class_1263 pockets,
			@Nullable class_1263 storage) {
		// The cap of 16 also bounds the result when a recipe has no inputs, which then scores 16
		// batches.
		int best = 16;
		for (LabIngredient ing : r.inputs()) {
			int have = count(pockets, ing::test) + count(storage, ing::test);
			// Math.max(1, ...) keeps a zero-count ingredient from dividing by zero; e.g. 10 items
			// at 3 per batch gives 3 batches.
			best = Math.min(best, have / Math.max(1, ing.count()));
		}
		return best;
	}

	/** The recipe it can fill deepest, or null. */
	@Nullable
	static LabRecipe pick(List<LabRecipe> recipes, class_1263 pockets,
			@Nullable class_1263 storage) {
		LabRecipe best = null;
		int bestBatches = 0;
		for (LabRecipe r : recipes) {
			int b = batches(r, pockets, storage);
			// Strictly greater, so ties keep the earlier recipe and a recipe covering 0 batches is
			// never picked.
			if (b > bestBatches) { best = r; bestBatches = b; }
		}
		return best;
	}

	static boolean inputsEmpty(LabMachineBlockEntity m) {
		// Slots 0 to 2 are the ingredient slots; slot 3 holds fuel.
		for (int i = 0; i < LabMachineBlockEntity.INPUT_COUNT; i++) if (!m.method_5438(i).method_7960()) return false;
		return true;
	}

	static boolean needsFuel(LabMachineBlockEntity m, List<LabRecipe> recipes) {
		// Fuel is only wanted if some runnable recipe uses energy, and then only while fewer than
		// 4 fuel items are loaded.
		if (recipes.stream().noneMatch(r -> r.energy() > 0)) return false;
		return m.method_5438(LabMachineBlockEntity.FUEL_SLOT).method_7947() < 4;
	}

	/**
	 * Move up to {@code amount} matching items between two containers.
	 * Returns how many moved.
	 */
	static int move(class_1263 from, class_1263 to,
			Predicate<class_1799> p, int amount) {
		int moved = 0;
		// Stops once amount items have moved; an amount of 0 or less moves nothing.
		for (int i = 0; i < from.method_5439() && moved < amount; i++) {
			class_1799 s = from.method_5438(i);
			if (s.method_7960() || !p.test(s)) continue;
			class_1799 taken = from.method_5434(i, Math.min(s.method_7947(), amount - moved));
			// Simple containers use their own add, which returns the leftover; others go through
			// addAnywhere, on a copy so that taken keeps its count.
			class_1799 rest = to instanceof class_1277 sc
					? sc.method_5491(taken) : addAnywhere(to, taken.method_7972());
			moved += taken.method_7947() - rest.method_7947();
			if (!rest.method_7960()) {
				// Put back what didn't fit.
				class_1799 cur = from.method_5438(i);
				// The slot may have been emptied by the split, so the leftover is set back rather
				// than grown onto an empty stack.
				if (cur.method_7960()) from.method_5447(i, rest);
				else cur.method_7933(rest.method_7947());
				// Stops at the first stack that did not fully fit; the target is treated as full.
				break;
			}
		}
		// Both sides are marked dirty even when nothing moved.
		from.method_5431();
		to.method_5431();
		return moved;
	}

	static class_1799 addAnywhere(class_1263 to, class_1799 stack) {
		for (int i = 0; i < to.method_5439() && !stack.method_7960(); i++) {
			class_1799 cur = to.method_5438(i);
			if (cur.method_7960()) {
				// An empty slot takes the whole remainder at once, but only if the container
				// allows that item there.
				if (to.method_5437(i, stack)) {
					to.method_5447(i, stack.method_7972());
					return class_1799.field_8037;
				}
			} else if (class_1799.method_31577(cur, stack)
					&& cur.method_7947() < cur.method_7914()) {
				int add = Math.min(stack.method_7947(), cur.method_7914() - cur.method_7947());
				cur.method_7933(add);
				stack.method_7934(add);
			}
		}
		return stack;
	}

	/** Fill the machine's ingredient slots from pockets, as many batches as they cover. */
	static boolean load(LabMachineBlockEntity m, class_1277 pockets,
			LabRecipe r) {
		// Same batch count as batches(), but from pockets alone.
		int batches = 16;
		for (LabIngredient ing : r.inputs())
			batches = Math.min(batches, count(pockets, ing::test) / Math.max(1, ing.count()));
		if (batches <= 0) return false;
		int slot = 0;
		for (LabIngredient ing : r.inputs()) {
			// Each ingredient fills one slot, so the amount is capped at 64; e.g. 3 per batch over
			// 16 batches wants 48.
			int need = Math.min(64, ing.count() * batches);
			class_1799 placed = class_1799.field_8037;
			for (int i = 0; i < pockets.method_5439() && need > 0; i++) {
				class_1799 s = pockets.method_5438(i);
				if (s.method_7960() || !ing.test(s)) continue;
				// Only stacks matching the first piece taken are merged, so one slot never mixes
				// item variants.
				if (!placed.method_7960() && !class_1799.method_31577(placed, s)) continue;
				class_1799 part = pockets.method_5434(i, Math.min(need, s.method_7947()));
				if (placed.method_7960()) placed = part; else placed.method_7933(part.method_7947());
				need -= part.method_7947();
			}
			// Slots are taken in input order; this assumes at most 3 inputs and overwrites what
			// the slot held.
			m.method_5447(slot++, placed);
		}
		return true;
	}

	static boolean loadPackaging(LabMachineBlockEntity m, class_1277 pockets) {
		boolean changed = false;
		// Each packaging slot is filled only when empty, with the whole first matching pocket
		// stack.
		if (m.method_5438(0).method_7960()) {
			for (int i = 0; i < pockets.method_5439(); i++)
				if (isPackable(pockets.method_5438(i))) {
					// Slot 0 takes the goods to package.
					m.method_5447(0,
							pockets.method_5434(i, pockets.method_5438(i).method_7947()));
					changed = true;
					break;
				}
		}
		if (m.method_5438(1).method_7960()) {
			for (int i = 0; i < pockets.method_5439(); i++) {
				if (PackagingType.byMaterial(pockets.method_5438(i).method_7909()) != null) {
					// Slot 1 takes the packaging material.
					m.method_5447(1,
							pockets.method_5434(i, pockets.method_5438(i).method_7947()));
					changed = true;
					break;
				}
			}
		}
		return changed;
	}
}
