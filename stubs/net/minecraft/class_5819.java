// Stand-in for Minecraft's Random, for running the mod off the game.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    private final Random random;

    public class_5819(long seed) { random = new Random(seed); }

    public double method_43058() { return random.nextDouble(); }
}
