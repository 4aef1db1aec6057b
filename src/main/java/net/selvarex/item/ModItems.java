/*
 * Creates every item of the mod as a static constant and registers each under selvarex:<name> in
 * the item registry through one helper. Registration happens when the class is first loaded, so
 * the initialisers run in declaration order. registerModItems only triggers that load and logs.
 * Most tools are limited to a stack size of one; the upgrade and the boots keep default settings.
 */
package net.selvarex.item;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.selvarex.SelvaRex;
import net.selvarex.item.custom.BlazeThrowerItem;
import net.selvarex.item.custom.BrassBlazeThrowerItem;
import net.selvarex.item.custom.BrassGrapplingHookItem;
import net.selvarex.item.custom.FuelCanisterItem;
import net.selvarex.item.custom.GrapplingHookItem;
import net.selvarex.item.custom.HandDrillItem;
import net.selvarex.item.custom.HandFanItem;
import net.selvarex.item.custom.HandPressItem;
import net.selvarex.item.custom.HandSawItem;
import net.selvarex.item.custom.ModArmorMaterials;
import net.selvarex.item.custom.RocketBootsItem;
import net.selvarex.item.custom.WaterCanisterItem;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    public static final class_1792 BRASS_UPGRADE = registerItem("brass_upgrade",
            new class_1792(new FabricItemSettings()));

    /**
     * The hook constant is registered with the path hand_mixer, so its registry id and asset names
     * follow that path, not the field name.
     */
    public static final class_1792 HOOK = registerItem("hand_mixer",
            new GrapplingHookItem(new FabricItemSettings().maxCount(1)));

    public static final class_1792 HAND_SAW = registerItem("hand_saw",
            new HandSawItem(new FabricItemSettings().maxCount(1)));

    /**
     * Likewise registered with the path brass_hand_mixer.
     */
    public static final class_1792 BRASS_HOOK = registerItem("brass_hand_mixer",
            new BrassGrapplingHookItem(new FabricItemSettings().maxCount(1)));

    public static final class_1792 HAND_DRILL = registerItem("hand_drill",
            new HandDrillItem(new FabricItemSettings().maxCount(1)));

    public static final class_1792 HAND_PRESS = registerItem("hand_press",
            new HandPressItem(new FabricItemSettings().maxCount(1)));

    public static final class_1792 HAND_FAN = registerItem("hand_fan",
            new HandFanItem(new FabricItemSettings().maxCount(1)));

    /**
     * The registry path is spelled blaze_throwner, and resource files must match that exact
     * spelling.
     */
    public static final class_1792 BLAZE_THROWNER = registerItem("blaze_throwner",
            new BlazeThrowerItem(new FabricItemSettings().maxCount(1)));

    public static final class_1792 BRASS_BLAZE_THROWNER = registerItem("brass_blaze_throwner",
            new BrassBlazeThrowerItem(new FabricItemSettings().maxCount(1)));

    public static final class_1792 FUEL_CANISTER = registerItem("fuel_canister",
            new FuelCanisterItem(new FabricItemSettings().maxCount(1)));

    public static final class_1792 WATER_CANISTER = registerItem("water_canister",
            new WaterCanisterItem(new FabricItemSettings().maxCount(1)));

    /**
     * Built with the BRASS armour material. ModModelProvider casts this constant to the armour
     * item type when generating its models.
     */
    public static final class_1792 ROCKET_BOOTS = registerItem("rocket_boots",
            new RocketBootsItem(ModArmorMaterials.BRASS, new FabricItemSettings()));

    private static class_1792 registerItem(String name, class_1792 item) {
        // Registers under selvarex:<name> and returns the same item so it can be stored in a
        // constant.
        return class_2378.method_10230(class_7923.field_41178, new class_2960(SelvaRex.MOD_ID, name), item);
    }

    public static void registerModItems() {
        SelvaRex.LOGGER.info("Registering Mod Items for " + SelvaRex.MOD_ID);

    }
}
