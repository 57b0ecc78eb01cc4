package com.dalmetia.empirelabs.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.registry.ModBlocks;

import net.minecraft.class_1707;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SafeTest {
    // J12: the wall safe opens a 27-slot chest for its owner and trusted players only.
    @Test
    void onlyOwnerAndTrustedOpenTheSafe() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3222 bob = server.joinPlayer("Bob");
        class_2338 pos = Act.place(alice, ModBlocks.WALL_SAFE, alice.method_24515().method_10069(2, 0, 0));

        Act.use(alice, pos);
        assertEquals(27, assertInstanceOf(class_1707.class, alice.field_7512).method_7629().method_5439());
        Act.use(bob, pos);
        assertFalse(bob.field_7512 instanceof class_1707);
        assertTrue(Act.said(bob).contains("message.empirelabs.locked', args=[Alice]"), Act.said(bob));
        assertFalse(bob.breakBlock(pos));

        server.runCommand(alice, "trust add Bob");
        Act.use(bob, pos);
        assertInstanceOf(class_1707.class, bob.field_7512);
        assertTrue(alice.breakBlock(pos));
    }
}
