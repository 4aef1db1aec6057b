// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_14860 = new class_3414("field_14860");
    public static final class_3414 field_15126 = new class_3414("item.bucket.fill");
    public static final class_3414 field_15093 = new class_3414("field_15093");
    public static final class_3414 field_14596 = new class_3414("field_14596");
    public static final class_3414 field_14970 = new class_3414("field_14970");
    public static final class_3414 field_15013 = new class_3414("field_15013");
    public static final class_3414 field_15152 = new class_3414("field_15152");
    public static final class_3414 field_14862 = new class_3414("item.armor.equip_iron");
}
