/*
 * Drives both blaze throwers through the calls the game would make and reads the results from the
 * stacks' int tags: fuel, water, overheat, cooldown_delay and charge. A use from field_5810 with a
 * matching item in field_5808 refills instead of firing. Server ticks run the inventory logic that
 * counts down, cools and refills. A sneaking use starts a charge that the usage-tick, release and
 * finish calls resolve. Each test gets a fresh world and player from ModTest.
 */
package net.selvarex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_3417;
import net.minecraft.class_638;
import net.selvarex.ModTest;
import org.junit.jupiter.api.Test;

/** J9 and J10: both blaze throwers, as the game uses and ticks them. */
class BlazeThrowerTest extends ModTest {
    @Test
    void offHandThrowerTakesCoalOrAWaterBucket() {
        class_1799 coal = hold(class_1268.field_5808, new class_1799(class_1802.field_8665, 2));
        class_1799 thrower = hold(class_1268.field_5810, stack(ModItems.BLAZE_THROWNER, "fuel", 250, "water", 200));
        ModItems.BLAZE_THROWNER.method_7836(world, player, class_1268.field_5810);
        // Fuel rises from 250 to the 256 cap while one of the two items in field_5808 is used up.
        assertEquals(256, get(thrower, "fuel"));
        assertEquals(1, coal.method_7947());

        // A field_8705 in field_5808 refills water instead, from 200 to 256, and leaves a
        // field_8550 in that hand.
        hold(class_1268.field_5808, new class_1799(class_1802.field_8705));
        ModItems.BLAZE_THROWNER.method_7836(world, player, class_1268.field_5810);
        assertEquals(256, get(thrower, "water"));
        assertSame(class_1802.field_8550, player.method_6047().method_7909());
        assertEquals(256, get(thrower, "fuel"), "no shot was fired");
    }

    @Test
    void shotBurnsAlongFiveBlocksAndOverheatSetsTheShooterOnFire() {
        // Mobs at z 3 and z 8 in front of the player at z 0.5: the shot must reach the first and
        // stop short of the second.
        class_1309 near = mob(20, 0.5, 3), far = mob(20, 0.5, 8);
        class_1799 thrower = hold(class_1268.field_5808, stack(ModItems.BLAZE_THROWNER, "fuel", 10, "overheat", 98));
        assertEquals(class_1269.field_5812, ModItems.BLAZE_THROWNER.method_7836(world, player, class_1268.field_5808).getResult());

        // One shot takes fuel from 10 to 9 and overheat from 98 to 99, and sets a cooldown_delay
        // of 40 that must run out before cooling.
        assertEquals(9, get(thrower, "fuel"));
        assertEquals(99, get(thrower, "overheat"));
        assertEquals(40, get(thrower, "cooldown_delay"));
        assertTrue(near.getHealth() < 20 && near.getFireTicks() > 0);
        assertEquals(20, far.getHealth());
        // Six particles of type field_11240 are expected from the one shot.
        assertEquals(6, world.particles.stream().filter(p -> p.type() == class_2398.field_11240).count());
        assertSame(class_3417.field_14970, world.sounds.get(0).sound());
        assertEquals(0, player.getFireTicks());

        // The next shot takes overheat from 99 to 100, which sets the shooter on fire and sends
        // the overheated message.
        ModItems.BLAZE_THROWNER.method_7836(world, player, class_1268.field_5808);
        assertEquals(100, get(thrower, "overheat"));
        assertTrue(player.getFireTicks() > 0);
        assertEquals("item.selvarex.blazethrower.overheated", lastMessage(player));
    }

    @Test
    void emptyThrowerTakesOneUnitFromACanisterElseFailsWithMessage() {
        class_1799 thrower = hold(class_1268.field_5808, new class_1799(ModItems.BLAZE_THROWNER));
        class_1799 canister = stack(ModItems.FUEL_CANISTER, "fuel", 5);
        // With the tank empty, the use draws one unit from the canister in slot 9 (5 to 4) and
        // still fires, as the overheat of 1 shows.
        put(9, canister);
        ModItems.BLAZE_THROWNER.method_7836(world, player, class_1268.field_5808);
        assertEquals(4, get(canister, "fuel"));
        assertEquals(1, get(thrower, "overheat"), "the shot was fired");

        // A fresh player on a client world, holding an empty thrower and no canister, gets
        // field_5814 and the no_fuel message.
        class_638 client = new class_638();
        class_1657 clientPlayer = new class_1657(client);
        clientPlayer.method_6122(class_1268.field_5808, new class_1799(ModItems.BLAZE_THROWNER));
        assertEquals(class_1269.field_5814, ModItems.BLAZE_THROWNER.method_7836(client, clientPlayer, class_1268.field_5808).getResult());
        assertEquals("item.selvarex.blazethrower.no_fuel", lastMessage(clientPlayer));
    }

