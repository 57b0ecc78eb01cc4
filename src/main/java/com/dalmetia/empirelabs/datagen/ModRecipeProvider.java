/*
 * Generates the mod's crafting recipes as data files. The provider gives the data generator a
 * recipe generator, and that generator's method_10419 writes every recipe through the shared
 * exporter field_53721. Most recipes are one chained builder call. A builder is made for a
 * category, a result and an optional count. Then its grid keys and row strings, or its shapeless
 * inputs, are added, one unlock criterion is attached, and the recipe is saved either under the
 * default id taken from its result or under an explicit empirelabs id. Four helpers stamp out
 * families of shaped recipes that share a layout, and exchange writes paired two-way conversions
 * between cash notes.
 */
package com.dalmetia.empirelabs.datagen;

import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricRecipeProvider;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2446;
import net.minecraft.class_3489;
import net.minecraft.class_7225;
import net.minecraft.class_7800;
import net.minecraft.class_7923;
import net.minecraft.class_8790;

@Environment(EnvType.CLIENT)
public class ModRecipeProvider extends FabricRecipeProvider {
    /**
     * Passes the output and the still-pending registry lookup to FabricRecipeProvider. The
     * framework resolves that future and hands the result to method_62766 as its registries
     * argument, so nothing here waits on it.
     */
    public ModRecipeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
        super(output, registries);
    }

    /**
     * Called by the Fabric recipe provider with the resolved registries and the exporter. It
     * returns a new anonymous recipe generator bound to both; nothing is written until that
     * generator's method_10419 runs.
     */
    @Override
    protected class_2446 method_62766(class_7225.class_7874 registries, class_8790 output) {
        // The anonymous subclass lets the body call the inherited builder helpers of class_2446
        // and its exporter field field_53721 without a receiver, which every recipe line below
        // relies on.
        return new class_2446(registries, output) {
            // Emits every recipe in one pass. Each chain ends in either method_10431, which saves
            // under the id derived from the result, or method_36443, which saves under the id
            // string given. Ids must be unique. Every result saved through method_10431 in this
            // method appears in only one such recipe, and each result with a second recipe uses an
            // explicit id.
            @Override
            public void method_10419() {
                // method_62747 takes a yield, here 2. Each method_10434 binds a grid letter to one
                // item, and each method_10439 adds a row, so "II" over "C " is a two-by-two
                // pattern whose space stays empty. Three inputs give two STEEL_PLATE, the plate
                // that most recipes below consume. method_10429 attaches the unlock criterion,
                // pairing the name from method_32807 with the condition from method_10426 for the
                // same item.
                method_62747(class_7800.field_40642, ModItems.STEEL_PLATE, 2).method_10434('I', class_1802.field_8620).method_10434('C', class_1802.field_8713).method_10439("II").method_10439("C ").method_10429(method_32807(class_1802.field_8620), method_10426(class_1802.field_8620)).method_10431(field_53721);
                // method_62746 has no count, so the recipe yields one item. "RGR" over " P " uses
                // two R, one G and one STEEL_PLATE. Because the criterion names STEEL_PLATE, the
                // recipe unlocks once a plate is obtained.
                method_62746(class_7800.field_40642, ModItems.CIRCUIT_BOARD).method_10434('R', class_1802.field_8725).method_10434('G', class_1802.field_8397).method_10434('P', ModItems.STEEL_PLATE).method_10439("RGR").method_10439(" P ").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40642, ModItems.GLASS_VIAL, 3).method_10434('G', class_1802.field_8280).method_10439("G G").method_10439(" G ").method_10429(method_32807(class_1802.field_8280), method_10426(class_1802.field_8280)).method_10431(field_53721);
                // Eight S ring one Q and give 8 WHITE_LAB_TILE per craft. These tiles are the
                // input for both LAB_WALL_PANEL and HIDDEN_COMPARTMENT below.
                method_62747(class_7800.field_40634, ModBlocks.WHITE_LAB_TILE, 8).method_10434('Q', class_1802.field_8155).method_10434('S', class_1802.field_20389).method_10439("SSS").method_10439("SQS").method_10439("SSS").method_10429(method_32807(class_1802.field_8155), method_10426(class_1802.field_8155)).method_10431(field_53721);
                // Four tiles in a two-by-two give four panels, so the conversion is one tile per
                // panel.
                method_62747(class_7800.field_40634, ModBlocks.LAB_WALL_PANEL, 4).method_10434('T', ModBlocks.WHITE_LAB_TILE).method_10439("TT").method_10439("TT").method_10429(method_32807(ModBlocks.WHITE_LAB_TILE), method_10426(ModBlocks.WHITE_LAB_TILE)).method_10431(field_53721);
                // Takes four STEEL_PLATE. At two plates per plate craft, one block costs two plate
                // crafts. station and industrial both consume this block.
                method_62746(class_7800.field_40634, ModBlocks.STAINLESS_STEEL_BLOCK).method_10434('P', ModItems.STEEL_PLATE).method_10439("PP").method_10439("PP").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40634, ModBlocks.INDUSTRIAL_FLOORING, 8).method_10434('P', ModItems.STEEL_PLATE).method_10434('S', class_1802.field_20391).method_10439("SSS").method_10439("SPS").method_10439("SSS").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40634, ModBlocks.HAZARD_STRIPES, 8).method_10434('Y', class_1802.field_8192).method_10434('B', class_1802.field_8226).method_10434('S', class_1802.field_20391).method_10439("SSS").method_10439("YSB").method_10439("SSS").method_10429(method_32807(class_1802.field_8192), method_10426(class_1802.field_8192)).method_10431(field_53721);
                method_62747(class_7800.field_40634, ModBlocks.REINFORCED_CONCRETE, 4).method_10434('C', class_1802.field_8333).method_10434('I', class_1802.field_8076).method_10439("CIC").method_10439("ICI").method_10439("CIC").method_10429(method_32807(class_1802.field_8333), method_10426(class_1802.field_8333)).method_10431(field_53721);

                // Starts a container chain. WALLET feeds MONEY_BAG, MONEY_BAG feeds BRIEFCASE and
                // BRIEFCASE feeds DUFFEL_BAG. Each of those recipes consumes one of the previous
                // item and unlocks on it.
                method_62746(class_7800.field_40642, ModItems.WALLET).method_10434('L', class_1802.field_8745).method_10434('S', class_1802.field_8276).method_10439("LSL").method_10439("LLL").method_10429(method_32807(class_1802.field_8745), method_10426(class_1802.field_8745)).method_10431(field_53721);
                method_62746(class_7800.field_40642, ModItems.MONEY_BAG).method_10434('L', class_1802.field_8745).method_10434('S', class_1802.field_8276).method_10434('W', ModItems.WALLET).method_10439(" S ").method_10439("LWL").method_10439("LLL").method_10429(method_32807(ModItems.WALLET), method_10426(ModItems.WALLET)).method_10431(field_53721);
                method_62746(class_7800.field_40642, ModItems.BRIEFCASE).method_10434('L', class_1802.field_8745).method_10434('P', ModItems.STEEL_PLATE).method_10434('B', ModItems.MONEY_BAG).method_10434('G', class_1802.field_8695).method_10439("PGP").method_10439("LBL").method_10439("LLL").method_10429(method_32807(ModItems.MONEY_BAG), method_10426(ModItems.MONEY_BAG)).method_10431(field_53721);
                method_62746(class_7800.field_40642, ModItems.DUFFEL_BAG).method_10434('W', class_1802.field_19059).method_10434('S', class_1802.field_8276).method_10434('B', ModItems.BRIEFCASE).method_10439("SSS").method_10439("WBW").method_10439("WWW").method_10429(method_32807(ModItems.BRIEFCASE), method_10426(ModItems.BRIEFCASE)).method_10431(field_53721);
                // This SAFE recipe is saved under the default id derived from its result. The
                // SAFE recipe made from a wall safe below therefore needs its own explicit id.
                method_62746(class_7800.field_40635, ModBlocks.SAFE).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', class_1802.field_8106).method_10434('R', class_1802.field_8725).method_10439("PPP").method_10439("PCR").method_10439("PPP").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                // One SAFE turns into one WALL_SAFE, and the next recipe turns it back one for one.
                // Because both sides give one item, the loop can never create or destroy safes.
                method_62749(class_7800.field_40635, ModBlocks.WALL_SAFE).method_10454(ModBlocks.SAFE).method_10442(method_32807(ModBlocks.SAFE), method_10426(ModBlocks.SAFE)).method_10431(field_53721);
                // The explicit id keeps this recipe from colliding with the shaped SAFE recipe
                // above, which already uses the default id for the same result.
                method_62749(class_7800.field_40635, ModBlocks.SAFE).method_10454(ModBlocks.WALL_SAFE).method_10442(method_32807(ModBlocks.WALL_SAFE), method_10426(ModBlocks.WALL_SAFE)).method_36443(field_53721, "empirelabs:safe_from_wall_safe");
                // The vault consumes a whole SAFE, so its cost includes everything of the shaped SAFE
                // recipe as well.
                method_62746(class_7800.field_40635, ModBlocks.VAULT).method_10434('S', ModBlocks.STAINLESS_STEEL_BLOCK).method_10434('I', class_1802.field_8773).method_10434('C', ModItems.CIRCUIT_BOARD).method_10434('F', ModBlocks.SAFE).method_10439("SIS").method_10439("CFC").method_10439("SIS").method_10429(method_32807(ModBlocks.SAFE), method_10426(ModBlocks.SAFE)).method_10431(field_53721);
                // method_10428 with method_62748 binds a key to a tag ingredient, so any item of
                // tag field_15537 fills the P slots. A method_10434 key accepts only the one item
                // given.
                method_62746(class_7800.field_40635, ModBlocks.CHEMISTRY_TABLE).method_10434('V', ModItems.GLASS_VIAL).method_10428('P', method_62748(class_3489.field_15537)).method_10434('C', class_1802.field_8638).method_10434('F', class_1802.field_8732).method_10439("VVV").method_10439("PCP").method_10439("PFP").method_10429(method_32807(ModItems.GLASS_VIAL), method_10426(ModItems.GLASS_VIAL)).method_10431(field_53721);
                // The criterion names field_8276, one of the keyed items, while the P row takes
                // any item of tag field_15534.
                method_62746(class_7800.field_40635, ModBlocks.DRYING_RACK).method_10434('S', class_1802.field_8600).method_10434('W', class_1802.field_8276).method_10428('P', method_62748(class_3489.field_15534)).method_10439("SWS").method_10439("SWS").method_10439("PPP").method_10429(method_32807(class_1802.field_8276), method_10426(class_1802.field_8276)).method_10431(field_53721);
                // The six station calls share one layout, and only the centre core changes. Each
                // station uses four STEEL_PLATE, one CIRCUIT_BOARD, three STAINLESS_STEEL_BLOCK
                // and its core. In plates that is 4 + 3×4 for the blocks + 1 inside the board =
                // 17, which at two plates per craft takes nine plate crafts.
                station(ModBlocks.MIXING_STATION, class_1802.field_8638);
                station(ModBlocks.HEATING_STATION, class_1802.field_16306);
                station(ModBlocks.COOLING_STATION, class_1802.field_8081);
                station(ModBlocks.FILTRATION_UNIT, class_1802.field_8239);
                station(ModBlocks.CONDENSER, class_1802.field_27071);
                // The dryer takes a DRYING_RACK as its core, so it cannot be crafted until the
                // drying rack recipe above has been used.
                station(ModBlocks.INDUSTRIAL_DRYER, ModBlocks.DRYING_RACK);
                // Both keys take tag ingredients, and the criterion mixes sources. Its name comes
                // from method_32807 on a single vanilla item, while its condition comes from
                // method_10420 on tag field_15534, so any item of that tag triggers the unlock.
                // "SSS" over "L L" yields two pallets.
                method_62747(class_7800.field_40635, ModBlocks.PALLET, 2).method_10428('S', method_62748(class_3489.field_15534)).method_10428('L', method_62748(class_3489.field_15539)).method_10439("SSS").method_10439("L L").method_10429(method_32807(class_1802.field_8320), method_10420(class_3489.field_15534)).method_10431(field_53721);
                // WOODEN_CRATE is consumed three at a time by the middle row of SHIPPING_CONTAINER
                // below.
                method_62746(class_7800.field_40635, ModBlocks.WOODEN_CRATE).method_10428('P', method_62748(class_3489.field_15537)).method_10434('I', class_1802.field_8675).method_10434('C', class_1802.field_8106).method_10439("PIP").method_10439("PCP").method_10439("PIP").method_10429(method_32807(class_1802.field_8106), method_10426(class_1802.field_8106)).method_10431(field_53721);
                method_62746(class_7800.field_40635, ModBlocks.CHEMICAL_DRUM).method_10434('I', class_1802.field_8620).method_10434('B', class_1802.field_16307).method_10434('D', class_1802.field_8345).method_10439("IDI").method_10439("IBI").method_10439("III").method_10429(method_32807(class_1802.field_16307), method_10426(class_1802.field_16307)).method_10431(field_53721);
                method_62746(class_7800.field_40635, ModBlocks.WAREHOUSE_SHELF).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', class_1802.field_8106).method_10439("PPP").method_10439(" C ").method_10439("PPP").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                // "POP", "PSP", "PSP" uses six plates and two WAREHOUSE_SHELF. Each shelf itself
                // costs six plates, so one rack totals 6 + 2×6 = 18 STEEL_PLATE.
                method_62746(class_7800.field_40635, ModBlocks.INDUSTRIAL_RACK).method_10434('P', ModItems.STEEL_PLATE).method_10434('S', ModBlocks.WAREHOUSE_SHELF).method_10434('O', class_1802.field_8492).method_10439("POP").method_10439("PSP").method_10439("PSP").method_10429(method_32807(ModBlocks.WAREHOUSE_SHELF), method_10426(ModBlocks.WAREHOUSE_SHELF)).method_10431(field_53721);
                method_62746(class_7800.field_40635, ModBlocks.SHIPPING_CONTAINER).method_10434('I', class_1802.field_8773).method_10434('C', ModBlocks.WOODEN_CRATE).method_10434('D', class_1802.field_8345).method_10439("IDI").method_10439("CCC").method_10439("III").method_10429(method_32807(ModBlocks.WOODEN_CRATE), method_10426(ModBlocks.WOODEN_CRATE)).method_10431(field_53721);
                method_62746(class_7800.field_40635, ModBlocks.HIDDEN_COMPARTMENT).method_10434('T', ModBlocks.WHITE_LAB_TILE).method_10434('C', class_1802.field_8106).method_10434('R', class_1802.field_8366).method_10439("TRT").method_10439("TCT").method_10439("TTT").method_10429(method_32807(ModBlocks.WHITE_LAB_TILE), method_10426(ModBlocks.WHITE_LAB_TILE)).method_10431(field_53721);
                // The six business blocks share one layout. Each names a core and an extra, and
                // each also consumes one CASH_100 in its $ slot, which the exchange recipes at the
                // end can produce from smaller notes.
                business(ModBlocks.CASH_REGISTER, class_1802.field_8106, class_1802.field_8725);
                business(ModBlocks.LAUNDROMAT_WASHER, class_1802.field_8705, class_1802.field_19044);
                business(ModBlocks.REPAIR_BENCH, class_1802.field_8782, class_1802.field_8620);
                business(ModBlocks.CAR_WASH_CONTROLLER, class_1802.field_8705, class_1802.field_8535);
                business(ModBlocks.RESTAURANT_FRYER, class_1802.field_16309, class_1802.field_8695);
                business(ModBlocks.SMOKE_SHOP_HUMIDOR, class_1802.field_8106, class_1802.field_8404);
                // The two rows " $ " and "PCP" take one CASH_100, two plates and one board. The
                // recipe unlocks on CASH_100 rather than on the plate.
                method_62746(class_7800.field_40635, ModBlocks.MONEY_COUNTER).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', ModItems.CIRCUIT_BOARD).method_10434('$', ModItems.CASH_100).method_10439(" $ ").method_10439("PCP").method_10429(method_32807(ModItems.CASH_100), method_10426(ModItems.CASH_100)).method_10431(field_53721);

                // method_62749 is the shapeless builder for one result, and each method_10454 adds
                // one ingredient that may sit in any slot. Shapeless chains attach their criterion
                // with method_10442 instead of method_10429.
                method_62749(class_7800.field_40642, ModItems.EMPIRE_LEDGER).method_10454(class_1802.field_8529).method_10454(ModItems.CASH_1).method_10454(class_1802.field_8794).method_10442(method_32807(ModItems.CASH_1), method_10426(ModItems.CASH_1)).method_10431(field_53721);
                method_62746(class_7800.field_40635, ModBlocks.CONTRACT_BOARD).method_10428('P', method_62748(class_3489.field_15537)).method_10434('A', class_1802.field_8407).method_10434('S', class_1802.field_8600).method_10439("SPS").method_10439("PAP").method_10439("SPS").method_10429(method_32807(class_1802.field_8407), method_10426(class_1802.field_8407)).method_10431(field_53721);
                // "PCP", "P P", "PPP" needs seven plates and one C, with the centre slot left
                // empty, and yields two sinks. Most of the furniture recipes from here to DUCT
                // also yield two.
                method_62747(class_7800.field_40635, ModBlocks.LAB_SINK, 2).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', class_1802.field_8638).method_10439("PCP").method_10439("P P").method_10439("PPP").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.FUME_HOOD, 2).method_10434('P', ModItems.STEEL_PLATE).method_10434('G', class_1802.field_8141).method_10434('C', ModItems.CIRCUIT_BOARD).method_10439("PPP").method_10439("G G").method_10439("PCP").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.LAB_CABINET, 2).method_10434('P', ModItems.STEEL_PLATE).method_10434('G', class_1802.field_8141).method_10439("PGP").method_10439("PGP").method_10439("PPP").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.LOCKER, 2).method_10434('P', ModItems.STEEL_PLATE).method_10434('#', class_1802.field_8345).method_10439("PPP").method_10439("P#P").method_10439("PPP").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.OFFICE_DESK, 2).method_10434('S', class_1802.field_8189).method_10434('L', class_1802.field_8113).method_10439("SSS").method_10439("L L").method_10429(method_32807(class_1802.field_8189), method_10426(class_1802.field_8189)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.OFFICE_CHAIR, 2).method_10434('W', class_1802.field_19059).method_10434('I', class_1802.field_8620).method_10439(" W ").method_10439("WWW").method_10439(" I ").method_10429(method_32807(class_1802.field_19059), method_10426(class_1802.field_19059)).method_10431(field_53721);
                // The three "PP " rows take six plates and give two filing cabinets. GARAGE_DOOR
                // below repeats this shape with a vanilla item.
                method_62747(class_7800.field_40635, ModBlocks.FILING_CABINET, 2).method_10434('P', ModItems.STEEL_PLATE).method_10439("PP ").method_10439("PP ").method_10439("PP ").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.CEILING_LIGHT, 2).method_10434('P', ModItems.STEEL_PLATE).method_10434('G', class_1802.field_8141).method_10434('L', class_1802.field_8801).method_10439("PPP").method_10439("GLG").method_10429(method_32807(ModItems.STEEL_PLATE), method_10426(ModItems.STEEL_PLATE)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.INDUSTRIAL_LAMP, 2).method_10434('B', class_1802.field_8076).method_10434('I', class_1802.field_8620).method_10434('G', class_1802.field_8801).method_10439(" B ").method_10439("IGI").method_10439(" I ").method_10429(method_32807(class_1802.field_8076), method_10426(class_1802.field_8076)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.WARNING_SIGN, 2).method_10434('Y', class_1802.field_8192).method_10434('B', ModItems.STEEL_PLATE).method_10439("YYY").method_10439("YBY").method_10429(method_32807(class_1802.field_8192), method_10426(class_1802.field_8192)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.TOXIC_SIGN, 2).method_10434('O', class_1802.field_8492).method_10434('B', ModItems.STEEL_PLATE).method_10439("OOO").method_10439("OBO").method_10429(method_32807(class_1802.field_8492), method_10426(class_1802.field_8492)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.WALL_VENT, 2).method_10434('B', class_1802.field_8076).method_10439("BBB").method_10439("B B").method_10439("BBB").method_10429(method_32807(class_1802.field_8076), method_10426(class_1802.field_8076)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.GARAGE_DOOR, 2).method_10434('P', class_1802.field_8620).method_10439("PP ").method_10439("PP ").method_10439("PP ").method_10429(method_32807(class_1802.field_8620), method_10426(class_1802.field_8620)).method_10431(field_53721);
                // A one-column pattern of three C yields eight PIPE.
                method_62747(class_7800.field_40635, ModBlocks.PIPE, 8).method_10434('C', class_1802.field_27022).method_10439("C").method_10439("C").method_10439("C").method_10429(method_32807(class_1802.field_27022), method_10426(class_1802.field_27022)).method_10431(field_53721);
                method_62747(class_7800.field_40635, ModBlocks.DUCT, 8).method_10434('I', class_1802.field_8620).method_10439("I I").method_10439("I I").method_10439("I I").method_10429(method_32807(class_1802.field_8620), method_10426(class_1802.field_8620)).method_10431(field_53721);

                // The security recipes share category field_40636. All of them except KEYCARD and
                // ALARM unlock on CIRCUIT_BOARD.
                method_62746(class_7800.field_40636, ModBlocks.KEYPAD).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', ModItems.CIRCUIT_BOARD).method_10434('B', class_1802.field_8781).method_10439("PBP").method_10439("PCP").method_10429(method_32807(ModItems.CIRCUIT_BOARD), method_10426(ModItems.CIRCUIT_BOARD)).method_10431(field_53721);
                // Six inputs give four KEYCARD per craft.
                method_62747(class_7800.field_40636, ModItems.KEYCARD, 4).method_10434('P', class_1802.field_8407).method_10434('G', class_1802.field_8397).method_10434('R', class_1802.field_8725).method_10439("PGP").method_10439("PRP").method_10429(method_32807(class_1802.field_8407), method_10426(class_1802.field_8407)).method_10431(field_53721);
                method_62746(class_7800.field_40636, ModBlocks.SECURITY_CAMERA).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', ModItems.CIRCUIT_BOARD).method_10434('E', class_1802.field_8449).method_10434('G', class_1802.field_8141).method_10439("PPP").method_10439("CEG").method_10439("PPP").method_10429(method_32807(ModItems.CIRCUIT_BOARD), method_10426(ModItems.CIRCUIT_BOARD)).method_10431(field_53721);
                method_62746(class_7800.field_40636, ModBlocks.SECURITY_MONITOR).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', ModItems.CIRCUIT_BOARD).method_10434('G', class_1802.field_8141).method_10439("PGP").method_10439("PCP").method_10429(method_32807(ModItems.CIRCUIT_BOARD), method_10426(ModItems.CIRCUIT_BOARD)).method_10431(field_53721);
                method_62746(class_7800.field_40636, ModBlocks.ALARM).method_10434('R', class_1802.field_8725).method_10434('N', class_1802.field_8643).method_10434('D', class_1802.field_8264).method_10434('P', ModItems.STEEL_PLATE).method_10439("DRD").method_10439("PNP").method_10429(method_32807(class_1802.field_8643), method_10426(class_1802.field_8643)).method_10431(field_53721);

                // Five distinct shapeless ingredients, one of them a CASH_100, give one
                // EMPLOYMENT_CONTRACT.
                method_62749(class_7800.field_40642, ModItems.EMPLOYMENT_CONTRACT).method_10454(class_1802.field_8407).method_10454(class_1802.field_8794).method_10454(class_1802.field_8153).method_10454(class_1802.field_8687).method_10454(ModItems.CASH_100).method_10442(method_32807(ModItems.CASH_100), method_10426(ModItems.CASH_100)).method_10431(field_53721);
                // The clipboard unlocks on EMPLOYMENT_CONTRACT even though its pattern does not
                // contain one. Its W row takes any item of tag field_15534.
                method_62746(class_7800.field_40638, ModItems.MANAGER_CLIPBOARD).method_10434('P', class_1802.field_8407).method_10428('W', method_62748(class_3489.field_15534)).method_10434('I', class_1802.field_8675).method_10439(" I ").method_10439("PPP").method_10439("WWW").method_10429(method_32807(ModItems.EMPLOYMENT_CONTRACT), method_10426(ModItems.EMPLOYMENT_CONTRACT)).method_10431(field_53721);

                method_62746(class_7800.field_40635, ModBlocks.PACKAGING_STATION).method_10428('P', method_62748(class_3489.field_15537)).method_10434('S', class_1802.field_8868).method_10434('T', class_1802.field_8276).method_10434('C', class_1802.field_8465).method_10439("TST").method_10439("PCP").method_10439("PPP").method_10429(method_32807(class_1802.field_8868), method_10426(class_1802.field_8868)).method_10431(field_53721);
                // method_62750 is the shapeless builder with a yield. Listing field_8407 twice
                // requires two of it, so three inputs give eight EMPTY_BAGGIE.
                method_62750(class_7800.field_40642, ModItems.EMPTY_BAGGIE, 8).method_10454(class_1802.field_8407).method_10454(class_1802.field_8407).method_10454(class_1802.field_8276).method_10442(method_32807(class_1802.field_8407), method_10426(class_1802.field_8407)).method_10431(field_53721);
                method_62750(class_7800.field_40642, ModItems.SEALING_FILM, 6).method_10454(class_1802.field_8407).method_10454(class_1802.field_8407).method_10454(class_1802.field_8777).method_10442(method_32807(class_1802.field_8777), method_10426(class_1802.field_8777)).method_10431(field_53721);
                method_62747(class_7800.field_40642, ModItems.PREMIUM_CASE, 4).method_10434('L', class_1802.field_8745).method_10434('G', class_1802.field_8397).method_10434('P', class_1802.field_8407).method_10439("GPG").method_10439("LLL").method_10429(method_32807(class_1802.field_8745), method_10426(class_1802.field_8745)).method_10431(field_53721);
                // Three of field_8407 and two of field_8276, five inputs in all, give four
                // BULK_WRAP.
                method_62750(class_7800.field_40642, ModItems.BULK_WRAP, 4).method_10454(class_1802.field_8407).method_10454(class_1802.field_8407).method_10454(class_1802.field_8407).method_10454(class_1802.field_8276).method_10454(class_1802.field_8276).method_10442(method_32807(class_1802.field_8407), method_10426(class_1802.field_8407)).method_10431(field_53721);
                method_62747(class_7800.field_40642, ModItems.CRATE_KIT, 2).method_10428('P', method_62748(class_3489.field_15537)).method_10434('I', class_1802.field_8675).method_10439("PIP").method_10439("P P").method_10439("PIP").method_10429(method_32807(class_1802.field_8675), method_10426(class_1802.field_8675)).method_10431(field_53721);
                // Each industrial machine puts two earlier results into A and B, together with
                // four I, two CIRCUIT_BOARD and one STAINLESS_STEEL_BLOCK. The first three pair
                // stations made by station. AUTO_PACKAGER pairs PACKAGING_STATION with a vanilla
                // item.
                industrial(ModBlocks.INDUSTRIAL_REACTOR, ModBlocks.MIXING_STATION, ModBlocks.HEATING_STATION);
                industrial(ModBlocks.PRESSURE_CHAMBER, ModBlocks.COOLING_STATION, ModBlocks.CONDENSER);
                industrial(ModBlocks.INDUSTRIAL_SEPARATOR, ModBlocks.FILTRATION_UNIT, ModBlocks.INDUSTRIAL_DRYER);
                industrial(ModBlocks.AUTO_PACKAGER, ModBlocks.PACKAGING_STATION, class_1802.field_8249);
                // The core consumes all three industrial machines made above. It
                // therefore sits at the end of the longest chain, behind six stations.
                method_62746(class_7800.field_40635, ModBlocks.SUPER_LAB_CORE).method_10434('N', class_1802.field_22020).method_10434('D', class_1802.field_8603).method_10434('R', ModBlocks.INDUSTRIAL_REACTOR).method_10434('P', ModBlocks.PRESSURE_CHAMBER).method_10434('S', ModBlocks.INDUSTRIAL_SEPARATOR).method_10434('C', ModItems.CIRCUIT_BOARD).method_10439("NCN").method_10439("RDP").method_10439("NSN").method_10429(method_32807(ModBlocks.INDUSTRIAL_REACTOR), method_10426(ModBlocks.INDUSTRIAL_REACTOR)).method_10431(field_53721);
                // Eight plates around one board give two UPGRADE_FRAME, and each upgrade call
                // below uses one frame.
                method_62747(class_7800.field_40642, ModItems.UPGRADE_FRAME, 2).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', ModItems.CIRCUIT_BOARD).method_10439("PPP").method_10439("PCP").method_10439("PPP").method_10429(method_32807(ModItems.CIRCUIT_BOARD), method_10426(ModItems.CIRCUIT_BOARD)).method_10431(field_53721);
                // Each upgrade surrounds one frame with four core and four extra items. For
                // SPEED_UPGRADE that is four field_8479 and four field_8725.
                upgrade(ModItems.SPEED_UPGRADE, class_1802.field_8479, class_1802.field_8725);
                upgrade(ModItems.EFFICIENCY_UPGRADE, class_1802.field_8797, class_1802.field_8759);
                upgrade(ModItems.YIELD_UPGRADE, class_1802.field_8687, class_1802.field_8695);
                upgrade(ModItems.QUALITY_UPGRADE, class_1802.field_8477, class_1802.field_8155);
                upgrade(ModItems.AUTOMATION_UPGRADE, class_1802.field_8239, class_1802.field_8249);
                upgrade(ModItems.BATCH_UPGRADE, class_1802.field_8106, class_1802.field_8773);

                // The ratios chain as one CASH_BRICK = 5 CASH_STACK = 25 CASH_100 = 50 CASH_50 =
                // 250 CASH_10 = 500 CASH_5 = 2500 CASH_1. CASH_20 sits off this chain and converts
                // only to and from CASH_10, two at a time.
                exchange(ModItems.CASH_5, ModItems.CASH_1, 5);
                // Here CASH_5 is the small note, while in the first pair it was the big one. Each note
                // may appear on either side of a pair.
                exchange(ModItems.CASH_10, ModItems.CASH_5, 2);
                exchange(ModItems.CASH_20, ModItems.CASH_10, 2);
                exchange(ModItems.CASH_50, ModItems.CASH_10, 5);
                exchange(ModItems.CASH_100, ModItems.CASH_50, 2);
                // CASH_STACK and CASH_BRICK use the same helper, so they also get paired explicit
                // ids and never use the default result id.
                exchange(ModItems.CASH_STACK, ModItems.CASH_100, 5);
                exchange(ModItems.CASH_BRICK, ModItems.CASH_STACK, 5);
            }

            // Rows PCP, PXP, SSS put the core in the centre above a base of three
            // STAINLESS_STEEL_BLOCK. Every station unlocks on CIRCUIT_BOARD whatever its core.
            // Each saves under its result's default id, so passing the same result twice would
            // give two recipes with one id.
            private void station(class_1935 result, class_1935 core) {
                method_62746(class_7800.field_40635, result).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', ModItems.CIRCUIT_BOARD).method_10434('X', core).method_10434('S', ModBlocks.STAINLESS_STEEL_BLOCK).method_10439("PCP").method_10439("PXP").method_10439("SSS").method_10429(method_32807(ModItems.CIRCUIT_BOARD), method_10426(ModItems.CIRCUIT_BOARD)).method_10431(field_53721);
            }

            // Rows P$P, EXE, PCP fill all nine slots, with the core between two copies of extra.
            // The recipe consumes one CASH_100 and unlocks on CIRCUIT_BOARD. Like station, it
            // saves under the default id, so each result may be passed only once.
            private void business(class_1935 result, class_1935 core, class_1935 extra) {
                method_62746(class_7800.field_40635, result).method_10434('P', ModItems.STEEL_PLATE).method_10434('C', ModItems.CIRCUIT_BOARD).method_10434('X', core).method_10434('E', extra).method_10434('$', ModItems.CASH_100).method_10439("P$P").method_10439("EXE").method_10439("PCP").method_10429(method_32807(ModItems.CIRCUIT_BOARD), method_10426(ModItems.CIRCUIT_BOARD)).method_10431(field_53721);
            }

            // Rows ICI, ASB, ICI place partA left and partB right of a central
            // STAINLESS_STEEL_BLOCK. If both parts are the same item, the recipe simply needs two
            // of it. It unlocks on CIRCUIT_BOARD rather than on either part.
            private void industrial(class_1935 result, class_1935 partA, class_1935 partB) {
                method_62746(class_7800.field_40635, result).method_10434('I', class_1802.field_8773).method_10434('C', ModItems.CIRCUIT_BOARD).method_10434('A', partA).method_10434('B', partB).method_10434('S', ModBlocks.STAINLESS_STEEL_BLOCK).method_10439("ICI").method_10439("ASB").method_10439("ICI").method_10429(method_32807(ModItems.CIRCUIT_BOARD), method_10426(ModItems.CIRCUIT_BOARD)).method_10431(field_53721);
            }

            // Rows EXE, XFX, EXE use four extra, four core and one UPGRADE_FRAME and yield one
            // upgrade. It unlocks on the frame and saves under the result's default id.
            private void upgrade(class_1935 result, class_1935 core, class_1935 extra) {
                method_62746(class_7800.field_40642, result).method_10434('F', ModItems.UPGRADE_FRAME).method_10434('X', core).method_10434('E', extra).method_10439("EXE").method_10439("XFX").method_10439("EXE").method_10429(method_32807(ModItems.UPGRADE_FRAME), method_10426(ModItems.UPGRADE_FRAME)).method_10431(field_53721);
            }

            // Two-way conversion: one big note splits into count small ones, and count small ones combine back.
            private void exchange(class_1792 big, class_1792 small, int count) {
                // method_10221 gets the note's registry id and method_12832 keeps only its path,
                // dropping the namespace. The names then go into ids under the fixed empirelabs
                // namespace.
                String bigName = class_7923.field_41178.method_10221(big).method_12832();
                String smallName = class_7923.field_41178.method_10221(small).method_12832();

                // Split direction: one big note in, count small notes out. For a big path "x", a
                // small path "y" and count 5, it saves "empirelabs:y_from_x" giving five y.
                // Explicit ids are needed because CASH_10 is the result of three recipes (split
                // from CASH_20, split from CASH_50, combined from CASH_5), which a single default
                // id per result could not hold.
                method_62750(class_7800.field_40642, small, count).method_10454(big).method_10442(method_32807(big), method_10426(big)).method_36443(field_53721, "empirelabs:" + smallName + "_from_" + bigName);
                // Combine direction: method_10449 asks for count of the small note in one
                // shapeless recipe and gives one big note, saved as "empirelabs:x_from_y". The
                // swapped names keep a pair's two directions apart. count must fit the nine-slot
                // grid, and the calls above use only 2 and 5.
                method_62749(class_7800.field_40642, big).method_10449(small, count).method_10442(method_32807(small), method_10426(small)).method_36443(field_53721, "empirelabs:" + bigName + "_from_" + smallName);
            }
        };
    }

    /**
     * The name this provider reports to the data generator. It does not affect any recipe id.
     */
    @Override
    public String method_10321() {
        return "Empire Labs Recipes";
    }
}
