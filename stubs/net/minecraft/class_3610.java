// Stand-in for Minecraft's FluidState: which fluid a block holds, and whether it is a still source.
package net.minecraft;

public class class_3610 {
    public static final class_3610 EMPTY = new class_3610(null, false);

    private final String fluid;
    private final boolean still;

    public class_3610(String fluid, boolean still) {
        this.fluid = fluid;
        this.still = still;
    }

    public boolean isEmpty() { return fluid == null; }

    public boolean method_15767(class_6862<String> tag) { return fluid != null && tag.contains(fluid); }

    public boolean method_15771() { return still; }
}
