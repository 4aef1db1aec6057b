// Stand-in for Minecraft's FluidTags; a fluid is named by a string here.
package net.minecraft;

public class class_3486 {
    public static final class_6862<String> field_15517 = new class_6862<String>("water").add("water");
    public static final class_6862<String> field_15518 = new class_6862<String>("lava").add("lava");
}
