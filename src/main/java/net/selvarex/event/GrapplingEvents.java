/*
 * Registers a server end-of-tick listener that cancels the grapple of any dead player by clearing
 * that player's GrapplingState.
 */
package net.selvarex.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.selvarex.item.custom.GrapplingState;
import net.minecraft.class_3222;

public class GrapplingEvents {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                GrapplingState state = GrapplingState.get(player);

                // Both conditions must hold. A living player's grapple, or a dead player's
                // inactive state, is left untouched here.
                if (!player.method_5805() && state.active) {
                    // Reset grapple
                    state.active = false;
                    state.ticksActive = 0;
                    state.target = null;
                    state.targetEntity = null;

                }
            }
        });
    }
}
