/*
 * Walks the main inventory in slot order and returns true at the first fuel canister whose
 * consumeFuel call succeeds, or false if none does.
 */
package net.selvarex.util;

import net.selvarex.item.custom.FuelCanisterItem;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ModFuelHelper {

    public static boolean tryConsumeFuel(class_1657 player, int amount) {
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() instanceof FuelCanisterItem) {
                if (FuelCanisterItem.consumeFuel(stack, amount)) {
                    return true;
                }
            }
        }
        return false;
    }
}
