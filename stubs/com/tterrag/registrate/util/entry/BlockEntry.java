// Stand-in for Registrate's BlockEntry: the block, once its registrate has registered it.
package com.tterrag.registrate.util.entry;

import net.minecraft.class_2248;

public class BlockEntry<T extends class_2248> {
    private T block;

    public void set(T block) { this.block = block; }

    public T get() {
        if (block == null) throw new IllegalStateException("Block not registered yet");
        return block;
    }
}
