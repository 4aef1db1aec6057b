// Stand-in for Minecraft's UseAction (the use animation), for running the mod off the game.
package net.minecraft;

public enum class_1839 {
    NONE,
    field_8953, // BOW
    field_8951  // SPEAR
}
