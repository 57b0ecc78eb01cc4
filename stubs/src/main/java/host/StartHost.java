// Stand-in for the game's launcher: the start example. Loads the mods through fabric.mod.json as Fabric Loader would,
// starts a server with one level, joins an operator player and runs each typed line as that player's command.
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
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3222;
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
        System.out.println("Server started; Player joined. Type commands (without /), an empty line to tick, 'tick N', 'quit'.");

        int seen = print(player, 0);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.equals("quit")) break;
            if (line.isEmpty()) {
                server.tickServer();
            } else if (line.matches("tick \\d+")) {
                server.tickServer(Integer.parseInt(line.substring(5)));
            } else {
                server.runCommand(player, line.startsWith("/") ? line.substring(1) : line);
            }
            seen = print(player, seen);
        }
        server.stop();
    }

    private static int print(class_3222 player, int from) {
        List<class_1657.Message> messages = player.receivedMessages();
        for (int i = from; i < messages.size(); i++) {
            System.out.println("> " + messages.get(i));
        }
        return messages.size();
    }
}
