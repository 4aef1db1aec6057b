// Stand-in for Minecraft's Item: the game's default behaviour for each call the mod overrides.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    /**
     * Settings are ignored here; the game's item takes its stack size and other properties from
     * them.
     */
    public class_1792(class_1793 settings) {
    }

    @Override
    public class_1792 method_8389() { return this; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    /** Called when the item's whole use time has run out while it was held. */
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) { return stack; }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }

    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) { return true; }

    public float method_7865(class_1799 stack, class_2680 state) { return 1.0F; }

    public class_1839 method_7853(class_1799 stack) { return class_1839.NONE; }

    public int method_7881(class_1799 stack) { return 0; }

    /** No stand-in item can take damage, and the game enchants only those. */
    public boolean method_7870(class_1799 stack) { return false; }

    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** The block the player looks at within reach (5 blocks), from the eyes. */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        class_243 eyes = player.method_33571();
        class_243 end = eyes.method_1019(player.method_5720().method_1021(5.0));
        return world.method_17742(new class_3959(eyes, end, class_3959.class_3960.field_17558, fluidHandling, player));
    }

    public static class class_1793 {
        protected int maxCount = 64;
    }
}
