// Stand-in for Create's TreeCutter: finds the logs connected to a cut log and the leaves touching them.
package com.simibubi.create.foundation.utility;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;
import net.minecraft.class_6862;

public class TreeCutter {
    private static final class_6862<class_2248> ROOTS = new class_6862<>("create:roots");

    public static boolean isLog(class_2680 state) { return state.method_26164(class_3481.field_15475); }

    public static boolean isRoot(class_2680 state) { return state.method_26164(ROOTS); }

    /** No mod with dynamic trees runs beside the stand-in. */
    public static Optional<AbstractBlockBreakQueue> findDynamicTree(class_2248 startBlock, class_2338 pos) { return Optional.empty(); }

    public static boolean canDynamicTreeCutFrom(class_2248 startBlock) { return false; }

    /** Logs touching the cut one, face or corner, found one from another; then the leaves beside them. */
    public static Tree findTree(class_1922 world, class_2338 pos, class_2680 brokenState) {
        List<class_2338> logs = new ArrayList<>(), leaves = new ArrayList<>();
        if (!isLog(brokenState)) return new Tree(logs);
        Set<class_2338> seen = new HashSet<>(List.of(pos));
        Deque<class_2338> todo = new ArrayDeque<>(List.of(pos));
        while (!todo.isEmpty()) {
            class_2338 log = todo.poll();
            for (int dx = -1; dx <= 1; dx++)
                for (int dy = -1; dy <= 1; dy++)
                    for (int dz = -1; dz <= 1; dz++) {
                        class_2338 next = log.method_10069(dx, dy, dz);
                        if (!seen.add(next)) continue;
                        class_2680 state = world.method_8320(next);
                        if (isLog(state)) {
                            logs.add(next);
                            todo.add(next);
                        } else if (state.method_26164(class_3481.field_15503)) {
                            leaves.add(next);
                        }
                    }
        }
        logs.addAll(leaves);
        return new Tree(logs);
    }

    public static class Tree extends AbstractBlockBreakQueue {
        private final List<class_2338> blocks;

        Tree(List<class_2338> blocks) { this.blocks = blocks; }

        /**
         * Here each block drops one stack of itself, leaves as well as logs, unlike Create, whose
         * queue breaks blocks through their loot drops.
         */
        @Override
        public void destroyBlocks(class_1937 world, class_1309 entity, BiConsumer<class_2338, class_1799> drop) {
            for (class_2338 pos : blocks) {
                class_2680 state = world.method_8320(pos);
                world.method_8501(pos, class_2246.field_10124.method_9564());
                drop.accept(pos, new class_1799(state.method_26204()));
            }
        }
    }
}
