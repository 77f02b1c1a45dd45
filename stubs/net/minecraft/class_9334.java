// Stand-in for Minecraft's data component types.
package net.minecraft;

public final class class_9334 {
    /** Attribute modifiers. */
    public static final class_9331<class_9285> field_49636 = new class_9331<>();

    private class_9334() {
    }
}
