package com.dalmetia.empirelabs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.business.BusinessBlockEntity;
import com.dalmetia.empirelabs.client.screen.BusinessScreen;
import com.dalmetia.empirelabs.client.screen.ContractBoardScreen;
import com.dalmetia.empirelabs.client.screen.EmpireScreen;
import com.dalmetia.empirelabs.client.screen.PhoneScreen;
import com.dalmetia.empirelabs.client.screen.SecurityScreen;
import com.dalmetia.empirelabs.client.screen.ServerLogScreen;
import com.dalmetia.empirelabs.client.screen.SupplierShopScreen;
import com.dalmetia.empirelabs.entity.SupplierEntity;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.packaging.PackagingType;
import com.dalmetia.empirelabs.progression.Contract;
import com.dalmetia.empirelabs.progression.ContractService;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ScreensTest {
    // J45 (J14, J15): the business and contract board screens open from their menus, show their figures,
    // and their buttons deposit dirty cash and deliver a contract on the server.
    @Test
    void businessAndContractBoardScreensAct() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_2338 shop = TestHost.placeOnStone(alice, ModBlocks.CASH_REGISTER, alice.method_24515().method_10069(2, 0, 0));
        TestHost.useBlock(alice, shop);
        assertInstanceOf(BusinessScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("business.empirelabs.convenience_store")), TestHost.shownOnScreen());
        alice.method_31548().method_7394(new class_1799(ModItems.CASH_100, 2));
        TestHost.pressButtonOrFail("gui.empirelabs.business.deposit");
        assertEquals(200, ((BusinessBlockEntity) alice.method_51469().method_8321(shop)).snapshotFor(alice).pendingDirty());
        assertTrue(TestHost.shownOnScreen().contains("$200"), TestHost.shownOnScreen());

        class_2338 board = TestHost.placeOnStone(alice, ModBlocks.CONTRACT_BOARD, alice.method_24515().method_10069(-2, 0, 0));
        ContractService.refresh(server, alice.method_5667());
        Contract c = EmpireData.get(server).profile(alice.method_5667()).contracts().get(0);
        class_1799 goods = c.packaging() < 0 ? new class_1799(c.product(), c.units())
                : new class_1799(PackagingType.values()[c.packaging()].result());
        if (c.packaging() >= 0) goods.method_57379(ModComponents.PACKAGED_CONTENTS, new PackagedContents(c.product(), c.units()));
        goods.method_57379(ModComponents.PURITY, 100);
        alice.method_31548().method_7394(goods);
        TestHost.useBlock(alice, board);
        assertInstanceOf(ContractBoardScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.contract.progress", c.units(), c.units(), c.expiresDay())), TestHost.shownOnScreen());
        TestHost.pressButtonOrFail("gui.empirelabs.contract.deliver");
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.contract.done"), TestHost.allMessages(alice));
        assertTrue(goods.method_7960());
    }

    // J45 (J41, J23): the burner phone opens its screen from its menu; supplies are paid on the server; a called
    // supplier's shop opens from its payload and its buy button reaches the server.
    @Test
    void phoneOrdersSuppliesAndCallsASupplier() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        TestHost.hold(alice, ModItems.BURNER_PHONE, 1);
        alice.useItem(class_1268.field_5808);
        assertInstanceOf(PhoneScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.phone.contacts")), TestHost.shownOnScreen());
        TestHost.pressButtonOrFail("gui.empirelabs.phone.supplies", "$300");
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.phone.no_money"), TestHost.allMessages(alice));
        alice.method_31548().method_7394(new class_1799(ModItems.CASH_100, 5));
        TestHost.pressButtonOrFail("gui.empirelabs.phone.supplies", "$300");
        assertTrue(alice.method_31548().method_7379(new class_1799(ModItems.PRISM_SALT)));

        TestHost.pressButtonOrFail("gui.empirelabs.phone.supplier");
        SupplierEntity supplier = alice.method_51469().entities().stream()
                .filter(SupplierEntity.class::isInstance).map(SupplierEntity.class::cast).findFirst().orElseThrow();
        alice.method_5808(supplier.method_23317() + 1, supplier.method_23318(), supplier.method_23321(), 0, 0); // walks up to him
        alice.interactEntity(supplier, class_1268.field_5808);
        assertInstanceOf(SupplierShopScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("item.empirelabs.prism_salt")) && TestHost.shownOnScreen().contains(supplier.baseNameOrDefault()), TestHost.shownOnScreen());
        int stock = supplier.stock(0);
        TestHost.pressButtonOrFail("gui.empirelabs.supplier.buy"); // the first row, paid from the $200 change
        assertEquals(stock - 1, supplier.stock(0));
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.supplier.stock", stock - 1)), TestHost.shownOnScreen());
    }

    // J45 (J16, J32, J35): the empire overview, monitor feeds and server log open from their payloads.
    @Test
    void payloadScreensShowOverviewFeedsAndLog() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        EmpireData.get(server).addReputation(server, alice.method_5667(), 150);
        TestHost.hold(alice, ModItems.EMPIRE_LEDGER, 1);
        alice.useItem(class_1268.field_5808);
        assertInstanceOf(EmpireScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("rank.empirelabs.street_seller")) && TestHost.shownOnScreen().contains("150 / 1000"), TestHost.shownOnScreen());

        class_2338 rack = TestHost.placeOnStone(alice, ModBlocks.SERVER_RACK, alice.method_24515().method_10069(3, 0, 0));
        TestHost.placeOnStone(alice, ModBlocks.SECURITY_CAMERA, alice.method_24515().method_10069(-3, 0, 0));
        class_2338 monitor = TestHost.placeOnStone(alice, ModBlocks.SECURITY_MONITOR, alice.method_24515().method_10069(0, 0, 3));
        server.tickServer(100);
        TestHost.useBlock(alice, monitor);
        assertInstanceOf(SecurityScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.security.clear")), TestHost.shownOnScreen());
        TestHost.useBlock(alice, rack);
        assertInstanceOf(ServerLogScreen.class, TestHost.currentScreen());
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.server.title")), TestHost.shownOnScreen());
    }
}
