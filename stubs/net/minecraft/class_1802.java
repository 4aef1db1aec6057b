// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft;

public class class_1802 {
    public static final class_1792 AIR = item();
    public static final class_1792 field_8713 = item(); // COAL
    public static final class_1792 field_8665 = item(); // CHARCOAL
    public static final class_1792 field_8705 = item(); // WATER_BUCKET
    public static final class_1792 field_8187 = item(); // LAVA_BUCKET
    public static final class_1792 field_8550 = item(); // BUCKET

    private static class_1792 item() { return new class_1792(new class_1792.class_1793()); }
}
