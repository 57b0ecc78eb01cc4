/*
 * Drives the surveillance blocks on a shared test server: one player owns the placed blocks,
 * another is moved into range, and the server is ticked a set number of times before block state,
 * owner messages and the open screen are checked. The first test covers the camera, the alarm and
 * the monitor in order. It checks detection range, alarm timing, the repeat limit on reports and
 * the rack requirement, and it flips a config flag that a finally block resets. The second test
 * checks access to the rack, a timed laptop hack and the rack's log screen. The assertions depend
 * on tick counts, so changing configured durations or ranges changes which lines pass.
 */
package com.dalmetia.empirelabs.security;

import static org.junit.jupiter.api.Assertions.*;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.screen.SecurityScreen;
import com.dalmetia.empirelabs.client.screen.ServerLogScreen;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.registry.ModSounds;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SurveillanceTest {
    // camera, alarm, monitor: an intruder in range (widened by a rack) sets off alarms, warns the
    // owner and shows on the feeds screen; without an online rack the camera sees nothing.
    @Test
    void cameraSpotsIntruderSoundsAlarmAndShowsOnMonitor() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = TestHost.join(server, "CamOwner");
        class_3218 world = owner.method_51469();
        class_2338 rack = TestHost.placeOnStone(owner, ModBlocks.SERVER_RACK, new class_2338(2, -64, 0));
        class_2338 cam = TestHost.placeOnStone(owner, ModBlocks.SECURITY_CAMERA, new class_2338(4, -64, 0));
        class_2338 alarm = TestHost.placeOnStone(owner, ModBlocks.ALARM, new class_2338(6, -64, 0));
        class_2338 monitor = TestHost.placeOnStone(owner, ModBlocks.SECURITY_MONITOR, new class_2338(8, -64, 0));
        class_3222 intruder = server.joinPlayer("Mallory");
        intruder.method_5808(4.5, -63, 13.5, 0, 0);   // 13 blocks away: beyond 10, within 10 + 5 for one rack
        // Forty ticks let the camera find the intruder before the message and the lit alarm are
        // checked.
        server.tickServer(40);
        assertTrue(TestHost.wasTold(owner, "message.empirelabs.camera.intruder"));
        assertTrue(world.method_8320(alarm).method_11654(AlarmBlock.LIT));
        // The lit state is read before this extra tick and the alarm sound only after it.
        server.tickServer(1);
        assertTrue(world.playedSounds().stream().anyMatch(s -> s.sound() == ModSounds.ALARM));
        // 8 * 30 ticks allows eight sounds 30 ticks apart, per the message below; after that the
        // alarm must have switched itself off.
        server.tickServer(8 * 30);
        assertFalse(world.method_8320(alarm).method_11654(AlarmBlock.LIT), "eight sounds, then off");

        // The owner uses the monitor with an empty hand, which should open the feeds screen
        // listing the intruder by name.
        TestHost.useBlockWithEmptyHand(owner, monitor);
        assertInstanceOf(SecurityScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.security.intruder", "Mallory")), TestHost.shownOnScreen());

        // Ticks until the world's method_75260 value reaches 640. The first report came around
        // tick 40, and a repeat is due only 600 ticks later, so the count is still 1 here and
        // becomes 2 after 40 more ticks.
        server.tickServer((int) (640 - world.method_75260()));
        assertEquals(1, TestHost.timesTold(owner, "message.empirelabs.camera.intruder"), "a lingering intruder is not repeated within 600 ticks");
        server.tickServer(40);
        assertEquals(2, TestHost.timesTold(owner, "message.empirelabs.camera.intruder"));

        // Clears old messages so the count below sees only reports made after the rack is gone.
        owner.clearReceivedMessages();
        assertTrue(owner.breakBlock(rack));
        // 800 ticks is longer than the 600-tick repeat gap, so silence here comes from the camera
        // being offline and not from the gap.
        server.tickServer(800);
        assertEquals(0, TestHost.timesTold(owner, "message.empirelabs.camera.intruder"), "no rack online: the camera is offline");
        assertFalse(((CameraBlockEntity) world.method_8321(cam)).isOnline());
        // This is a global config value; the finally block puts it back to true so later tests
        // still need a rack.
        EmpireConfig.get().camerasRequireServer = false;
        try {
            // At 9 blocks the intruder is inside the base range of 10, since no rack widens it any
            // more.
            intruder.method_5808(4.5, -63, 9.5, 0, 0);
            server.tickServer(40);
            assertTrue(TestHost.wasTold(owner, "message.empirelabs.camera.intruder"), "online without racks when not required");
        } finally {
            EmpireConfig.get().camerasRequireServer = true;
        }
    }

    // server rack: log screen for the owner only; a laptop hack takes the rack offline and is logged.
    @Test
    void rackShowsLogToOwnerAndGoesOfflineWhenHacked() {
        MinecraftServer server = TestHost.server();
        class_3222 hacker = server.joinPlayer("Hax");
        class_3222 owner = TestHost.join(server, "RackOwner");
        class_2338 rack = TestHost.placeOnStone(owner, ModBlocks.SERVER_RACK, new class_2338(2, -64, 0));
        assertTrue(TestHost.wasTold(owner, "message.empirelabs.server.placed"));
        server.tickServer(20);

        // A non-owner using the rack with an empty hand is refused and gets no log screen.
        TestHost.useBlockWithEmptyHand(hacker, rack);
        assertTrue(TestHost.wasTold(hacker, "message.empirelabs.server.denied"));
        TestHost.hold(hacker, ModItems.HACKING_LAPTOP, 1);
        // Using the rack with the laptop starts the hack, and the owner is alerted at that point,
        // before the hack finishes.
        TestHost.useBlock(hacker, rack);
        assertTrue(TestHost.wasTold(owner, "message.empirelabs.server.hack_alert"));
        // The hack lasts serverHackSeconds seconds at 20 ticks each, so the hacked message is due
        // by the end of this wait.
        server.tickServer(20 * EmpireConfig.get().serverHackSeconds);
        assertTrue(TestHost.wasTold(hacker, "message.empirelabs.server.hacked"));

        TestHost.useBlockWithEmptyHand(owner, rack);
        assertInstanceOf(ServerLogScreen.class, TestHost.currentScreen());
        String log = TestHost.shownOnScreen();
        // The log shows the rack's offline reason and the rack count, and it names the hacker for
        // both the start and the end of the hack.
        assertTrue(log.contains("OFFLINE (hacked)") && log.contains("racks: 1"), log);
        assertTrue(log.contains("Hax is hacking the server rack") && log.contains("Hax hacked the server rack"), log);
    }
}
