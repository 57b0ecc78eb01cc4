/*
 * Places every warehouse storage block from ModBlocks.warehouse() in a row and checks that each
 * faces its placer and opens a chest menu whose size and row count match its kind.
 */
package com.dalmetia.empirelabs.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.warehouse.WarehouseStorageBlock;

import net.minecraft.class_1707;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class WarehouseTest {
    // each of the seven kinds faces its placer and opens a chest menu of its own size.
    @Test
    void eachKindOpensAChestOfItsSize() {
        class_3222 alice = TestHost.join(TestHost.server(), "Alice");
        int x = 2;
        for (WarehouseStorageBlock block : ModBlocks.warehouse()) {
            // x grows by one per block, so each block goes one place further along the row.
            class_2338 pos = TestHost.placeOnStone(alice, block, alice.method_24515().method_10069(x++, 0, 1));
            assertEquals(class_2350.field_11043, alice.method_51469().method_8320(pos).method_11654(WarehouseStorageBlock.FACING));
            TestHost.useBlock(alice, pos);
            // The kind's id is the failure message, naming which block opened the wrong menu.
            class_1707 menu = assertInstanceOf(class_1707.class, alice.field_7512, block.kind().id());
            assertEquals(block.kind().size(), menu.method_7629().method_5439());
            assertEquals(block.kind().rows(), menu.method_17388());
        }
        // x advanced once per block, so x minus 2 counts them: seven kinds.
        assertEquals(7, x - 2);
    }
}
