// Stand-in for the game's launcher: the start example. Loads the mods through fabric.mod.json as Fabric Loader would,
// starts a server with one level, joins an operator player and runs each typed line as that player's command, or,
// for lines starting with '!', does what the game's input would (use a block or item, break, press a screen button...),
// or what the world brings (another player joining, a mob, an explosion).
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.SimpleJeiRuntime;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class StartHost {
    private static final String HELP = "!give ITEM [COUNT] | !select HOTBAR_SLOT | !place X Y Z | !use X Y Z [FACE] | !sneakuse X Y Z [FACE]"
            + " | !useitem | !break X Y Z | !entities | !useentity ID | !sneakuseentity ID | !attack ID | !screen | !press LABEL [#N]"
            + " | !close | !slots | !shiftclick SLOT | !inv | !tooltip [SLOT] | !block X Y Z | !look YAW | !join NAME"
            + " | !leave NAME | !as NAME LINE | !client NAME | !summon TYPE X Y Z | !explode X Y Z [POWER] | !jei | !help";
    /** The operator the start example joins (the game keeps its operators by name). */
    private static final String OPERATOR = "Player";

    /** The player the client plays (the one it played last while it is not connected). */
    private static class_3222 clientPlayer;
    /** JEI, loaded each time the client has a server's data (joining, taking over a player, after a reload). */
    private static SimpleJeiRuntime jei;
    /** How many of each online player's messages were printed. */
    private static final Map<class_3222, Integer> printed = new IdentityHashMap<>();

    private StartHost() {}

    public static void main(String[] args) throws IOException {
        Path runDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
        FabricLoaderImpl.INSTANCE.setGameDir(runDir);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);

        MinecraftServer server = new MinecraftServer(runDir);
        // A flat stone floor at the level's bottom around the spawn, so players, buyers and blocks have ground to stand on.
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                server.method_30002().method_8652(new class_2338(x, class_1937.BOTTOM_Y, z), class_2246.field_10340.method_9564(), 3);
            }
        }
        class_310.onServerData(() -> jei = SimpleJeiRuntime.load());
        clientPlayer = joinClient(server, OPERATOR);
        server.tickServer();
        System.out.println("Server started; Player joined at " + clientPlayer.method_24515().method_23854() + ". Type commands (without /),"
                + " an empty line to tick, 'tick N', 'quit', or player input (!help lists it).");

        print(server);
        String shown = "";
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) break;
            class_437 before = class_310.method_1551().currentScreen();
            String result = run(server, clientPlayer, line);
            if (result != null) System.out.println("[" + line + "] " + result);
            // the client ticks (as it does many times a second) before it draws a screen that just opened
            class_437 now = class_310.method_1551().currentScreen();
            if (now != null && now != before) class_310.method_1551().tickClient();
            print(server);
            shown = line.equals("!screen") ? drawn() : printScreen(shown);
        }
        server.stop();
    }

    /** One typed line, as player: a tick, a command, or player input ('!'), whose one-line result it returns (else null). */
    private static String run(MinecraftServer server, class_3222 player, String line) {
        if (line.isEmpty()) {
            // Unlike the game, whose server ticks twenty times a second on its own, the server
            // here only ticks when told to: once for an empty line, N times for "tick N".
            server.tickServer();
        } else if (line.matches("tick \\d+")) {
            server.tickServer(Integer.parseInt(line.substring(5)));
        } else if (line.startsWith("!")) {
            try {
                return input(server, player, line.substring(1).trim().split("\\s+"));
            } catch (RuntimeException e) {
                boolean badArgs = e instanceof IndexOutOfBoundsException || e instanceof NumberFormatException;
                return badArgs ? "missing or malformed argument; " + HELP : "failed: " + e;
            }
        } else if (player == clientPlayer && !connected()) {
            return NOT_CONNECTED;
        } else {
            server.runCommand(player, line.startsWith("/") ? line.substring(1) : line);
        }
        return null;
    }

    private static final String NOT_CONNECTED = "the client plays no one; !client NAME connects it";

    /** Whether the client plays on the server (it does not after its player left). */
    private static boolean connected() {
        return LocalNetwork.clientPlayer() != null;
    }

    /** The client joins the server as a new player named name (the start example's operator gets its rights back). */
    private static class_3222 joinClient(MinecraftServer server, String name) {
        class_310.method_1551().joinServer(server, name);
        class_3222 joined = server.method_3760().method_14566(name);
        if (name.equals(OPERATOR)) joined.setPermissionLevel(4);
        return joined;
    }

    /** One line of player input (verb and arguments, without '!'), done through the host's player, level and client. */
    private static String input(MinecraftServer server, class_3222 player, String[] a) {
        class_3218 world = player.method_51469();
        class_1661 inv = player.method_31548();
        // only the client's own player sees screens; another player's menus are on the server alone
        class_437 screen = player == clientPlayer ? class_310.method_1551().currentScreen() : null;
        class_1703 menu = player.field_7512;
        // without a connection the client can only connect, show what it last held, or act for others
        if (player == clientPlayer && !connected() && !List.of("client", "join", "leave", "as", "tooltip", "jei", "help").contains(a[0])) {
            return NOT_CONNECTED;
        }
        switch (a[0]) {
            case "give": {
                class_2960 id = class_2960.method_60654(a[1].contains(":") ? a[1] : "empirelabs:" + a[1]);
                if (!class_7923.field_41178.method_10250(id)) return "no item " + id;
                class_1799 stack = new class_1799(class_7923.field_41178.method_63535(id), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                // Unlike the game's give command, which adds the stack to the inventory, this sets
                // it into the selected hotbar slot and replaces whatever was there.
                inv.method_5447(inv.method_67532(), stack);
                return "hotbar slot " + inv.method_67532() + " holds " + describe(stack);
            }
            case "select":
                inv.method_61496(Integer.parseInt(a[1]));
                return "holding " + describe(inv.method_7391());
            case "place": { // right-click the top face of the block below; above air (nothing to click), click into the spot itself
                class_2338 pos = pos(a);
                return player.useBlock(class_1268.field_5808, click(world.method_8320(pos.method_10074()).method_45474() ? pos : pos.method_10074(), class_2350.field_11036))
                        + ", now " + block(world, pos);
            }
            case "use": case "sneakuse": {
                class_2350 face = a.length > 4 ? class_2350.method_10168(a[4]) : class_2350.field_11036;
                if (face == null) return "no face " + a[4] + " (down, up, north, south, west, east)";
                // Sneaking lasts only for this one use and is reset right after it. In the game it
                // lasts as long as the key is held.
                player.method_5660(a[0].equals("sneakuse"));
                class_1269 used = player.useBlock(class_1268.field_5808, click(pos(a), face));
                // as the client does, a use that passes goes on to the held item's own use
                String result = used + (used == class_1269.field_5811 ? ", item use " + player.useItem(class_1268.field_5808) : "")
                        + opened(player, screen, menu);
                player.method_5660(false);
                return result;
            }
            case "useitem":
                return player.useItem(class_1268.field_5808) + ", holding " + describe(inv.method_7391()) + opened(player, screen, menu);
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
            case "useentity": case "sneakuseentity": case "attack": {
                class_1297 e = world.method_8469(Integer.parseInt(a[1].replace("#", "")));
                if (e == null) return "no entity " + a[1];
                if (a[0].equals("attack")) return (player.attackEntity(e) ? "hit " : "did not hit ") + e.method_5477().getString();
                // As with block use, sneaking holds only for this one interaction, not until a key
                // is released as in the game.
                player.method_5660(a[0].equals("sneakuseentity"));
                String result = player.interactEntity(e, class_1268.field_5808) + opened(player, screen, menu);
                player.method_5660(false);
                return result;
            }
            case "screen":
                if (screen == null) return "no screen";
                List<String> buttons = new ArrayList<>();
                for (class_4185 b : screen.buttons()) if (b.field_22764) buttons.add("[" + b.label() + (b.field_22763 ? "]" : "] (inactive)"));
                return screenName() + ": " + drawn() + (buttons.isEmpty() ? "" : " || buttons: " + String.join(" ", buttons));
            case "press": {
                List<String> words = new ArrayList<>(List.of(a).subList(1, a.length));
                // a last word "#N" means the Nth visible button with that label, in the order !screen lists them
                int nth = words.size() > 1 && words.get(words.size() - 1).matches("#\\d+")
                        ? Integer.parseInt(words.remove(words.size() - 1).substring(1)) : 1;
                String label = String.join(" ", words);
                if (screen == null) return "no active button '" + label + "'";
                // the whole label, or the first visible button's whose label starts with what was typed
                String typed = label;
                if (screen.buttons().stream().noneMatch(b -> b.label().equals(typed))) for (class_4185 b : screen.buttons()) {
                    if (b.field_22764 && b.label().toLowerCase().startsWith(typed.toLowerCase())) { label = b.label(); break; }
                }
                String whole = label;
                List<class_4185> same = screen.buttons().stream().filter(b -> b.field_22764 && b.label().equals(whole)).toList();
                String which = "'" + label + "'" + (nth > 1 ? " #" + nth : "");
                if (same.size() < nth || !same.get(nth - 1).press()) return "no active button " + which;
                // The game ticks all the time, but here nothing advances unless it is ticked. So
                // one server tick and one client tick run after a press, letting its effects reach
                // both sides before the result is reported.
                server.tickServer();
                class_310.method_1551().tickClient();
                return "pressed " + which;
            }
            case "close":
                if (screen != null) {
                    screen.method_25419();
                    return "closed " + screen.getClass().getSimpleName();
                }
                // a menu without a screen (another player's, or one the client has no screen for) closes on the server
                if (menu == player.field_7498) return "no screen";
                player.method_7346();
                return "closed " + menu.getClass().getSimpleName();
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
            case "tooltip": {
                class_1799 stack = a.length > 1 ? inv.method_5438(Integer.parseInt(a[1])) : inv.method_7391();
                if (stack.method_7960()) return "nothing there";
                List<String> lines = new ArrayList<>();
                for (class_2561 l : stack.tooltipLines(class_1792.class_9635.field_51353, class_1836.field_41070)) lines.add(l.getString());
                return String.join(" / ", lines);
            }
            case "look":
                player.method_36456(Float.parseFloat(a[1]));
                return "facing " + class_2350.method_10150(player.method_36454()).method_10151();
            case "join": {
                if (server.method_3760().method_14566(a[1]) != null) return a[1] + " is already online";
                class_3222 joined = server.joinPlayer(a[1]);
                return a[1] + " joined at " + joined.method_24515().method_23854();
            }
            case "leave": {
                class_3222 leaving = server.method_3760().method_14566(a[1]);
                if (leaving == null) return "no player " + a[1];
                print(server);
                // the client's own player quits as the game's disconnect does: the client drops what it held
                server.leavePlayer(leaving);
                printed.remove(leaving);
                return a[1] + " left" + (leaving == clientPlayer ? "; " + NOT_CONNECTED : "");
            }
            case "client": {
                class_3222 target = server.method_3760().method_14566(a[1]);
                if (target != null && target == clientPlayer) return "the client already plays " + a[1];
                print(server);
                if (target != null) {
                    class_310.method_1551().playAs(server, target);
                    clientPlayer = target;
                } else {
                    // an offline player joins with the client; the player the client played stays online
                    LocalNetwork.releaseLocalClient();
                    clientPlayer = joinClient(server, a[1]);
                }
                return "the client plays " + a[1] + " at " + clientPlayer.method_24515().method_23854();
            }
            case "as": {
                class_3222 other = server.method_3760().method_14566(a[1]);
                if (other == null) return "no player " + a[1];
                String result = run(server, other, String.join(" ", List.of(a).subList(2, a.length)));
                return result == null ? "done as " + a[1] : result;
            }
            case "summon": {
                class_2960 id = class_2960.method_60654(a[1]);
                if (!class_7923.field_41177.method_10250(id)) return "no entity type " + id;
                class_1297 e = class_7923.field_41177.method_63535(id).method_5883(world, class_3730.field_16461);
                if (e == null) return "cannot summon " + id;
                class_2338 at = pos(a, 2);
                e.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, 0.0F, 0.0F);
                world.method_8649(e);
                return "summoned #" + e.method_5628() + " " + id + " '" + e.method_5477().getString() + "'";
            }
            case "explode": {
                class_2338 at = pos(a);
                world.method_8437(null, at.method_10263() + 0.5, at.method_10264() + 0.5, at.method_10260() + 0.5,
                        a.length > 4 ? Float.parseFloat(a[4]) : 4.0F, class_1937.class_7867.field_40891);
                List<class_1927> all = world.explosions();
                List<String> broken = new ArrayList<>();
                for (class_2338 p : ((class_9892) all.get(all.size() - 1)).destroyedBlocks()) broken.add(p.method_23854());
                return broken.isEmpty() ? "exploded, broke nothing" : "exploded, broke " + String.join("; ", broken);
            }
            case "jei": {
                List<String> lines = new ArrayList<>();
                for (IRecipeCategory<?> category : jei.categories()) lines.add(jeiCategory(category));
                return lines.isEmpty() ? "no JEI categories" : String.join("\n", lines);
            }
            case "help":
                return HELP;
            default:
                return "unknown input; " + HELP;
        }
    }

    /** A JEI category: its title, each recipe's inputs and outputs, and its catalysts. */
    private static <T> String jeiCategory(IRecipeCategory<T> category) {
        List<String> recipes = new ArrayList<>();
        for (T recipe : jei.recipes(category.getRecipeType())) {
            List<String> in = new ArrayList<>(), out = new ArrayList<>();
            for (SimpleJeiRuntime.Slot slot : jei.layout(category.getRecipeType(), recipe)) {
                if (slot.ingredients().isEmpty() || !(slot.ingredients().get(0) instanceof class_1799 stack)) continue;
                (slot.role() == RecipeIngredientRole.OUTPUT ? out : in).add(describe(stack));
            }
            recipes.add(String.join(" + ", in) + " -> " + String.join(" + ", out));
        }
        List<String> catalysts = new ArrayList<>();
        for (class_1799 stack : jei.catalysts(category.getRecipeType())) catalysts.add(stack.method_7964().getString());
        return category.getTitle().getString() + " [" + String.join(", ", catalysts) + "]: " + String.join("; ", recipes);
    }

    private static class_2338 pos(String[] a) {
        return pos(a, 1);
    }

    /** The position given by the three arguments from index first. */
    private static class_2338 pos(String[] a, int first) {
        return new class_2338(Integer.parseInt(a[first]), Integer.parseInt(a[first + 1]), Integer.parseInt(a[first + 2]));
    }

    private static String block(class_3218 world, class_2338 pos) {
        class_2586 be = world.method_8321(pos);
        int crack = world.breakingProgress(pos);
        return pos.method_23854() + " " + world.method_8320(pos) + (be == null ? "" : " with " + be.getClass().getSimpleName())
                + (crack < 0 ? "" : ", crack stage " + crack);
    }

    private static String describe(class_1799 stack) {
        return stack.method_7960() ? "nothing" : stack.method_7947() + " " + stack.method_7964().getString() + " (" + stack.method_7909() + ")";
    }

    /** A click on the given face of the block at pos. */
    private static class_3965 click(class_2338 pos, class_2350 face) {
        return new class_3965(class_243.method_24955(pos.method_10093(face)), face, pos, false);
    }

    /**
     * ", screen NAME" when the client's open screen is no longer the one before (opened or closed); else ", menu NAME"
     * when the player's open menu changed (another player's menus, or one the client shows no screen for); else "".
     */
    private static String opened(class_3222 player, class_437 before, class_1703 menuBefore) {
        if (player == clientPlayer && class_310.method_1551().currentScreen() != before) return ", screen " + screenName();
        return player.field_7512 == menuBefore ? "" : ", menu " + player.field_7512.getClass().getSimpleName();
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

    /** Prints what each online player was told since the last time (another player's lines name it). */
    private static void print(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            List<class_1657.Message> messages = player.receivedMessages();
            String who = player == clientPlayer ? "> " : "> [" + player.method_5820() + "] ";
            for (int i = printed.getOrDefault(player, 0); i < messages.size(); i++) {
                System.out.println(who + messages.get(i));
            }
            printed.put(player, messages.size());
        }
    }
}
