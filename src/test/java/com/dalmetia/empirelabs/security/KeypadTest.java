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
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class KeypadTest {
    private static boolean powered(class_3222 p, class_2338 pos) {
        return p.method_51469().method_8320(pos).method_11654(KeypadBlock.POWERED);
    }

    private static class_437 screen() {
        return class_310.method_1551().currentScreen();
    }

    private static void type(String code) {
        for (char c : code.toCharArray()) assertTrue(screen().pressButton(String.valueOf(c)));
    }

    private static String shown() {
        return String.join("|", screen().renderFrame(0, 0).drawnStrings());
    }

    // J28 keycard stamping and J29 keypad access: pulse for owner, trusted and card holder; denial for others.
    @Test
    void keypadPulsesForAccessAndDeniesOthers() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = server.joinPlayer("Owner");
        class_3222 bob = server.joinPlayer("Bob");
        class_2338 pad = Play.place(owner, ModBlocks.KEYPAD, new class_2338(2, -64, 0));
        assertTrue(owner.method_51469().method_8321(pad) instanceof KeypadBlockEntity);

        Play.hold(bob, null);
        Play.use(bob, pad);
        assertFalse(powered(bob, pad));
        assertTrue(Play.told(bob, "message.empirelabs.keypad.denied") > 0);
        assertFalse(bob.breakBlock(pad), "only the owner breaks it");

        // J28: a blank card is stamped by its first user and keeps that owner.
        Play.hold(owner, ModItems.KEYCARD);
        owner.useItem(class_1268.field_5808);
        KeycardData card = owner.method_6047().method_58694(ModComponents.KEYCARD);
        assertEquals(owner.method_5667(), card.owner());
        bob.method_6122(class_1268.field_5810, owner.method_6047().method_7972());
        bob.useItem(class_1268.field_5810);
        assertEquals(owner.method_5667(), bob.method_6079().method_58694(ModComponents.KEYCARD).owner());
        Play.use(bob, pad);
        assertTrue(powered(bob, pad), "card in the off hand opens");
        server.tickServer(40);
        assertFalse(powered(bob, pad), "40-tick pulse");

        bob.method_6122(class_1268.field_5810, class_1799.field_8037);
        server.runCommand(owner, "trust add Bob");
        Play.use(bob, pad);
        assertTrue(powered(bob, pad), "trusted");
    }

    // J29 code screen: the owner sets a code; wrong entries count to a lockout; the right one opens.
    @Test
    void codeScreenSetsEntersAndLocksOut() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = TestHost.join(server, "Owner");
        class_2338 pad = Play.place(owner, ModBlocks.KEYPAD, new class_2338(2, -64, 0));
        Play.hold(owner, null);
        owner.method_5660(true);
        Play.use(owner, pad);
        assertInstanceOf(KeypadScreen.class, screen());
        assertFalse(powered(owner, pad), "sneak-use by the owner sets the code");
        type("1234");
        assertTrue(shown().contains(Play.tr("gui.empirelabs.keypad.code_set")), shown());

        class_3222 bob = TestHost.join(server, "Bob");
        Play.hold(bob, null);
        Play.use(bob, pad);
        assertInstanceOf(KeypadScreen.class, screen());
        type("1111");
        assertTrue(shown().contains(Play.tr("gui.empirelabs.keypad.wrong")), shown());
        type("2222");
        type("3333");
        assertTrue(shown().contains(Play.tr("gui.empirelabs.keypad.locked_for", 30)), shown());
        type("1234");
        assertFalse(powered(bob, pad), "locked: the right code is not checked");
        server.tickServer(600);
        type("1234");
        assertTrue(powered(bob, pad));
        assertTrue(shown().contains(Play.tr("gui.empirelabs.keypad.open")), shown());
        assertTrue(LocalNetwork.sentTo(bob).stream().anyMatch(p -> p instanceof KeypadPayloads.Result r && r.result() == KeypadPayloads.RESULT_OPEN));
    }

    // J29 crack mode: a code breaker grades guesses (one point each) and a right one opens and counts as a raid;
    // a hacking laptop (sneak-use: the item's own use) warns the owner and opens the pad when its hack runs out.
    @Test
    void codeBreakerCracksAndLaptopHacks() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = TestHost.join(server, "PadOwner");
        class_2338 pad = Play.place(owner, ModBlocks.KEYPAD, new class_2338(2, -64, 0));
        Play.hold(owner, null);
        owner.method_5660(true);
        Play.use(owner, pad);
        type("1123");

        class_3222 thief = TestHost.join(server, "Thief");
        Play.hold(thief, ModItems.CODE_BREAKER);
        Play.use(thief, pad);
        assertTrue(screen().title().getString().equals(Play.tr("gui.empirelabs.keypad.crack")), screen().title().getString());
        type("1231");
        assertTrue(shown().contains("1231   \u25cf \u25cb \u25cb \u25cb"), shown());
        assertEquals(1, thief.method_6047().method_7919());
        type("1123");
        assertTrue(powered(thief, pad));
        assertEquals(250, com.dalmetia.empirelabs.progression.EmpireData.get(server).notoriety(thief.method_5667()), "a raid");

        server.tickServer(100);
        Play.hold(thief, ModItems.HACKING_LAPTOP);
        thief.method_5660(true);
        Play.use(thief, pad);
        assertTrue(Play.told(owner, "message.empirelabs.keypad.crack_alert") > 0);
        server.tickServer(299);
        assertFalse(powered(thief, pad));
        server.tickServer(1);
        assertTrue(powered(thief, pad), "hack done");
    }

    private static long replies(class_3222 p) {
        return LocalNetwork.sentTo(p).stream().filter(x -> x instanceof KeypadPayloads.Result).count();
    }

    // J29 rules the server keeps whatever a client sends: only the owner sets a code, only four digits from
    // within 6 blocks are read, cracking needs a code breaker and raiding on; the code is saved but never synced.
    @Test
    void serverRefusesForgedSubmitsAndKeepsTheCodePrivate() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = TestHost.join(server, "RuleOwner");
        class_2338 pad = Play.place(owner, ModBlocks.KEYPAD, new class_2338(2, -64, 0));
        Play.hold(owner, null);
        owner.method_5660(true);
        Play.use(owner, pad);
        type("1234");
        class_3222 mate = TestHost.join(server, "Mate");
        server.runCommand(owner, "trust add Mate");

        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_SET, "9999"));
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_ENTER, "12a4"));
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_CRACK, "1234"));
        mate.method_5808(2.5, -63, 8.5, 0, 0);
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_ENTER, "1234"));
        assertEquals(0, replies(mate));
        assertFalse(powered(mate, pad));
        mate.method_5808(2.5, -63, 3.5, 0, 0);
        EmpireConfig.get().raidingEnabled = false;
        try {
            Play.hold(mate, ModItems.CODE_BREAKER);
            ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_CRACK, "1234"));
            assertTrue(Play.told(mate, "message.empirelabs.raid.disabled") > 0);
        } finally {
            EmpireConfig.get().raidingEnabled = true;
        }
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pad, KeypadPayloads.MODE_ENTER, "1234"));
        assertTrue(powered(mate, pad), "the code is still 1234");

        KeypadBlockEntity be = (KeypadBlockEntity) mate.method_51469().method_8321(pad);
        assertFalse(be.method_16887(null).toString().contains("1234"), "not in the client update");
        KeypadBlockEntity loaded = new KeypadBlockEntity(pad, be.method_11010());
        loaded.loadData(be.saveData(null), null);
        assertTrue(loaded.hasCode() && loaded.getOwner().equals(be.getOwner()));
    }
}
