package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.EmpireLabs;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10799;
import net.minecraft.class_2960;
import net.minecraft.class_332;

/** Background textures of the textured screens, each a 256 by 256 sheet drawn from its top left. */
@Environment(EnvType.CLIENT)
public final class GuiTex {
    public static final class_2960 PHONE = EmpireLabs.id("textures/gui/phone.png");
    public static final class_2960 SHOP = EmpireLabs.id("textures/gui/shop.png");

    private static final int SHEET_SIZE = 256;

    private GuiTex() {}

    /** Draws the w by h region at (u, v) of the sheet at screen position (x, y). */
    public static void draw(class_332 graphics, class_2960 texture, int x, int y, int u, int v, int w, int h) {
        // The sheet size is passed as the texture size, so u, v, w and h are pixels of a 256 by
        // 256 sheet. A texture of any other size would be sampled at the wrong scale.
        graphics.method_25290(class_10799.field_56883, texture, x, y, u, v, w, h, SHEET_SIZE, SHEET_SIZE);
    }
}
