/*
 * Builds the mod's creative item group and registers it under the mod id. The group's title comes
 * from a translation key, its icon is the hook item, and its entries list twelve items in a fixed
 * order.
 */
package net.selvarex.item;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.selvarex.SelvaRex;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {

    /**
     * Null until registerItemGroups runs. It is public and mutable, so readers must only use it
     * after that call.
     */
    public static class_1761 SELVAREX_GROUP;

    public static void registerItemGroups() {

        // The icon and the entries are given as lambdas, so their item stacks are created only
        // when the group asks for them, not while building.
        SELVAREX_GROUP = FabricItemGroup.builder()
                .method_47321(class_2561.method_43471("itemgroup.selvarex"))
                .method_47320(() -> new class_1799(ModItems.HOOK))
                .method_47317((ctx, entries) -> {
                    // The order of these calls is the order the items appear in the tab.
                    entries.method_45421(ModItems.HOOK);
                    entries.method_45421(ModItems.BRASS_HOOK);
                    entries.method_45421(ModItems.HAND_PRESS);
                    entries.method_45421(ModItems.HAND_DRILL);
                    entries.method_45421(ModItems.HAND_SAW);
                    entries.method_45421(ModItems.HAND_FAN);
                    entries.method_45421(ModItems.BLAZE_THROWNER);
                    entries.method_45421(ModItems.BRASS_BLAZE_THROWNER);
                    entries.method_45421(ModItems.ROCKET_BOOTS);
                    entries.method_45421(ModItems.FUEL_CANISTER);
                    entries.method_45421(ModItems.WATER_CANISTER);
                    entries.method_45421(ModItems.BRASS_UPGRADE);

                })
                .method_47324();

        // Registered as selvarex:selvarex in the item group registry; calling this twice would
        // try to register the same id again.
        class_2378.method_10230(class_7923.field_44687, new class_2960(SelvaRex.MOD_ID, "selvarex"),SELVAREX_GROUP);

    }
}
