/*
 * Lays out a seven-slot machine container and five synced data values as a screen with the player
 * inventory, for both the client copy, which starts empty and is filled by syncing, and the server
 * copy over the machine's own container. Slot filters decide what may enter each slot, taking from
 * the output records production, and shift-clicks route stacks by kind using fixed menu positions.
 */
package com.dalmetia.empirelabs.machine;

import com.dalmetia.empirelabs.progression.Advancements;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

/** The machine UI: 3 inputs, a fuel slot, an output slot, and two upgrade slots. */
public class LabMachineMenu extends class_1703 {
    /**
     * Menu positions follow the order slots are added: three inputs at 0–2, fuel at 3, output at
     * 4, upgrades at 5–6, then the 36 player slots at 7–42, with PLAYER_END exclusive.
     */
    private static final int MACHINE_SLOTS = 7;
    private static final int PLAYER_START = MACHINE_SLOTS;
    private static final int PLAYER_END = PLAYER_START + 36;

    private final class_1263 container;
    private final class_3913 data;
    private final class_1937 level;

    /** Client-side constructor from the network factory. */
    public LabMachineMenu(int id, class_1661 playerInv) {
        this(id, playerInv, new class_1277(MACHINE_SLOTS), new class_3919(5));
    }

    public LabMachineMenu(int id, class_1661 playerInv, class_1263 container, class_3913 data) {
        super(ModMenus.LAB_MACHINE, id);
        method_17359(container, MACHINE_SLOTS);
        method_17361(data, 5);
        this.container = container;
        this.data = data;
        // The player's level is kept so the fuel slot and shift-click routing can ask which items
        // burn.
        this.level = playerInv.field_7546.method_73183();
        // Paired with the close call in the close override below.
        container.method_5435(playerInv.field_7546);

        for (int i = 0; i < LabMachineBlockEntity.INPUT_COUNT; i++) this.method_7621(new class_1735(container, i, 30 + i * 18, 17));

        this.method_7621(new class_1735(container, LabMachineBlockEntity.FUEL_SLOT, 48, 53) {
            @Override public boolean method_7680(class_1799 stack) {
                return LabMachineMenu.this.level.method_61269().method_61752(stack);
            }
        });

        // Output slot: records production stats and awards advancements.
        this.method_7621(new class_1735(container, LabMachineBlockEntity.OUTPUT_SLOT, 124, 35) {
            @Override public boolean method_7680(class_1799 stack) { return false; }
            @Override public void method_7667(class_1657 player, class_1799 stack) {
                super.method_7667(player, stack);
                // Recording only happens for a server player taking a non-empty stack, and a stack
                // without a purity value records nothing.
                if (player instanceof class_3222 sp && !stack.method_7960()) {
                    Integer purity = stack.method_58694(ModComponents.PURITY);
                    if (purity != null) {
                        EmpireData.get(sp.method_51469().method_8503())
                                .recordProduction(sp.method_5667(), stack.method_7947(), purity);
                        Advancements.award(sp, "first_batch");
                        // The threshold is inclusive: purity 95 earns both advancements, 94 only
                        // the first.
                        if (purity >= 95) Advancements.award(sp, "perfect_batch");
                    }
                }
            }
        });

        // Upgrade slots down the right side.
        for (int i = 0; i < 2; i++) {
            final int slot = LabMachineBlockEntity.UPGRADE_SLOT_A + i;
            this.method_7621(new class_1735(container, slot, 152, 17 + i * 18) {
                @Override public boolean method_7680(class_1799 stack) { return stack.method_7909() instanceof UpgradeItem; }
            });
        }

        // Player main inventory indices 9–35 go in three rows from y 84, then hotbar 0–8 at y 142;
        // these become menu positions 7–42.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.method_7621(new class_1735(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; col++)
            this.method_7621(new class_1735(playerInv, col, 8 + col * 18, 142));

        // Registers the five values for syncing: index 0 is progress, 1 its total, 2 burn time, 3
        // its maximum and 4 a status code, as read by the accessors below.
        this.method_17360(data);
    }

    /**
     * Fraction clamped to at most 1, and 0 when the total is zero or less so there is no division
     * by zero; 50 of 200 gives 0.25.
     */
    public float progress() {
        int total = data.method_17390(1);
        return total <= 0 ? 0f : Math.min(1f, data.method_17390(0) / (float) total);
    }

    public boolean needsCleanRoom() { return data.method_17390(4) == LabMachineBlockEntity.STATUS_CLEAN_ROOM; }

    public float fuel() {
        int maxBurn = data.method_17390(3);
        return maxBurn <= 0 ? 0f : Math.min(1f, data.method_17390(2) / (float) maxBurn);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 snapshot = stack.method_7972();
        // Machine stacks go to the player slots, filled from the end so the hotbar is tried first;
        // the slot is then told of the quick transfer.
        if (index < PLAYER_START) {
            if (!this.method_7616(stack, PLAYER_START, PLAYER_END, true)) return class_1799.field_8037;
            slot.method_7670(stack, snapshot);
        } else {
            // Player stacks: upgrades go to 5–6; burnable items try fuel slot 3 and fall back to
            // inputs 0–2 if it takes nothing; others go to the inputs. Output 4 is never a target.
            if (stack.method_7909() instanceof UpgradeItem) {
                if (!this.method_7616(stack, 5, 7, false)) return class_1799.field_8037;
            }
            // fuel -> fuel slot, everything else -> inputs
            else if (!(level.method_61269().method_61752(stack)
                    && this.method_7616(stack, 3, 4, false))) {
                if (!this.method_7616(stack, 0, 3, false)) return class_1799.field_8037;
            }
        }
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        // An unchanged count means nothing moved, so return empty. The slot is told what was
        // taken, so a shift-clicked output is recorded like a clicked one.
        if (stack.method_7947() == snapshot.method_7947()) return class_1799.field_8037;
        // For example 16 before and 10 after reports 6 taken, which runs the output slot's
        // recording.
        slot.method_7667(player, snapshot.method_46651(snapshot.method_7947() - stack.method_7947()));
        return snapshot;
    }

    @Override
    public boolean method_7597(class_1657 player) { return container.method_5443(player); }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        container.method_5432(player);
    }
}
