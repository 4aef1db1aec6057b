// Stand-in for Create's VecHelper, for running the mod off the game.
package com.simibubi.create.foundation.utility;

import net.minecraft.class_2382;
import net.minecraft.class_243;

public class VecHelper {
    public static class_243 getCenterOf(class_2382 pos) { return class_243.method_24954(pos).method_1031(0.5, 0.5, 0.5); }
}
