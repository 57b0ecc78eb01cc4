// Stand-in for Minecraft's BlockStatePropertyLootCondition (class_212): passes when the broken block is a given block in given states.
package net.minecraft;

import java.util.Optional;

public final class class_212 implements class_5341 {
    private final class_2248 block;
    private final Optional<class_4559> properties;

    private class_212(class_2248 block, Optional<class_4559> properties) {
        this.block = block;
        this.properties = properties;
    }

    public static class_213 method_900(class_2248 block) {
        return new class_213(block);
    }

    @Override
    public boolean test(class_47 context) {
        class_2680 state = context.blockState();
        return state != null && state.method_27852(block) && properties.map(p -> p.test(state)).orElse(true);
    }

    public class_2248 block() {
        return block;
    }

    public Optional<class_4559> properties() {
        return properties;
    }

    /** BlockStatePropertyLootCondition.Builder. */
    public static final class class_213 implements class_5341.class_210 {
        private final class_2248 block;
        private Optional<class_4559> properties = Optional.empty();

        private class_213(class_2248 block) {
            this.block = block;
        }

        public class_213 method_22584(class_4559.class_4560 builder) {
            this.properties = builder.build();
            return this;
        }

        @Override
        public class_5341 build() {
            return new class_212(block, properties);
        }
    }
}
