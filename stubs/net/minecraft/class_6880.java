// Stand-in for Minecraft's registry entry: equal only to itself.
package net.minecraft;

public final class class_6880<T> {
}
