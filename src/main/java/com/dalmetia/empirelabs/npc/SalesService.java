package com.dalmetia.empirelabs.npc;

import com.dalmetia.empirelabs.api.BuyerType;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.economy.PriceCalculator;
import com.dalmetia.empirelabs.economy.PriceManager;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.registry.ModComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5819;

/** Чистые помощники сделки НПС-покупателя — без миров и сущностей. */
public final class SalesService {
    private SalesService() {
    }

    /** Разобранный товар в руке: что это, категория, сколько стоит с одной штуки. */
    public record Appraisal(class_1792 product, class_2960 category, long unitValue, int unitsPerItem, int purity) {
        /** Покупатели примут даже нетестированное — по умолчанию 50%. */
        public int effectivePurity() {
            return purity < 0 ? 50 : purity;
        }
    }

    /** Итог одной сделки. */
    public record SaleResult(int itemsSold, long paid, long productUnits, int purity) {
        /**
         * Purity -1 marks the empty result, matching the untested value in Appraisal.
         */
        public static final SaleResult NONE = new SaleResult(0, 0L, 0L, -1);

        public boolean success() {
            // Requires both items and money, so a zero payment never counts as a sale.
            return itemsSold > 0 && paid > 0L;
        }
    }

    /** Пусто: пустой стак, предмет не из реестра цен или стоимость не посчитана. */
    public static Optional<Appraisal> appraise(class_1799 stack) {
        if (stack.method_7960()) {
            return Optional.empty();
        }
        PackagedContents contents = stack.method_58694(ModComponents.PACKAGED_CONTENTS);
        // For a package the price entry is looked up by the packed product, not the package item.
        class_1792 product = contents != null ? contents.product() : stack.method_7909();
        Optional<SellableEntry> entry = PriceManager.get(product);
        if (entry.isEmpty()) {
            return Optional.empty();
        }
        EmpireConfig.Values cfg = EmpireConfig.get();
        Optional<Long> value = PriceCalculator.unitValue(stack, PriceManager::get,
                cfg.economyMultiplier * cfg.productPriceMultiplier);
        if (value.isEmpty() || value.get() <= 0) {
            return Optional.empty();
        }
        Integer purity = stack.method_58694(ModComponents.PURITY);
        // Рыночные условия категории поднимают или опускают цену.
        long adjusted = Math.max(1L, Math.round(value.get() * MarketConditions.multiplier(entry.get().categoryId())));
        return Optional.of(new Appraisal(product, entry.get().categoryId(), adjusted,
                contents != null ? contents.units() : 1, purity == null ? -1 : purity));
    }

    /** Подходит ли покупатель под партию по категории, репутации и чистоте. */
    public static boolean accepts(BuyerType type, Appraisal appraisal, long reputation) {
        return reputation >= type.minReputation()
                && type.preferredCategories().contains(appraisal.category())
                && appraisal.effectivePurity() >= type.minPurity();
    }

    /** Премия к цене растёт с статусом покупателя: от x1.00 до x1.50. */
    public static double premium(BuyerType type) {
        // Scaled by reputation threshold: 5000 gives x1.25, and 10000 or more is capped at x1.5.
        return 1.0 + Math.min(0.5, type.minReputation() / 20000.0);
    }

    public static List<BuyerType> eligibleBuyers(Appraisal appraisal, long reputation) {
        List<BuyerType> list = new ArrayList<>();
        for (BuyerType type : EmpireApi.buyerTypes()) {
            if (accepts(type, appraisal, reputation)) {
                list.add(type);
            }
        }
        return list;
    }

    /**
     * Продаёт стак покупателю: потолок — бюджет, размер стака, maxItems и лимит
     * за одну покупку. priceFactor — множитель цены.
     */
    public static SaleResult sell(class_1799 stack, Appraisal appraisal, BuyerType type, long budget,
                                  double priceFactor, int maxItems) {
        // Unit price is clamped to at least 1, which keeps the division by price below from being
        // a division by zero.
        long price = Math.max(1L, Math.round(appraisal.unitValue() * premium(type) * priceFactor));
        // Integer division rounds down, so the buyer never pays more than their budget; for
        // example a budget of 250 at price 60 buys 4 items.
        long affordable = budget / price;
        // The smallest of four caps wins: stack size, maxItems, the type's per-purchase limit and
        // what the buyer can afford.
        int items = (int) Math.min(Math.min(stack.method_7947(), maxItems),
                Math.min(type.maxItemsPerPurchase(), affordable));
        if (items <= 0) {
            return SaleResult.NONE;
        }
        // Mutates the caller's stack; the returned counts reflect what was removed.
        stack.method_7934(items);
        // Units sold are items times units per item; for example 3 packages of 8 give 24.
        return new SaleResult(items, price * items, (long) items * appraisal.unitsPerItem(),
                appraisal.purity());
    }

    /** Случайный бюджет в пределах профиля покупателя. */
    public static long rollBudget(BuyerType type, class_5819 random) {
        long span = type.maxBudget() - type.minBudget();
        // An inverted or equal range yields exactly minBudget; otherwise the result is in [min,
        // max).
        return type.minBudget() + (span <= 0 ? 0L : (long) (random.method_43058() * span));
    }

    /** Колебание спроса ±15%. */
    public static double demandSwing(class_5819 random) {
        // Result lies in [0.85, 1.15).
        return 0.85 + random.method_43058() * 0.3;
    }
}
