/*
 * Client screen for a vault menu that shows the owner, the balance and a newest-first transaction
 * history, with buttons to deposit all, withdraw fixed amounts and cycle the access mode. Each
 * button sends a numeric id with the menu's sync id through the client's interaction manager and
 * changes no local state. Button enablement and the access label are recomputed from the menu's
 * snapshot in refreshWidgets, which runs at the end of widget setup and on every method_37432
 * call. The label pass reads the same snapshot on each frame.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.economy.AccessMode;
import com.dalmetia.empirelabs.economy.Transaction;
import com.dalmetia.empirelabs.economy.VaultSnapshot;
import com.dalmetia.empirelabs.menu.VaultMenu;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/** Plain-rectangle safe UI: balance, deposit/withdraw, access mode (owner), and the audit trail. */
@Environment(EnvType.CLIENT)
public class VaultScreen extends class_465<VaultMenu> {
    private static final int BG = 0xF0202428;
    private static final int PANEL = 0xFF2E343A;
    private static final int BORDER = 0xFF5A6670;
    private static final int TEXT = 0xFFE6E6E6;
    private static final int MUTED = 0xFF9AA5AE;
    private static final int GREEN = 0xFF6FD08C;
    private static final int RED = 0xFFE07A6F;

    /**
     * Kept so refreshWidgets can toggle the withdraw buttons. It is cleared at the start of
     * method_25426, so running setup again does not keep buttons from the previous layout.
     */
    private final List<class_4185> withdrawButtons = new ArrayList<>();
    /**
     * Null until method_25426 builds it; refreshWidgets checks for that.
     */
    private class_4185 accessButton;

    public VaultScreen(VaultMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = 236;
        this.field_2779 = 210;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        withdrawButtons.clear();
        int x = field_2776 + 8;
        int y = field_2800 + 46;

        // Button ids: 0 deposits everything, 1 cycles the access mode, 10+ withdraws the matching amount.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.vault.deposit_all"),
                b -> click(VaultMenu.BUTTON_DEPOSIT_ALL)).method_46434(x, y, 220, 18).method_46431());
        // The withdraw buttons are 52 wide with a 4-pixel gap, so button i starts at x + 56 * i;
        // with four amounts they span 4 * 52 + 3 * 4 = 220, the width of the full-row buttons.
        var amounts = VaultMenu.WITHDRAW_AMOUNTS;
        int bw = 52;
        for (int i = 0; i < amounts.length; i++) {
            // id is a fresh local on each pass, so each lambda captures its own base + i value.
            int id = VaultMenu.BUTTON_WITHDRAW_BASE + i;
            class_4185 b = class_4185.method_46430(class_2561.method_43470("-" + MoneyUtil.format(amounts[i])),
                            btn -> click(id))
                    .method_46434(x + i * (bw + 4), y + 22, bw, 18).method_46431();
            withdrawButtons.add(method_37063(b));
        }
        // Starts with empty text; refreshWidgets sets the real label straight after.
        accessButton = method_37063(class_4185.method_46430(class_2561.method_43473(),
                b -> click(VaultMenu.BUTTON_ACCESS)).method_46434(x, y + 44, 220, 18).method_46431());
        refreshWidgets();
    }

    /**
     * If the client or its interaction manager is null, the click is dropped and nothing is sent.
     */
    private void click(int id) {
        if (this.field_22787 != null && this.field_22787.field_1761 != null)
            this.field_22787.field_1761.method_2900(this.field_2797.field_7763, id);
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        refreshWidgets();
    }

    private void refreshWidgets() {
        VaultSnapshot snap = this.field_2797.snapshot();
        // Withdraw buttons stay disabled unless the viewer is allowed to withdraw and the balance
        // is above zero; a balance of 0 greys them all out.
        for (class_4185 b : withdrawButtons) b.field_22763 = snap.viewerCanWithdraw() && snap.balance() > 0;
        if (accessButton != null) {
            AccessMode mode = AccessMode.byId(snap.accessMode());
            accessButton.method_25355(class_2561.method_43469("gui.empirelabs.vault.access",
                    class_2561.method_43471(mode.translationKey())));
            // The label is updated for every viewer, but only the owner can press the button.
            accessButton.field_22763 = snap.viewerIsOwner();
        }
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        g.method_25294(field_2776 - 1, field_2800 - 1, field_2776 + field_2792 + 1, field_2800 + field_2779 + 1, BORDER);
        g.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, BG);
        // Balance panel from y 18 to 42, behind the balance text at y 22 and 32; the second panel
        // runs from y 114 to 210 - 8 = 202 behind the history.
        g.method_25294(field_2776 + 8, field_2800 + 18, field_2776 + field_2792 - 8, field_2800 + 42, PANEL);
        g.method_25294(field_2776 + 8, field_2800 + 114, field_2776 + field_2792 - 8, field_2800 + field_2779 - 8, PANEL);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        VaultSnapshot snap = this.field_2797.snapshot();
        g.method_51439(this.field_22793, this.field_22785, 8, 6, TEXT, false);
        // The owner line is skipped for an empty name; otherwise it is right-aligned 8 pixels
        // inside the screen's right edge.
        if (!snap.ownerName().isEmpty()) {
            class_2561 owner = class_2561.method_43469("gui.empirelabs.vault.owner", snap.ownerName());
            g.method_51439(this.field_22793, owner, this.field_2792 - 8 - this.field_22793.method_27525(owner), 6, MUTED, false);
        }
        g.method_51439(this.field_22793, class_2561.method_43471("gui.empirelabs.vault.balance"), 14, 22, MUTED, false);
        g.method_51433(this.field_22793, MoneyUtil.format(snap.balance()), 14, 32, GREEN, false);
        g.method_51439(this.field_22793, class_2561.method_43471("gui.empirelabs.vault.history"), 14, 118, MUTED, false);
        int y = 130;
        List<Transaction> history = snap.history();
        if (history.isEmpty())
            g.method_51439(this.field_22793, class_2561.method_43471("gui.empirelabs.vault.no_history"), 14, y, MUTED, false);
        // Newest entries first, until the panel is full.
        for (int i = history.size() - 1; i >= 0 && y < field_2779 - 16; i--) {
            Transaction t = history.get(i);
            String left = "Day " + t.day() + "  " + t.actor();
            // Zero counts as incoming: it gets a plus sign and the green colour.
            String right = (t.amount() >= 0 ? "+" : "") + MoneyUtil.format(t.amount());
            // The left text is limited to 140 pixels so it cannot run into the right-aligned
            // amount.
            g.method_51433(this.field_22793, this.field_22793.method_27523(left, 140), 14, y, TEXT, false);
            g.method_51433(this.field_22793, right, field_2792 - 14 - this.field_22793.method_1727(right), y,
                    t.amount() >= 0 ? GREEN : RED, false);
            y += 10;
        }
    }
}
