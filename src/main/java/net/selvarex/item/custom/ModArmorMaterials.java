/*
 * Defines the mod's armor material values as a single enum constant, BRASS, whose constructor
 * fields the overridden getters return. Durability per armor type comes from a shared base table
 * times the constant's multiplier. Protection is read from a per-type array by the type's ordinal.
 * The repair ingredient is built from ModItems.BRASS_UPGRADE on each call.
 */
package net.selvarex.item.custom;

import net.selvarex.item.ModItems;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * Armor materials of the mod. Per-type values are indexed helmet, chestplate, leggings, boots.
 */
public enum ModArmorMaterials implements class_1741 {
    BRASS("brass", 15, new int[] {2, 6, 5, 2}, 9, class_3417.field_14862, 0.0F, 0.0F);

    private static final int[] BASE_DURABILITY = {11, 16, 15, 13};

    private final String name;
    private final int durabilityMultiplier;
    private final int[] protection;
    private final int enchantability;
    private final class_3414 equipSound;
    private final float toughness;
    private final float knockbackResistance;

    ModArmorMaterials(String name, int durabilityMultiplier, int[] protection, int enchantability,
            class_3414 equipSound, float toughness, float knockbackResistance) {
        this.name = name;
        this.durabilityMultiplier = durabilityMultiplier;
        this.protection = protection;
        this.enchantability = enchantability;
        this.equipSound = equipSound;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int method_48402(class_1738.class_8051 type) {
        // For BRASS, with multiplier 15: helmet 11*15=165, chestplate 16*15=240, leggings
        // 15*15=225, boots 13*15=195.
        return BASE_DURABILITY[type.ordinal()] * durabilityMultiplier;
    }

    @Override
    public int method_48403(class_1738.class_8051 type) {
        // Both per-type arrays rely on the type's ordinal following the same four-slot order, so
        // neither array may be reordered alone.
        return protection[type.ordinal()];
    }

    @Override
    public int method_7699() {
        return enchantability;
    }

    @Override
    public class_3414 method_7698() {
        return equipSound;
    }

    /**
     * Repaired with the brass upgrade item.
     */
    @Override
    public class_1856 method_7695() {
        return class_1856.method_8091(ModItems.BRASS_UPGRADE);
    }

    @Override
    public String method_7694() {
        return name;
    }

    @Override
    public float method_7700() {
        return toughness;
    }

    @Override
    public float method_24355() {
        return knockbackResistance;
    }
}
