/*
 * Runs the data generator into a JUnit temporary directory, then reads back the JSON it wrote to
 * check a few fixed outputs. It also checks that every translation key the test can derive has an
 * entry in the English language file. The helper json parses one written file, and own narrows a
 * registry to the mod's own entries so keys from other namespaces are not demanded. The test host
 * must be started before generation runs.
 */
package com.dalmetia.empirelabs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.api.Quality;
import com.dalmetia.empirelabs.business.BusinessKind;
import com.dalmetia.empirelabs.economy.AccessMode;
import com.dalmetia.empirelabs.entity.EmployeeMode;
import com.dalmetia.empirelabs.entity.EmployeeRole;
import com.dalmetia.empirelabs.entity.NpcLines;
import com.dalmetia.empirelabs.entity.SupplierEntity;
import com.dalmetia.empirelabs.machine.UpgradeType;
import com.dalmetia.empirelabs.packaging.PackagingType;
import com.dalmetia.empirelabs.progression.ReputationRank;
import com.dalmetia.empirelabs.recipe.ProcessType;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_2378;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    /**
     * Parses the whole file as one JSON object; getAsJsonObject throws if the top-level value is
     * an array or a primitive, so a malformed output fails the test.
     */
    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    /**
     * Keeps only entries whose registry id gives EmpireLabs.MOD_ID from method_12836, so the key
     * check below covers this mod's entries and not others in the same registry.
     */
    private static <T> Stream<T> own(class_2378<T> registry) {
        return registry.method_10220().filter(v -> registry.method_10221(v).method_12836().equals(EmpireLabs.MOD_ID));
    }

    // the fabric-datagen entrypoint writes the English language file (newer keys, NPC lines from NpcLines),
    // crafting recipes, block loot tables and models; every key the code builds from its registries and enums
    // has an English entry.
    @Test
    void datagenWritesLanguageRecipesLootAndModels(@TempDir Path out) throws IOException {
        // Started first so the registries and enums read below are populated before generation and
        // before keys are collected.
        TestHost.start();
        // The count generate returns must exceed 300, a floor showing the run produced output in
        // bulk rather than stopping early.
        assertTrue(host.DataGen.generate(out) > 300);
        JsonObject lang = json(out.resolve("assets/empirelabs/lang/en_us.json"));
        assertEquals("Call a supplier", lang.get("gui.empirelabs.phone.supplier").getAsString());
        // The first NPC line of a group is written under index 1, so NpcLines arrays are numbered
        // from one in the language file.
        assertEquals(NpcLines.EN.get("buyer.wait")[0], lang.get("npc.empirelabs.buyer.wait.1").getAsString());
        assertEquals("minecraft:crafting_shaped", json(out.resolve("data/empirelabs/recipe/alarm.json")).get("type").getAsString());
        assertTrue(json(out.resolve("data/empirelabs/loot_table/blocks/tool_cupboard.json")).toString().contains("empirelabs:tool_cupboard"));
        assertTrue(Files.exists(out.resolve("assets/empirelabs/blockstates/server_rack.json")));

        List<String> keys = new ArrayList<>();
        own(class_7923.field_41178).forEach(item -> keys.add(item.method_7876()));
        own(class_7923.field_41175).forEach(block -> keys.add(block.method_9539()));
        own(class_7923.field_41177).forEach(type -> keys.add(type.method_5882()));
        for (Quality q : Quality.values()) keys.add(q.translationKey());
        for (ProcessType p : ProcessType.values()) keys.add(p.translationKey());
        for (AccessMode a : AccessMode.values()) keys.add(a.translationKey());
        for (PackagingType p : PackagingType.values()) keys.add(p.translationKey());
        for (BusinessKind b : BusinessKind.values()) keys.add(b.translationKey());
        for (ReputationRank r : ReputationRank.values()) keys.add(r.translationKey());
        for (EmployeeRole r : EmployeeRole.values()) keys.add(r.translationKey());
        for (EmployeeMode m : EmployeeMode.values()) keys.add(m.translationKey());
        // Upgrade tooltip keys are built here from the id, not from a translationKey method.
        for (UpgradeType u : UpgradeType.values()) keys.add("tooltip.empirelabs." + u.id());
        for (SupplierEntity.Personality p : SupplierEntity.Personality.values()) keys.add(p.key());
        EmpireApi.categories().stream().filter(c -> c.id().method_12836().equals(EmpireLabs.MOD_ID))
                .forEach(c -> keys.add(c.translationKey()));
        EmpireApi.buyerTypes().stream().filter(t -> t.id().method_12836().equals(EmpireLabs.MOD_ID))
                .forEach(t -> keys.add("buyer.empirelabs." + t.id().method_12832()));
        // Only the last numbered key of each group is demanded, built from the array length; for a
        // group with three lines that is npc.empirelabs.<group>.3.
        NpcLines.EN.forEach((group, lines) -> keys.add("npc.empirelabs." + group + "." + lines.length));
        for (String by : new String[] {"revenue", "reputation", "laundered"}) keys.add("message.empirelabs.leaderboard." + by);
        // Comparing against an empty list makes a failure print every missing key at once instead
        // of stopping at the first.
        assertEquals(List.of(), keys.stream().filter(k -> !lang.has(k)).toList());
    }
}
