/*
 * Holds the mod's tunable values as public fields in one shared INSTANCE, read from and written to
 * mazerunnerclasses.json in the loader's config directory with Gson. INSTANCE stays null until
 * load() runs, so load() must come before any use. It parses the file, falls back to field
 * defaults when the file is missing, empty or unreadable, applies version migrations and then
 * always calls save(), so the file on disk reflects the current fields. configVersion drives
 * migrateIfNeeded, whose steps run in ascending order and each advance the version.
 */
package com.example.mazerunnerclasses;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    public static ModConfig INSTANCE;

    /**
     * The settings layout version; migrateIfNeeded raises older values step by step up to 4, and a
     * freshly built config already starts at 4, so no step changes it.
     */
    public int configVersion = 4;

    public float runnerStamina = 100.0f;
    public float warriorStamina = 85.0f;
    public float survivorStamina = 112.0f;

    public double runnerSpeed = 0.1;
    public double warriorSpeed = -0.05;
    public double survivorSpeed = 0.0;

    public double runnerSprintBoost = 0.4;
    public double warriorSprintBoost = 0.1;
    public double survivorSprintBoost = 0.2;

    public float runnerSprintBoostDrain = 1.2f;
    public float warriorSprintBoostDrain = 0.9f;
    public float survivorSprintBoostDrain = 1.0f;
    public float climbStaminaDrain = 0.08f;
    public float jumpStaminaCost = 4.5f;
    public float baseStaminaRegen = 0.1f;
    public float lightWeightRegenBonus = 0.05f;
    public float stationaryRegenMultiplier = 2.0f;
    public int staminaRegenDelayTicks = 20;

    public double runnerDamage = 0.0;
    public double warriorDamage = 3.0;
    public double survivorDamage = 0.0;

    public double warriorAttackSpeed = 0.2;

    public double runnerMaxHealth = 16.0;
    public double warriorMaxHealth = 30.0;

    public double runnerScale = 0.0;
    public double survivorScale = 0.0;
    public double warriorScale = 0.0;

    /**
     * EquipmentRules compares a stack's summed attack modifiers against this limit; the two flags
     * decide whether WARRIOR and SURVIVOR may exceed it, and no other role may.
     */
    public float weaponDamageLimit = 6.0f;
    public boolean warriorAllowHighDamage = true;
    public boolean survivorAllowHighDamage = true;

    public float survivorMiningSpeedMultiplier = 1.1f;
    public float survivorExtraDropChance = 0.2f;

    public boolean enableWeightSystem = true;
    public boolean weightInfluencesRoleChance = true;
    public double weightSpeedPenalty = 0.006;
    public float weightLossRate = 0.0005f;
    public float runnerChanceWeightPenalty = 0.5f;
    public float maxWeight = 100.0f;
    /**
     * Three weight-band chances; migration to version 4 replaces them with 0.7, 0.2 and 0.1 only
     * when their sum is zero or negative, for example when all three are 0.
     */
    public float weightLightChance = 0.5f;
    public float weightMediumChance = 0.4f;
    public float weightHeavyChance = 0.1f;
    public float weightLightMin = 10.0f;
    public float weightLightMax = 30.0f;
    public float weightMediumMin = 40.0f;
    public float weightMediumMax = 75.0f;
    public float weightHeavyMin = 90.0f;
    public float weightHeavyMax = 100.0f;
    public float weightVisualIntensity = 1.0f;

    public boolean allowAirControlDuringBoost = false;

    public float survivorChance = 0.33f;
    public float warriorChance = 0.33f;

    public static void load() {
        File file = FabricLoader.getInstance().getConfigDir().resolve("mazerunnerclasses.json").toFile();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();

        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                // Gson returns null for an empty file, so a default object is built instead.
                INSTANCE = gson.fromJson(reader, ModConfig.class);
                if (INSTANCE == null) {
                    INSTANCE = new ModConfig();
                }
                migrateIfNeeded();
                // Saving after every successful load rewrites the file, so it picks up the
                // migrated configVersion along with fields the file lacked, which keep their
                // initial values.
                save();
            } catch (IOException | JsonParseException | NumberFormatException e) {
                // Any read or parse failure drops the file contents and rebuilds defaults, which
                // save() then writes over the unreadable file.
                e.printStackTrace();
                INSTANCE = new ModConfig();
                migrateIfNeeded();
                save();
            }
        } else {
            INSTANCE = new ModConfig();
            migrateIfNeeded();
            save();
        }
    }

    private static boolean migrateIfNeeded() {
        boolean changed = false;

        if (INSTANCE.configVersion < 2) {
            // Only the exact old value 20.0 becomes 30.0; any other custom warriorMaxHealth is
            // kept.
            if (INSTANCE.warriorMaxHealth == 20.0) {
                INSTANCE.warriorMaxHealth = 30.0;
                changed = true;
            }
            INSTANCE.configVersion = 2;
            changed = true;
        }

        // Step 3 changes no settings and only advances the version.
        if (INSTANCE.configVersion < 3) {
            INSTANCE.configVersion = 3;
            changed = true;
        }

        if (INSTANCE.configVersion < 4) {
            float total = INSTANCE.weightLightChance + INSTANCE.weightMediumChance + INSTANCE.weightHeavyChance;
            if (total <= 0.0f) {
                INSTANCE.weightLightChance = 0.7f;
                INSTANCE.weightMediumChance = 0.2f;
                INSTANCE.weightHeavyChance = 0.1f;
            }
            INSTANCE.configVersion = 4;
            changed = true;
        }

        // The result is true whenever the starting version was below 4.
        return changed;
    }

    public static void save() {
        File file = FabricLoader.getInstance().getConfigDir().resolve("mazerunnerclasses.json").toFile();
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        // FileWriter replaces the file's contents; a write failure is only printed, and INSTANCE
        // in memory is left as it was.
        try (FileWriter writer = new FileWriter(file)) {
            gson.toJson(INSTANCE, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
