// Stand-in for Minecraft's AbstractBlock and its Settings (hardness, and the fluid a block is).
package net.minecraft;

public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public static class class_2251 {
        float hardness;
        String fluid;

        /** A negative hardness makes the block unbreakable, as bedrock is. */
        public class_2251 hardness(float hardness) {
            this.hardness = hardness;
            return this;
        }

        public class_2251 fluid(String fluid) {
            this.fluid = fluid;
            return this;
        }
    }
}
