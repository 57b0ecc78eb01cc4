/*
 * Hooks two Fabric interaction callbacks. A block use with the Manager's Clipboard on a container
 * is routed straight to the item's own use handler. An entity use on a villager does one of two
 * things. With an Employment Contract, it hires the villager through Hiring.canHire and then
 * Hiring.spawn. On shift-use with the config flag on, it runs a once-per-day sale through
 * SalesService and records it in EmpireData.
 */
package com.dalmetia.empirelabs.npc;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.BuyerType;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.BuiltinContent;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.Optional;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2561;
import net.minecraft.class_2614;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;

/** Cross-system interactions that have no natural home in one entity class. */
public final class ModEvents {
    /** Villagers buy goods too: once per in-game day. */
    private static final String CUSTOMER_TAG_PREFIX = "empirelabs.bought_day_";
    /**
     * A fixed BuyerType used for every villager sale. Its preferred categories decide which
     * appraised goods a villager accepts, and SalesService.rollBudget draws each sale's budget
     * from it.
     */
    private static final BuyerType VILLAGER_BUYER = new BuyerType(
            EmpireLabs.id("villager"), 30, 250, 0, 0, 3,
            Set.of(BuiltinContent.CATEGORY_LAB_PRODUCT, BuiltinContent.CATEGORY_TOBACCO,
                    BuiltinContent.CATEGORY_CROP, BuiltinContent.CATEGORY_HERBAL));

    private ModEvents() {
    }

    /**
     * Returning class_1269.field_5811 from either callback lets normal handling continue.
     * Returning field_5812 ends it, and both villager branches return field_5812 even when nothing
     * was sold or hired.
     */
    public static void init() {
        // A plain use of the Manager's Clipboard on a container sets the source; the container
        // would otherwise open its own menu first and the clipboard would only ever set targets.
        UseBlockCallback.EVENT.register((player, world, hand, hit) ->
                !player.method_5715() && player.method_5998(hand).method_31574(ModItems.MANAGER_CLIPBOARD)
                        && class_2614.method_11250(world, hit.method_17777()) != null
                        ? player.method_5998(hand).method_7909().method_7884(new class_1838(player, hand, hit))
                        : class_1269.field_5811);
        // BuyerEntity and EmployeeEntity are passed through untouched even if they also match
        // class_1646.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) -> {
            if (!(entity instanceof class_1646 villager)
                    || entity instanceof BuyerEntity
                    || entity instanceof EmployeeEntity) {
                return class_1269.field_5811;
            }
            class_1799 stack = player.method_5998(hand);

            // Crafted hiring: an Employment Contract turns a villager into a worker.
            if (stack.method_31574(ModItems.EMPLOYMENT_CONTRACT)) {
                // When villager.method_6109() is true, the contract is ignored and normal
                // interaction proceeds.
                if (villager.method_6109()) {
                    return class_1269.field_5811;
                }
                // Runs on the server side only. canHire runs before anything is spent, and on
                // failure it has already messaged the player.
                if (world instanceof class_3218 level && player instanceof class_3222 sp
                        && Hiring.canHire(sp)) {
                    // A custom name carries over to the worker; null lets Hiring.spawn generate
                    // one.
                    String name = villager.method_16914() ? villager.method_5797().getString() : null;
                    // The villager is removed and the contract consumed only after spawn returns a
                    // worker, so a failed spawn costs nothing.
                    if (Hiring.spawn(level, sp, villager.method_73189(), villager.method_36454(), name) != null) {
                        villager.method_31472();
                        // Players with the method_31549().field_7477 ability keep their contract.
                        if (!player.method_31549().field_7477) {
                            stack.method_7934(1);
                        }
                    }
                }
                return class_1269.field_5812;
            }

            // Villagers as customers: shift-right-click with goods, once per day.
            if (!player.method_5715() || !EmpireConfig.get().villagerCustomers || !looksSellable(stack)) {
                // Plain right-click keeps normal villager trading.
                return class_1269.field_5811;
            }
            if (world instanceof class_3218 level && player instanceof class_3222 sp) {
                villagerPurchase(level, sp, villager, stack);
            }
            return class_1269.field_5812;
        });
    }

    /** Cheap gate checked before any appraisal. */
    private static boolean looksSellable(class_1799 stack) {
        // Packaged items always pass; any other item needs a sellable entry outside the
        // raw-material category.
        if (stack.method_57826(ModComponents.PACKAGED_CONTENTS)) {
            return true;
        }
        return EmpireApi.getSellable(stack.method_7909())
                .filter(e -> !e.categoryId().equals(BuiltinContent.CATEGORY_RAW_MATERIAL))
                .isPresent();
    }

    private static void villagerPurchase(class_3218 level, class_3222 player, class_1646 villager, class_1799 stack) {
        // Computes the in-game day index from the level time. For example, 50000 / 24000 gives day
        // 2, so the tag becomes the prefix plus 2.
        long day = level.method_75260() / 24000L;
        String tag = CUSTOMER_TAG_PREFIX + day;
        if (villager.method_5752().contains(tag)) {
            player.method_7353(class_2561.method_43471("message.empirelabs.villager.already"), true);
            return;
        }
        // Old day tags are stripped before the new one is added, so at most one customer tag stays
        // on a villager. Tagging happens before the decline roll, so a refused or rejected offer
        // still uses up the day.
        villager.method_5752().removeIf(t -> t.startsWith(CUSTOMER_TAG_PREFIX));
        villager.method_5780(tag);

        // Villagers are picky customers.
        if (level.method_8409().method_43057() > 0.6f) {
            villager.method_5783(class_3417.field_15008, 1f, 1f);
            player.method_7353(class_2561.method_43471("message.empirelabs.villager.declined"), true);
            return;
        }
        Optional<SalesService.Appraisal> appraisal = SalesService.appraise(stack);
        // Unappraisable goods, or goods in a category outside VILLAGER_BUYER's set, get only the
        // sound and no chat message.
        if (appraisal.isEmpty() || !VILLAGER_BUYER.preferredCategories().contains(appraisal.get().category())) {
            villager.method_5783(class_3417.field_15008, 1f, 1f);
            return;
        }
        // A fresh budget is rolled from VILLAGER_BUYER for each sale.
        SalesService.SaleResult result = SalesService.sell(stack, appraisal.get(), VILLAGER_BUYER,
                SalesService.rollBudget(VILLAGER_BUYER, level.method_8409()), 0.8, 3);
        if (!result.success()) {
            player.method_7353(class_2561.method_43471("message.empirelabs.buyer.cant_afford"), true);
            return;
        }
        // Only after a successful result is the player paid, and the payment happens before the
        // sale is recorded in EmpireData.
        MoneyUtil.giveOrDrop(player, result.paid());
        EmpireData.get(level.method_8503()).recordSale(
                level.method_8503(), player.method_5667(), result.paid(), result.productUnits(), result.purity());
        villager.method_5783(class_3417.field_14815, 1f, 1f);
        player.method_7353(class_2561.method_43469(
                "message.empirelabs.buyer.sold", result.itemsSold(), MoneyUtil.format(result.paid())), true);
    }
}
