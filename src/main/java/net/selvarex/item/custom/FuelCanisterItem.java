/*
 * Holds a fuel amount under the "fuel" key of an item stack's data, clamped to 0..MAX_FUEL. Its
 * static helpers are used to read, spend and add to that amount, and HandDrillItem and
 * GrapplingHookItem draw from canisters through getFuel and setFuel. Using the item while aimed at
 * a still lava source fills it to MAX_FUEL and removes the source block. The tooltip reports the
 * current amount.
 */
package net.selvarex.item.custom;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5712;

import org.jetbrains.annotations.Nullable;

public class FuelCanisterItem extends class_1792 {

    public static final String NBT_FUEL = "fuel";
    public static final int MAX_FUEL = 512;

    public FuelCanisterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Returns 0 without reading the key when method_7985 reports false, so a fresh canister counts
     * as empty.
     */
    public static int getFuel(class_1799 stack) {
        return stack.method_7985() ? stack.method_7969().method_10550(NBT_FUEL) : 0;
    }

    public static void setFuel(class_1799 stack, int fuel) {
        // Every write is clamped to 0..MAX_FUEL: setFuel(stack, 600) stores 512 and setFuel(stack,
        // -5) stores 0, so callers may pass unchecked sums or differences.
        stack.method_7948().method_10569(NBT_FUEL, Math.max(0, Math.min(fuel, MAX_FUEL)));
    }

    /**
     * Spends fuel only when the whole amount is there. With 10 stored, consumeFuel(stack, 15)
     * returns false and leaves 10, while consumeFuel(stack, 10) leaves 0 and returns true.
     */
    public static boolean consumeFuel(class_1799 stack, int amount) {
        int current = getFuel(stack);
        if (current >= amount) {
            setFuel(stack, current - amount);
            return true;
        }
        return false;
    }

    public static boolean hasFuel(class_1799 stack, int amount) {
        return getFuel(stack) >= amount;
    }

    /**
     * Relies on the clamp in setFuel, so anything past the cap is discarded: 500 plus 20 stores
     * 512.
     */
    public static void addFuel(class_1799 stack, int amount) {
        int current = getFuel(stack);
        setFuel(stack, current + amount);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The source-only fluid mode lets the ray stop on a lava source block instead of passing
        // through it.
        class_3965 hitResult = method_7872(level, player, class_3959.class_242.field_1345);
        
        // Anything but a block hit passes without changing the stack.
        if (hitResult.method_17783() != class_239.class_240.field_1332) {
            return class_1271.method_22430(stack);
        }

        class_2338 pos = hitResult.method_17777();
        // When level.method_8505 rejects the player at this position, the use fails instead of
        // passing, and the lava is left in place.
        if (!level.method_8505(player, pos)) {
            return class_1271.method_22431(stack);
        }

        class_3610 fluid = level.method_8316(pos);
        
        // Only a still lava source counts; flowing lava is skipped, so a stream cannot refill
        // endlessly.
        if (fluid.method_15767(class_3486.field_15518) && fluid.method_15771()) {
            int current = getFuel(stack);
            // Any canister below the cap is filled completely in one use, so 100 becomes 512. A
            // full canister falls through to the pass result and leaves the lava in place.
            if (current < MAX_FUEL) {
                // Fill it up and destroy the lava source
                setFuel(stack, MAX_FUEL);
                level.method_8501(pos, class_2246.field_10124.method_9564());
                level.method_8396(player, pos, class_3417.field_15126, class_3419.field_15245, 1.0f, 1.0f);
                level.method_33596(player, class_5712.field_28167, pos);
                player.method_7259(class_3468.field_15372.method_14956(this));
                if (player instanceof class_3222 serverPlayer) {
                    class_174.field_1208.method_8932(serverPlayer, new class_1799(class_1802.field_8187));
                }
                player.method_7353(class_2561.method_43469("item.selvarex.fuel_canister.refueled", MAX_FUEL, MAX_FUEL), true);
                return class_1271.method_22427(stack);
            }
        }
        
        // Reached for non-lava blocks, flowing lava and full canisters.
        return class_1271.method_22430(stack);
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        int fuel = getFuel(stack);
        tooltip.add(class_2561.method_43469("item.selvarex.fuel_canister.tooltip", fuel, MAX_FUEL));
    }
}
