/*
 * Runs at the end of every server tick and drives each active grapple from the per-player
 * GrapplingState. An entity grapple draws a particle line every fifth tick. It then either
 * accelerates the player toward the target or the target toward the player, depending on the
 * target's maximum health. A position grapple draws the same line and accelerates the player
 * toward the stored point, with a small random sideways jitter. Other code sets active, target and
 * targetEntity; this handler counts ticksActive and clears everything when the hooked entity is
 * gone.
 */
package net.selvarex;

import java.util.Random;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.selvarex.item.custom.GrapplingState;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class GrapplingTickHandler implements ServerTickEvents.EndTick {

    /**
     * One generator is reused across all players and ticks for the horizontal jitter in the
     * position grapple.
     */
    private final Random random = new Random();

    @Override
    public void onEndTick(MinecraftServer server) {
        // Visits every loaded world and each player in it, so a player is handled in the world
        // they are currently in.
        for (class_3218 world : server.method_3738()) {
            for (class_3222 player : world.method_18456()) {
                GrapplingState state = GrapplingState.get(player);
                if (!state.active) continue;

                // Counted before any other check, so the first active tick sees 1. The particle
                // cadence and the vertical-speed reset below both key off this value.
                state.ticksActive++;

                // Target entity logic
                if (state.targetEntity != null) {
                    // Ends the grapple when the hooked entity is not a living entity or has died.
                    // All four fields are cleared and the rest of this player's tick is skipped.
                    if (!(state.targetEntity instanceof class_1309 targetLiving) || !targetLiving.method_5805()) {
                        state.active = false;
                        state.ticksActive = 0;
                        state.targetEntity = null;
                        state.target = null;
                        continue;
                    }

                    // Maximum health, not current health, decides who moves.
                    float maxHealth = targetLiving.method_6063();

                    // The rope starts at the player's eye height and ends at the target's vertical
                    // midpoint, half its height above its feet.
                    class_243 playerPos = player.method_19538().method_1031(0, player.method_18381(player.method_18376()), 0);
                    class_243 targetPos = targetLiving.method_19538().method_1031(0, targetLiving.method_17682() / 2.0, 0);

                    // Line of particles from player to target
                    if (state.ticksActive % 5 == 0) {
                        // The loop includes both ends, so 21 particles are placed at t = 0, 0.05 …
                        // 1.0. For example, a 10-block gap gives one particle every 0.5 blocks.
                        int steps = 20;
                        class_243 dir = targetPos.method_1020(playerPos);
                        for (int i = 0; i <= steps; i++) {
                            double t = i / (double) steps;
                            class_243 particlePos = playerPos.method_1019(dir.method_1021(t));
                            // One particle with zero offset and zero speed, so it sits exactly on
                            // the line.
                            world.method_14199(
                                    class_2398.field_11205,
                                    particlePos.field_1352,
                                    particlePos.field_1351,
                                    particlePos.field_1350,
                                    1, 0, 0, 0, 0
                            );
                        }
                    }

                    // Movement logic
                    double acceleration = 0.15; // smooth acceleration per tick
                    // Each tick adds 0.15 of speed along the rope and caps the total at 1.5.
                    // Pulling straight from rest, the cap is reached after 10 ticks.
                    double maxSpeed = 1.5;

                    // The threshold is inclusive: a target with exactly 100 maximum health pulls
                    // the player.
                    if (maxHealth >= 100) {
                        // Heavy targets pull the player towards them
                        class_243 dir = targetPos.method_1020(playerPos).method_1029().method_1021(acceleration);
                        // Adds to the player's existing velocity rather than replacing it, so
                        // earlier momentum carries over.
                        class_243 desiredVelocity = player.method_18798().method_1019(dir);
                        if (desiredVelocity.method_1033() > maxSpeed) {
                            // Keeps the direction and rescales the length to 1.5. For example, a
                            // velocity of length 2.0 is scaled by 0.75.
                            desiredVelocity = desiredVelocity.method_1029().method_1021(maxSpeed);
                        }
                        player.method_18799(desiredVelocity);
                        // Flags the velocity as modified so the new value is synced to the client.
                        player.field_6037 = true;
                    } else {
                        // Lighter targets are pulled towards the player
                        class_243 dir = playerPos.method_1020(targetPos).method_1029().method_1021(acceleration);
                        // The direction is reversed here, from target toward player, and applied
                        // to the target's own velocity.
                        class_243 desiredVelocity = targetLiving.method_18798().method_1019(dir);
                        if (desiredVelocity.method_1033() > maxSpeed) {
                            desiredVelocity = desiredVelocity.method_1029().method_1021(maxSpeed);
                        }
                        targetLiving.method_18799(desiredVelocity);
                        targetLiving.field_6037 = true;
                    }
                    // Skips the position branch, so an entity grapple never also pulls toward a
                    // stored point in the same tick.
                    continue;
                }

                // Target position logic (particles + velocity)
                if (state.target != null) {
                    // Same eye-height origin as the entity branch. dir is the full, unnormalised
                    // offset, so the particle line ends exactly at the stored point.
                    class_243 pos = player.method_19538().method_1031(0, player.method_18381(player.method_18376()), 0);
                    class_243 dir = state.target.method_1020(pos);

                    if (state.ticksActive % 5 == 0) {
                        int steps = 20;
                        for (int i = 0; i <= steps; i++) {
                            double t = i / (double) steps;
                            class_243 particlePos = pos.method_1019(dir.method_1021(t));
                            world.method_14199(class_2398.field_11205, particlePos.field_1352, particlePos.field_1351, particlePos.field_1350, 1, 0, 0, 0, 0);
                        }
                    }

                    class_243 dirNormalized = dir.method_1029();
                    double acceleration = 0.15;
                    double maxSpeed = 1.5;

                    class_243 currentVelocity = player.method_18798();

                    // Only on the first active tick is the vertical speed dropped, so a fall or
                    // jump already under way does not bend the start of the pull.
                    if (state.ticksActive == 1) { // just started flying
                        currentVelocity = new class_243(currentVelocity.field_1352, 0, currentVelocity.field_1350); // remove vertical speed
                    }

                    // Random jitter on x and z, each from -0.05 up to just under 0.05; y stays 0.
                    class_243 impulse = new class_243((random.nextDouble() - 0.5) * 0.1, 0, (random.nextDouble() - 0.5) * 0.1);
                    // Acceleration and jitter are both added before the cap, so the clamp limits
                    // the jitter as well.
                    class_243 desiredVelocity = currentVelocity.method_1019(dirNormalized.method_1021(acceleration)).method_1019(impulse);

                    if (desiredVelocity.method_1033() > maxSpeed) {
                        desiredVelocity = desiredVelocity.method_1029().method_1021(maxSpeed);
                    }

                    player.method_18799(desiredVelocity);
                    player.field_6037 = true;
                }
            }
        }
    }
}
