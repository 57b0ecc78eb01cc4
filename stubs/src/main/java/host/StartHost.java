// Stand-in for the game's launcher: the start example. Loads the mods through fabric.mod.json as Fabric Loader would,
// starts a server with one level, joins an operator player and runs each typed line as that player's command
// (or uses an item / presses a button of the open screen, whose text is printed).
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_437;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class StartHost {
    private StartHost() {}

    public static void main(String[] args) throws IOException {
        Path runDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
        FabricLoaderImpl.INSTANCE.setGameDir(runDir);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);

        MinecraftServer server = new MinecraftServer(runDir);
        class_310.method_1551().joinServer(server, "Player");
        class_3222 player = server.method_3760().method_14566("Player");
        player.setPermissionLevel(4);
        server.tickServer();
        System.out.println("Server started; Player joined. Type commands (without /), an empty line to tick, 'tick N', "
                + "'use ITEM' (use an item held in hand), 'press LABEL' (a button of the open screen), 'quit'.");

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
            } else if (line.startsWith("use ")) {
                player.method_6122(class_1268.field_5808, new class_1799(class_7923.field_41178.method_63535(class_2960.method_60654(line.substring(4).trim()))));
                player.useItem(class_1268.field_5808);
            } else if (line.startsWith("press ")) {
                class_437 screen = class_310.method_1551().currentScreen();
                if (screen == null || !screen.pressButton(line.substring(6).trim())) System.out.println("(no such button)");
            } else {
                server.runCommand(player, line.startsWith("/") ? line.substring(1) : line);
            }
            seen = print(player, seen);
            shown = printScreen(shown);
        }
        server.stop();
    }

    /** Prints what the open screen shows when it changed since the last line; returns what it shows. */
    private static String printScreen(String before) {
        class_437 screen = class_310.method_1551().currentScreen();
        String now = screen == null ? "" : String.join(" | ", screen.renderFrame(0, 0).drawnStrings());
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
