// Stand-in for Fabric API's LootTableSource: where a loot table being loaded came from.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    VANILLA(true),
    MOD(true),
    /**
     * Fabric has a fourth source, REPLACED, for a built-in table that a data pack overrode; this
     * stub never gives it.
     */
    DATA_PACK(false);

    private final boolean builtin;

    LootTableSource(boolean builtin) {
        this.builtin = builtin;
    }

    /** True for tables shipped by the game or a mod, false for data packs. */
    public boolean isBuiltin() {
        return builtin;
    }
}
