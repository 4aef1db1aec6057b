/*
 * Exercises both grappling hooks through their use method and through server ticks. It reads the
 * per-player GrapplingState that a use sets and the after-tick pull updates and clears. A use
 * while attached retracts, and an empty hook draws fuel from canisters. A use from field_5810 with
 * a fuel item in field_5808 refuels without firing. The brass hook can attach to a living entity
 * and then moves either the target or the player, depending on the target's max health.
 */
package net.selvarex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.selvarex.ModTest;
import net.selvarex.item.custom.GrapplingState;
import org.junit.jupiter.api.Test;

/** J2 to J4: the grappling hooks and the pull the server runs after each tick. */
class GrapplingTest extends ModTest {
    private class_1269 use(class_1268 hand, boolean brass) {
        return (brass ? ModItems.BRASS_HOOK : ModItems.HOOK).method_7836(world, player, hand).getResult();
    }

    /**
     * Counts only particles of type field_11205, the ones the pull draws along the line.
     */
    private long lineParticles() {
        return world.particles.stream().filter(p -> p.type() == class_2398.field_11205).count();
    }

    @Test
    void hookAttachesToBlockAheadAndServerTicksPullThePlayer() {
        place(STONE, 0, 65, 10);
        class_1799 hook = hold(class_1268.field_5808, stack(ModItems.HOOK, "fuel", 10));

        // The hit lands on the near face of the stone at z 10, and one unit of fuel pays for the
        // shot.
        assertEquals(class_1269.field_21466, use(class_1268.field_5808, false));
        GrapplingState state = GrapplingState.get(player);
        assertTrue(state.active);
        assertEquals(10.0, state.target.field_1350, 1e-9);
        assertEquals(9, get(hook, "fuel"));
        assertEquals("item.selvarex.grappling_hook.attached_block", lastMessage(player));

        for (int tick = 1; tick <= 10; tick++) {
            server.tick();
            // tick / 5 * 21 uses integer division: 0 for ticks 1 to 4, 21 for ticks 5 to 9 and 42
            // at tick 10, so each fifth tick adds 21 particles.
            assertEquals(tick / 5 * 21, lineParticles(), "particle line on every 5th tick");
            // Pull speed stays at or below 1.5 per tick, with positive z toward the target.
            assertTrue(player.method_18798().method_1033() <= 1.5 + 1e-9);
            assertTrue(player.method_18798().field_1350 > 0, "pulled towards the target");
        }
        assertTrue(player.method_23321() > 3);

        // A second use while attached retracts, clearing the state without spending fuel.
        use(class_1268.field_5808, false);
        assertFalse(state.active);
        assertNull(state.target);
        assertEquals("item.selvarex.grappling_hook.retracted", lastMessage(player));
        assertEquals(9, get(hook, "fuel"), "retracting costs nothing");
    }

    @Test
    void emptyHookRefuelsFromFirstCanisterWithFuelElseFails() {
        class_1799 hook = hold(class_1268.field_5808, new class_1799(ModItems.HOOK));
        // With no fuel in the hook and no canister in the inventory, the use returns field_5814
        // and nothing attaches.
        assertEquals(class_1269.field_5814, use(class_1268.field_5808, false));
        assertEquals("item.selvarex.grappling_hook.no_fuel", lastMessage(player));
        assertFalse(GrapplingState.get(player).active);

        class_1799 empty = stack(ModItems.FUEL_CANISTER, "fuel", 0);
        class_1799 full = stack(ModItems.FUEL_CANISTER, "fuel", 300);
        put(3, empty);
        put(4, full);
        place(STONE, 0, 65, 10);
        // The canister in slot 3 is empty and is skipped; slot 4 gives 256 (300 to 44) and the
        // shot then spends 1, leaving 255 in the hook.
        assertEquals(class_1269.field_21466, use(class_1268.field_5808, false));
        assertTrue(GrapplingState.get(player).active);
        assertEquals(255, get(hook, "fuel"), "256 taken, 1 spent on the shot");
        assertEquals(44, get(full, "fuel"));
    }

