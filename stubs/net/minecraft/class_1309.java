// Stand-in for Minecraft's LivingEntity: health, hands and the item in use.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final float maxHealth;
    private float health;
    private class_1799 mainHand = class_1799.EMPTY, offHand = class_1799.EMPTY;
    private class_1268 activeHand;

    public class_1309(class_1937 world, float maxHealth) {
        super(world, 0.6F, 1.8F);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float getHealth() { return health; }

    public float method_6063() { return maxHealth; }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    @Override
    public boolean method_5863() { return !isRemoved(); }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        // Unlike the game, armour and post-hit immunity are skipped; health just drops.
        health = Math.max(0, health - amount);
        return true;
    }

    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? method_6047() : method_6079(); }

    public class_1799 method_6047() { return mainHand; }

    public class_1799 method_6079() { return offHand; }

    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack;
        else offHand = stack;
    }

    public void method_6019(class_1268 hand) {
        // Only the hand is kept; unlike the game, no use time counts down.
        if (!method_5998(hand).method_7960()) activeHand = hand;
    }

    public void method_6075() { activeHand = null; }

    public boolean isUsingItem() { return activeHand != null; }
}
