// Stand-in for Minecraft's GameEvent: the one event the mod emits.
package net.minecraft;

public class class_5712 {
    public static final class_5712 field_28167 = new class_5712(); // FLUID_PICKUP
}
