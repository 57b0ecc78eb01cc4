package com.dalmetia.empirelabs.lab;

import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.api.EmpireLabsPlugin;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.registry.BuiltinContent;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** The test mod "smokeables" (src/test/resources/fabric.mod.json): its items, and its empirelabs plugin. */
public class SmokeablesStandIn implements ModInitializer, EmpireLabsPlugin {
    /**
     * Static so the test can see that the plugin ran; only register sets it.
     */
    static boolean registered;

    @Override
    public void onInitialize() {
        // Five items under the smokeables namespace; the compat test prices four of them.
        for (String name : new String[]{"tobacco", "tobacco_leaf", "cigar", "cigarette_pack", "lighter"}) {
            class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("smokeables", name));
            class_2378.method_39197(class_7923.field_41178, key, new class_1792(new class_1792.class_1793().method_63686(key)));
        }
    }

    /** Runs after the config is read and before the content scan, like a server owner's config line. */
    @Override
    public void register() {
        registered = true;
        // The lighter's price of 7 comes only from here, because the content scan skips tools.
        EmpireApi.registerSellableItem(item("lighter"), 7, BuiltinContent.CATEGORY_TOBACCO);
        // Format item=price=category; this gives the cigar 99 and overrides its scanned price.
        EmpireConfig.get().compatSellables.add("smokeables:cigar=99=empirelabs:tobacco");
    }

    /** A second plugin entrypoint that fails. */
    static void broken() {
        // Its failure must not keep the other plugin from running.
        throw new IllegalStateException("broken test plugin");
    }

    static class_1792 item(String name) {
        // A lookup by id, valid only after onInitialize has registered the items.
        return class_7923.field_41178.method_63535(class_2960.method_60655("smokeables", name));
    }
}
