// Stand-in for Fabric Loader applying the mods' mixin configs: the real Mixin library weaves them into their targets, here into the class files once at build time.
package net.fabricmc.loader.impl.launch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.impl.FabricLoaderImpl;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;
import org.spongepowered.asm.service.MixinService;

/**
 * Host: the build's weave step (Maven's process-classes phase, before the tests and the start
 * example run): Mixin bootstraps on {@link HostMixinService}, takes every config a loaded
 * fabric.mod.json lists under "mixins", moves to its INIT and DEFAULT phases, and its transformer
 * runs over every class file in the folder, as the game's class loader runs it over every class it
 * loads; the classes it changes are written back in place.
 */
public final class MixinWeaver {
    private static final String MERGED = Type.getDescriptor(MixinMerged.class);

    private MixinWeaver() {}

    /** Arguments: the compiled classes folder (default "target/classes"). */
    public static void main(String[] args) throws IOException {
        Path classes = Path.of(args.length > 0 ? args[0] : "target/classes").toAbsolutePath();
        List<String> already = new ArrayList<>();
        List<String> woven = weave(classes, already);
        System.out.println("Mixins: woven into " + woven + (already.isEmpty() ? "" : ", already woven " + already));
    }

    /**
     * Applies the mods' mixin configs to the class files under {@code classes}; returns the classes
     * woven now. A class that already holds merged mixin code (woven by an earlier build that did
     * not recompile it) is left as it is and added to {@code already}.
     */
    public static List<String> weave(Path classes, List<String> already) throws IOException {
        MixinBootstrap.init();
        for (String config : FabricLoaderImpl.INSTANCE.mixinConfigs()) Mixins.addConfiguration(config);
        HostMixinService service = (HostMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.INIT);
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = service.transformer();
        // The mixin classes themselves are never transformed (Mixin refuses them).
        List<String> mixinPackages = Mixins.getConfigs().stream().map(c -> c.getConfig().getMixinPackage()).toList();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes)) {
            files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
        }
        List<String> woven = new ArrayList<>();
        for (Path file : files) {
            String path = classes.relativize(file).toString().replace(File.separatorChar, '.');
            String name = path.substring(0, path.length() - ".class".length());
            if (mixinPackages.stream().anyMatch(name::startsWith)) continue;
            byte[] bytes = Files.readAllBytes(file);
            if (alreadyWoven(bytes)) {
                already.add(name);
                continue;
            }
            byte[] out = transformer.transformClassBytes(name, name, bytes);
            if (!Arrays.equals(bytes, out)) {
                Files.write(file, out);
                woven.add(name);
            }
        }
        return woven;
    }

    /** Whether a method of the class carries @MixinMerged, the mark Mixin puts on the code it merges in. */
    private static boolean alreadyWoven(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        for (MethodNode m : node.methods) {
            if (m.visibleAnnotations == null) continue;
            for (AnnotationNode a : m.visibleAnnotations) if (MERGED.equals(a.desc)) return true;
        }
        return false;
    }
}
