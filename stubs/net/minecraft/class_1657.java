// Stand-in for Minecraft's PlayerEntity: inventory, cooldowns, creative mode, stats and messages.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final class_1796 cooldowns = new class_1796();
    private boolean creative;
    public final List<class_2561> messages = new ArrayList<>();
    public final Map<class_3445<?>, Integer> stats = new HashMap<>();

    public class_1657(class_1937 world) { super(world, 20.0F); }

    public void setCreative(boolean creative) { this.creative = creative; }

    public class_1661 method_31548() { return inventory; }

    public class_1796 method_7357() { return cooldowns; }

    /**
     * Creative mode only answers this query here; damage still lands, whereas the game makes
     * creative players invulnerable to ordinary harm.
     */
    public boolean method_7337() { return creative; }

    /**
     * The overlay flag is ignored; messages are only collected in order.
     */
    public void method_7353(class_2561 message, boolean overlay) { messages.add(message); }

    public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); }

    @Override
    public class_1799 method_6047() { return inventory.field_7547.get(inventory.selectedSlot); }

    @Override
    public class_1799 method_6079() { return inventory.offHand.get(0); }

    @Override
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) inventory.field_7547.set(inventory.selectedSlot, stack);
        else inventory.offHand.set(0, stack);
    }

    @Override
    public float method_18381(class_4050 pose) { return pose == class_4050.CROUCHING ? 1.27F : 1.62F; }

    @Override
    public class_3419 method_5634() { return class_3419.PLAYERS; }

    /** Cooldowns count down and every held stack gets its inventory tick before the move. */
    @Override
    public void tick() {
        cooldowns.update();
        inventory.tickItems(this);
        super.tick();
    }
}
