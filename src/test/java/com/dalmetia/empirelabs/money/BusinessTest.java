/*
 * Drives a business block end to end on a test server through the TestHost helpers: placing,
 * opening its screen, depositing dirty cash, laundering on server ticks, withdrawing and breaking.
 * Each test reads the owner's PlayerProfile from EmpireData and checks balances after set tick
 * counts. The asserted numbers therefore depend on the laundering interval, the fee of each kind,
 * and daily income and upkeep. The second test moves world time to just before a day boundary so
 * that one 100-tick pass crosses it.
 */
package com.dalmetia.empirelabs.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.block.BusinessBlock;
import com.dalmetia.empirelabs.client.screen.BusinessScreen;
import com.dalmetia.empirelabs.menu.BusinessMenu;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.PlayerProfile;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BusinessTest {
    // placing registers the business; deposited dirty cash is laundered every 100 ticks with the
    // kind's fee (15%), a money counter nearby takes 5 points off; clean money is withdrawn through
    // the menu; breaking scatters the unlaundered cash.
    @Test
    void depositLaunderWithdrawAndBreak() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3222 bob = server.joinPlayer("Bob");
        alice.setPermissionLevel(2);
        // Reputation 100 puts Alice at or above the laundromat's rank; below a kind's rank nothing
        // is laundered.
        server.runCommand(alice, "empire reputation Alice set 100");
        class_3218 world = alice.method_51469();
        class_2338 pos = TestHost.placeOnStone(alice, ModBlocks.LAUNDROMAT_WASHER, alice.method_24515().method_10069(2, 0, 0));
        PlayerProfile profile = EmpireData.get(server).profile(alice.method_5667());
        assertEquals(1, profile.businessCount());
        assertTrue(TestHost.allMessages(alice).contains("advancement.empirelabs.open_business"), TestHost.allMessages(alice));

        // Bob is not the owner, so using the block must not open the business menu and breaking it
        // must fail.
        TestHost.useBlock(bob, pos);
        assertFalse(bob.field_7512 instanceof BusinessMenu);
        assertFalse(bob.breakBlock(pos));

        // Ten 100 notes make 1,000 in dirty cash, which the deposit button moves in whole, leaving
        // nothing carried.
        alice.method_31548().method_7394(new class_1799(ModItems.CASH_100, 10));
        TestHost.useBlock(alice, pos);
        assertInstanceOf(BusinessScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.pressButton("gui.empirelabs.business.deposit"));
        assertEquals(0, TestHost.carriedCash(alice));
        // One pass launders 20 dirty: 20 minus the 15% fee gives 17 clean.
        server.tickServer(100);
        assertEquals(17, profile.cleanBalance());
        assertTrue(world.method_8320(pos).method_11654(BusinessBlock.LIT));

        // With the money counter placed beside the washer the fee drops to 10%, so the next 20
        // yield 18, for 35 in total.
        world.method_8652(pos.method_10069(2, 0, 1), ModBlocks.MONEY_COUNTER.method_9564(), 3);
        server.tickServer(100);
        assertEquals(17 + 18, profile.cleanBalance());
        assertEquals(35, profile.totalLaundered());
        // The withdraw button pays out only the 35 held even though its label reads $1,000, and it
        // empties the clean balance.
        assertTrue(TestHost.pressButton("gui.empirelabs.business.withdraw", "$1,000"));
        assertEquals(35, TestHost.carriedCash(alice));
        assertEquals(0, profile.cleanBalance());

        assertTrue(alice.breakBlock(pos));
        long dropped = 0;
        // Sums the cash value of every dropped item entity in a box around the block, grown by two
        // blocks each way.
        for (class_1542 item : world.method_8390(class_1542.class, new class_238(pos).method_1014(2), e -> true)) {
            dropped += MoneyUtil.valueOf(item.method_6983());
        }
        // Two passes consumed 40 of the 1,000 dirty, so 960 comes out as drops and the business is
        // no longer counted.
        assertEquals(1000 - 40, dropped);
        assertEquals(0, profile.businessCount());
    }

    // each new day pays income and charges upkeep; below the kind's rank only upkeep is charged
    // and nothing is laundered.
    @Test
    void dailyIncomeAndUpkeepFollowTheRank() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinAsOperator(server, "Alice");
        server.runCommand(alice, "empire money Alice setclean 500");
        class_3218 world = alice.method_51469();
        class_2338 pos = TestHost.placeOnStone(alice, ModBlocks.CAR_WASH_CONTROLLER, alice.method_24515().method_10069(2, 0, 0));
        alice.method_31548().method_7394(new class_1799(ModItems.CASH_100, 10));
        TestHost.useBlock(alice, pos);
        TestHost.pressButton("gui.empirelabs.business.deposit");
        PlayerProfile profile = EmpireData.get(server).profile(alice.method_5667());

        // 23,950 plus 100 ticks crosses tick 24,000, the start of a new day; below the car wash's
        // rank only the 100 upkeep is taken and the deposit is untouched.
        world.setTime(23_950);
        server.tickServer(100);
        assertEquals(500 - 100, profile.cleanBalance());
        assertEquals(0, profile.totalLaundered());

        // Reputation 1000 reaches the car wash's rank; 47,950 plus 100 then crosses the next day
        // at 48,000.
        server.runCommand(alice, "empire reputation Alice set 1000");
        world.setTime(47_950);
        server.tickServer(100);
        // income 300, upkeep 100, and 50 of the daily 12,000 laundered at a 12% fee
        assertEquals(400 + 300 - 100 + 44, profile.cleanBalance());
        // The day's income is also tracked on its own, apart from the clean balance.
        assertEquals(300, profile.businessIncome());

        // the upgrade is charged in clean money, refused when the balance fell short since the screen opened
        server.runCommand(alice, "empire money Alice setclean 5000");
        // Opening at 5,000 and then cutting to 4,999 leaves the screen offering an upgrade that
        // the server must still refuse.
        TestHost.useBlock(alice, pos);
        server.runCommand(alice, "empire money Alice setclean 4999");
        assertTrue(TestHost.pressButton("gui.empirelabs.business.upgrade", "$5,000"));
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.business.need_clean', args=[$5,000]"), TestHost.allMessages(alice));
        server.runCommand(alice, "empire money Alice setclean 5000");
        assertTrue(TestHost.pressButton("gui.empirelabs.business.upgrade", "$5,000"));
        // The second press spends exactly 5,000, leaving 0, and the client's open menu snapshot
        // reports level 2.
        assertEquals(0, profile.cleanBalance());
        assertEquals(2, ((BusinessMenu) class_310.method_1551().field_1724.field_7512).snapshot().level());
    }
}
