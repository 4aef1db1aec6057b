// Stand-in for Minecraft's SoundCategory, for running the mod off the game.
package net.minecraft;

public enum class_3419 {
    field_15245, // BLOCKS
    PLAYERS,
    NEUTRAL
}
