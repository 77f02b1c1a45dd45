/*
 * Exercises ModConfig's load, migration and save against a temporary folder, named through the
 * fabric.configDir property, and clears the shared INSTANCE before each test so load has to build
 * it again. Assertions check both the in-memory fields and the JSON written back as
 * mazerunnerclasses.json, whose configVersion is expected to be 4 after every load. One test
 * starts the mod through ExampleHost and its fabric.mod.json entrypoints rather than calling load
 * directly.
 */
package com.example.mazerunnerclasses;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModConfigTest {
    @TempDir
    Path configDir;
    Path file;

    @BeforeEach
    void pointConfigDirAtTemp() {
        System.setProperty("fabric.configDir", configDir.toString());
        file = configDir.resolve("mazerunnerclasses.json");
        ModConfig.INSTANCE = null;
    }

    /**
     * Parses the file on disk, so assertions see what load or save actually wrote rather than the
     * in-memory object.
     */
    private JsonObject written() throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void startThroughEntrypointWritesConfigWithoutFile() throws Exception {
        // ExampleHost sits in the unnamed package, which a named package cannot import, so its
        // main is found and called by reflection; no file exists yet, so defaults are expected to
        // be written.
        Class.forName("ExampleHost").getMethod("main", String[].class).invoke(null, (Object) new String[0]);

        assertEquals(4, written().get("configVersion").getAsInt());
        assertEquals(6.0f, ModConfig.INSTANCE.weaponDamageLimit);
    }

    @Test
    void loadReadsFileMigratesAndRewritesIt() throws Exception {
        // A version-1 file with health 20 and a weight total of 0: migration is expected to raise
        // health to 30, reset the weights to 0.7, 0.2 and 0.1, and fill absent fields such as
        // runnerStamina with defaults.
        Files.writeString(file, "{\"configVersion\": 1, \"warriorMaxHealth\": 20.0, \"weightLightChance\": 0,"
                + " \"weightMediumChance\": 0, \"weightHeavyChance\": 0}");
        ModConfig.load();
        assertEquals(30.0, ModConfig.INSTANCE.warriorMaxHealth);
        assertEquals(0.7f, ModConfig.INSTANCE.weightLightChance);
        assertEquals(0.2f, ModConfig.INSTANCE.weightMediumChance);
        assertEquals(0.1f, ModConfig.INSTANCE.weightHeavyChance);
        assertEquals(100.0f, ModConfig.INSTANCE.runnerStamina);
        assertEquals(4, written().get("configVersion").getAsInt());
        assertTrue(written().has("survivorChance"));

        // A custom health value and a positive weight total are kept.
        Files.writeString(file, "{\"configVersion\": 1, \"warriorMaxHealth\": 25.0, \"weightLightChance\": 1,"
                + " \"weightMediumChance\": 0, \"weightHeavyChance\": 0}");
        ModConfig.load();
        assertEquals(25.0, ModConfig.INSTANCE.warriorMaxHealth);
        assertEquals(1.0f, ModConfig.INSTANCE.weightLightChance);

        // From version 3 only the weight step runs, so the old health default stays.
        Files.writeString(file, "{\"configVersion\": 3, \"warriorMaxHealth\": 20.0, \"weightLightChance\": -1,"
                + " \"weightMediumChance\": 0, \"weightHeavyChance\": 0}");
        ModConfig.load();
        assertEquals(20.0, ModConfig.INSTANCE.warriorMaxHealth);
        // -1 + 0 + 0 is not positive, so the weights are reset even when starting from version 3.
        assertEquals(0.7f, ModConfig.INSTANCE.weightLightChance);
    }

    @Test
    void emptyOrMalformedFileGivesDefaults() throws Exception {
        // An empty file is expected to behave like a missing one: defaults in memory, then a
        // rewrite at version 4.
        Files.writeString(file, "");

        ModConfig.load();

        assertEquals(30.0, ModConfig.INSTANCE.warriorMaxHealth);
        // A fresh default gives 0.5 for the light weight, unlike the 0.7 that the weight migration
        // writes.
        assertEquals(0.5f, ModConfig.INSTANCE.weightLightChance);
        assertEquals(4, written().get("configVersion").getAsInt());

        // Malformed JSON or a wrong type is replaced by defaults.
        for (String bad : new String[] {"{\"runnerStamina\": 90.0", "{\"runnerStamina\": \"fast\"}"}) {
            // The first text ends before its closing brace and the second gives runnerStamina a
            // string; both are expected to fall back to the default of 100 and be rewritten.
            Files.writeString(file, bad);
            ModConfig.load();
            assertEquals(100.0f, ModConfig.INSTANCE.runnerStamina);
            assertEquals(4, written().get("configVersion").getAsInt());
        }
    }

    @Test
    void saveWritesInstanceAndLoadReadsItBack() throws Exception {
        // Loading first gives INSTANCE a value and the file its defaults before fields are
        // changed.
        ModConfig.load();
        ModConfig.INSTANCE.warriorAllowHighDamage = false;
        ModConfig.INSTANCE.runnerSpeed = 0.25;

        ModConfig.save();
        assertEquals(false, written().get("warriorAllowHighDamage").getAsBoolean());

        // Clearing INSTANCE makes the next load read the saved file instead of keeping the changed
        // object.
        ModConfig.INSTANCE = null;
        ModConfig.load();
        assertEquals(false, ModConfig.INSTANCE.warriorAllowHighDamage);
        assertEquals(0.25, ModConfig.INSTANCE.runnerSpeed);
    }
}
