/*
 * Uses the hand fan twice. In the server world, two nearby mobs are each pushed one unit straight
 * away from the player along the axis they lie on, a farther mob stays still, and no particles
 * appear. In a separate client world with its own player placed and added, the same use gives ten
 * particles of one type and plays a sound.
 */
package net.selvarex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_3417;
import net.minecraft.class_638;
import net.selvarex.ModTest;
import org.junit.jupiter.api.Test;

/** J8: the hand fan pushes everything near away from the player. */
class HandFanTest extends ModTest {
    @Test
    void pushesEntitiesWithinFiveBlocksAwayAndShowsItOnTheClient() {
        class_1309 ahead = mob(20, 0.5, 4), side = mob(20, -3.5, 0.5), far = mob(20, 0.5, 9);
        hold(class_1268.field_5808, new class_1799(ModItems.HAND_FAN));
        ModItems.HAND_FAN.method_7836(world, player, class_1268.field_5808);
        assertEquals(1.0, ahead.method_18798().field_1350, 1e-9);
        assertEquals(-1.0, side.method_18798().field_1352, 1e-9);
        assertEquals(0, far.method_18798().method_1033());
        // The push leaves the server world's particle list empty; the particles counted below show
        // up in the client world.
        assertEquals(0, world.particles.size());

        class_638 client = new class_638();
        class_1657 clientPlayer = new class_1657(client);
        clientPlayer.setPosition(0.5, 64, 0.5);
        client.method_8649(clientPlayer);
        clientPlayer.method_6122(class_1268.field_5808, new class_1799(ModItems.HAND_FAN));
        ModItems.HAND_FAN.method_7836(client, clientPlayer, class_1268.field_5808);
        assertEquals(10, client.particles.stream().filter(p -> p.type() == class_2398.field_11203).count());
        assertEquals(class_3417.field_14860, client.sounds.get(0).sound());
    }
}
