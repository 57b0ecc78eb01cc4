// Stand-in for Minecraft's PersistentStateType (class_10741): the save name, constructor and codec of a kind of saved data.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.function.Supplier;
import org.jetbrains.annotations.Nullable;

public class class_10741<T extends class_18> {
    private final String id;
    private final Supplier<T> constructor;
    private final Codec<T> codec;

    /** dataFixType is the game's data-fixer type; the stand-in does not fix data and ignores it. */
    public class_10741(String id, Supplier<T> constructor, Codec<T> codec, @Nullable Object dataFixType) {
        this.id = id;
        this.constructor = constructor;
        this.codec = codec;
    }

    /** Host helper: the save name. */
    public String id() {
        return id;
    }

    /** Host helper: a fresh, empty instance. */
    public T create() {
        return constructor.get();
    }

    /** Host helper: the codec the data is saved with. */
    public Codec<T> codec() {
        return codec;
    }
}
