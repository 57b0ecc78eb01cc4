/*
 * Defines the supplier shop's two payloads: Open goes from server to client with an entity's offer
 * table, and Buy goes from client to server with an entity id and an offer index. init registers
 * both codecs and the Buy receiver. The receiver checks the entity and the player's range, calls
 * sell, then calls open to push a fresh Open. open builds one Row per SupplierEntity.OFFERS entry
 * from the supplier's current item, price and stock.
 */
package com.dalmetia.empirelabs.npc;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.entity.SupplierEntity;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Supplier shop wire: open screen S2C, buy C2S. */
public final class SupplierPayloads {
    /**
     * Static helpers only; never instantiated.
     */
    private SupplierPayloads() {}

    /**
     * Registers the payload types before the receiver, so the Buy type already has its codec when
     * the handler is attached.
     */
    public static void init() {
        PayloadTypeRegistry.playS2C().register(Open.TYPE, Open.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(Buy.TYPE, Buy.STREAM_CODEC);

        // The handler body is handed to server.execute and runs as a server task.
        ServerPlayNetworking.registerGlobalReceiver(Buy.TYPE, (payload, context) -> context.server().execute(() -> {
            var player = context.player();
            var entity = player.method_51469().method_8469(payload.entityId());
            // The entity id comes from the client; a missing id, a non-supplier or a supplier
            // whose method_5805 is false ends the request silently.
            if (!(entity instanceof SupplierEntity supplier) || !supplier.method_5805()) return;
            // Requests whose method_5858 value against this player exceeds 64.0 are dropped before
            // any sale.
            if (supplier.method_5858(player) > 64.0) return;
            supplier.sell(player, payload.index());
            // Open is resent after every request that passes the checks, whatever sell did.
            open(player, supplier); // refresh prices/stock
        }));
    }

    /**
     * Row i is built from offer i, the same index that sell and price take, so a row's position
     * matches the index a Buy carries.
     */
    public static void open(class_3222 player, SupplierEntity supplier) {
        List<Row> rows = new ArrayList<>();
        for (int i = 0; i < SupplierEntity.OFFERS.size(); i++) {
            rows.add(new Row(supplier.itemId(i), SupplierEntity.OFFERS.get(i).count(),
                    supplier.price(i), supplier.stock(i)));
        }
        ServerPlayNetworking.send(player, new Open(supplier.method_5628(),
                supplier.baseNameOrDefault(), supplier.personality().key(), rows));
    }

    public record Row(String itemId, int count, long price, int stock) {}

    public record Open(int entityId, String name, String personalityKey, List<Row> rows) implements class_8710 {
        public static final class_8710.class_9154<Open> TYPE = new class_8710.class_9154<>(EmpireLabs.id("supplier_open"));
        /**
         * The writer and reader handle fields in the same order and apply the same string caps: 64
         * for the name, 128 for the personality key and item ids.
         */
        public static final class_9139<class_2540, Open> STREAM_CODEC = class_9139.method_56437(
                (buf, value) -> {
                    buf.method_10804(value.entityId);
                    buf.method_10788(value.name, 64);
                    buf.method_10788(value.personalityKey, 128);
                    buf.method_10804(value.rows.size());
                    for (Row row : value.rows) {
                        buf.method_10788(row.itemId(), 128);
                        buf.method_10804(row.count());
                        buf.method_10791(row.price());
                        buf.method_10804(row.stock());
                    }
                },
                buf -> {
                    int entityId = buf.method_10816();
                    String name = buf.method_10800(64);
                    String personality = buf.method_10800(128);
                    // The row count is clamped to at most 32, which bounds the list one packet can
                    // build; a count of 5 reads 5 rows, and any count above 32 reads 32.
                    int n = Math.min(32, buf.method_10816());
                    List<Row> rows = new ArrayList<>();
                    for (int i = 0; i < n; i++) {
                        // Java evaluates constructor arguments left to right, so the reads follow
                        // the writer's order: itemId, count, price, stock.
                        rows.add(new Row(buf.method_10800(128), buf.method_10816(),
                                buf.method_10792(), buf.method_10816()));
                    }
                    return new Open(entityId, name, personality, rows);
                });

        /**
         * Returning TYPE lets the networking layer match this payload to the codec registered in
         * init.
         */
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /**
     * Carries only the target entity id and the offer index; the server resolves everything else.
     */
    public record Buy(int entityId, int index) implements class_8710 {
        public static final class_8710.class_9154<Buy> TYPE = new class_8710.class_9154<>(EmpireLabs.id("supplier_buy"));
        /**
         * The reader's two reads run left to right, so the first value becomes entityId and the
         * second index.
         */
        public static final class_9139<class_2540, Buy> STREAM_CODEC = class_9139.method_56437(
                (buf, value) -> {
                    buf.method_10804(value.entityId);
                    buf.method_10804(value.index);
                },
                buf -> new Buy(buf.method_10816(), buf.method_10816()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }
}
