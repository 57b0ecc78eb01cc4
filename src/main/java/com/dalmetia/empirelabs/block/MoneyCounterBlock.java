/*
 * Turns a decor block into a money counter. On a server player's use it collects the player's
 * loose cash with MoneyUtil.collect and hands the total back through MoneyUtil.giveOrDrop. It then
 * plays the counting sound at the block and shows the formatted total. A player with no loose cash
 * gets a message instead, and no sound plays.
 */
package com.dalmetia.empirelabs.block;

import com.dalmetia.empirelabs.decor.DecorBlock;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.dalmetia.empirelabs.util.MoneyUtil;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Money counter. Businesses nearby launder for a lower fee; using it counts the loose notes the
 * player carries and hands them back in the largest denominations.
 */
public class MoneyCounterBlock extends DecorBlock {
    public static final MapCodec<MoneyCounterBlock> CODEC = method_54094(MoneyCounterBlock::new);

    public MoneyCounterBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!(player instanceof class_3222 sp)) {
            return class_1269.field_5812;
        }
        // Cash inside wallets and bags stays where it is.
        long counted = MoneyUtil.collect(sp.method_31548(), Long.MAX_VALUE, false);
        // A zero or negative total stops here, so giveOrDrop is never called with nothing to give.
        if (counted <= 0) {
            sp.method_7353(class_2561.method_43471("message.empirelabs.no_cash"), true);
            return class_1269.field_5812;
        }
        // The total is handed back only after collect has removed the counted notes. That way the
        // same amount is returned, not added on top.
        MoneyUtil.giveOrDrop(sp, counted);
        // The sound plays at the counter's position, not at the player.
        level.method_8396(null, pos, ModSounds.CASH_COUNT, class_3419.field_15245, 0.8F, 1.0F);
        sp.method_7353(class_2561.method_43469("message.empirelabs.counted", MoneyUtil.format(counted)), true);
        return class_1269.field_5812;
    }
}
