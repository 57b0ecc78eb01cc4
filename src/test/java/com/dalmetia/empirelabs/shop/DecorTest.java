/*
 * Tests decorative and utility blocks: the facing and boxes of furniture and pipes, how the lab
 * sink fills held items, the office chair's seat entity, and how the garage and security doors
 * open by hand and by keypad. px turns pixel coordinates into block units for comparing boxes, and
 * shape reads the box of a block's shape at a position. played only asks whether a sound is
 * anywhere in the world's record, not when it was played. Doors are timed by ticking the server
 * and reading their STAGE or open property.
 */
package com.dalmetia.empirelabs.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.decor.GarageDoorBlock;
import com.dalmetia.empirelabs.decor.SeatEntity;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModSounds;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_238;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class DecorTest {
    /**
     * Divides each coordinate by 16, so px(1, 0, 2, 15, 16, 16) is the box from 0.0625, 0, 0.125
     * to 0.9375, 1, 1.
     */
    private static class_238 px(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_238(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    private static class_238 shape(class_3218 world, class_2338 pos) {
        // Reads the state at pos, gets its shape there and calls method_1107 on that shape to get
        // the single box that the px values are compared with.
        return world.method_8320(pos).method_26218(world, pos).method_1107();
    }

    private static boolean played(class_3218 world, class_3414 sound) {
        return world.playedSounds().stream().anyMatch(s -> s.sound() == sound);
    }

    // decor and pipes: furniture faces the placer with its box turned to match; pipes lie along the clicked face.
    @Test
    void decorFacesThePlacerAndPipesTheClickedAxis() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinOnStoneFloor(server, "Alice", 0, 6);
        class_3218 world = alice.method_51469();
        class_2338 locker = TestHost.placeOnTop(alice, ModBlocks.LOCKER, new class_2338(2, 0, 0));
        assertEquals(class_2350.field_11043, world.method_8320(locker).method_11654(class_2383.field_11177));
        // The locker takes x 1 to 15 and z 2 to 16 in pixels, so it is flush with one side of its
        // block.
        assertEquals(px(1, 0, 2, 15, 16, 16), shape(world, locker));
        alice.method_36456(-90F); // looking east
        class_2338 turned = TestHost.placeOnTop(alice, ModBlocks.LOCKER, new class_2338(2, 0, 3));
        assertEquals(class_2350.field_11039, world.method_8320(turned).method_11654(class_2383.field_11177));
        // The same 14 by 14 box turned a quarter turn: x 2 to 16 and z 1 to 15.
        assertEquals(px(2, 0, 1, 16, 16, 15), shape(world, turned));

        // Placed against the locker's field_11034 face, the pipe takes the field_11048 axis. Its
        // box runs the full 16 pixels along x with a 6-pixel square section centred at 8.
        class_2338 pipe = TestHost.placeAgainst(alice, ModBlocks.PIPE, locker, class_2350.field_11034);
        assertEquals(class_2350.class_2351.field_11048, world.method_8320(pipe).method_11654(class_2465.field_11459));
        assertEquals(px(0, 5, 5, 16, 11, 11), shape(world, pipe));
        class_2338 duct = TestHost.placeOnTop(alice, ModBlocks.DUCT, new class_2338(-2, 0, 0));
        // The duct is a 12-pixel square column through the whole height, whichever way Alice
        // faces.
        assertEquals(px(2, 0, 2, 14, 16, 14), shape(world, duct));
    }

    // lab sink: a bottle becomes water, a bucket a water bucket, with the sink sound and a splash by hand.
    @Test
    void sinkFillsBottlesAndBuckets() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinOnStoneFloor(server, "Alice", 0, 4);
        class_3218 world = alice.method_51469();
        class_2338 sink = TestHost.placeOnTop(alice, ModBlocks.LAB_SINK, new class_2338(2, 0, 0));
        TestHost.hold(alice, class_1802.field_8469, 2);
        // With two held, one is used up: the hand keeps 1, and the filled item goes to inventory
        // slot 1.
        TestHost.useBlock(alice, sink);
        assertEquals(1, alice.method_6047().method_7947());
        // Builds the expected filled stack so that method_31577 can compare both item and contents
        // with slot 1.
        class_1799 water = class_1844.method_57400(class_1802.field_8574, class_1847.field_8991);
        assertTrue(class_1799.method_31577(water, alice.method_31548().method_5438(1)), alice.method_31548().method_5438(1).toString());
        assertTrue(played(world, ModSounds.SINK_WATER));
        TestHost.hold(alice, class_1802.field_8550, 1);
        TestHost.useBlock(alice, sink);
        // A single held bucket is swapped in the hand itself.
        assertTrue(alice.method_6047().method_31574(class_1802.field_8705));
        TestHost.useBlockWithEmptyHand(alice, sink);
        // With nothing in hand, the sink gives only the splash particles.
        assertFalse(world.spawnedParticles().isEmpty());
    }

    // office chair: use seats the player on a SeatEntity; sneaking stands up and the seat goes;
    // a taken seat takes nobody else; breaking the chair drops the rider.
    @Test
    void chairSeatsAndStands() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinOnStoneFloor(server, "Alice", 0, 4);
        class_3222 bob = server.joinPlayer("Bob");
        class_3218 world = alice.method_51469();
        class_2338 chair = TestHost.placeOnTop(alice, ModBlocks.OFFICE_CHAIR, new class_2338(2, 0, 0));
        TestHost.useBlockWithEmptyHand(alice, chair);
        List<SeatEntity> seats = world.method_18467(SeatEntity.class, new class_238(chair));
        // Exactly one seat entity in the chair's block space, so a second use must not add
        // another.
        assertEquals(1, seats.size());
        assertTrue(alice.method_5765() && seats.get(0).method_5685().contains(alice));
        TestHost.useBlock(bob, chair);
        // Bob's use of the occupied chair leaves him standing.
        assertFalse(bob.method_5765());
        alice.method_5660(true);
        // Two ticks after Alice starts sneaking, she is dismounted and the seat entity is removed.
        server.tickServer(2);
        assertFalse(alice.method_5765());
        assertTrue(seats.get(0).method_31481());

        // Sneaking is switched off first; while it is on, the seat from the next use would let her
        // stand up again.
        alice.method_5660(false);
        TestHost.useBlock(alice, chair);
        assertTrue(alice.method_5765());
        assertTrue(alice.breakBlock(chair));
        server.tickServer(2);
        assertFalse(alice.method_5765());
        // The search box is grown one block each way, so a seat that drifted just off the chair
        // block still counts.
        assertTrue(world.method_18467(SeatEntity.class, new class_238(chair).method_1014(1)).isEmpty());
    }

    // garage door: a hand opens the connected door in stages with its sounds; a keypad's redstone edge
    // closes it, and opens it again. Security door: no hand opening, a keypad pulse opens it.
    @Test
    void garageDoorByHandAndRedstoneSecurityDoorByKeypad() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinOnStoneFloor(server, "Alice", 0, 6);
        class_3218 world = alice.method_51469();
        class_2338 low = TestHost.placeOnTop(alice, ModBlocks.GARAGE_DOOR, new class_2338(2, 0, 0));
        // Sneaking is held only while placing onto the existing door blocks, and it is off again
        // before the hand use below.
        alice.method_5660(true);
        class_2338 high = TestHost.placeOnTop(alice, ModBlocks.GARAGE_DOOR, low);
        TestHost.placeAgainst(alice, ModBlocks.GARAGE_DOOR, high, class_2350.field_11034);
        alice.method_5660(false);
        // The lowest block is not marked TOP.
        assertFalse(world.method_8320(low).method_11654(GarageDoorBlock.TOP));
        TestHost.useBlockWithEmptyHand(alice, low);
        assertTrue(played(world, ModSounds.GARAGE_OPEN));
        server.tickServer(8);
        class_2680 mid = world.method_8320(low);
        assertTrue(mid.method_11654(GarageDoorBlock.STAGE) > 0 && mid.method_11654(GarageDoorBlock.STAGE) < 4);
        // After 8 ticks the lower block is part-way open while the upper one has not started, so
        // the door opens from the bottom up.
        assertEquals(0, world.method_8320(high).method_11654(GarageDoorBlock.STAGE));
        server.tickServer(30);
        assertEquals(4, world.method_8320(high).method_11654(GarageDoorBlock.STAGE));
        assertEquals(4, world.method_8320(low).method_11654(GarageDoorBlock.STAGE));
        // After 38 ticks in all, both blocks are at the last stage 4, and the stop sound has
        // played.
        assertTrue(played(world, ModSounds.GARAGE_STOP));

        // The keypad goes on top of the block that method_10074 and then method_10078 reach from
        // low, so it sits beside the door's bottom.
        class_2338 pad = TestHost.placeOnTop(alice, ModBlocks.KEYPAD, low.method_10074().method_10078());
        TestHost.useBlockWithEmptyHand(alice, pad);
        // The keypad's pulse closes the fully open door all the way back to stage 0 within 40
        // ticks.
        server.tickServer(40);
        assertTrue(played(world, ModSounds.GARAGE_CLOSE));
        assertEquals(0, world.method_8320(low).method_11654(GarageDoorBlock.STAGE));
        // The pad touches two blocks of the door; its next pulse opens the door once.
        server.tickServer(2);
        TestHost.useBlockWithEmptyHand(alice, pad);
        server.tickServer(40);
        // The second pulse opens the door all the way again. With the pad touching two door
        // blocks, the door must still react only once.
        assertEquals(4, world.method_8320(low).method_11654(GarageDoorBlock.STAGE));

        class_2338 door = TestHost.placeOnTop(alice, ModBlocks.SECURITY_DOOR, new class_2338(-2, 0, 0));
        TestHost.useBlockWithEmptyHand(alice, door);
        // Unlike the garage door, an empty-hand use leaves the security door shut.
        assertFalse(world.method_8320(door).method_11654(class_2323.field_10945));
        class_2338 pad2 = TestHost.placeOnTop(alice, ModBlocks.KEYPAD, door.method_10074().method_10078());
        TestHost.useBlockWithEmptyHand(alice, pad2);
        // The keypad pulse opens it at once, with no ticks, and the upper half follows.
        assertTrue(world.method_8320(door).method_11654(class_2323.field_10945));
        assertTrue(world.method_8320(door.method_10084()).method_11654(class_2323.field_10945));
        // Open, it can still be aimed at but no longer collides.
        assertFalse(world.method_8320(door).method_26218(world, door).method_1110());
        assertTrue(world.method_8320(door).method_26220(world, door).method_1110());
        // 45 ticks later the door has closed again on its own.
        server.tickServer(45);
        assertFalse(world.method_8320(door).method_11654(class_2323.field_10945));
    }
}
