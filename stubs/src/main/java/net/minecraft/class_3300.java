// Stand-in for Minecraft's ResourceManager (class_3300): finds files of the active packs by identifier.
package net.minecraft;

import java.util.Map;
import java.util.function.Predicate;

public interface class_3300 {
    /**
     * Every file under {@code startingPath} (a folder below each namespace) whose id passes {@code allowedPathPredicate};
     * ids keep the full path, e.g. {@code ns:folder/sub/name.json}.
     */
    Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate);
}
