/*
 * Tests the keypad block: access for the owner, trusted players and keycard holders, code entry
 * and lockout, cracking with a code breaker or hacking laptop, and forged submits sent straight
 * from the client. Access is read from the block's POWERED state, from chat messages, from text
 * shown on the client screen and from Result payloads sent to a player. Tests that use codes call
 * placeKeypadAndOpenItsCodeScreen and then type, since the owner's sneak-use opens the screen on
 * which the code is set. The shared raiding flag is set back in a finally block.
 */
package com.dalmetia.empirelabs.security;

import static org.junit.jupiter.api.Assertions.*;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.screen.KeypadScreen;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class KeypadTest {
    private static boolean powered(class_3222 p, class_2338 pos) {
        // True while the pad's open pulse lasts, read from the block state at pos in the player's
        // world.
        return p.method_51469().method_8320(pos).method_11654(KeypadBlock.POWERED);
    }

    /** Places a keypad for owner on a stone block at 2,-64,0 and sneak-uses it with an empty hand, which opens its code screen. */
    private static class_2338 placeKeypadAndOpenItsCodeScreen(class_3222 owner) {
        class_2338 pad = TestHost.placeOnStone(owner, ModBlocks.KEYPAD, new class_2338(2, -64, 0));
        TestHost.emptyHand(owner);
        owner.method_5660(true);
        TestHost.useBlock(owner, pad);
        return pad;
    }

    private static void type(String code) {
        // Presses the screen button labelled with each character in turn, failing the test at the
        // first press that does not work.
        for (char c : code.toCharArray()) assertTrue(TestHost.currentScreen().pressButton(String.valueOf(c)));
    }

    // keycard stamping and keypad access: pulse for owner, trusted and card holder; denial for others.
    @Test
    void keypadPulsesForAccessAndDeniesOthers() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = server.joinPlayer("Owner");
        class_3222 bob = server.joinPlayer("Bob");
        class_2338 pad = TestHost.placeOnStone(owner, ModBlocks.KEYPAD, new class_2338(2, -64, 0));
        assertTrue(owner.method_51469().method_8321(pad) instanceof KeypadBlockEntity);

        // Bob has no card, no trust and no code, so his empty-handed use is denied and he cannot
        // break the pad.
        TestHost.useBlockWithEmptyHand(bob, pad);
        assertFalse(powered(bob, pad));
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.keypad.denied"));
        assertFalse(bob.breakBlock(pad), "only the owner breaks it");

        // a blank card is stamped by its first user and keeps that owner.
        TestHost.hold(owner, ModItems.KEYCARD, 1);
        // The owner's use stamps the blank card with their UUID. A copy in Bob's off hand keeps
        // that owner when Bob uses it, and it opens the pad for him.
        owner.useItem(class_1268.field_5808);
        KeycardData card = owner.method_6047().method_58694(ModComponents.KEYCARD);
        assertEquals(owner.method_5667(), card.owner());
        bob.method_6122(class_1268.field_5810, owner.method_6047().method_7972());
        bob.useItem(class_1268.field_5810);
        assertEquals(owner.method_5667(), bob.method_6079().method_58694(ModComponents.KEYCARD).owner());
        TestHost.useBlock(bob, pad);
        assertTrue(powered(bob, pad), "card in the off hand opens");
        // After 40 ticks the pulse has ended and the pad is unpowered again.
        server.tickServer(40);
        assertFalse(powered(bob, pad), "40-tick pulse");

        // With the card gone, only the trust entry added by the owner lets Bob open the pad.
        bob.method_6122(class_1268.field_5810, class_1799.field_8037);
        server.runCommand(owner, "trust add Bob");
        TestHost.useBlock(bob, pad);
        assertTrue(powered(bob, pad), "trusted");
    }

    // code screen: the owner sets a code; wrong entries count to a lockout; the right one opens.
    @Test
    void codeScreenSetsEntersAndLocksOut() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = TestHost.join(server, "Owner");
        class_2338 pad = placeKeypadAndOpenItsCodeScreen(owner);
        assertInstanceOf(KeypadScreen.class, TestHost.currentScreen());
        assertFalse(powered(owner, pad), "sneak-use by the owner sets the code");
        type("1234");
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.keypad.code_set")), TestHost.shownOnScreen());

        class_3222 bob = TestHost.join(server, "Bob");
        TestHost.useBlockWithEmptyHand(bob, pad);
        assertInstanceOf(KeypadScreen.class, TestHost.currentScreen());
        // Three wrong codes in a row lock the pad, and the screen shows a lockout of 30. During
        // the lockout even the right code fails.
        type("1111");
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.keypad.wrong")), TestHost.shownOnScreen());
        type("2222");
        type("3333");
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.keypad.locked_for", 30)), TestHost.shownOnScreen());
        type("1234");
        assertFalse(powered(bob, pad), "locked: the right code is not checked");
        // 600 ticks is 30 seconds at 20 ticks a second, which ends the lockout. The right code
        // then powers the pad, shows the open text and sends Bob a Result carrying RESULT_OPEN.
        server.tickServer(600);
        type("1234");
        assertTrue(powered(bob, pad));
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.keypad.open")), TestHost.shownOnScreen());
        assertTrue(LocalNetwork.sentTo(bob).stream().anyMatch(p -> p instanceof KeypadPayloads.Result r && r.result() == KeypadPayloads.RESULT_OPEN));
    }

    // crack mode: a code breaker grades guesses (one point each) and a right one opens and counts as a raid;
    // a hacking laptop (sneak-use: the item's own use) warns the owner and opens the pad when its hack runs out.
    @Test
    void codeBreakerCracksAndLaptopHacks() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = TestHost.join(server, "PadOwner");
        class_2338 pad = placeKeypadAndOpenItsCodeScreen(owner);
        type("1123");

        class_3222 thief = TestHost.join(server, "Thief");
        TestHost.hold(thief, ModItems.CODE_BREAKER, 1);
        // Using the pad while holding the code breaker opens the crack screen rather than the
        // plain entry screen.
        TestHost.useBlock(thief, pad);
        assertTrue(TestHost.currentScreen().title().getString().equals(TestHost.english("gui.empirelabs.keypad.crack")), TestHost.currentScreen().title().getString());
        type("1231");
        // Against the code 1123, the guess 1231 has only its first digit in place, while its other
        // digits 2, 3 and 1 all occur elsewhere in the code. The expected row is one filled mark
        // followed by three hollow ones.
        assertTrue(TestHost.shownOnScreen().contains("1231   \u25cf \u25cb \u25cb \u25cb"), TestHost.shownOnScreen());
        assertEquals(1, thief.method_6047().method_7919());
        type("1123");
        // The right guess powers the pad and sets the thief's notoriety to 250.
        assertTrue(powered(thief, pad));
        assertEquals(250, com.dalmetia.empirelabs.progression.EmpireData.get(server).notoriety(thief.method_5667()), "a raid");

        // These 100 ticks let the earlier 40-tick pulse end, so the powered checks below see only
        // the laptop's effect.
        server.tickServer(100);
        TestHost.hold(thief, ModItems.HACKING_LAPTOP, 1);
        thief.method_5660(true);
        // A sneaking use with the laptop alerts the owner at once. The pad stays off through 299
        // ticks and powers on the 300th.
        TestHost.useBlock(thief, pad);
        assertTrue(TestHost.wasTold(owner, "message.empirelabs.keypad.crack_alert"));
        server.tickServer(299);
        assertFalse(powered(thief, pad));
        server.tickServer(1);
        assertTrue(powered(thief, pad), "hack done");
    }

    private static long replies(class_3222 p) {
        // Counts the Result payloads sent to p, where 0 means the server answered none of the
        // submits.
        return LocalNetwork.sentTo(p).stream().filter(x -> x instanceof KeypadPayloads.Result).count();
    }

    // rules the server keeps whatever a client sends: only the owner sets a code, only four digits from
    // within 6 blocks are read, cracking needs a code breaker and raiding on; the code is saved but never synced.
    @Test
    void serverRefusesForgedSubmitsAndKeepsTheCodePrivate() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = TestHost.join(server, "RuleOwner");
        class_2338 pad = placeKeypadAndOpenItsCodeScreen(owner);
        type("1234");
        class_3222 mate = TestHost.join(server, "Mate");
        server.runCommand(owner, "trust add Mate");

        // Forged submits checked against mate: a set by someone other than the owner, a code
        // containing a letter, a crack with no code breaker held, and a correct entry from 8
        // blocks along z, past the 6-block limit. None may get a reply or power the pad.
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_SET, "9999"));
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_ENTER, "12a4"));
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_CRACK, "1234"));
        mate.method_5808(2.5, -63, 8.5, 0, 0);
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_ENTER, "1234"));
        assertEquals(0, replies(mate));
        assertFalse(powered(mate, pad));
        // Back within 6 blocks and holding a code breaker, a crack is still refused while raiding
        // is off.
        mate.method_5808(2.5, -63, 3.5, 0, 0);
        EmpireConfig.get().raidingEnabled = false;
        try {
            TestHost.hold(mate, ModItems.CODE_BREAKER, 1);
            ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_CRACK, "1234"));
            assertTrue(TestHost.wasTold(mate, "message.empirelabs.raid.disabled"));
        } finally {
            EmpireConfig.get().raidingEnabled = true;
        }
        // The correct code now opens the pad, which shows the forged set of 9999 changed nothing.
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_ENTER, "1234"));
        assertTrue(powered(mate, pad), "the code is still 1234");

        KeypadBlockEntity be = (KeypadBlockEntity) mate.method_51469().method_8321(pad);
        // The client update must not contain the code, while saved data loaded into a new block
        // entity must still have a code and the same owner.
        assertFalse(be.method_16887(null).toString().contains("1234"), "not in the client update");
        KeypadBlockEntity loaded = new KeypadBlockEntity(pad, be.method_11010());
        loaded.loadData(be.saveData());
        assertTrue(loaded.hasCode() && loaded.getOwner().equals(be.getOwner()));
    }
}
