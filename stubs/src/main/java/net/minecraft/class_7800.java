// Stand-in for Minecraft's RecipeCategory (class_7800): the recipe book tab a recipe belongs to.
package net.minecraft;

public enum class_7800 {
    field_40634("building"),
    field_40635("misc"),
    field_40636("redstone"),
    field_40638("equipment"),
    field_40642("misc");

    private final String craftingBookCategory;

    class_7800(String craftingBookCategory) {
        this.craftingBookCategory = craftingBookCategory;
    }

    /** Host helper: the crafting book category written into crafting recipes. */
    public String craftingBookCategory() {
        return craftingBookCategory;
    }
}