    @Test
    void offHandHookTakesCoalFromTheMainHandUpToItsCap() {
        class_1799 coal = hold(class_1268.field_5808, new class_1799(class_1802.field_8713, 3));
        class_1799 hook = hold(class_1268.field_5810, stack(ModItems.HOOK, "fuel", 250));
        // One field_8713 from field_5808 takes the hook from 250 to the 256 cap, and the use does
        // not fire.
        use(class_1268.field_5810, false);
        assertEquals(256, get(hook, "fuel"));
        assertEquals(2, coal.method_7947());
        assertEquals("item.selvarex.grappling_hook.manual_refueled", lastMessage(player));
        assertFalse(GrapplingState.get(player).active, "a refuel does not fire");

        class_1799 brass = hold(class_1268.field_5810, stack(ModItems.BRASS_HOOK, "fuel", 500));
        player.setCreative(true);
        // Brass caps at 512; in creative, two refuels reach it without using any of the field_8713
        // items.
        use(class_1268.field_5810, true);
        use(class_1268.field_5810, true);
        assertEquals(512, get(brass, "fuel"));
        assertEquals(2, coal.method_7947(), "creative keeps the coal");

        List<class_2561> tooltip = new ArrayList<>();
        ModItems.BRASS_HOOK.method_7851(brass, world, tooltip, null);
        assertEquals(List.of(512, 512), ((class_5250) tooltip.get(0)).getArgs());
    }

    @Test
    void brassHookTakesEntityFirstAndPullsByMaxHealth() {
        place(STONE, 0, 65, 10);
        hold(class_1268.field_5808, stack(ModItems.BRASS_HOOK, "fuel", 10));
        class_1309 light = mob(20, 0.5, 5);

        // The mob at z 5 lies between the player and the stone at z 10, so the brass hook takes
        // the mob and deals it 1 damage.
        use(class_1268.field_5808, true);
        GrapplingState state = GrapplingState.get(player);
        assertSame(light, state.targetEntity);
        assertEquals(19, light.getHealth());
        assertEquals("item.selvarex.grappling_hook.attached_entity", lastMessage(player));
        // A target with max health 20 is pulled toward the player (negative z) while the player
        // stays still.
        server.tick();
        assertTrue(light.method_18798().field_1350 < 0, "a light target is pulled to the player");
        assertEquals(0, player.method_18798().method_1033());

        // This use retracts from the first mob before it is discarded; the next use attaches to a
        // mob with max health 100, which stays still while the player is pulled.
        use(class_1268.field_5808, true);
        light.discard();
        class_1309 heavy = mob(100, 0.5, 5);
        use(class_1268.field_5808, true);
        server.tick();
        assertTrue(player.method_18798().field_1350 > 0, "a heavy target pulls the player");
        assertEquals(0, heavy.method_18798().method_1033());
    }

    @Test
    void grappleEndsForDeadOrLifelessTargetsAndDeadPlayers() {
        // The state is set directly, without a use, so only the tick's own checks end it.
        GrapplingState state = GrapplingState.get(player);
        class_1309 target = new class_1309(world, 20);
        state.active = true;
        state.targetEntity = target;
        // 20 damage on 20 health kills the target, and the next tick clears active and
        // targetEntity.
        target.method_5643(null, 20);
        server.tick();
        assertFalse(state.active);
        assertNull(state.targetEntity);

        state.active = true;
        // A class_1542 holding a stack as the target also ends the grapple on the next tick.
        state.targetEntity = new class_1542(world, 0, 64, 5, new class_1799(class_1802.field_8713));
        server.tick();
        assertFalse(state.active);

        place(STONE, 0, 65, 10);
        hold(class_1268.field_5808, stack(ModItems.HOOK, "fuel", 10));
        use(class_1268.field_5808, false);
        // Killing the hooked player ends the grapple, clears the target and stops the player's
        // motion.
        player.method_5643(null, 20);
        server.tick();
        assertFalse(state.active, "the death listener resets the grapple");
        assertNull(state.target);
        assertEquals(0, player.method_18798().method_1033());
    }
}
