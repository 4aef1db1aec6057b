// Stand-in for Create's CreateRegistrate: queues blocks, and registers them when register() runs.
package com.simibubi.create.foundation.data;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class CreateRegistrate {
    private final String modId;
    private final List<Runnable> queue = new ArrayList<>();

    private CreateRegistrate(String modId) { this.modId = modId; }

    public static CreateRegistrate create(String modId) { return new CreateRegistrate(modId); }

    public <T extends class_2248> BlockBuilder<T> block(String name, Function<class_4970.class_2251, T> factory) {
        return new BlockBuilder<>(name, factory);
    }

    /** Makes each queued block and puts it into the block registry under modId:name. */
    public void register() {
        queue.forEach(Runnable::run);
        queue.clear();
    }

    public class BlockBuilder<T extends class_2248> {
        private final String name;
        private final Function<class_4970.class_2251, T> factory;

        BlockBuilder(String name, Function<class_4970.class_2251, T> factory) {
            this.name = name;
            this.factory = factory;
        }

        public BlockEntry<T> register() {
            BlockEntry<T> entry = new BlockEntry<>();
            queue.add(() -> entry.set(class_2378.method_10230(class_7923.BLOCK, new class_2960(modId, name),
                    factory.apply(new class_4970.class_2251()))));
            return entry;
        }
    }
}
