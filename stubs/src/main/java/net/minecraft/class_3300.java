// Stand-in for Minecraft's ResourceManager (class_3300): finds files of the active packs by identifier.
package net.minecraft;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public interface class_3300 {
    /** The top-most file with this id. */
    Optional<class_3298> method_14486(class_2960 id);

    /**
     * Every file under {@code startingPath} (a folder below each namespace) whose id passes {@code allowedPathPredicate};
     * ids keep the full path, e.g. {@code ns:folder/sub/name.json}.
     */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);

    /** The namespaces that have files. */
    Set<String> method_14487();
}
