/*
 * Tests the motion sensor and the laser emitter pair. A second player is moved in and out of
 * range, and their game mode and trust are changed, before block state is read. Each test first
 * parks that player 30 blocks away, so placing the blocks happens with no intruder nearby. Short
 * tick waits let the detectors scan, and the laser test also waits out the emitter's 40-tick
 * pulse.
 */
package com.dalmetia.empirelabs.security;

import static org.junit.jupiter.api.Assertions.*;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.registry.ModBlocks;

import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TripwireTest {
    // motion sensor: powers while a player without access is within 6 blocks; owners, trusted and creative
    // players pass unseen.
    @Test
    void motionSensorPowersWhileIntruderNear() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = server.joinPlayer("SensorOwner");
        class_3222 other = server.joinPlayer("Walker");
        class_3218 world = owner.method_51469();
        other.method_5808(30.5, -63, 30.5, 0, 0);
        class_2338 sensor = TestHost.placeOnStone(owner, ModBlocks.MOTION_SENSOR, new class_2338(2, -64, 0));
        server.tickServer(10);
        assertFalse(world.method_8320(sensor).method_11654(MotionSensorBlock.POWERED), "the owner is not an intruder");

        // Standing at z 5.5, the walker is about 5 blocks from the sensor at z 0, inside its
        // 6-block range. Creative mode is set before any tick, so the first scan already sees a
        // creative player.
        other.method_5808(2.5, -63, 5.5, 0, 0);
        other.setGameMode(class_1934.field_9220);
        server.tickServer(10);
        assertFalse(world.method_8320(sensor).method_11654(MotionSensorBlock.POWERED), "creative");
        // Switching to field_9215 while the walker stays in place makes them count as an intruder.
        other.setGameMode(class_1934.field_9215);
        server.tickServer(10);
        assertTrue(world.method_8320(sensor).method_11654(MotionSensorBlock.POWERED));
        // Full strength 15 is measured at the neighbouring block given by method_10095.
        assertEquals(15, world.receivedPower(sensor.method_10095()));

        // The owner runs the trust command, and the next scan drops the walker even though they
        // have not moved.
        server.runCommand(owner, "trust add Walker");
        server.tickServer(10);
        assertFalse(world.method_8320(sensor).method_11654(MotionSensorBlock.POWERED), "trusted");
    }

    // laser pair: an intruder in the beam powers the emitter for 40 ticks, sets off alarms and messages the
    // owner; a solid block in between leaves no beam.
    @Test
    void laserBeamTripsOnIntruder() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = server.joinPlayer("LaserOwner");
        class_3222 other = server.joinPlayer("Runner");
        class_3218 world = owner.method_51469();
        other.method_5808(30.5, -63, 30.5, 0, 0);
        // Placed while the owner has yaw 0. Its comment gives it as facing north, toward the
        // second emitter at z 0.
        class_2338 north = TestHost.placeOnStone(owner, ModBlocks.LASER_EMITTER, new class_2338(2, -64, 5));   // faces north
        // Turning the owner to yaw 180 makes the second emitter face the first, so the two form a
        // pair across z 0 to 5.
        owner.method_5808(0.5, -64, 0.5, 180, 0);
        class_2338 south = TestHost.placeOnStone(owner, ModBlocks.LASER_EMITTER, new class_2338(2, -64, 0));   // faces south
        class_2338 alarm = TestHost.placeOnStone(owner, ModBlocks.ALARM, new class_2338(6, -64, 0));
        // The owner stands in the beam at z 3.5, and the emitter must stay unpowered for them.
        owner.method_5808(2.5, -63, 3.5, 0, 0);
        server.tickServer(8);
        assertFalse(world.method_8320(north).method_11654(LaserBlock.POWERED), "owner passes");

        other.method_5808(2.5, -63, 2.5, 0, 0);
        server.tickServer(4);
        assertTrue(world.method_8320(north).method_11654(LaserBlock.POWERED));
        // Only the z 5 emitter powers; its partner stays off, so any redstone link has to attach
        // to the scanning emitter.
        assertFalse(world.method_8320(south).method_11654(LaserBlock.POWERED), "only one emitter of a pair scans");
        assertTrue(world.method_8320(alarm).method_11654(AlarmBlock.LIT));
        assertTrue(TestHost.wasTold(owner, "message.empirelabs.laser.tripped"));
        other.method_5808(30.5, -63, 30.5, 0, 0);
        // The intruder has left, and 40 ticks later the pulse started at the trip has ended.
        server.tickServer(40);
        assertFalse(world.method_8320(north).method_11654(LaserBlock.POWERED), "40-tick pulse");

        // Stone at z 4 lies between the scanning emitter at z 5 and the spot where the intruder
        // stands at z 2.5, so the beam no longer reaches them.
        world.method_8652(new class_2338(2, -63, 4), class_2246.field_10340.method_9564(), 3);
        other.method_5808(2.5, -63, 2.5, 0, 0);
        server.tickServer(8);
        assertFalse(world.method_8320(north).method_11654(LaserBlock.POWERED), "blocked beam");
    }
}
