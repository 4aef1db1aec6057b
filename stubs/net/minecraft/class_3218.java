// Stand-in for Minecraft's ServerWorld: a world of the server, whose players the server knows.
package net.minecraft;

import java.util.List;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity instanceof class_3222 player) server.method_3760().method_14571().add(player);
        return super.method_8649(entity);
    }

    @Override
    public List<class_3222> method_18456() { return entitiesOf(class_3222.class); }

    /**
     * The game counts only players in range, but this stub counts all of them and ignores spread
     * and speed.
     */
    public int method_14199(class_2394 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, new class_243(x, y, z), count));
        return method_18456().size();
    }
}
