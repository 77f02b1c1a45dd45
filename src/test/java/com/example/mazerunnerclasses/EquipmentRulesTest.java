/*
 * Checks EquipmentRules' verdicts against a fresh default ModConfig in each test, building item
 * stacks from plain items, armor items and attribute-modifier components. Weapons carry only
 * attack-damage modifiers and armor carries armor, toughness and knockback-resistance modifiers,
 * each filed under one slot, so the tests can show which slot's modifiers each check reads. The
 * cases cover the damage limit with summed modifiers, the per-role flags that lift it, per-role
 * armor caps, the armor item's own slot, crafting and the held-item move.
 */
package com.example.mazerunnerclasses;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5134;
import net.minecraft.class_9285;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EquipmentRulesTest {
    private static final class_1304 HAND = class_1304.field_6173;
    private static final class_1304 CHEST = class_1304.field_6174;
    /**
     * A null item makes an empty stack; every role is expected to be allowed it, and it is never
     * expected to be moved from the hand.
     */
    private static final class_1799 EMPTY = new class_1799(null, null);

    @BeforeEach
    void defaults() {
        // The config is a shared static, so it is replaced before each test; otherwise a flag
        // switched off in one test, such as warriorAllowHighDamage, would carry into the next.
        ModConfig.INSTANCE = new ModConfig();
    }

    /**
     * Adds one attack-damage modifier per value, all in the given slot; weapon(HAND, 5.0, 1.0)
     * gives two modifiers that the rules are expected to add up to 6.
     */
    private static class_1799 weapon(class_1304 slot, double... damages) {
        class_9285 modifiers = new class_9285();
        for (double damage : damages) {
            modifiers.add(class_5134.field_23721, new class_1322(damage), slot);
        }
        return new class_1799(new class_1792(), modifiers);
    }

    /**
     * Every modifier is filed under the armor's own slot, and a zero value is still added as a
     * modifier.
     */
    private static class_1799 armor(class_1304 slot, double armor, double toughness, double knockback) {
        return new class_1799(new class_1738(slot), new class_9285()
                .add(class_5134.field_23724, new class_1322(armor), slot)
                .add(class_5134.field_23725, new class_1322(toughness), slot)
                .add(class_5134.field_23718, new class_1322(knockback), slot));
    }

    @Test
    void canUseItemSumsDamageAndTheLimitIsInclusive() {
        for (PlayerClass role : PlayerClass.values()) {
            assertTrue(EquipmentRules.canUseItem(role, EMPTY, HAND));
            // 5.0 + 1.0 equals the default weaponDamageLimit of 6, and every role may hold it, so
            // the limit is inclusive.
            assertTrue(EquipmentRules.canUseItem(role, weapon(HAND, 5.0, 1.0), HAND));
        }
        // 5.0 + 1.5 = 6.5 is over the limit, and RUNNER has no flag that lets it pass.
        assertFalse(EquipmentRules.canUseItem(PlayerClass.RUNNER, weapon(HAND, 5.0, 1.5), HAND));
    }

    @Test
    void aboveTheLimitOnlyFlaggedRolesPass() {
        class_1799 sword = weapon(HAND, 7.0);
        assertFalse(EquipmentRules.canUseItem(PlayerClass.RUNNER, sword, HAND));
        assertTrue(EquipmentRules.canUseItem(PlayerClass.WARRIOR, sword, HAND));
        assertTrue(EquipmentRules.canUseItem(PlayerClass.SURVIVOR, sword, HAND));

        // Switching off the warrior flag blocks only the warrior; the survivor keeps its own flag.
        ModConfig.INSTANCE.warriorAllowHighDamage = false;
        assertFalse(EquipmentRules.canUseItem(PlayerClass.WARRIOR, sword, HAND));
        assertTrue(EquipmentRules.canUseItem(PlayerClass.SURVIVOR, sword, HAND));

        ModConfig.INSTANCE.survivorAllowHighDamage = false;
        assertFalse(EquipmentRules.canUseItem(PlayerClass.SURVIVOR, sword, HAND));
    }

    @Test
    void armorCapsPerRole() {
        // Chest armor 3 is within the runner's cap, while 6 is over it.
        class_1799 leather = armor(CHEST, 3, 0, 0);
        class_1799 iron = armor(CHEST, 6, 0, 0);
        assertTrue(EquipmentRules.canUseItem(PlayerClass.RUNNER, leather, CHEST));
        assertFalse(EquipmentRules.canUseItem(PlayerClass.RUNNER, iron, CHEST));

        assertTrue(EquipmentRules.canUseItem(PlayerClass.SURVIVOR, iron, CHEST));
        // The survivor accepts armor 6 but not 7, and any toughness or knockback resistance above
        // zero fails it.
        assertFalse(EquipmentRules.canUseItem(PlayerClass.SURVIVOR, armor(CHEST, 7, 0, 0), CHEST));
        assertFalse(EquipmentRules.canUseItem(PlayerClass.SURVIVOR, armor(CHEST, 3, 1, 0), CHEST));
        assertFalse(EquipmentRules.canUseItem(PlayerClass.SURVIVOR, armor(CHEST, 3, 0, 0.1), CHEST));

        // Toughness 3 and knockback 0.1 fail the survivor but pass the warrior, as does armor 8.
        assertTrue(EquipmentRules.canUseItem(PlayerClass.WARRIOR, armor(CHEST, 8, 3, 0.1), CHEST));
    }

    @Test
    void armorIsJudgedByItsOwnSlot() {
        // Armor 2 fits the leather chest cap but not the leather helmet cap of 1.
        class_1799 helmet = armor(class_1304.field_6169, 2, 0, 0);
        // The result is false even though CHEST is the slot passed in, so the cap comes from the
        // helmet slot that the armor item reports.
        assertFalse(EquipmentRules.canUseItem(PlayerClass.RUNNER, helmet, CHEST));
    }

    @Test
    void canCraftReadsMainHandModifiers() {
        // canCraft takes no slot: a 7-damage modifier under the main hand blocks the runner, while
        // the same modifier filed under the chest is not counted.
        assertFalse(EquipmentRules.canCraft(PlayerClass.RUNNER, weapon(HAND, 7.0)));
        assertTrue(EquipmentRules.canCraft(PlayerClass.RUNNER, weapon(CHEST, 7.0)));
        // Chest armor 6 also blocks the runner from crafting, matching its armor cap in
        // canUseItem.
        assertFalse(EquipmentRules.canCraft(PlayerClass.RUNNER, armor(CHEST, 6, 0, 0)));
    }

    @Test
    void shouldMoveFromHandOnlyForForbiddenWeapons() {
        // A move is expected only for a weapon the role may not hold: the runner's 7-damage sword,
        // not the warrior's, and never a stack with no modifiers component or an empty stack.
        assertTrue(EquipmentRules.shouldMoveFromHand(PlayerClass.RUNNER, weapon(HAND, 7.0), HAND));
        assertFalse(EquipmentRules.shouldMoveFromHand(PlayerClass.WARRIOR, weapon(HAND, 7.0), HAND));
        assertFalse(EquipmentRules.shouldMoveFromHand(PlayerClass.RUNNER, new class_1799(new class_1792(), null), HAND));
        assertFalse(EquipmentRules.shouldMoveFromHand(PlayerClass.RUNNER, EMPTY, HAND));
    }
}
