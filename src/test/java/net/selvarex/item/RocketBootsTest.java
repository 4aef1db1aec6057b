/*
 * Runs the rocket boots through server ticks, using a helper that puts boots with a given fuel
 * into armor slot 0. Worn boots thrust a sneaking player up, clear fall distance, turn water below
 * into another block and burn fuel at one per ten ticks; boots kept only in the main inventory do
 * nothing. Landing after a fast fall sets off a blast that pushes a nearby mob. The boots refuel
 * from coal in the other hand when used, or from a canister on their own when worn empty.
 */
package net.selvarex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.selvarex.ModTest;
import net.selvarex.item.custom.ModArmorMaterials;
import org.junit.jupiter.api.Test;

/** J11: rocket boots, ticked by the server while worn on the feet. */
class RocketBootsTest extends ModTest {
    private class_1799 wear(int fuel) {
        class_1799 boots = stack(ModItems.ROCKET_BOOTS, "fuel", fuel);
        player.method_31548().armor.set(0, boots);
        return boots;
    }

    private void ticks(int count) {
        for (int i = 0; i < count; i++) server.tick();
    }

    @Test
    void wornBootsThrustWhileSneakingAndFreezeWaterBelow() {
        assertSame(ModArmorMaterials.BRASS, ((class_1738) ModItems.ROCKET_BOOTS).getMaterial());
        assertSame(class_1738.class_8051.field_41937, ((class_1738) ModItems.ROCKET_BOOTS).getType());
        place(class_2246.field_10382, 0, 63, 0);
        class_1799 boots = wear(100);
        player.setSneaking(true);
        player.field_6017 = 5;
        // One tick lifts the player from 64 to 64.2, matching the 0.2 upward speed, and takes fall
        // distance from 5 to 0.
        ticks(1);
        assertEquals(0.2, player.method_18798().field_1351, 1e-9);
        assertEquals(64.2, player.method_23318(), 1e-9);
        assertEquals(0, player.field_6017);
        assertSame(class_2246.field_10445, world.method_8320(new class_2338(0, 63, 0)).method_26204());
        // Ten ticks in all leave 99, and the eleventh takes the next fuel, leaving 98.
        ticks(9);
        assertEquals(99, get(boots, "fuel"));
        ticks(1);
        assertEquals(98, get(boots, "fuel"), "one fuel per 10 ticks");
    }

    @Test
    void bootsOnlyInTheMainListDoNothing() {
        class_1799 boots = stack(ModItems.ROCKET_BOOTS, "fuel", 100);
        put(4, boots);
        player.setSneaking(true);
        ticks(10);
        assertEquals(100, get(boots, "fuel"));
        assertEquals(64, player.method_23318());
    }

    @Test
    void landingFromAFastFallBlastsAndPushesNearbyEntities() {
        for (int x = -3; x <= 3; x++) for (int z = -3; z <= 3; z++) place(STONE, x, 63, z);
        class_1309 mob = mob(20, 1.5, 0.5);
        wear(100);

        // A fall from 65 at 0.5 a tick lands within four ticks with no blast, while a fall from 66
        // at 1.2 a tick blasts within three, pushing the mob 1.0 along x and 0.5 up.
        player.setPosition(0.5, 65, 0.5);
        player.method_18799(new class_243(0, -0.5, 0));
        ticks(4);
        assertTrue(player.method_24828());
        assertTrue(world.explosions.isEmpty(), "a slow fall makes no blast");

        player.setPosition(0.5, 66, 0.5);
        player.method_18799(new class_243(0, -1.2, 0));
        ticks(3);
        assertEquals(1, world.explosions.size());
        assertSame(class_1937.class_7867.field_40888, world.explosions.get(0).sourceType());
        assertEquals(1.0, mob.method_18798().field_1352, 1e-9);
        assertEquals(0.5, mob.method_18798().field_1351, 1e-9);
    }

    @Test
    void bootsRefuelFromOffHandCoalOrACanister() {
        class_1799 boots = stack(ModItems.ROCKET_BOOTS, "fuel", 195);
        hold(class_1268.field_5808, boots);
        class_1799 coal = new class_1799(class_1802.field_8665, 16);
        hold(class_1268.field_5810, coal);
        // Five coal move the held boots from 195 to 200, leaving 11 of the 16.
        ModItems.ROCKET_BOOTS.method_7836(world, player, class_1268.field_5808);
        assertEquals(200, get(boots, "fuel"));
        assertEquals(11, coal.method_7947());

        class_1799 worn = wear(0);
        class_1799 canister = stack(ModItems.FUEL_CANISTER, "fuel", 300);
        put(8, canister);
        // Worn empty, one tick pulls 200 from the canister in slot 8, leaving 100, and tells the
        // player.
        ticks(1);
        assertEquals(200, get(worn, "fuel"));
        assertEquals(100, get(canister, "fuel"));
        assertEquals("item.selvarex.rocket_boots.auto_refuel", lastMessage(player));
    }
}
