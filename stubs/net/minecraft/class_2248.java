// Stand-in for Minecraft's Block, for running the mod off the game.
package net.minecraft;

/**
 * Unlike Minecraft, which gives a block's registered item or air, this makes a plain item.
 */
public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState;
    private class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        defaultState = new class_2680(this, settings.fluid == null ? class_3610.EMPTY : new class_3610(settings.fluid, true));
    }

    public class_2680 method_9564() { return defaultState; }

    /** The block's own item, made the first time it is asked for. */
    @Override
    public class_1792 method_8389() {
        if (item == null) item = new class_1792(new class_1792.class_1793());
        return item;
    }
}
