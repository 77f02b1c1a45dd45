package com.example.mazerunnerclasses;

/**
 * The roles a player can have; EquipmentRules gates equipment by them.
 */
public enum PlayerClass {
    RUNNER,
    WARRIOR,
    SURVIVOR
}
