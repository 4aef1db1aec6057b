/*
 * Tests the hand drill through the server's break path, its use method, inventory ticks, its speed
 * and mine checks, and the Fabric use callbacks. A break spends one fuel and one water. It clears
 * the 3x3 square around the broken block in the plane facing the player, or only that block while
 * sneaking, and the BEDROCK block in that square stays. Tanks refill from held items or from
 * canisters. A drill in field_5808 makes uses of field_5810 fail.
 */
package net.selvarex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_3965;
import net.selvarex.ModTest;
import org.junit.jupiter.api.Test;

/** J6: the hand drill digs, refills and keeps the off hand from being used. */
class HandDrillTest extends ModTest {
    private class_1799 drill(int fuel, int water) {
        return stack(ModItems.HAND_DRILL, "fuel", fuel, "water", water);
    }

    /** The server's block break: the BEFORE event, then the break itself if it goes on. */
    private void breakBlock(int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        // As with the Fabric event, a listener returning false cancels the break; null is passed
        // for the block entity.
        if (PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(world, player, pos, world.method_8320(pos), null)) {
            world.method_8651(pos, true, player);
        }
    }

    private boolean stone(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204() == STONE;
    }

    @Test
    void breakingDigsTheThreeByThreeFaceLookedAtForOneFuelAndWater() {
        // A 5x5 stone wall at z 2, x -2 to 2 and y 63 to 67, with BEDROCK at (1, 66, 2) inside the
        // 3x3 that the break at (0, 65, 2) should clear.
        for (int x = -2; x <= 2; x++) for (int y = 63; y <= 67; y++) place(STONE, x, y, 2);
        place(BEDROCK, 1, 66, 2);
        class_1799 drill = drill(5, 5);
        hold(class_1268.field_5808, drill);

        breakBlock(0, 65, 2);
        // Every cell of the 3x3 (x -1 to 1, y 64 to 66) must be air except the BEDROCK cell.
        for (int x = -1; x <= 1; x++) for (int y = 64; y <= 66; y++) assertEquals(x == 1 && y == 66, !world.method_8320(new class_2338(x, y, 2)).method_26215());
        assertTrue(stone(2, 65, 2) && stone(0, 67, 2) && stone(0, 63, 2));
        // One break costs one fuel and one water, not one per block cleared.
        assertEquals(4, get(drill, "fuel"));
        assertEquals(4, get(drill, "water"));
    }

    @Test
    void breakingTheTopFaceDigsTheFloorSquareAndCrouchingOneBlock() {
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) place(STONE, x, 63, z);
        hold(class_1268.field_5808, drill(5, 5));
        // Pitch 90 looks straight down, so breaking the floor block clears a horizontal 3x3 and
        // leaves the outer ring of the 5x5 as stone.
        player.setRotation(0, 90);
        breakBlock(0, 63, 0);
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) assertEquals(Math.abs(x) == 2 || Math.abs(z) == 2, stone(x, 63, z));

        for (int x = -1; x <= 1; x++) for (int y = 62; y <= 66; y++) place(STONE, x, y, 2);
        player.setRotation(0, 0);
        // Sneaking limits the break to the one block hit; the blocks above, beside and diagonally
        // below it stay.
        player.setSneaking(true);
        breakBlock(0, 64, 2);
        assertFalse(stone(0, 64, 2));
        assertTrue(stone(0, 65, 2) && stone(1, 64, 2) && stone(-1, 63, 2));
    }

    @Test
    void offHandDrillTakesCoalAndWaterBucketsUpToItsCaps() {
        class_1799 drill = drill(250, 200);
        hold(class_1268.field_5810, drill);
        hold(class_1268.field_5808, new class_1799(class_1802.field_8713, 4));
        ModItems.HAND_DRILL.method_7836(world, player, class_1268.field_5810);
        // One field_8713 from field_5808 takes fuel from 250 to the 256 cap, leaving three of
        // four; a field_8705 then takes water to 256 and leaves a field_8550.
        assertEquals(256, get(drill, "fuel"));
        assertEquals(3, player.method_6047().method_7947());

        hold(class_1268.field_5808, new class_1799(class_1802.field_8705));
        ModItems.HAND_DRILL.method_7836(world, player, class_1268.field_5810);
        assertEquals(256, get(drill, "water"));
        assertSame(class_1802.field_8550, player.method_6047().method_7909());
    }

    @Test
    void inventoryTickRefillsEmptyTanksFromCanisters() {
        class_1799 drill = drill(0, 0);
        class_1799 fuel = stack(ModItems.FUEL_CANISTER, "fuel", 100);
        class_1799 water = stack(ModItems.WATER_CANISTER, "water", 300);
        put(1, drill);
        put(2, fuel);
        put(3, water);
        // One tick fills both empty tanks: the fuel canister's 100 is below 256, so all of it
        // moves, while the water canister gives 256 of its 300 and keeps 44.
        server.tick();
        assertEquals(100, get(drill, "fuel"));
        assertEquals(0, get(fuel, "fuel"));
        assertEquals(256, get(drill, "water"));
        assertEquals(44, get(water, "water"));
    }

    @Test
    void speedAndMiningNeedBothTanks() {
        // Mining speed on STONE is 10 with both tanks above 0, and 0 when either tank is empty.
        assertEquals(10.0F, ModItems.HAND_DRILL.method_7865(drill(1, 1), STONE.method_9564()));
        assertEquals(0.0F, ModItems.HAND_DRILL.method_7865(drill(1, 0), STONE.method_9564()));
        assertEquals(0.0F, ModItems.HAND_DRILL.method_7865(drill(0, 1), STONE.method_9564()));

        class_2338 pos = new class_2338(0, 64, 2);
        hold(class_1268.field_5810, drill(0, 5));
        // With the drill held in field_5810, method_7885 returns false at fuel 0 and true with
        // both tanks at 5.
        assertFalse(ModItems.HAND_DRILL.method_7885(STONE.method_9564(), world, pos, player));
        hold(class_1268.field_5810, drill(5, 5));
        assertTrue(ModItems.HAND_DRILL.method_7885(STONE.method_9564(), world, pos, player));
    }

    @Test
    void drillInTheMainHandFailsOffHandUse() {
        class_3965 hit = new class_3965(null, null, new class_2338(0, 64, 2), false);
        hold(class_1268.field_5808, new class_1799(class_1802.field_8713));
        // With a non-drill item in field_5808, both callbacks pass for a field_5810 use.
        assertEquals(class_1269.field_5811, UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5810, hit));
        assertEquals(class_1269.field_5811, UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5810).getResult());

        hold(class_1268.field_5808, new class_1799(ModItems.HAND_DRILL));
        hold(class_1268.field_5810, new class_1799(ModItems.HAND_DRILL));
        // With a drill in field_5808, both callbacks fail a field_5810 use while a field_5808
        // block use still passes, and method_7884 also fails for a context naming field_5810.
        assertEquals(class_1269.field_5814, UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5810, hit));
        assertEquals(class_1269.field_5814, UseItemCallback.EVENT.invoker().interact(player, world, class_1268.field_5810).getResult());
        assertEquals(class_1269.field_5811, UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, hit));
        assertEquals(class_1269.field_5814, ModItems.HAND_DRILL.method_7884(new class_1838(player, class_1268.field_5810, hit)));
    }
}
