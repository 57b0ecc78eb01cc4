package com.dalmetia.empirelabs;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod once per test run the way the game does (fabric.mod.json entrypoints, main then
 * client), then hands out fresh servers with a joined client player, and does for the tests what a
 * player does: hold and place things, use blocks, read what it was told and what it carries, press
 * the buttons of the open screen.
 */
public final class TestHost {
    /**
     * This stays null until the first start; it is also the flag that makes start run only once.
     */
    private static Path runDir;

    private TestHost() {}

    /**
     * It is synchronized so that tests started in parallel run the entrypoints exactly once.
     */
    public static synchronized Path start() {
        if (runDir == null) {
            try {
                runDir = Files.createTempDirectory("empirelabs-test");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // The game dir is set before any entrypoint runs, so anything the mod writes at
            // startup lands in the temp directory.
            FabricLoaderImpl.INSTANCE.setGameDir(runDir);
            // Main entrypoints run before client ones, in the same order the game uses.
            FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
            FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
        return runDir;
    }

    /** A new server with its own save folder. */
    public static MinecraftServer server() {
        start();
        try {
            // Each world folder sits inside runDir. A server rebuilt on the same folder (see
            // ClaimsTest) loads what the last one saved.
            return new MinecraftServer(Files.createTempDirectory(runDir, "world"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ------------------------------------------------------------------ joining

    /** Joins the local client as {@code name} (the player it played before stays, unconnected); returns the server side of that player. */
    public static class_3222 join(MinecraftServer server, String name) {
        // The client plays one player at a time, so any current player is disconnected before the
        // new join.
        class_3222 previous = net.fabricmc.fabric.impl.networking.LocalNetwork.clientPlayer();
        if (previous != null) net.fabricmc.fabric.impl.networking.LocalNetwork.disconnect(previous);
        class_310.method_1551().joinServer(server, name);
        return server.method_3760().method_14566(name);
    }

    /** Joins the local client as {@code name} with operator rights (permission level 2). */
    public static class_3222 joinAsOperator(MinecraftServer server, String name) {
        class_3222 operator = join(server, name);
        // This is level 2, below the level 4 that StartTest sets itself.
        operator.setPermissionLevel(2);
        return operator;
    }

    /** Lays a stone floor at height floorY, radius blocks each way around 0,0, then joins the local client as name, standing on it. */
    public static class_3222 joinOnStoneFloor(MinecraftServer server, String name, int floorY, int radius) {
        class_3218 world = server.method_30002();
        // Both bounds are inclusive: radius 2 lays a 5×5 square, 25 blocks.
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) world.method_8652(new class_2338(x, floorY, z), class_2246.field_10340.method_9564(), 2);
        return join(server, name);
    }

    // ------------------------------------------------------------------ hands and blocks

    /** Puts stack in the player's main hand. */
    public static void hold(class_3222 player, class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
    }

    /** Puts count of item in the player's main hand. */
    public static void hold(class_3222 player, class_1935 item, int count) {
        hold(player, new class_1799(item, count));
    }

    /** Empties the player's main hand. */
    public static void emptyHand(class_3222 player) {
        hold(player, class_1799.field_8037);
    }

    /** A stack of count of item with the given purity. */
    public static class_1799 stackWithPurity(class_1935 item, int count, int purity) {
        class_1799 stack = new class_1799(item, count);
        stack.method_57379(ModComponents.PURITY, purity);
        return stack;
    }

    /** Lays a stone block at floor and places item on top of it (clicking its top face); returns the placed block's position. */
    public static class_2338 placeOnStone(class_3222 player, class_1935 item, class_2338 floor) {
        // The stone is set first so that the click in placeOnTop has a face to hit.
        player.method_51469().method_8652(floor, class_2246.field_10340.method_9564(), 3);
        return placeOnTop(player, item, floor);
    }

    /** Holding one of item, clicks the top face of the block at floor; returns the placed block's position. */
    public static class_2338 placeOnTop(class_3222 player, class_1935 item, class_2338 floor) {
        return placeAgainst(player, item, floor, class_2350.field_11036);
    }

    /** Holding one of item, clicks the given face of the block at pos; returns the placed block's position. */
    public static class_2338 placeAgainst(class_3222 player, class_1935 item, class_2338 pos, class_2350 face) {
        hold(player, item, 1);
        // The hit point is the centre of the neighbouring block on that face, where the placed
        // block is expected to appear.
        player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos.method_10093(face)), face, pos, false));
        // This position is computed, not read back, so it is returned even when nothing was placed
        // there.
        return pos.method_10093(face);
    }

    /** Right-click on the north face of the block at pos with what is in the main hand. */
    public static class_1269 useBlock(class_3222 player, class_2338 pos) {
        return useBlock(player, pos, class_2350.field_11043);
    }

    /** Right-click on the given face of the block at pos with what is in the main hand. */
    public static class_1269 useBlock(class_3222 player, class_2338 pos, class_2350 face) {
        // Unlike placeAgainst, the hit point here is the centre of pos itself.
        return player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), face, pos, false));
    }

    /** Empties the main hand, then right-clicks the block at pos. */
    public static class_1269 useBlockWithEmptyHand(class_3222 player, class_2338 pos) {
        emptyHand(player);
        return useBlock(player, pos);
    }

    // ------------------------------------------------------------------ what the player carries

    /** Loose cash in the inventory, in dollars. */
    public static long carriedCash(class_3222 player) {
        long sum = 0;
        // Every slot is counted, whatever valueOf gives for it.
        for (int i = 0; i < player.method_31548().method_5439(); i++) sum += MoneyUtil.valueOf(player.method_31548().method_5438(i));
        return sum;
    }

    /** How many of item the inventory holds, over all its stacks. */
    public static int carriedCount(class_3222 player, class_1935 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            // Stacks are added up across slots, so 64 in one slot and 10 in another give 74.
            if (s.method_31574(item.method_8389())) n += s.method_7947();
        }
        return n;
    }

    // ------------------------------------------------------------------ what the player was told

    /** Every message the player got, with translation keys and arguments, one a line. */
    public static String allMessages(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        player.receivedMessages().forEach(m -> sb.append(m.text()).append('\n'));
        return sb.toString();
    }

    /** The translation keys of every message the player got, in order, one a line. */
    public static String allMessageKeys(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        player.receivedMessages().forEach(m -> sb.append(m.text().translationKey()).append('\n'));
        return sb.toString();
    }

    /** How often the player was told the message with this translation key. */
    public static long timesTold(class_3222 player, String key) {
        // Calling equals on the key copes with literals, whose translationKey is null. A null key
        // would throw instead.
        return player.receivedMessages().stream().filter(m -> key.equals(m.text().translationKey())).count();
    }

    /** Whether the player was ever told the message with this translation key. */
    public static boolean wasTold(class_3222 player, String key) {
        return timesTold(player, key) > 0;
    }

    /** The last message the player got (an empty literal when none). */
    public static class_2561 lastMessage(class_3222 player) {
        List<class_1657.Message> m = player.receivedMessages();
        // With no messages, an empty literal comes back, so the callers below need no null check.
        return m.isEmpty() ? class_2561.method_43470("") : m.get(m.size() - 1).text();
    }

    /** The text of the last message, as shown. */
    public static String lastMessageText(class_3222 player) {
        return lastMessage(player).getString();
    }

    /** The translation key of the last message (null when it is a literal or there is none). */
    public static String lastMessageKey(class_3222 player) {
        return lastMessage(player).translationKey();
    }

    /** The last message's translation key (or its first part's) followed by its arguments' text, e.g. "message.empirelabs.trust.list -". */
    public static String lastMessageKeyAndArguments(class_3222 player) {
        class_2561 t = lastMessage(player);
        // A literal root with children, such as a prefix in front of a translatable part, falls
        // back to its first child.
        if (t.translationKey() == null && !t.method_10855().isEmpty()) t = t.method_10855().get(0);
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        StringBuilder sb = new StringBuilder(String.valueOf(t.translationKey()));
        // Text arguments are written as shown; any other argument is written with toString.
        for (Object a : t.translationArgs()) sb.append(' ').append(a instanceof class_2561 x ? x.getString() : a);
        return sb.toString();
    }

    // ------------------------------------------------------------------ texts and screens

    /** The text a key gives in the loaded language (the English of the language file; the key itself when it has none). */
    public static String english(String key, Object... args) {
        return class_2561.method_43469(key, args).getString();
    }

    /** The screen open on the client. */
    public static class_437 currentScreen() {
        return class_310.method_1551().currentScreen();
    }

    /** Everything the open screen draws in one frame, joined by "|". */
    public static String shownOnScreen() {
        return String.join("|", currentScreen().renderFrame(0, 0).drawnStrings());
    }

    /**
     * Ticks the client, presses the open screen's button labelled with the English of key (with args), then ticks
     * the client again; false when no such button is pressable.
     */
    public static boolean pressButton(String key, Object... args) {
        // The first tick brings the screen up to date before the press. The second lets the press
        // take effect before the caller looks.
        class_310.method_1551().tickClient();
        boolean pressed = currentScreen().pressButton(english(key, args));
        class_310.method_1551().tickClient();
        return pressed;
    }

    /** As {@link #pressButton}, failing the test when the button is not there to press. */
    public static void pressButtonOrFail(String key, Object... args) {
        // The message supplier runs only on failure, so the screen is rendered only then.
        assertTrue(pressButton(key, args), () -> key + " not pressable in " + shownOnScreen());
    }
}
