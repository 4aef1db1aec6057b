// Stand-in for Minecraft's ParticleTypes: the particle types the mod shows.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_11205 = new class_2394("field_11205");
    public static final class_2394 field_11251 = new class_2394("field_11251");
    public static final class_2394 field_11202 = new class_2394("field_11202");
    public static final class_2394 field_11240 = new class_2394("field_11240");
    public static final class_2394 field_11203 = new class_2394("field_11203");
    public static final class_2394 field_11204 = new class_2394("field_11204");
    public static final class_2394 field_22246 = new class_2394("field_22246");
}
