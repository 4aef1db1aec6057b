// Stand-in for Minecraft's Criteria: the criterion the mod triggers.
package net.minecraft;

public class class_174 {
    public static final class_2054 field_1208 = new class_2054(); // FILLED_BUCKET
}