    @Test
    void inventoryTicksCountDownThenCoolWithWaterAndRefillEmptyTanks() {
        class_1799 thrower = stack(ModItems.BLAZE_THROWNER, "fuel", 3, "water", 1, "overheat", 5, "cooldown_delay", 2);
        put(5, thrower);
        // The first two ticks use up the cooldown_delay of 2, so overheat stays at 5; the third
        // tick cools it to 4 by spending the last unit of water.
        server.tick();
        server.tick();
        assertEquals(5, get(thrower, "overheat"));
        server.tick();
        assertEquals(4, get(thrower, "overheat"));
        assertEquals(0, get(thrower, "water"));
        // With water at 0, the fourth tick leaves overheat at 4.
        server.tick();
        assertEquals(4, get(thrower, "overheat"), "no cooling without water");

        class_1799 water = stack(ModItems.WATER_CANISTER, "water", 300);
        class_1799 fuel = stack(ModItems.FUEL_CANISTER, "fuel", 300);
        put(7, water);
        put(8, fuel);
        // Fuel is emptied so both tanks are empty for the next tick, which fills each to 256 from
        // its canister: 300 minus 256 leaves 44.
        thrower.method_7948().method_10569("fuel", 0);
        server.tick();
        assertEquals(256, get(thrower, "water"));
        assertEquals(44, get(water, "water"));
        assertEquals(256, get(thrower, "fuel"));
        assertEquals(44, get(fuel, "fuel"));
    }

    @Test
    void sneakUseChargesAndAFullChargeReleasedMakesTheBlastAndAnEarlyReleaseNothing() {
        class_1309 near = mob(20, 0.5, 2);
        class_1799 thrower = hold(class_1268.field_5808, stack(ModItems.BLAZE_THROWNER, "fuel", 30));
        // Sneaking turns the use into a charge: field_21466 and an active item use, with no shot.
        player.setSneaking(true);
        assertEquals(class_1269.field_21466, ModItems.BLAZE_THROWNER.method_7836(world, player, class_1268.field_5808).getResult());
        assertTrue(player.isUsingItem());
        // 39 usage-tick calls with remaining time 60 down to 22, then a release at 21, is too
        // short: no fuel is spent and charge resets to 0.
        for (int i = 0; i < 39; i++) ModItems.BLAZE_THROWNER.method_7852(world, player, thrower, 60 - i);
        ModItems.BLAZE_THROWNER.method_7840(thrower, world, player, 21);
        assertEquals(30, get(thrower, "fuel"));
        assertEquals(0, get(thrower, "charge"));

        // 40 calls (60 down to 21) and a release at 20 make the blast: 10 fuel, overheat 50, an
        // item cooldown, an explosion of power 2.5 and 6 damage to the mob at z 2.
        for (int i = 0; i < 40; i++) ModItems.BLAZE_THROWNER.method_7852(world, player, thrower, 60 - i);
        ModItems.BLAZE_THROWNER.method_7840(thrower, world, player, 20);
        assertEquals(20, get(thrower, "fuel"));
        assertEquals(50, get(thrower, "overheat"));
        assertTrue(player.method_7357().method_7904(ModItems.BLAZE_THROWNER));
        assertEquals(2.5F, world.explosions.get(0).power());
        assertEquals(14, near.getHealth());
        assertEquals("item.selvarex.blazethrower.charged_blast", lastMessage(player));

        // Holding for all 60 ticks ends through method_7861 rather than a release, and gives the
        // same blast, taking fuel from 20 to 10.
        for (int i = 0; i < 60; i++) ModItems.BLAZE_THROWNER.method_7852(world, player, thrower, 60 - i);
        ModItems.BLAZE_THROWNER.method_7861(thrower, world, player);
        assertEquals(10, get(thrower, "fuel"), "holding through the whole use time also makes the blast");
        assertEquals(0, get(thrower, "charge"));
    }

    @Test
    void brassThrowerHoldsTwiceAsMuchAndReachesEightBlocks() {
        class_1309 far = mob(20, 0.5, 8);
        hold(class_1268.field_5808, new class_1799(class_1802.field_8713));
        // The brass tank caps at 512, twice the plain 256, so 508 plus one field_8713 from
        // field_5808 stops at 512.
        class_1799 thrower = hold(class_1268.field_5810, stack(ModItems.BRASS_BLAZE_THROWNER, "fuel", 508));
        ModItems.BRASS_BLAZE_THROWNER.method_7836(world, player, class_1268.field_5810);
        assertEquals(512, get(thrower, "fuel"));

        // The brass shot reaches the mob at z 8 that the plain thrower's shot left untouched.
        ModItems.BRASS_BLAZE_THROWNER.method_7836(world, player, class_1268.field_5810);
        assertEquals(511, get(thrower, "fuel"));
        assertTrue(far.getHealth() < 20);

        player.setSneaking(true);
        ModItems.BRASS_BLAZE_THROWNER.method_7836(world, player, class_1268.field_5810);
        assertTrue(player.isUsingItem());
        assertEquals(511, get(thrower, "fuel"), "charging fires no shot");
        // A full 60-tick charge finished with method_7861 spends 10 fuel, taking it from 511 to
        // 501.
        for (int i = 0; i < 60; i++) ModItems.BRASS_BLAZE_THROWNER.method_7852(world, player, thrower, 60 - i);
        ModItems.BRASS_BLAZE_THROWNER.method_7861(thrower, world, player);
        assertEquals(501, get(thrower, "fuel"), "the whole use time held makes the blast");
    }
}
