// Stand-in for Minecraft's TooltipContext; the mod never reads it.
package net.minecraft;

public interface class_1836 {
}
