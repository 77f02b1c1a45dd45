// Stand-in for Minecraft's equipment slot enum.
package net.minecraft;

public enum class_1304 {
    /** Main hand. */
    field_6173,
    /** Head. */
    field_6169,
    /** Chest. */
    field_6174,
    /** Legs. */
    field_6172,
    /** Feet. */
    field_6166
}
