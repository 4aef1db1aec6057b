// Stand-in for Minecraft's Entity: position, look, velocity, box, and a tick that moves it.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private final float width, height;
    private class_243 pos = class_243.ZERO;
    private class_243 velocity = class_243.ZERO;
    private float yaw, pitch;
    private boolean onGround, sneaking, removed;
    private int fireTicks;

    public int field_6012;      // age
    public float field_6017;    // fall distance
    public boolean field_6037;  // velocity modified

    public class_1297(class_1937 world, float width, float height) {
        this.world = world;
        this.width = width;
        this.height = height;
    }

    public void setPosition(double x, double y, double z) { pos = new class_243(x, y, z); }

    /** Yaw 0 looks south (+z), 90 west (-x); pitch 90 looks down. */
    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    public int getFireTicks() { return fireTicks; }

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }

    public class_1937 method_37908() { return world; }

    public class_243 method_19538() { return pos; }

    public double method_23317() { return pos.field_1352; }
    public double method_23318() { return pos.field_1351; }
    public double method_23321() { return pos.field_1350; }

    public class_2338 method_24515() { return class_2338.ofFloored(pos.field_1352, pos.field_1351, pos.field_1350); }

    public class_243 method_18798() { return velocity; }

    public void method_18799(class_243 velocity) { this.velocity = velocity; }

    public void method_5762(double x, double y, double z) {
        velocity = velocity.method_1031(x, y, z);
        field_6037 = true;
    }

    public float method_17682() { return height; }

    public class_4050 method_18376() { return sneaking ? class_4050.CROUCHING : class_4050.STANDING; }

    /**
     * The pose is ignored: the eye sits at 0.85 of the fixed height, where the game takes 0.85 of
     * the pose's own height.
     */
    public float method_18381(class_4050 pose) { return height * 0.85F; }

    public class_243 method_33571() { return pos.method_1031(0, method_18381(method_18376()), 0); }

    public class_243 method_5720() {
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /**
     * Tick delta is ignored; the game blends the previous and current look.
     */
    public class_243 method_5828(float tickDelta) { return method_5720(); }

    public class_238 method_5829() {
        double w = width / 2.0;
        return new class_238(pos.field_1352 - w, pos.field_1351, pos.field_1350 - w,
                pos.field_1352 + w, pos.field_1351 + height, pos.field_1350 + w);
    }

    public boolean method_24828() { return onGround; }

    public boolean method_5715() { return sneaking; }

    public boolean method_18276() { return method_18376() == class_4050.CROUCHING; }

    public boolean method_5805() { return !removed; }

    public boolean method_5863() { return false; }

    public boolean method_5643(class_1282 source, float amount) { return false; }

    public void method_5639(int seconds) { fireTicks = Math.max(fireTicks, seconds * 20); }

    public class_8109 method_48923() { return new class_8109(); }

    public class_3419 method_5634() { return class_3419.NEUTRAL; }

    public void method_5783(class_3414 sound, float volume, float pitch) { world.playSound(pos, sound); }

    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        class_243 eyes = method_33571();
        class_243 end = eyes.method_1019(method_5828(tickDelta).method_1021(maxDistance));
        return world.method_17742(new class_3959(eyes, end, class_3959.class_3960.field_17558,
                includeFluids ? class_3959.class_242.ANY : class_3959.class_242.field_1348, this));
    }

    /** One game tick: age, burning, then the move by the velocity, landing on a solid block. */
    public void tick() {
        field_6012++;
        if (fireTicks > 0) fireTicks--;
        // Unlike the game, no gravity, drag or sideways collision applies and fall distance never
        // changes; only a downward move can land, zeroing the vertical speed.
        class_243 next = pos.method_1019(velocity);
        if (velocity.field_1351 < 0) {
            for (int y = (int) Math.floor(pos.field_1351) - 1; y + 1 >= next.field_1351; y--) {
                if (world.method_8320(class_2338.ofFloored(next.field_1352, y, next.field_1350)).isSolid()) {
                    next = new class_243(next.field_1352, y + 1, next.field_1350);
                    velocity = new class_243(velocity.field_1352, 0, velocity.field_1350);
                    break;
                }
            }
        }
        pos = next;
        onGround = velocity.field_1351 <= 0 && pos.field_1351 == Math.floor(pos.field_1351)
                && world.method_8320(method_24515().method_10074()).isSolid();
    }
}
