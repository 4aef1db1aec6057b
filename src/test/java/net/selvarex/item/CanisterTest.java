/*
 * Aims each canister at the block ahead through its use method and checks the fill rules, then
 * calls FuelCanisterItem and ModFuelHelper directly for the fuel bounds. At a still source of its
 * own kind, a canister that is not full fills to 512. The source becomes air, and a sound, game
 * event, statistic, criterion trigger and message follow. A full canister, flowing water, another
 * kind of source or air returns field_5811.
 */
package net.selvarex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2054;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_3610;
import net.minecraft.class_5250;
import net.selvarex.ModTest;
import net.selvarex.item.custom.FuelCanisterItem;
import net.selvarex.util.ModFuelHelper;
import org.junit.jupiter.api.Test;

/** J12 and J13: the canisters fill from a still source they are aimed at. */
class CanisterTest extends ModTest {
    /** Looking 45 degrees down, the player's ray meets the top of block (0, 64, 1). */
    private static final class_2338 AHEAD = new class_2338(0, 64, 1);

    /**
     * Yaw 0 and pitch 45 aim the ray at AHEAD; the canister is put in field_5808 and used from
     * that hand.
     */
    private class_1269 use(class_1792 canister, class_1799 stack) {
        player.setRotation(0, 45);
        hold(class_1268.field_5808, stack);
        return canister.method_7836(world, player, class_1268.field_5808).getResult();
    }

    @Test
    void fuelCanisterFillsAtStillLavaSourceAndTakesIt() {
        place(LAVA, 0, 64, 1);
        class_1799 canister = stack(ModItems.FUEL_CANISTER, "fuel", 100);
        assertEquals(class_1269.field_5812, use(ModItems.FUEL_CANISTER, canister));

        // One source takes the canister from 100 to the 512 maximum, not by a fixed amount.
        assertEquals(512, FuelCanisterItem.getFuel(canister));
        assertTrue(world.method_8320(AHEAD).method_26215());
        assertSame(class_3417.field_15126, world.sounds.get(0).sound());
        assertEquals(List.of(AHEAD), world.gameEvents);
        // The use statistic for FUEL_CANISTER counts exactly one use.
        assertEquals(1, player.stats.get(class_3468.field_15372.method_14956(ModItems.FUEL_CANISTER)));
        // The criterion trigger recorded for this player carries a stack of field_8187, not the
        // canister.
        class_2054.Trigger trigger = class_174.field_1208.triggers.stream().filter(t -> t.player() == player).findFirst().orElseThrow();
        assertSame(class_1802.field_8187, trigger.stack().method_7909());
        assertEquals("item.selvarex.fuel_canister.refueled", lastMessage(player));

        List<class_2561> tooltip = new ArrayList<>();
        ModItems.FUEL_CANISTER.method_7851(canister, world, tooltip, null);
        // The first tooltip line gets the current fuel and the maximum as its two arguments, both
        // 512 here.
        assertEquals(List.of(512, 512), ((class_5250) tooltip.get(0)).getArgs());
    }

    @Test
    void waterCanisterFillsAtStillWaterSourceButNotAtFlowingWater() {
        class_1799 canister = new class_1799(ModItems.WATER_CANISTER);
        // The state built with class_3610("water", false) is not taken as a source: the use passes
        // and the stack does not even gain a tag.
        world.method_8501(AHEAD, new class_2680(class_2246.field_10382, new class_3610("water", false)));
        assertEquals(class_1269.field_5811, use(ModItems.WATER_CANISTER, canister));
        assertFalse(canister.method_7985());

        place(class_2246.field_10382, 0, 64, 1);
        assertEquals(class_1269.field_5812, use(ModItems.WATER_CANISTER, canister));
        assertEquals(512, get(canister, "water"));
        assertTrue(world.method_8320(AHEAD).method_26215());
        assertEquals("item.selvarex.water_canister.refilled", lastMessage(player));
    }

    @Test
    void canisterPassesWhenFullOrAimedAtOtherThanItsSource() {
        place(LAVA, 0, 64, 1);
        // A fuel canister already at 512 passes at lava, and a water canister passes there because
        // lava is not its source; the lava stays.
        assertEquals(class_1269.field_5811, use(ModItems.FUEL_CANISTER, stack(ModItems.FUEL_CANISTER, "fuel", 512)));
        assertEquals(class_1269.field_5811, use(ModItems.WATER_CANISTER, new class_1799(ModItems.WATER_CANISTER)));
        assertSame(LAVA, world.method_8320(AHEAD).method_26204());
        world.method_8501(AHEAD, class_2246.field_10124.method_9564());
        // Air ahead also passes, and none of these uses played a sound.
        assertEquals(class_1269.field_5811, use(ModItems.FUEL_CANISTER, new class_1799(ModItems.FUEL_CANISTER)));
        assertTrue(world.sounds.isEmpty());
    }

    @Test
    void fuelRulesKeepZeroToMaxAndTakeWholeAmounts() {
        class_1799 canister = new class_1799(ModItems.FUEL_CANISTER);
        // addFuel keeps the value within 0 to 512: 600 gives 512, and -9 from 5 gives 0.
        FuelCanisterItem.addFuel(canister, 600);
        assertEquals(512, FuelCanisterItem.getFuel(canister));
        FuelCanisterItem.setFuel(canister, 5);
        // consumeFuel is all or nothing: asking for 6 of 5 returns false and leaves 5.
        assertFalse(FuelCanisterItem.consumeFuel(canister, 6));
        assertEquals(5, FuelCanisterItem.getFuel(canister));
        FuelCanisterItem.addFuel(canister, -9);
        assertEquals(0, FuelCanisterItem.getFuel(canister));

        class_1799 low = stack(ModItems.FUEL_CANISTER, "fuel", 2);
        class_1799 high = stack(ModItems.FUEL_CANISTER, "fuel", 10);
        put(0, low);
        put(1, high);
        // tryConsumeFuel takes the whole amount from a single canister; slot 0 holds only 2 of the
        // 3 needed, so it is skipped untouched and slot 1 goes from 10 to 7.
        assertTrue(ModFuelHelper.tryConsumeFuel(player, 3));
        assertEquals(2, FuelCanisterItem.getFuel(low));
        assertEquals(7, FuelCanisterItem.getFuel(high));
        // 8 fails and takes nothing even though 2 + 7 = 9 would cover it, since no single canister
        // holds 8.
        assertFalse(ModFuelHelper.tryConsumeFuel(player, 8));
        assertEquals(7, FuelCanisterItem.getFuel(high));
    }
}
