/*
 * Boots armor that keeps a fuel count in its stack NBT, capped at 200, and spends it on powered
 * flight. Fuel is added by using the boots with either of two specific items in the offhand. While
 * the boots are worn, each server tick also pulls fuel from the first fuel canister in the main
 * inventory. The tick handler applies thrust while the method_5715 check holds, spending one fuel
 * every ten ticks. It also tracks airborne state and peak downward speed in NBT, so a hard enough
 * landing triggers an explosion and knockback, with getFuel and setFuel as the shared access to
 * the fuel count.
 */
package net.selvarex.item.custom;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class RocketBootsItem extends class_1738 {

    /**
     * NBT keys on the boots stack: fuel is the stored count, wasInAir marks a fall in progress,
     * and fallSpeed holds the most negative vertical velocity seen during that fall.
     */
    private static final String NBT_FUEL = "fuel";
    private static final String NBT_WAS_IN_AIR = "wasInAir";
    private static final String NBT_FALL_SPEED = "fallSpeed";

    private static final int MAX_FUEL = 200;
    /**
     * Impact threshold in vertical velocity; a landing counts as hard only when the stored fall
     * speed is at or below it, so -1.2 qualifies and -0.8 does not.
     */
    private static final double MIN_IMPACT_SPEED = -1.0;

    public RocketBootsItem(class_1741 material, class_1792.class_1793 properties) {
        super(material, class_1738.class_8051.field_41937, properties);
    }

    /**
     * Scans the main inventory in slot order and returns the first stack whose item is a
     * FuelCanisterItem, or null when there is none; armor and offhand slots are not searched.
     */
    private class_1799 findFuelCanister(class_1657 player) {
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() instanceof FuelCanisterItem) {
                return stack;
            }
        }
        return null;
    }

    /**
     * Tops the boots up from a single canister: with boots at 150 and a canister holding 30,
     * needed is 50 and taken is 30, so the boots reach 180 and the canister drops to 0. If the
     * first canister found is empty, nothing is added this tick.
     */
    private void autoRefuelFromCanister(class_1799 bootsStack, class_1657 player) {
        // Returning early at full fuel skips the inventory scan on every tick while the tank is
        // full.
        if (getFuel(bootsStack) >= MAX_FUEL) return;

        class_1799 canister = findFuelCanister(player);
        if (canister != null) {
            int available = FuelCanisterItem.getFuel(canister);
            if (available > 0) {
                int needed = MAX_FUEL - getFuel(bootsStack);
                int taken = Math.min(available, needed);
                setFuel(bootsStack, getFuel(bootsStack) + taken);
                FuelCanisterItem.setFuel(canister, available - taken);

                // Only runs on the server, so the message is sent from there
                if (!player.method_37908().field_9236) {
                    player.method_7353(class_2561.method_43469("item.selvarex.rocket_boots.auto_refuel", taken), true);
                }
            }
        }
    }

    /**
     * Refuels only when the offhand holds either of two specific items and the boots are below the
     * cap, with each item adding one fuel. With 190 fuel and 32 items, newFuel is 200 and consumed
     * is 10, so only 10 items are taken, and none in creative mode.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_1799 offhand = player.method_6079();

        if ((offhand.method_31574(class_1802.field_8713) || offhand.method_31574(class_1802.field_8665)) && getFuel(stack) < MAX_FUEL) {
            int toAdd = offhand.method_7947();
            int currentFuel = getFuel(stack);
            int newFuel = Math.min(currentFuel + toAdd, MAX_FUEL);
            int consumed = newFuel - currentFuel;

            setFuel(stack, newFuel);

            if (!player.method_7337()) {
                offhand.method_7934(consumed);
            }

            // The feedback message is sent only on the client side, while the fuel change runs on
            // whichever side calls this.
            if (level.field_9236) {
                player.method_7353(class_2561.method_43469("item.selvarex.rocket_boots.refueled", newFuel, MAX_FUEL), true);
            }

            return class_1271.method_22427(stack);
        }

        return class_1271.method_22430(stack);
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        tooltip.add(class_2561.method_43469("item.selvarex.rocket_boots.tooltip.fuel", getFuel(stack), MAX_FUEL));
    }

    /**
     * Called each tick for an inventory stack; the work runs only on the server, only for a
     * player, and only for the stack that is the worn boots.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        if (level.field_9236) return;

        if (entity instanceof class_1657 player) {
            // Armor slot 0 is the feet slot; only act while the boots are worn
            class_1799 boots = player.method_31548().method_7372(0);
            // An identical stack in the inventory is skipped. Only the worn stack itself runs this.
            if (boots != stack) return;

            // Refuelling comes before the flight check, so fuel pulled from a canister this tick
            // is already usable for thrust.
            autoRefuelFromCanister(stack, player);

            boolean isFlying = false;
            if (player.method_5715()) {
                int fuel = getFuel(stack);
                // With no fuel the whole tick ends here, so neither fall tracking nor the landing
                // check runs on this tick.
                if (fuel <= 0) return;

                isFlying = true;
                // Resetting the stored fall speed while thrusting means only the fall after thrust
                // ends is measured for impact.
                stack.method_7948().method_10549(NBT_FALL_SPEED, 0.0);

                class_243 look = player.method_5720();
                // The look vector is flattened to the horizontal plane and normalized so forward
                // thrust strength does not depend on pitch.
                class_243 horizontal = new class_243(look.field_1352, 0, look.field_1350).method_1029();

                double thrust = 0.1;
                double upwardSpeed = 0.2;
                class_243 boost = new class_243(horizontal.field_1352 * thrust, upwardSpeed, horizontal.field_1350 * thrust);

                // Velocity is replaced rather than added to, so each thrust tick moves the player
                // 0.2 upward plus 0.1 along the facing direction regardless of prior momentum.
                player.method_18799(boost);
                player.field_6017 = 0.0F;
                player.field_6037 = true;

                // Fuel drops by one only on ticks where the entity's tick counter is a multiple of
                // 10, so a full 200 lasts about 2000 ticks of thrust.
                if (player.field_6012 % 10 == 0) {
                    setFuel(stack, fuel - 1);
                }

                if (level instanceof class_3218 serverLevel) {
                    serverLevel.method_14199(class_2398.field_11240, player.method_23317(), player.method_23318() - 0.1, player.method_23321(),
                            6, 0.1, 0.0, 0.1, 0.02);
                }

                // Still water directly below is turned into another block while flying
                class_2338 posBelow = player.method_24515().method_10074();
                class_2680 stateBelow = level.method_8320(posBelow);
                if (stateBelow.method_26204() == class_2246.field_10382 &&
                        stateBelow.method_26227().method_15771()) {
                    level.method_8501(posBelow, class_2246.field_10445.method_9564());

                    if (level instanceof class_3218 serverLevelBelow) {
                        serverLevelBelow.method_14199(class_2398.field_11251,
                                posBelow.method_10263() + 0.5, posBelow.method_10264() + 0.1, posBelow.method_10260() + 0.5,
                                8, 0.2, 0.05, 0.2, 0.01);
                    }
                }
            }

            // The flag is read before this tick's update so the landing branch sees whether
            // earlier ticks were airborne.
            boolean wasInAir = stack.method_7948().method_10577(NBT_WAS_IN_AIR);
            boolean onGround = player.method_24828();

            // Ticks spent thrusting are left out of fall tracking.
            if (!onGround && !isFlying) {
                stack.method_7948().method_10556(NBT_WAS_IN_AIR, true);

                // Remember the fastest downward speed reached during the fall
                double currentFallSpeed = player.method_18798().field_1351;
                double oldFallSpeed = stack.method_7948().method_10574(NBT_FALL_SPEED);

                // Downward velocity is negative, so Math.min keeps the fastest descent: samples
                // -0.4, -1.2 and -0.9 leave -1.2 stored.
                stack.method_7948().method_10549(NBT_FALL_SPEED, Math.min(currentFallSpeed, oldFallSpeed));
            } else if (onGround && wasInAir) {
                double fallSpeed = stack.method_7948().method_10574(NBT_FALL_SPEED);

                if (fallSpeed <= MIN_IMPACT_SPEED) {
                    double radius = 2.0;

                    if (level instanceof class_3218 serverLevel) {
                        serverLevel.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318(), player.method_23321(),
                                20, 0.5, 0.1, 0.5, 0.05);
                        serverLevel.method_8537(player, player.method_23317(), player.method_23318(), player.method_23321(),
                                2.0F, false, class_1937.class_7867.field_40888);
                    }

                    // Every other entity inside the player's box grown by 2 in each direction is
                    // pushed straight away from the player with unit horizontal strength plus 0.5
                    // upward.
                    List<class_1297> nearby = level.method_8333(player, player.method_5829().method_1014(radius),
                            e -> e != player);
                    for (class_1297 target : nearby) {
                        class_243 pushDir = target.method_19538().method_1020(player.method_19538()).method_1029();
                        class_243 push = pushDir.method_1021(1.0);
                        target.method_5762(push.field_1352, 0.5, push.field_1350);
                    }
                }

                // Clearing both keys ends the fall, so the next landing needs a new airborne
                // period to count.
                stack.method_7948().method_10556(NBT_WAS_IN_AIR, false);
                stack.method_7948().method_10549(NBT_FALL_SPEED, 0.0);
            }
        }
    }

    /**
     * Returns 0 when the stack has no NBT or no fuel key, so fresh boots read as empty.
     */
    public static int getFuel(class_1799 stack) {
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_FUEL)) {
            return stack.method_7969().method_10550(NBT_FUEL);
        }
        return 0;
    }

    /**
     * Clamps into 0..MAX_FUEL before writing, so callers can pass raw sums or differences: 230
     * stores 200 and -5 stores 0.
     */
    public static void setFuel(class_1799 stack, int fuel) {
        stack.method_7948().method_10569(NBT_FUEL, Math.max(0, Math.min(fuel, MAX_FUEL)));
    }
}
