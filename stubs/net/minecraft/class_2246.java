// Stand-in for Minecraft's Blocks: the blocks the mod names.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = new class_2248(new class_4970.class_2251()); // AIR
    public static final class_2248 field_10382 = new class_2248(new class_4970.class_2251().hardness(100).fluid("water")); // WATER
    public static final class_2248 field_10445 = new class_2248(new class_4970.class_2251().hardness(2)); // COBBLESTONE
}
