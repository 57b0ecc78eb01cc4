// Stand-in for Minecraft's RecipeCategory (class_7800): the recipe book tab a recipe belongs to.
package net.minecraft;

public enum class_7800 {
    field_40634("building_blocks", "building"),
    field_40635("decorations", "misc"),
    field_40636("redstone", "redstone"),
    field_40638("tools", "equipment"),
    field_40642("misc", "misc");

    private final String name;
    private final String craftingBookCategory;

    class_7800(String name, String craftingBookCategory) {
        this.name = name;
        this.craftingBookCategory = craftingBookCategory;
    }

    /** Host helper: e.g. "building_blocks" (the folder of the recipe's advancement). */
    public String categoryName() {
        return name;
    }

    /** Host helper: the crafting book category written into crafting recipes. */
    public String craftingBookCategory() {
        return craftingBookCategory;
    }
}
