/*
 * An item whose method_7836 handler pushes each entity returned for the player's box grown by 5
 * blocks away from the player, then draws a line of particles along the method_5828 vector. The
 * push and the particle call run on every use when player is non-null, while method_6019 and the
 * sound run only when level.field_9236 holds. method_7853 and method_7881 return a fixed animation
 * type and a 20-tick duration.
 */
package net.selvarex.item.custom;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_638;

public class HandFanItem extends class_1792 {
    public HandFanItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (level.field_9236) {
            player.method_6019(hand);
            player.method_5783(class_3417.field_14860, 1.0F, 1.0F);
        }

        if (player != null) {
            class_243 direction = player.method_5828(1.0F);
            double radius = 5.0; // Effect radius


            for (class_1297 entity : level.method_18467(class_1297.class, player.method_5829().method_1014(radius))) {
                // Direction is the unit offset from player to entity, so every entity gets the
                // same push whatever its distance; e.g. an entity 3 blocks along +x receives (1,
                // 0, 0).
                class_243 pushDirection = entity.method_19538().method_1020(player.method_19538()).method_1029();
                // Each component is scaled by 1.0, so the velocity added is exactly the unit
                // length of pushDirection; raise these factors together to keep the direction.
                entity.method_5762(pushDirection.method_10216() * 1.0, pushDirection.method_10214() * 1.0,
                        pushDirection.method_10215() * 1.0); // Adjust knockback strength as needed
            }

            // Spawn particles to visualize the fan's effect
            spawnParticlesInViewDirection(level, player, direction);
        }

        return class_1271.method_22427(player.method_5998(hand));
    }

    private void spawnParticlesInViewDirection(class_1937 level, class_1657 player, class_243 direction) {
        // Particles are only drawn when the level is a class_638; on any other level the call does
        // nothing.
        if (level instanceof class_638 clientLevel) {
            // Loop to spawn particles in the view direction
            for (int i = 0; i < 10; i++) { // Adjust the number for more or less particles
                // Particle i sits i steps along direction from the player's position, so the 10
                // iterations place them at steps 0 through 9; the spacing follows the length of
                // direction.
                class_243 particlePos = player.method_19538()
                        .method_1031(direction.field_1352 * i, direction.field_1351 * i, direction.field_1350 * i);
                // Zero velocity keeps each particle where it was placed.
                clientLevel.method_8406(class_2398.field_11203, particlePos.field_1352, particlePos.field_1351,
                        particlePos.field_1350, 0.0, 0.0, 0.0);
            }
        }
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8951; // Set the use animation type
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 20; // Duration in ticks (20 ticks = 1 second)
    }
}
