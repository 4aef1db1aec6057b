// Stand-in for Create's AbstractBlockBreakQueue: a set of blocks broken together.
package com.simibubi.create.foundation.utility;

import java.util.function.BiConsumer;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public abstract class AbstractBlockBreakQueue {
    /** Turns each block to air and hands its drop to the callback. */
    public abstract void destroyBlocks(class_1937 world, class_1309 entity, BiConsumer<class_2338, class_1799> drop);
}
