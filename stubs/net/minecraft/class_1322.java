// Stand-in for Minecraft's attribute modifier: comp_2449() is its amount.
package net.minecraft;

public record class_1322(double comp_2449) {
}
