// Stand-in for Minecraft's MinecraftServer: its worlds, its players, and the tick that runs them.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();
    private final class_3324 playerManager = new class_3324();

    public class_3218 createWorld() {
        class_3218 world = new class_3218(this);
        worlds.add(world);
        return world;
    }

    public Iterable<class_3218> method_3738() { return worlds; }

    public class_3324 method_3760() { return playerManager; }

    /** One server tick: every world ticks, then Fabric API's END_SERVER_TICK listeners run. */
    public void tick() {
        // START_SERVER_TICK listeners never run here, unlike in the game.
        worlds.forEach(class_3218::tick);
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
