// Stand-in for Minecraft's EntityPose, for running the mod off the game.
package net.minecraft;

public enum class_4050 {
    STANDING,
    CROUCHING
}
