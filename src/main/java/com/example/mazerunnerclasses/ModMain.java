package com.example.mazerunnerclasses;

import net.fabricmc.api.ModInitializer;

/**
 * The main entrypoint that fabric.mod.json names: loads the config when the host starts the mod.
 */
public class ModMain implements ModInitializer {
    @Override
    public void onInitialize() {
        ModConfig.load();
    }
}
