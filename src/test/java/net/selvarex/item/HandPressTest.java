/*
 * Drives the hand press by calling its item methods directly and ticking the server for cooldowns.
 * A plain hit spends one fuel, pushes the target and starts a 60-tick cooldown, and an empty press
 * first refuels from a canister in the inventory. Coal also refuels it, and a use starts charging
 * only with at least ten fuel. A charge of forty ticks or more, whether released or held to the
 * end, spends ten fuel and either strikes a nearby mob with a blast or recoils the player, then
 * cools down for 120 ticks.
 */
package net.selvarex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.selvarex.ModTest;
import org.junit.jupiter.api.Test;

/** J5: the hand press strikes, refuels, charges and releases. */
class HandPressTest extends ModTest {
    /**
     * Ticks the use useTicks times, with the remaining time counting down from 60, then releases
     * with what is left. For 40 ticks, the last tick passes 21 and the release passes 20, so the
     * press has charged for 40 ticks.
     */
    private void chargeAndRelease(class_1799 press, int useTicks) {
        for (int i = 0; i < useTicks; i++) ModItems.HAND_PRESS.method_7852(world, player, press, 60 - i);
        ModItems.HAND_PRESS.method_7840(press, world, player, 60 - useTicks);
    }

    @Test
    void hitCostsFuelKnocksBackAndCoolsDownForSixtyTicks() {
        class_1309 target = mob(20, 0.5, 2);
        class_1799 press = stack(ModItems.HAND_PRESS, "fuel", 5);
        assertTrue(ModItems.HAND_PRESS.method_7873(press, target, player));
        assertEquals(4, get(press, "fuel"));
        assertEquals(1.0, target.method_18798().field_1350, 1e-9);

        // A second hit right away is refused with a message and costs nothing while the 60-tick
        // cooldown runs; the cooldown still holds after 59 server ticks and ends on the 60th.
        assertFalse(ModItems.HAND_PRESS.method_7873(press, target, player));
        assertEquals("item.selvarex.hand_press.recharging", lastMessage(player));
        assertEquals(4, get(press, "fuel"));
        for (int i = 0; i < 59; i++) server.tick();
        assertTrue(player.method_7357().method_7904(ModItems.HAND_PRESS));
        server.tick();
        assertFalse(player.method_7357().method_7904(ModItems.HAND_PRESS));

        class_1799 empty = stack(ModItems.HAND_PRESS, "fuel", 0);
        assertFalse(ModItems.HAND_PRESS.method_7873(empty, target, player));
        assertEquals("item.selvarex.hand_press.no_fuel", lastMessage(player));
        class_1799 canister = put(2, stack(ModItems.FUEL_CANISTER, "fuel", 300));
        // With the canister in slot 2, the empty press is filled to 256 first: the canister drops
        // from 300 to 44, and the hit then spends one of the 256.
        assertTrue(ModItems.HAND_PRESS.method_7873(empty, target, player));
        assertEquals(255, get(empty, "fuel"), "refueled from the canister, then 1 spent");
        assertEquals(44, get(canister, "fuel"));
    }

    @Test
    void coalRefuelsAndUseStartsChargingOnlyWithTenFuel() {
        class_1799 press = stack(ModItems.HAND_PRESS, "fuel", 250);
        hold(class_1268.field_5810, press);
        hold(class_1268.field_5808, new class_1799(class_1802.field_8713, 1));
        ModItems.HAND_PRESS.method_7836(world, player, class_1268.field_5810);
        // Coal takes the press from 250 to 256, and the one-item stack in the other hand is used
        // up.
        assertEquals(256, get(press, "fuel"));
        assertTrue(player.method_6047().method_7960());

        hold(class_1268.field_5808, stack(ModItems.HAND_PRESS, "fuel", 9));
        assertEquals(class_1269.field_5814, ModItems.HAND_PRESS.method_7836(world, player, class_1268.field_5808).getResult());
        assertFalse(player.isUsingItem());
        hold(class_1268.field_5808, stack(ModItems.HAND_PRESS, "fuel", 10));
        assertEquals(class_1269.field_21466, ModItems.HAND_PRESS.method_7836(world, player, class_1268.field_5808).getResult());
        assertTrue(player.isUsingItem());
    }

    @Test
    void fullChargeReleasedStrikesTheNearestTargetOrRecoils() {
        class_1799 press = stack(ModItems.HAND_PRESS, "fuel", 30);
        chargeAndRelease(press, 39);
        assertEquals(30, get(press, "fuel"), "an early release does nothing");
        assertFalse(player.method_7357().method_7904(ModItems.HAND_PRESS));

        // Forty ticks is enough to fire. With no mob near, ten fuel goes, the player is thrown
        // back 1.5 along z with a message, and there is no blast.
        chargeAndRelease(press, 40);
        assertEquals(20, get(press, "fuel"));
        assertEquals(-1.5, player.method_18798().field_1350, 1e-9);
        assertEquals("item.selvarex.hand_press.no_target_recoil", lastMessage(player));
        assertTrue(world.explosions.isEmpty());

        player.method_18799(class_243.ZERO);
        for (int i = 0; i < 119; i++) server.tick();
        assertTrue(player.method_7357().method_7904(ModItems.HAND_PRESS), "the charged cooldown is 120 ticks");
        server.tick();
        assertFalse(player.method_7357().method_7904(ModItems.HAND_PRESS));
        class_1309 target = mob(20, 0.5, 1.5);
        chargeAndRelease(press, 40);
        assertEquals(10, get(press, "fuel"));
        assertEquals(2.0, target.method_18798().field_1350, 1e-9);
        assertEquals(target.method_23321(), world.explosions.get(0).z());

        for (int i = 0; i < 60; i++) ModItems.HAND_PRESS.method_7852(world, player, press, 60 - i);
        ModItems.HAND_PRESS.method_7861(press, world, player);
        assertEquals(0, get(press, "fuel"), "holding through the whole use time also strikes");
        assertEquals(0, get(press, "charge"), "no charge is left to boost the next hit");
    }
}
