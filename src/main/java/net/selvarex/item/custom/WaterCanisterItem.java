/*
 * Item that holds up to 512 units of water in its stack NBT, with static helpers that other code
 * uses to read, clamp-write, test, add and spend that amount. Using it on a still water source
 * block sets the stored water to the maximum and removes the source. The same use plays a sound,
 * emits a game event, increments a use statistic and fires a criterion with a new item stack. Its
 * tooltip shows the current and maximum amounts.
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

public class WaterCanisterItem extends class_1792 {

    public static final String NBT_WATER = "water";
    public static final int MAX_WATER = 512;

    public WaterCanisterItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Reads the stored amount, treating a stack with no NBT as holding 0.
     */
    public static int getWater(class_1799 stack) {
        return stack.method_7985() ? stack.method_7969().method_10550(NBT_WATER) : 0;
    }

    /**
     * Clamps into 0..512, so setWater with 600 stores 512 and with -10 stores 0.
     */
    public static void setWater(class_1799 stack, int water) {
        stack.method_7948().method_10569(NBT_WATER, Math.max(0, Math.min(water, MAX_WATER)));
    }

    /**
     * All-or-nothing: with 100 stored, asking for 150 returns false and leaves 100, while asking
     * for 60 leaves 40 and returns true.
     */
    public static boolean consumeWater(class_1799 stack, int amount) {
        int current = getWater(stack);
        if (current >= amount) {
            setWater(stack, current - amount);
            return true;
        }
        return false;
    }
    public static boolean hasWater(class_1799 stack, int amount) {
        return getWater(stack) >= amount;
    }

    /**
     * Anything past MAX_WATER is dropped by the clamp: 500 plus 20 stores 512.
     */
    public static void addWater(class_1799 stack, int amount) {
        int current = getWater(stack);
        setWater(stack, current + amount);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // The ray is cast so fluid source blocks can be hit; any result other than a block hit
        // passes.
        class_3965 hitResult = method_7872(level, player, class_3959.class_242.field_1345);
        if (hitResult.method_17783() != class_239.class_240.field_1332) return class_1271.method_22430(stack);

        class_2338 pos = hitResult.method_17777();
        // A position the player may not modify fails the use instead of passing.
        if (!level.method_8505(player, pos)) return class_1271.method_22431(stack);

        class_3610 fluid = level.method_8316(pos);

        // Refill completely from a still water source, removing it like a bucket would
        if (fluid.method_15767(class_3486.field_15517) && fluid.method_15771()) {
            int current = getWater(stack);
            // A full canister leaves the source block in place and falls through to pass.
            if (current < MAX_WATER) {
                setWater(stack, MAX_WATER);

                level.method_8501(pos, class_2246.field_10124.method_9564());

                level.method_8396(player, pos, class_3417.field_15126, class_3419.field_15245, 1.0F, 1.0F);
                level.method_33596(player, class_5712.field_28167, pos);

                player.method_7259(class_3468.field_15372.method_14956(this));

                if (player instanceof class_3222 serverPlayer) {
                    class_174.field_1208.method_8932(serverPlayer, new class_1799(class_1802.field_8705));
                }

                player.method_7353(class_2561.method_43469("item.selvarex.water_canister.refilled", MAX_WATER, MAX_WATER), true);

                return class_1271.method_22427(stack);
            }
        }

        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        int water = getWater(stack);
        tooltip.add(class_2561.method_43469("item.selvarex.water_canister.tooltip.water", water, MAX_WATER));
    }
}
