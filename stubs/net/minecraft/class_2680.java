// Stand-in for Minecraft's BlockState: a block and the fluid in it.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    private final class_3610 fluid;

    public class_2680(class_2248 block, class_3610 fluid) {
        this.block = block;
        this.fluid = fluid;
    }

    public class_2248 method_26204() { return block; }

    public boolean method_26164(class_6862<class_2248> tag) { return tag.contains(block); }

    public float method_26214(class_1922 world, class_2338 pos) { return block.settings.hardness; }

    /**
     * Only this one block counts as air here; Minecraft has several air blocks.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }

    public class_3610 method_26227() { return fluid; }

    /** Not air and not a fluid: entities stand on it and rays stop at it. */
    public boolean isSolid() { return !method_26215() && fluid.isEmpty(); }
}
