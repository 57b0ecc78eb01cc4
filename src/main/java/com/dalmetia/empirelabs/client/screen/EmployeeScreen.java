/*
 * Manages one employee through an EmployeeMenu. Every button sends a menu button id through click,
 * so the screen only reads state and issues requests. method_25426 builds two toggles for role and
 * mode, a pay/collect/home row and a small fire button in the top right corner. refresh runs at
 * init and on every method_37432 call and relabels the two toggles from the snapshot's role and
 * mode ids. The background pass frames each menu slot. The foreground pass writes the name, stats,
 * status, a money line that depends on the role's behaviour, the route flags and field_29347.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.entity.EmployeeMode;
import com.dalmetia.empirelabs.entity.EmployeeRole;
import com.dalmetia.empirelabs.entity.EmployeeSnapshot;
import com.dalmetia.empirelabs.menu.EmployeeMenu;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * The employee management GUI: slot backgrounds, role and mode toggles, the
 * pay/collect/home/fire buttons and a compact status block read from the
 * menu's snapshot.
 */
@Environment(EnvType.CLIENT)
public class EmployeeScreen extends class_465<EmployeeMenu> {

    /**
     * Opaque ARGB colours used for the panel, the slot frames and the text.
     */
    private static final int BG = 0xFF2B3036;
    private static final int BORDER = 0xFF5A6670;
    private static final int SLOT = 0xFF1A1D21;
    private static final int SLOT_EDGE = 0xFF454E57;
    private static final int TEXT = 0xFFE6E6E6;
    private static final int MUTED = 0xFF9AA5AE;
    private static final int GREEN = 0xFF6FD08C;

    /**
     * Kept so refresh can relabel them; both start with empty text.
     */
    private class_4185 roleButton;
    private class_4185 modeButton;

    public EmployeeScreen(EmployeeMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // Width and height for the layout; field_25270 = 123 is the y at which field_29347 is
        // drawn at the end of method_2388.
        field_2792 = 176;
        field_2779 = 216;
        field_25270 = 123;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Both button rows are 160 px wide: two 78 px toggles with a 4 px gap, then three 52 px
        // buttons with 2 px gaps, starting 52 px below the top.
        int x = field_2776 + 8;
        int y = field_2800 + 52;

        roleButton = method_37063(class_4185.method_46430(class_2561.method_43473(),
                b -> click(EmployeeMenu.BUTTON_ROLE)).method_46434(x, y, 78, 16).method_46431());
        modeButton = method_37063(class_4185.method_46430(class_2561.method_43473(),
                b -> click(EmployeeMenu.BUTTON_MODE)).method_46434(x + 82, y, 78, 16).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.employee.pay"),
                b -> click(EmployeeMenu.BUTTON_PAY)).method_46434(x, y + 18, 52, 16).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.employee.collect"),
                b -> click(EmployeeMenu.BUTTON_COLLECT)).method_46434(x + 54, y + 18, 52, 16).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.employee.home"),
                b -> click(EmployeeMenu.BUTTON_HOME)).method_46434(x + 108, y + 18, 52, 16).method_46431());

        // Fire button 38 px wide placed 44 px from the right edge, leaving a 6 px margin, and 4 px
        // from the top, level with the name line.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.employee.fire"),
                b -> click(EmployeeMenu.BUTTON_FIRE)).method_46434(field_2776 + field_2792 - 44, field_2800 + 4, 38, 12).method_46431());
        // Fills the toggle labels before the first method_37432 call.
        refresh();
    }

    private void click(int id) {
        if (field_22787 != null && field_22787.field_1761 != null) {
            // The button id is sent together with the menu's field_7763; without both objects
            // present, the click is ignored.
            field_22787.field_1761.method_2900(field_2797.field_7763, id);
        }
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        refresh();
    }

    private void refresh() {
        EmployeeSnapshot s = field_2797.snapshot();
        // The null checks cover any call made before method_25426 has created the buttons.
        if (roleButton != null) {
            roleButton.method_25355(class_2561.method_43471(EmployeeRole.byId(s.role()).translationKey()));
        }
        if (modeButton != null) {
            modeButton.method_25355(class_2561.method_43471(EmployeeMode.byId(s.mode()).translationKey()));
        }
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        g.method_25294(field_2776 - 1, field_2800 - 1, field_2776 + field_2792 + 1, field_2800 + field_2779 + 1, BORDER);
        g.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, BG);
        // A framed background behind every slot of the menu.
        for (class_1735 slot : field_2797.field_7761) {
            int sx = field_2776 + slot.field_7873 - 1;
            int sy = field_2800 + slot.field_7872 - 1;
            g.method_25294(sx, sy, sx + 18, sy + 18, SLOT_EDGE);
            g.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, SLOT);
        }
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        EmployeeSnapshot s = field_2797.snapshot();
        g.method_51433(field_22793, s.name(), 8, 6, TEXT, false);
        g.method_51439(field_22793, class_2561.method_43469("gui.empirelabs.employee.stats", s.level(), s.loyalty()),
                8, 18, MUTED, false);
        // The status line turns red only when the status key ends with on_strike.
        g.method_51439(field_22793, class_2561.method_43471(s.statusKey()), 8, 28,
                s.statusKey().endsWith("on_strike") ? 0xFFE07A6F : TEXT, false);

        // Roles whose behaviour is DEALER show earnings and the sales count; every other role
        // shows the wage balance against the salary.
        class_2561 money = EmployeeRole.byId(s.role()).behaviour() == EmployeeRole.Behaviour.DEALER
                ? class_2561.method_43469("gui.empirelabs.employee.dealer_money",
                MoneyUtil.format(s.earnings()), s.sales())
                : class_2561.method_43469("gui.empirelabs.employee.wages",
                MoneyUtil.format(s.wageBalance()), MoneyUtil.format(s.salary()));
        g.method_51439(field_22793, money, 8, 39, GREEN, false);

        // Source and target presence as yes or no at y 90, just below the second button row, which
        // ends at 86.
        g.method_51439(field_22793, class_2561.method_43469("gui.empirelabs.employee.route",
                class_2561.method_43471(s.hasSource() ? "gui.yes" : "gui.no"),
                class_2561.method_43471(s.hasTarget() ? "gui.yes" : "gui.no")), 8, 90, MUTED, false);

        // field_29347 is drawn at the position held in field_25269 and field_25270, the latter set
        // to 123 in the constructor.
        g.method_51439(field_22793, field_29347, field_25269, field_25270, MUTED, false);
    }
}
