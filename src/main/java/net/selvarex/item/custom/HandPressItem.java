/*
 * A fuel-powered striking item whose fuel and charge live as integers in each stack's NBT under
 * "fuel" and "charge", read and written only through the static helpers, which clamp fuel to
 * 0..256 and floor charge at 0. method_7873 spends 1 fuel per hit and knocks the target away, 1.2
 * times harder once charge reaches 40. method_7836 either tops the press up from the main hand or
 * begins a hold in which each method_7852 call adds one charge, and release via method_7840, also
 * reached from method_7861, spends 10 fuel on a stronger strike or a recoil.
 * autoRefuelFromCanister runs before each minimum-fuel check.
 */
package net.selvarex.item.custom;

import com.simibubi.create.AllSoundEvents;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HandPressItem extends class_1792 {

    // NBT keys
    private static final String NBT_FUEL = "fuel";
    private static final String NBT_CHARGE = "charge";

    /**
     * Cap enforced by setFuel; both the main-hand top-up and the canister transfer are limited by
     * it.
     */
    private static final int MAX_FUEL = 256;
    /**
     * Cooldown after a plain hit; the charged release doubles it to 120 ticks.
     */
    private static final int COOLDOWN_TICKS = 60;
    /**
     * Threshold for a charged hit and for release to fire; method_7852 only increments below it,
     * so charge never exceeds 40 through that path.
     */
    private static final int MAX_CHARGE = 40;

    public HandPressItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {

        // Only a class_1657 attacker can use the press; any other attacker returns false without
        // touching fuel or charge.
        if (!(attacker instanceof class_1657 player))
            return false;

        // Cooldown check
        if (player.method_7357().method_7904(this)) {
            // The cooldown is tested before refuelling, so a recharging press neither draws from a
            // canister nor spends fuel.
            player.method_7353(
                    class_2561.method_43471("item.selvarex.hand_press.recharging"),
                    true);
            return false;
        }

        // --- AUTO REFUEL CHECK ---
        autoRefuelFromCanister(stack, player);
        // Read after the refuel so a press just filled from a canister can strike at once.
        int fuel = getFuel(stack);

        if (fuel <= 0) {
            player.method_7353(
                    class_2561.method_43471("item.selvarex.hand_press.no_fuel"),
                    true);

            return false;
        }

        // When field_9236 holds the method returns here, so fuel, cooldown and charge change only
        // when it is false, while the refuel and no-fuel message above run in both cases.
        if (player.method_37908().field_9236)
            return false;

        // Consume fuel
        setFuel(stack, fuel - 1);

        // Set cooldown
        player.method_7357().method_7906(this, COOLDOWN_TICKS);

        // Check if charged
        int charge = getCharge(stack);
        // Exactly 40 counts as charged; e.g. charge 40 gives a knockback of length 1.2 along the
        // normalized method_5720 vector, charge 39 gives 1.0.
        boolean isCharged = charge >= MAX_CHARGE;

        class_243 knockback = player.method_5720().method_1029().method_1021(isCharged
                ? 1.2
                : 1.0);

        // Apply knockback to target if it exists
        if (target != null) {

            target.method_18799(knockback);
            // Set on whichever entity received the new velocity: the target here, the player in
            // the recoil branch.
            target.field_6037 = true;

        } else {

            // Recoil if no target is hit
            class_243 recoil = player.method_5720().method_1029().method_1021(isCharged
                    ? -1.2
                    : -1.0);

            // Recoil is the same vector reversed, length 1.0 or 1.2 depending on charge.
            player.method_18799(recoil);
            player.field_6037 = true;
            player.method_37908().method_8396(
                    null,
                    player.method_24515(),
                    AllSoundEvents.MECHANICAL_PRESS_ACTIVATION.getMainEvent(),
                    player.method_5634(),
                    1f,
                    1f);
        }

        // Reset charge after strike
        setCharge(stack, 0);

        // Charge is reset on every hit that reaches this point, so any stored charge, full or not,
        // is spent on the next successful hit.
        return true;
    }

    // --- Refueling logic: right-click ---
    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // offhand is the stack in the hand passed in; mainhand is read separately and must hold
        // one of the two fuel items for the top-up branch.
        class_1799 offhand = player.method_5998(hand);
        class_1799 mainhand = player.method_6047();

        // Check if mainhand has fuel and we can add to the offhand Hand Press
        if ((mainhand.method_31574(class_1802.field_8713) || mainhand.method_31574(class_1802.field_8665))
                && getFuel(offhand) < MAX_FUEL) {
            // Fuel amounts
            int currentFuel = getFuel(offhand);
            int fuelPerItem = 8;
            // Each fuel item adds 8, clamped at 256; e.g. 250 + 8 stores 256, and one item is
            // still taken even though only 6 units fit.
            int newFuel = Math.min(currentFuel + fuelPerItem, MAX_FUEL);

            // Update NBT
            setFuel(offhand, newFuel);

            // Consume the fuel
            if (!player.method_7337()) {
                // One item is removed from the main-hand stack unless player.method_7337() is
                // true.
                mainhand.method_7934(1);
            }

            // Visual feedback
            if (level.field_9236) {
                player.method_7353(
                        class_2561.method_43469("item.selvarex.hand_press.refueled", newFuel, MAX_FUEL),
                        true);

                // Add some particle effects
                for (int i = 0; i < 10; i++) {
                    // With method_43058 in [0, 1), x and z offsets fall in [-0.25, 0.25) and y in
                    // [0.5, 1.0) above the player's position.
                    double offsetX = (level.field_9229.method_43058() - 0.5) * 0.5;
                    double offsetY = level.field_9229.method_43058() * 0.5 + 0.5;
                    double offsetZ = (level.field_9229.method_43058() - 0.5) * 0.5;
                    level.method_8406(
                            class_2398.field_11251,
                            player.method_23317() + offsetX,
                            player.method_23318() + offsetY,
                            player.method_23321() + offsetZ,
                            0, 0.05, 0);
                }
            }

            // Returning here keeps a top-up from also starting a charge.
            return class_1271.method_29237(offhand, level.field_9236);
        }

        // --- AUTO REFUEL CHECK ---
        autoRefuelFromCanister(offhand, player);

        // If we can't use mainhand to fuel, check if there's fuel to charge
        if (getFuel(offhand) < 10) {
            if (level.field_9236) {
                player.method_7353(
                        class_2561.method_43471("item.selvarex.hand_press.not_enough_fuel_charge"),
                        true);
            }
            // Fewer than 10 units cannot pay for a charged release, so the hold is refused; e.g. 9
            // fuel fails here even though a plain hit costs only 1.
            return class_1271.method_22431(offhand);
        }

        // Continue with charging logic
        player.method_6019(hand);
        // method_6019 is reached only after the 10-fuel check above.
        return class_1271.method_22428(offhand);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 60; // 3 sec charge
    }

    // --- Use time ran out while held: fire as on release ---
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 living) {
        // Passes timeLeft 0 so a hold that runs out takes the same release path as letting go.
        method_7840(stack, level, living, 0);
        return stack;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 living, class_1799 stack, int count) {
        if (!(living instanceof class_1657 player))
            return;

        // Fuel is rechecked on each call because it can drop during the hold, e.g. from plain
        // hits.
        autoRefuelFromCanister(stack, player);

        // Not enough fuel to even charge
        if (getFuel(stack) < 10) {
            // Falling below 10 clears the charge and calls method_6075 on the player, so nothing
            // carries over to the release.
            setCharge(stack, 0);
            player.method_6075();

            if (level.field_9236) {
                player.method_7353(
                        class_2561.method_43471("item.selvarex.hand_press.not_enough_fuel"),
                        true);
            }
            return;
        }

        int charge = getCharge(stack);
        // Once charge reaches 40, further calls leave it unchanged.
        if (charge < MAX_CHARGE) {
            setCharge(stack, charge + 1);

            // Feedback fires at charges 5, 10, …, 40, eight times over a full charge, and only
            // when field_9236 holds.
            if (level.field_9236 && (charge + 1) % 5 == 0) {
                player.method_7353(
                        class_2561.method_43469("item.selvarex.hand_press.charge_progress", charge + 1, MAX_CHARGE),
                        true);
                level.method_8396(
                        player,
                        player.method_24515(),
                        AllSoundEvents.MECHANICAL_PRESS_ACTIVATION.getMainEvent(),
                        player.method_5634(),
                        0.3f,
                        1.0f);
            }
        }
    }

    // --- Fire charged attack ---
    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 living, int timeLeft) {
        if (!(living instanceof class_1657 player))
            return;
        if (level.field_9236)
            return;

        int charge = getCharge(stack);
        // Cleared before the threshold test, so releasing early, e.g. at 39, throws away the whole
        // charge without spending fuel.
        setCharge(stack, 0); // Reset charge

        if (charge < MAX_CHARGE)
            return; // Not fully charged, no attack

        // --- AUTO REFUEL CHECK ---
        autoRefuelFromCanister(stack, player);
        int fuel = getFuel(stack);

        // The charged release needs 10 units after any canister refill.
        if (fuel < 10) {
            player.method_7353(
                    class_2561.method_43471("item.selvarex.hand_press.not_enough_fuel_charged_attack"),
                    true);

            return;
        }

        // Consume extra fuel for charged attack
        int fuelCost = 10;
        // fuel is at least 10 here, so the result stays at or above 0 before setFuel clamps it.
        setFuel(stack, fuel - fuelCost);

        // Longer cooldown for charged attack
        player.method_7357().method_7906(this, COOLDOWN_TICKS * 2);

        // Strong charged attack
        class_1309 target = level
                .method_8390(class_1309.class,
                        player.method_5829().method_1014(2.0),
                        e -> e != player && e.method_5805())
                .stream()
                .findFirst()
                .orElse(null);

        // The target is the first living entity other than the player for which method_5805 holds
        // within the player's box grown by 2 blocks; look direction is not considered, and the
        // query's order decides among several.
        if (target != null) {
            // Length 2.0 against 1.0 or 1.2 for a plain hit, with the explosion below added on
            // top.
            class_243 knockback = player.method_5720().method_1029().method_1021(2.0);
            target.method_18799(knockback);
            target.field_6037 = true;

            // Cooler effects for charged attack

            level.method_8437(
                    null,
                    target.method_23317(),
                    target.method_23318(),
                    target.method_23321(),
                    1.5F,
                    class_1937.class_7867.field_40888);

        } else {
            // Stronger recoil for charged attack miss
            class_243 recoil = player.method_5720().method_1029().method_1021(-1.5);
            // Recoil of length 1.5 opposite the method_5720 vector, stronger than the 1.0 or 1.2
            // of a plain miss.
            player.method_18799(recoil);
            player.field_6037 = true;

            level.method_8396(
                    null,
                    player.method_24515(),
                    AllSoundEvents.MECHANICAL_PRESS_ACTIVATION.getMainEvent(),
                    player.method_5634(),
                    1f,
                    0.9f);

            player.method_7353(
                    class_2561.method_43471("item.selvarex.hand_press.no_target_recoil"),
                    true);
        }
    }

    // --- NBT Tooltips ---
    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip,
            class_1836 flag) {
        // Fuel is always listed; charge only when above 0.
        int fuel = getFuel(stack);
        int charge = getCharge(stack);

        tooltip.add(
                class_2561.method_43469("item.selvarex.hand_press.tooltip.fuel", fuel, MAX_FUEL));
        if (charge > 0) {
            tooltip.add(
                    class_2561.method_43469("item.selvarex.hand_press.tooltip.charge", charge, MAX_CHARGE)
                    );
        }
    }

    @Override
    public boolean method_7870(@NotNull class_1799 stack) {
        // Returns false for every stack.
        return false;
    }

    // --- AUTO REFUEL METHOD ---
    private void autoRefuelFromCanister(class_1799 pressStack, class_1657 player) {
        // Only refuel when the press is empty
        if (getFuel(pressStack) != 0)
            return;

        // Search inventory for Fuel Canisters
        for (class_1799 invStack : player.method_31548().field_7547) {
            // The first canister with fuel is drained into the press and the method returns, so at
            // most one canister is used per call; since the press is empty here, space is always
            // 256.
            if (invStack.method_7909() instanceof FuelCanisterItem) {

                int canisterFuel = FuelCanisterItem.getFuel(invStack);
                if (canisterFuel <= 0)
                    continue;

                // How much space is left in press
                int space = MAX_FUEL - getFuel(pressStack);

                // How much we can transfer
                int transfer = Math.min(canisterFuel, space);

                // Transfer
                setFuel(pressStack, getFuel(pressStack) + transfer);
                // Example: a canister holding 300 gives transfer = min(300, 256) = 256 and keeps
                // 44; a canister holding 20 moves all 20.
                FuelCanisterItem.setFuel(invStack, canisterFuel - transfer);

                // Optional feedback
                if (player.method_37908().field_9236) {
                    player.method_7353(
                            class_2561.method_43469("item.selvarex.hand_press.auto_refueled", transfer),
                            true);
                }
                return;
            }
        }
    }

    // --- NBT helpers ---
    private static int getFuel(class_1799 stack) {
        // A missing tag or key reads as 0, so a fresh stack starts empty and uncharged.
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_FUEL))
            return stack.method_7969().method_10550(NBT_FUEL);
        return 0;
    }

    private static void setFuel(class_1799 stack, int value) {
        // Clamps to 0..256; e.g. 300 stores 256 and -5 stores 0.
        stack.method_7948().method_10569(NBT_FUEL, Math.max(0, Math.min(value, MAX_FUEL)));
    }

    private static int getCharge(class_1799 stack) {
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_CHARGE))
            return stack.method_7969().method_10550(NBT_CHARGE);
        return 0;
    }

    private static void setCharge(class_1799 stack, int value) {
        // Only floors at 0; the upper bound of 40 comes from method_7852 incrementing below
        // MAX_CHARGE.
        stack.method_7948().method_10569(NBT_CHARGE, Math.max(value, 0));
    }
}
