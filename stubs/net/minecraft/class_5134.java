// Stand-in for Minecraft's entity attributes.
package net.minecraft;

public final class class_5134 {
    /** Attack damage. */
    public static final class_6880<class_1320> field_23721 = new class_6880<>();
    /** Armor. */
    public static final class_6880<class_1320> field_23724 = new class_6880<>();
    /** Armor toughness. */
    public static final class_6880<class_1320> field_23725 = new class_6880<>();
    /** Knockback resistance. */
    public static final class_6880<class_1320> field_23718 = new class_6880<>();

    private class_5134() {
    }
}
