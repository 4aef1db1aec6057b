// Stand-in for Minecraft's BlockPos, for running the mod off the game.
package net.minecraft;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    public class_2338 method_10059(class_2382 o) {
        return method_10069(-o.method_10263(), -o.method_10264(), -o.method_10260());
    }

    public class_2338 method_10074() { return method_10069(0, -1, 0); }
}
