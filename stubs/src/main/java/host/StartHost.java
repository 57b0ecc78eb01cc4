// Stand-in for the game's launcher: the start example. Loads the mods through fabric.mod.json as Fabric Loader would,
// starts a server with one level, joins an operator player and runs each typed line as that player's command, or,
// for lines starting with '!', does what the game's input would (use a block or item, break, press a screen button...).
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class StartHost {
    private static final String HELP = "!give ITEM [COUNT] | !select HOTBAR_SLOT | !place X Y Z | !use X Y Z [FACE] | !sneakuse X Y Z [FACE]"
            + " | !useitem | !break X Y Z | !entities | !useentity ID | !attack ID | !screen | !press LABEL | !close"
            + " | !slots | !shiftclick SLOT | !inv | !block X Y Z | !help";

    private StartHost() {}

    public static void main(String[] args) throws IOException {
        Path runDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
        FabricLoaderImpl.INSTANCE.setGameDir(runDir);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);

        MinecraftServer server = new MinecraftServer(runDir);
        // A flat stone floor around the spawn, so players, buyers and blocks have ground to stand on.
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                server.method_30002().method_8652(new class_2338(x, -65, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        class_310.method_1551().joinServer(server, "Player");
        class_3222 player = server.method_3760().method_14566("Player");
        player.setPermissionLevel(4);
        server.tickServer();
        System.out.println("Server started; Player joined at " + player.method_24515().method_23854() + ". Type commands (without /),"
                + " an empty line to tick, 'tick N', 'quit', or player input (!help lists it).");

        int seen = print(player, 0);
        String shown = "";
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) break;
            if (line.isEmpty()) {
                server.tickServer();
            } else if (line.matches("tick \\d+")) {
                server.tickServer(Integer.parseInt(line.substring(5)));
            } else if (line.startsWith("!")) {
                String result;
                try {
                    result = input(server, player, line.substring(1).trim().split("\\s+"));
                } catch (RuntimeException e) {
                    boolean badArgs = e instanceof IndexOutOfBoundsException || e instanceof NumberFormatException;
                    result = badArgs ? "missing or malformed argument; " + HELP : "failed: " + e;
                }
                System.out.println("[" + line + "] " + result);
            } else {
                server.runCommand(player, line.startsWith("/") ? line.substring(1) : line);
            }
            seen = print(player, seen);
            shown = line.equals("!screen") ? drawn() : printScreen(shown);
        }
        server.stop();
    }

    /** One line of player input (verb and arguments, without '!'), done through the host's player, level and client. */
    private static String input(MinecraftServer server, class_3222 player, String[] a) {
        class_3218 world = player.method_51469();
        class_1661 inv = player.method_31548();
        class_437 screen = class_310.method_1551().currentScreen();
        class_1703 menu = player.field_7512;
        switch (a[0]) {
            case "give": {
                class_2960 id = class_2960.method_60654(a[1].contains(":") ? a[1] : "empirelabs:" + a[1]);
                if (!class_7923.field_41178.method_10250(id)) return "no item " + id;
                class_1799 stack = new class_1799(class_7923.field_41178.method_63535(id), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                inv.method_5447(inv.method_67532(), stack);
                return "hotbar slot " + inv.method_67532() + " holds " + describe(stack);
            }
            case "select":
                inv.method_61496(Integer.parseInt(a[1]));
                return "holding " + describe(inv.method_7391());
            case "place": { // right-click the top face of the block below; above air (nothing to click), click into the spot itself
                class_2338 pos = pos(a);
                return player.useBlock(class_1268.field_5808, top(world.method_8320(pos.method_10074()).method_45474() ? pos : pos.method_10074()))
                        + ", now " + block(world, pos);
            }
            case "use": case "sneakuse": {
                class_2350 face = a.length > 4 ? class_2350.method_10168(a[4]) : class_2350.field_11036;
                if (face == null) return "no face " + a[4] + " (down, up, north, south, west, east)";
                player.method_5660(a[0].equals("sneakuse"));
                String result = player.useBlock(class_1268.field_5808, click(pos(a), face)) + opened(screen);
                player.method_5660(false);
                return result;
            }
            case "useitem":
                return player.useItem(class_1268.field_5808) + ", holding " + describe(inv.method_7391()) + opened(screen);
            case "break":
                return (player.breakBlock(pos(a)) ? "broken" : "not broken") + ", now " + block(world, pos(a));
            case "block":
                return block(world, pos(a));
            case "entities": {
                List<String> near = new ArrayList<>();
                for (class_1297 e : world.entities()) {
                    if (e == player || e.method_5858(player) > 32 * 32) continue;
                    near.add("#" + e.method_5628() + " " + class_7923.field_41177.method_10221(e.method_5864()) + " '"
                            + (e instanceof class_1542 item ? describe(item.method_6983()) : e.method_5477().getString())
                            + String.format("' at %.1f %.1f %.1f", e.method_23317(), e.method_23318(), e.method_23321()));
                }
                return near.isEmpty() ? "no entities within 32 blocks" : String.join("; ", near);
            }
            case "useentity": case "attack": {
                class_1297 e = world.method_8469(Integer.parseInt(a[1].replace("#", "")));
                if (e == null) return "no entity " + a[1];
                if (a[0].equals("attack")) return (player.attackEntity(e) ? "hit " : "did not hit ") + e.method_5477().getString();
                return player.interactEntity(e, class_1268.field_5808) + opened(screen);
            }
            case "screen":
                if (screen == null) return "no screen";
                List<String> buttons = new ArrayList<>();
                for (class_4185 b : screen.buttons()) if (b.field_22764) buttons.add("[" + b.label() + (b.field_22763 ? "]" : "] (inactive)"));
                return screenName() + ": " + drawn() + (buttons.isEmpty() ? "" : " || buttons: " + String.join(" ", buttons));
            case "press": {
                String label = String.join(" ", List.of(a).subList(1, a.length));
                // the whole label, or the first visible button's whose label starts with what was typed
                String typed = label;
                if (screen != null && screen.buttons().stream().noneMatch(b -> b.label().equals(typed))) for (class_4185 b : screen.buttons()) {
                    if (b.field_22764 && b.label().toLowerCase().startsWith(typed.toLowerCase())) { label = b.label(); break; }
                }
                if (screen == null || !screen.pressButton(label)) return "no active button '" + label + "'";
                server.tickServer();
                class_310.method_1551().tickClient();
                return "pressed '" + label + "'";
            }
            case "close":
                if (screen == null) return "no screen";
                screen.method_25419();
                return "closed " + screen.getClass().getSimpleName();
            case "slots": case "inv": {
                List<String> slots = new ArrayList<>();
                int n = a[0].equals("inv") ? inv.method_5439() : menu.field_7761.size();
                for (int i = 0; i < n; i++) {
                    class_1799 s = a[0].equals("inv") ? inv.method_5438(i) : menu.method_7611(i).method_7677();
                    if (!s.method_7960()) slots.add(i + ": " + describe(s));
                }
                return (a[0].equals("inv") ? "selected " + inv.method_67532() + "; " : menu.getClass().getSimpleName() + "; ")
                        + (slots.isEmpty() ? "empty" : String.join("; ", slots));
            }
            case "shiftclick": {
                int slot = Integer.parseInt(a[1]);
                String before = describe(menu.method_7611(slot).method_7677());
                menu.method_7593(slot, 0, class_1713.field_7794, player);
                menu.method_7623();
                return "slot " + slot + ": " + before + " -> " + describe(menu.method_7611(slot).method_7677());
            }
            case "help":
                return HELP;
            default:
                return "unknown input; " + HELP;
        }
    }

    private static class_2338 pos(String[] a) {
        return new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static String block(class_3218 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        return pos.method_23854() + " " + world.method_8320(pos) + (be == null ? "" : " with " + be.getClass().getSimpleName());
    }

    private static String describe(class_1799 stack) {
        return stack.method_7960() ? "nothing" : stack.method_7947() + " " + stack.method_7964().getString() + " (" + stack.method_7909() + ")";
    }

    /** A click on the top face of the block at pos. */
    private static class_3965 top(class_2338 pos) {
        return new class_3965(class_243.method_24955(pos.method_10084()), class_2350.field_11036, pos, false);
    }

    /** A click on the given face of the block at pos. */
    private static class_3965 click(class_2338 pos, class_2350 face) {
        return new class_3965(class_243.method_24955(pos.method_10093(face)), face, pos, false);
    }

    /** ", screen NAME" when the open screen is no longer the one before (opened or closed), else "". */
    private static String opened(class_437 before) {
        return class_310.method_1551().currentScreen() == before ? "" : ", screen " + screenName();
    }

    private static String screenName() {
        class_437 screen = class_310.method_1551().currentScreen();
        return screen == null ? "none" : screen.getClass().getSimpleName() + " '" + screen.title().getString() + "'";
    }

    /** The texts the open screen draws in one frame, joined (empty without a screen). */
    private static String drawn() {
        class_437 screen = class_310.method_1551().currentScreen();
        return screen == null ? "" : String.join(" | ", screen.renderFrame(0, 0).drawnStrings());
    }

    /** Prints what the open screen shows when it changed since the last line; returns what it shows. */
    private static String printScreen(String before) {
        String now = drawn();
        if (!now.isEmpty() && !now.equals(before)) System.out.println("[screen] " + now);
        return now;
    }

    private static int print(class_3222 player, int from) {
        List<class_1657.Message> messages = player.receivedMessages();
        for (int i = from; i < messages.size(); i++) {
            System.out.println("> " + messages.get(i));
        }
        return messages.size();
    }
}
