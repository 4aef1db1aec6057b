/*
 * Exercises the hand saw through a helper that builds a use-on-block context for one position.
 * Used on a log, the saw removes the connected logs and the leaves touching them, and throws each
 * log drop upward by its height above the cut. It then spends one fuel and starts a cooldown, and
 * it refuses stone. A saw with no fuel fails with a message, while the plain use method,
 * method_7836, refuels it from a canister or from coal in the other hand.
 */
package net.selvarex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_3965;
import net.minecraft.class_638;
import net.selvarex.ModTest;
import org.junit.jupiter.api.Test;

/** J7: the hand saw fells trees. */
class HandSawTest extends ModTest {
    private class_1269 useOn(class_1657 user, int x, int y, int z) {
        class_3965 hit = new class_3965(null, null, new class_2338(x, y, z), false);
        return ModItems.HAND_SAW.method_7884(new class_1838(user, class_1268.field_5808, hit));
    }

    @Test
    void usedOnALogItFellsTheTreeWithDropsFlyingOutThenCoolsDown() {
        // Builds a four-log trunk at x 0, z 3, a fifth log touching its top only at an edge, two
        // leaves each beside a log, and one leaf at z 5 that touches no log.
        for (int y = 64; y <= 67; y++) place(LOG, 0, y, 3);
        place(LOG, 1, 68, 3);
        place(LEAVES, 0, 68, 3);
        place(LEAVES, -1, 67, 3);
        place(LEAVES, 0, 69, 5);
        class_1799 saw = stack(ModItems.HAND_SAW, "fuel", 5);
        hold(class_1268.field_5808, saw);

        assertEquals(class_1269.field_5812, useOn(player, 0, 64, 3));
        for (class_2338 pos : new class_2338[] {new class_2338(0, 64, 3), new class_2338(0, 67, 3),
                new class_2338(1, 68, 3), new class_2338(0, 68, 3), new class_2338(-1, 67, 3)}) {
            assertTrue(world.method_8320(pos).method_26215(), pos.toString());
        }
        assertEquals(LEAVES, world.method_8320(new class_2338(0, 69, 5)).method_26204(), "leaves touching no log stay");
        // The drop from the top trunk log at y 67 sits at y 67.5; the cut was at y 64, three
        // blocks lower.
        class_1542 top = world.getEntities().stream().filter(e -> e instanceof class_1542 i && i.method_23318() == 67.5)
                .map(class_1542.class::cast).filter(i -> i.getStack().method_7909() == LOG.method_8389()).findFirst().orElseThrow();
        assertEquals(0.45, top.method_18798().field_1351, 1e-6, "a drop 3 above the cut flies up at 3 * 3 / 20");
        // Five log drops: four from the trunk and one from the edge-touching log.
        assertEquals(5, world.getEntities().stream()
                .filter(e -> e instanceof class_1542 i && i.getStack().method_7909() == LOG.method_8389()).count(), "one drop a log");
        assertEquals(4, get(saw, "fuel"));

        place(LOG, 0, 64, 3);
        // The sawn tree's cooldown is still running, so a fresh log at the same spot is refused;
        // neither this refusal nor the stone one costs fuel.
        assertEquals(class_1269.field_5814, useOn(player, 0, 64, 3));
        assertEquals(LOG, world.method_8320(new class_2338(0, 64, 3)).method_26204(), "cooling down");
        place(STONE, 0, 60, 3);
        assertEquals(class_1269.field_5814, useOn(player, 0, 60, 3), "stone cannot be sawn");
        assertEquals(STONE, world.method_8320(new class_2338(0, 60, 3)).method_26204());
        assertEquals(4, get(saw, "fuel"));
    }

    @Test
    void emptySawFailsWithMessageOrRefuelsFromCoalAndCanisters() {
        class_638 client = new class_638();
        class_1657 clientPlayer = new class_1657(client);
        clientPlayer.method_6122(class_1268.field_5808, new class_1799(ModItems.HAND_SAW));
        assertEquals(class_1269.field_5814, useOn(clientPlayer, 0, 64, 3));
        assertEquals("item.selvarex.hand_saw.no_fuel", lastMessage(clientPlayer));

        // With the saw in slot 0 and a canister in slot 6, one use fills the saw to 128 and takes
        // those 128 from the canister's 300.
        class_1799 saw = stack(ModItems.HAND_SAW, "fuel", 0);
        class_1799 canister = stack(ModItems.FUEL_CANISTER, "fuel", 300);
        put(0, saw);
        put(6, canister);
        ModItems.HAND_SAW.method_7836(world, player, class_1268.field_5808);
        assertEquals(128, get(saw, "fuel"));
        assertEquals(172, get(canister, "fuel"));

        class_1799 offHandSaw = stack(ModItems.HAND_SAW, "fuel", 124);
        hold(class_1268.field_5810, offHandSaw);
        // Coal in the other hand tops the off-hand saw up from 124 to 128, using one item of the
        // two.
        hold(class_1268.field_5808, new class_1799(class_1802.field_8713, 2));
        ModItems.HAND_SAW.method_7836(world, player, class_1268.field_5810);
        assertEquals(128, get(offHandSaw, "fuel"));
        assertEquals(1, player.method_6047().method_7947());
    }
}
