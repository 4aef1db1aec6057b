// Stand-in for Minecraft's RaycastContext, for running the mod off the game.
package net.minecraft;

public class class_3959 {
    final class_243 start, end;
    final class_242 fluidHandling;

    /**
     * The shape type and entity are ignored here; Minecraft uses both.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.fluidHandling = fluidHandling;
    }

    /** Every solid block of the stand-in is a full cube, so the one shape type is enough. */
    public enum class_3960 { field_17558 }

    public enum class_242 {
        field_1348, // NONE: fluids never stop the ray
        field_1345, // SOURCE_ONLY: a still fluid source stops it
        ANY         // any fluid stops it
    }
}
