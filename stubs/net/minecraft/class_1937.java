// Stand-in for Minecraft's World: blocks, fluids, entities and a random; the particles, sounds,
// game events and explosions asked of it are recorded, as they are only shown.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public abstract class class_1937 implements class_1922 {
    public final boolean field_9236;
    public final class_5819 field_9229 = new class_5819(0);
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<class_2338> gameEvents = new ArrayList<>();
    public final List<class_1927> explosions = new ArrayList<>();

    protected class_1937(boolean isClient) { field_9236 = isClient; }

    public boolean method_8608() { return field_9236; }

    @Override
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    @Override
    public class_3610 method_8316(class_2338 pos) { return method_8320(pos).method_26227(); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Reports success even when the state is unchanged; the game returns false then.
        return true;
    }

    public boolean method_8505(class_1657 player, class_2338 pos) { return true; }

    public boolean method_22352(class_2338 pos, boolean drop) { return method_8651(pos, drop, null); }

    /** Turns the block to air; on a server world a dropped block leaves its item in the world. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        method_8501(pos, class_2246.field_10124.method_9564());
        // The drop is one stack of the block itself, with no loot table; no break sound, particles
        // or game event are recorded, unlike the game.
        if (drop && !field_9236) {
            method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    new class_1799(state.method_26204())));
        }
        return true;
    }

    public boolean method_8649(class_1297 entity) { return entities.add(entity); }

    public List<class_1297> getEntities() { return entities; }

    /** The entities of the world that are of the type. */
    protected <T extends class_1297> List<T> entitiesOf(Class<T> type) {
        return entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    /**
     * The game's two-argument form also leaves out spectators.
     */
    public List<class_1297> method_8335(class_1297 except, class_238 box) { return method_8333(except, box, e -> true); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        return entitiesOf(type).stream()
                .filter(e -> !e.isRemoved() && e.method_5829().intersects(box) && predicate.test(e)).toList();
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) { return method_8390(type, box, e -> true); }

    public List<? extends class_1657> method_18456() { return entitiesOf(class_1657.class); }

    /** Walks the blocks along the ray and stops at the first solid one, or at a fluid the context asks for. */
    @Override
    public class_3965 method_17742(class_3959 context) {
        class_243 from = context.start, delta = context.end.method_1020(from);
        int[] cell = {(int) Math.floor(from.field_1352), (int) Math.floor(from.field_1351), (int) Math.floor(from.field_1350)};
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] d = {delta.field_1352, delta.field_1351, delta.field_1350};
        double[] next = new double[3], step = new double[3];
        for (int i = 0; i < 3; i++) {
            step[i] = d[i] == 0 ? Double.MAX_VALUE : 1 / Math.abs(d[i]);
            next[i] = d[i] == 0 ? Double.MAX_VALUE : (d[i] > 0 ? cell[i] + 1 - start[i] : start[i] - cell[i]) * step[i];
        }
        while (true) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            class_2680 state = method_8320(pos);
            class_3610 fluid = state.method_26227();
            boolean stops = state.isSolid() || !fluid.isEmpty() && (context.fluidHandling == class_3959.class_242.ANY
                    || context.fluidHandling == class_3959.class_242.field_1345 && fluid.method_15771());
            if (stops) {
                class_2350[] side = new class_2350[1];
                // Each stopping cell is clipped as a full cube, whatever the shape type asked; the
                // game uses each block's own shape.
                double t = new class_238(cell[0], cell[1], cell[2], cell[0] + 1, cell[1] + 1, cell[2] + 1).clip(from, context.end, side);
                if (t < 0) return new class_3965(from, class_2350.facing(delta.method_1021(-1)), pos, false);
                return new class_3965(from.method_1019(delta.method_1021(t)), side[0], pos, false);
            }
            int axis = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[axis] > 1) break;
            cell[axis] += d[axis] > 0 ? 1 : -1;
            next[axis] += step[axis];
        }
        class_243 end = context.end;
        return new class_3965(end, class_2350.facing(delta.method_1021(-1)),
                class_2338.ofFloored(end.field_1352, end.field_1351, end.field_1350), true);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Category, volume, pitch and the excluded player are ignored.
        playSound(class_243.method_24954(pos).method_1031(0.5, 0.5, 0.5), sound);
    }

    void playSound(class_243 pos, class_3414 sound) { sounds.add(new Sound(sound, pos)); }

    public void method_8406(class_2394 type, double x, double y, double z, double vx, double vy, double vz) {
        // Recorded on server worlds too, where the game's plain particle call shows nothing.
        particles.add(new Particle(type, new class_243(x, y, z), 1));
    }

    public void method_33596(class_1297 entity, class_5712 event, class_2338 pos) { gameEvents.add(pos); }

    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_7867 sourceType) {
        return method_8537(entity, x, y, z, power, false, sourceType);
    }

    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_7867 sourceType) {
        // Only recorded: unlike the game, nothing is pushed, hurt or broken.
        class_1927 explosion = new class_1927(entity, x, y, z, power, createFire, sourceType);
        explosions.add(explosion);
        return explosion;
    }

    /** Ticks every entity still in the world. */
    public void tick() {
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
    }

    public enum class_7867 {
        field_40888 // NONE: breaks no blocks
    }

    public record Particle(class_2394 type, class_243 pos, int count) {
    }

    public record Sound(class_3414 sound, class_243 pos) {
    }
}
