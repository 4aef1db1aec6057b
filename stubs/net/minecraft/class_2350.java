// Stand-in for Minecraft's Direction, for running the mod off the game.
package net.minecraft;

public enum class_2350 {
    field_11033, // DOWN
    field_11036, // UP
    field_11043, // NORTH
    field_11035, // SOUTH
    field_11039, // WEST
    field_11034; // EAST

    /** The direction whose axis the vector points along most. */
    public static class_2350 facing(class_243 v) {
        double ax = Math.abs(v.field_1352), ay = Math.abs(v.field_1351), az = Math.abs(v.field_1350);
        if (ax >= ay && ax >= az) return v.field_1352 > 0 ? field_11034 : field_11039;
        if (ay >= az) return v.field_1351 > 0 ? field_11036 : field_11033;
        return v.field_1350 > 0 ? field_11035 : field_11043;
    }
}
