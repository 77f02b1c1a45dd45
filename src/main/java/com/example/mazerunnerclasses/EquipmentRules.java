/*
 * Decides whether a PlayerClass may use, craft or keep in hand an item stack, judging by the
 * stack's attribute modifiers rather than its item type. canUseItem, canCraft and
 * shouldMoveFromHand each pass over stacks for which method_7960() is true. They send class_1738
 * items to the armor check and judge other stacks by their summed field_23721 modifiers through
 * canUseWeapon. Armor limits come from two fixed per-slot tables, while the weapon limit and
 * high-damage permissions are read from ModConfig.INSTANCE, so ModConfig.load() must have run
 * before any check.
 */
package com.example.mazerunnerclasses;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

public final class EquipmentRules {
    /**
     * Per-slot armor ceilings applied to RUNNER, with IRON_ARMOR below doing the same for
     * SURVIVOR; both are built once when the class loads.
     */
    private static final Map<class_1304, Integer> LEATHER_ARMOR = createLeatherArmor();
    private static final Map<class_1304, Integer> IRON_ARMOR = createIronArmor();

    private EquipmentRules() {
    }

    /**
     * Armor is checked against its own slot, other items against the summed field_23721 modifiers
     * for the given slot, and a stack with no positive value there is allowed.
     */
    public static boolean canUseItem(PlayerClass role, class_1799 stack, class_1304 slot) {
        if (stack.method_7960()) {
            return true;
        }
        if (stack.method_7909() instanceof class_1738 armorItem) {
            return canUseArmor(role, stack, armorItem);
        }
        double attackDamage = getAttributeValue(stack, slot, class_5134.field_23721);
        if (attackDamage > 0.0) {
            return canUseWeapon(role, attackDamage);
        }
        return true;
    }

    /**
     * Makes the same decision as canUseItem, but with no slot argument the weapon check always
     * reads modifiers for class_1304.field_6173, so modifiers listed only under other slots count
     * as zero.
     */
    public static boolean canCraft(PlayerClass role, class_1799 stack) {
        if (stack.method_7960()) {
            return true;
        }
        if (stack.method_7909() instanceof class_1738 armorItem) {
            return canUseArmor(role, stack, armorItem);
        }
        double attackDamage = getAttributeValue(stack, class_1304.field_6173, class_5134.field_23721);
        if (attackDamage > 0.0) {
            return canUseWeapon(role, attackDamage);
        }
        return true;
    }

    /**
     * True only for a stack with positive field_23721 modifiers in the given hand slot that
     * canUseWeapon rejects; empty and non-damaging stacks stay where they are.
     */
    public static boolean shouldMoveFromHand(PlayerClass role, class_1799 stack, class_1304 hand) {
        if (stack.method_7960()) {
            return false;
        }
        double attackDamage = getAttributeValue(stack, hand, class_5134.field_23721);
        if (attackDamage <= 0.0) {
            return false;
        }
        return !canUseWeapon(role, attackDamage);
    }

    private static boolean canUseWeapon(PlayerClass role, double damage) {
        // With the default limit of 6.0, damage 6.0 passes for every role, while 7.0 depends on
        // warriorAllowHighDamage or survivorAllowHighDamage and is refused for any other role.
        if (damage <= ModConfig.INSTANCE.weaponDamageLimit) {
            return true;
        }
        if (role == PlayerClass.WARRIOR) {
            return ModConfig.INSTANCE.warriorAllowHighDamage;
        }
        if (role == PlayerClass.SURVIVOR) {
            return ModConfig.INSTANCE.survivorAllowHighDamage;
        }
        return false;
    }

    private static boolean canUseArmor(PlayerClass role, class_1799 stack, class_1738 armorItem) {
        // The slot comes from the armor item itself, not from the caller, so equipping and
        // crafting apply the same limit.
        class_1304 slot = armorItem.method_7685();
        double armor = getAttributeValue(stack, slot, class_5134.field_23724);
        double toughness = getAttributeValue(stack, slot, class_5134.field_23725);
        double knockback = getAttributeValue(stack, slot, class_5134.field_23718);
        // Only RUNNER and SURVIVOR are capped; every other role may use any armor.
        if (role == PlayerClass.RUNNER) {
            return isArmorWithinLimit(slot, armor, toughness, knockback, LEATHER_ARMOR);
        }
        if (role == PlayerClass.SURVIVOR) {
            return isArmorWithinLimit(slot, armor, toughness, knockback, IRON_ARMOR);
        }
        return true;
    }

    // Slots without a limit entry are always allowed; limited slots also forbid any toughness or knockback resistance.
    private static boolean isArmorWithinLimit(
            class_1304 slot,
            double armor,
            double toughness,
            double knockback,
            Map<class_1304, Integer> limit
    ) {
        Integer maxArmor = limit.get(slot);
        if (maxArmor == null) {
            return true;
        }
        // For RUNNER in class_1304.field_6174 (limit 3), armor 3 with no toughness passes, while
        // armor 3 plus toughness 1 fails.
        return armor <= maxArmor && toughness <= 0.0 && knockback <= 0.0;
    }

    private static double getAttributeValue(class_1799 stack, class_1304 slot, class_6880<class_1320> attribute) {
        class_9285 modifiers = stack.method_57824(class_9334.field_49636);
        // A stack without the field_49636 component counts as 0 for every attribute.
        if (modifiers == null) {
            return 0.0;
        }
        // A one-element array lets the lambda add to the total; each modifier on the slot that
        // matches the attribute adds its comp_2449() amount, so 4.0 and 2.0 give 6.0.
        double[] value = {0.0};
        modifiers.method_57482(slot, (entry, modifier) -> {
            if (entry.equals(attribute)) {
                value[0] += modifier.comp_2449();
            }
        });
        return value[0];
    }

    private static Map<class_1304, Integer> createLeatherArmor() {
        EnumMap<class_1304, Integer> map = new EnumMap<>(class_1304.class);
        map.put(class_1304.field_6169, 1);
        map.put(class_1304.field_6174, 3);
        map.put(class_1304.field_6172, 2);
        map.put(class_1304.field_6166, 1);
        return map;
    }

    private static Map<class_1304, Integer> createIronArmor() {
        EnumMap<class_1304, Integer> map = new EnumMap<>(class_1304.class);
        map.put(class_1304.field_6169, 2);
        map.put(class_1304.field_6174, 6);
        map.put(class_1304.field_6172, 5);
        map.put(class_1304.field_6166, 2);
        return map;
    }
}
