/*
 * Implements a fuel-fed flamethrower item. All of its state lives in the stack's NBT: fuel, water,
 * overheat, a cooling delay and a charge counter, and each getter reads a missing key as 0. With
 * the thrower in the off hand, a right-click tops up fuel or water from the main hand. Otherwise a
 * plain right-click fires one short flame stream through shootOnce, and a sneaking right-click
 * starts a use that the per-tick handler turns into charge. Releasing, or running out the use
 * time, reaches the release handler, which fires an explosive blast only at full charge. Each
 * inventory tick counts down the cooling delay, spends water to shed heat and refills an empty
 * tank from a canister.
 */
package net.selvarex.item.custom;

import java.util.List;

import net.selvarex.util.ModFuelHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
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
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrassBlazeThrowerItem extends class_1792 {

    /**
     * Keys into the stack's NBT tag; every getter and setter goes through them, so renaming one
     * makes existing stacks read that value as 0.
     */
    private static final String NBT_FUEL = "fuel";
    private static final String NBT_WATER = "water";
    private static final String NBT_OVERHEAT = "overheat";
    private static final String NBT_COOLDOWN_DELAY = "cooldown_delay";
    private static final String NBT_CHARGE = "charge"; // For charge blast

    /**
     * Only setOverheat clamps to its cap; setFuel and setWater clamp only at 0, so every path that
     * adds fuel or water applies the 512 cap itself with Math.min.
     */
    private static final int MAX_FUEL = 512;
    private static final int MAX_WATER = 512;
    private static final int MAX_OVERHEAT = 100;
    private static final int OVERHEAT_BURN_TIME = 5; // Seconds to set the player on fire
    /**
     * Number of inventory ticks after a burst before any cooling starts; each burst resets it, so
     * steady firing postpones cooling entirely.
     */
    private static final int OVERHEAT_COOLDOWN_DELAY_TICKS = 40;
    private static final int OVERHEAT_COOLDOWN_RATE = 1;
    /**
     * The release handler fires only when the stored charge has reached this value, and the
     * per-tick handler never raises it past this value.
     */
    private static final int MAX_CHARGE = 40; // Max charge ticks for blast (2s at 20tps)

    public BrassBlazeThrowerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // Must stay above MAX_CHARGE: with 60 ticks, full charge (40) is reached with 20 ticks to
        // spare; below 40 the use would end first and release would see a partial charge and skip
        // the blast.
        return 60; // Long-ish use time for channeling
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953; // Bow-pull animation for charging feel
    }

    // Holding through the whole use time releases the charge as letting go would
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // The remaining-ticks argument is not read by the release handler, which decides only from
        // the stored charge, so 0 is passed.
        method_7840(stack, world, user, 0);
        return stack;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // The main hand is read separately because refilling takes material from the main hand
        // while the thrower sits in the off hand.
        class_1799 stack = user.method_5998(hand);
        class_1799 mainHand = user.method_6047();

        // Refilling happens only with the thrower in the off hand; otherwise control falls through
        // to firing. Each fuel item adds 8, capped: 508 becomes 512, not 516. One item is used up
        // unless the player is in creative mode.
        if (hand == class_1268.field_5810 && stack.method_7909() instanceof BrassBlazeThrowerItem) {
            if (isFuel(mainHand) && getFuel(stack) < MAX_FUEL) {
                int currentFuel = getFuel(stack);
                int toAdd = 8;
                if (mainHand.method_7947() > 0) {
                    int newFuel = Math.min(currentFuel + toAdd, MAX_FUEL);
                    setFuel(stack, newFuel);
                    if (!user.method_7337()) {
                        mainHand.method_7934(1);
                    }
                    // The fuel value is written on both sides; only the action-bar message and
                    // smoke particles are limited to the client.
                    if (world.field_9236) {
                        user.method_7353(class_2561.method_43469("item.selvarex.blazethrower.refueled", newFuel, MAX_FUEL), true);
                        // Client-side smoke particles
                        for (int i = 0; i < 10; i++) {
                            double offsetX = (world.field_9229.method_43058() - 0.5) * 0.5;
                            double offsetY = world.field_9229.method_43058() * 0.5 + 0.5;
                            double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.5;
                            world.method_8406(class_2398.field_11251, user.method_23317() + offsetX, user.method_23318() + offsetY, user.method_23321() + offsetZ, 0.0, 0.05, 0.0);
                        }
                    }
                }
                return class_1271.method_22427(stack);
            } else if (mainHand.method_7909() == class_1802.field_8705 && getWater(stack) < MAX_WATER) {
                int currentWater = getWater(stack);
                int toAdd = 64;
                if (mainHand.method_7947() > 0) {
                    int newWater = Math.min(currentWater + toAdd, MAX_WATER);
                    setWater(stack, newWater);
                    if (!user.method_7337()) {
                        user.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
                    }
                    if (world.field_9236) {
                        user.method_7353(class_2561.method_43469("item.selvarex.blazethrower.refilled_water", newWater, MAX_WATER), true);
                        // Client-side water splash particles
                        for (int i = 0; i < 10; i++) {
                            double offsetX = (world.field_9229.method_43058() - 0.5) * 0.5;
                            double offsetY = world.field_9229.method_43058() * 0.5 + 0.5;
                            double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.5;
                            world.method_8406(class_2398.field_11202, user.method_23317() + offsetX, user.method_23318() + offsetY, user.method_23321() + offsetZ, 0.0, 0.1, 0.0);
                        }
                    }
                }
                // If the main hand holds neither refill item, or the matching tank is full,
                // control continues to the firing code below.
                return class_1271.method_22427(stack);
            }
        }

        // Fire a single burst on a right-click without sneaking
        if (!user.method_5715()) {
            // A shot proceeds if stored fuel is positive or ModFuelHelper.tryConsumeFuel(user, 1)
            // returns true. shootOnce still subtracts 1 from stored fuel, which setFuel holds at 0
            // when it was already empty.
            if (getFuel(stack) <= 0 && !ModFuelHelper.tryConsumeFuel(user, 1)) {
                if (world.field_9236) {
                    user.method_7353(class_2561.method_43471("item.selvarex.blazethrower.no_fuel"), true);
                }
                return class_1271.method_22431(stack);
            }
            // Damage, heat and particles are applied only on the server; the client still returns
            // success so the hand swings.
            if (!world.field_9236) {
                shootOnce(world, user, stack);
            }
            return class_1271.method_22427(stack);
        }

        // Check if player is sneaking and can charge
        if (user.method_5715()) {
            // Starting a charge needs 10 fuel, the same amount the blast costs; the per-tick
            // handler repeats this check every tick.
            if (getFuel(stack) < 10) {
                if (world.field_9236) {
                    user.method_7353(class_2561.method_43471("item.selvarex.blazethrower.not_enough_fuel_charge"), true);
                }
                return class_1271.method_22431(stack);
            }
            // Start charging if sneaking
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        } else {
            // Fire single burst if not sneaking (consume fuel instantly)
            if (getFuel(stack) <= 0 && !ModFuelHelper.tryConsumeFuel(user, 1)) {
                if (world.field_9236) {
                    user.method_7353(class_2561.method_43471("item.selvarex.blazethrower.no_fuel"), true);
                }
                return class_1271.method_22431(stack);
            }
            if (!world.field_9236) {
                shootOnce(world, user, stack);
            }
            return class_1271.method_22427(stack);
        }
    }

    /**
     * Runs only on the server. Each burst costs 1 fuel, adds 1 overheat and resets the cooling
     * delay to 40 ticks. Starting cold with no pause, the 100th burst reaches the 100 cap and sets
     * the user on fire; every later burst at the cap does so again until water brings the heat
     * down.
     */
    private void shootOnce(class_1937 world, class_1657 user, class_1799 stack) {
        // Consume fuel instantly
        setFuel(stack, getFuel(stack) - 1);
        // Increase overheat
        int overheat = getOverheat(stack) + 1;
        setOverheat(stack, overheat);
        // Set cooldown delay to 2 seconds (40 ticks)
        stack.method_7948().method_10569(NBT_COOLDOWN_DELAY, OVERHEAT_COOLDOWN_DELAY_TICKS);
        if (overheat >= MAX_OVERHEAT) {
            // Set the player on fire when overheated
            user.method_5639(OVERHEAT_BURN_TIME);
            user.method_7353(class_2561.method_43471("item.selvarex.blazethrower.overheated"), true);
        }

        class_243 eyePos = user.method_33571();
        class_243 lookVec = user.method_5720().method_1029();
        // The loop runs from step 0 to 8 inclusive, so it samples nine points from the eye out to
        // 8 blocks along the normalized look vector.
        int maxBlocks = 8;

        // Raycast for continuous stream: step along line of sight
        for (double step = 0; step <= maxBlocks; step += 1) {
            class_243 pos = eyePos.method_1019(lookVec.method_1021(step));
            // The user's bounding box is shifted by (pos minus the user's position), which places
            // it at the sample point, then grown by 0.5 on every side. An entity that overlaps
            // several of these boxes reaches the burn and damage calls once per box.
            List<class_1297> targets = world.method_8333(user, user.method_5829().method_997(pos.method_1020(user.method_19538())).method_1014(0.5),
                    entity -> entity instanceof class_1309 && entity != user);
            for (class_1297 entity : targets) {
                if (entity instanceof class_1309 living) {
                    living.method_5639(2); // Short burn time
                    living.method_5643(user.method_48923().method_48802(user), 2.0f);
                }
            }
            // Server-side flame particles along the stream
            if (world instanceof class_3218 serverWorld) {
                // Particles are spawned through the server world so that they are sent to the
                // players watching.
                serverWorld.method_14199(class_2398.field_22246, pos.field_1352, pos.field_1351, pos.field_1350, 2, 0.1, 0.1, 0.1, 0.01);
            }
        }

        // Sound on fire discharge
        world.method_8396(null, user.method_24515(), class_3417.field_14970, user.method_5634(), 1.0f, 1.0f);
    }

    @Override
    public boolean method_7870(@NotNull class_1799 stack) {
        // Always glint
        return true;
    }

    // Handle charging while the item is in use
    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Ticks only while the item is in use. Dropping below 10 fuel resets the charge and stops
        // the use, so a charge cannot continue without enough fuel for the blast.
        if (user instanceof class_1657 player) {
            if (getFuel(stack) < 10) { // Check fuel per tick
                setCharge(stack, 0); // Reset charge if out of fuel
                player.method_6075();
                if (world.field_9236) {
                    player.method_7353(class_2561.method_43471("item.selvarex.blazethrower.not_enough_fuel_generic"), true);
                }
                return;
            }
            // Charge rises by one per tick up to 40 and then holds. The client shows progress when
            // the new charge is a multiple of 5 (5, 10, … 40), which is eight messages per full
            // charge.
            int charge = getCharge(stack);
            if (charge < MAX_CHARGE) {
                setCharge(stack, charge + 1);
                if (world.field_9236 && (charge + 1) % 5 == 0) { // Feedback every 0.25s
                    player.method_7353(class_2561.method_43469("item.selvarex.blazethrower.charge_progress", charge + 1, MAX_CHARGE), true);
                    world.method_8396(player, player.method_24515(), class_3417.field_15013, player.method_5634(), 0.5f, 1.0f);
                }
            }
            // No consumption here; fuel is checked/consumed on release
        }
    }

    // Trigger blast on release if fully charged
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        if (user instanceof class_1657 player) {
            // Everything below changes the world, so it runs only on the server.
            if (world.field_9236) return;

            int charge = getCharge(stack);
            // Clearing the charge before any check means a partial or failed charge never carries
            // over into the next use.
            setCharge(stack, 0); // Reset charge on release regardless

            if (charge < MAX_CHARGE) {
                return; // Not fully charged; no blast
            }

            // Enough charge: consume fuel and fire blast
            int fuelCost = 10;
            // The blast draws only on stored fuel; unlike a single burst, it has no fallback to
            // ModFuelHelper.
            if (getFuel(stack) < fuelCost) {
                player.method_7353(class_2561.method_43471("item.selvarex.blazethrower.not_enough_fuel_blast"), true);
                return;
            }
            setFuel(stack, getFuel(stack) - fuelCost);

            // Set long cooldown for the blaze thrower (80 ticks = 4 seconds)
            player.method_7357().method_7906(this, 80);

            // Increase overheat significantly for the blast
            int overheat = getOverheat(stack);
            // The +50 goes through setOverheat's cap: 70 becomes 100, not 120. The blast does not
            // reset the cooling delay, so cooling can resume on the next tick.
            setOverheat(stack, overheat + 50);

            // Fire strong blast: Create explosive fire AoE
            class_243 lookVec = player.method_5720().method_1029();
            // The blast center is 2 blocks out from the eyes along the normalized look vector.
            class_243 centerPos = player.method_33571().method_1019(lookVec.method_1021(2.0)); // Blast center 2 blocks ahead

            // Trigger a vanilla explosion at the blast center
            float explosionRadius = 5.0f;
            world.method_8437(player, centerPos.field_1352, centerPos.field_1351, centerPos.field_1350, explosionRadius, class_1937.class_7867.field_40888);

            // Manual damage/burn for mobs in radius
            List<class_1297> affectedEntities = world.method_8335(player, player.method_5829().method_1014(explosionRadius));
            for (class_1297 entity : affectedEntities) {
                if (entity instanceof class_1309 living && entity != player) {
                    living.method_5639(2);
                    living.method_5643(player.method_48923().method_48802(player), 4.0f);
                }
            }

            player.method_7353(class_2561.method_43471("item.selvarex.blazethrower.charged_blast"), true);
            // Sound for explosion
            world.method_8396(null, player.method_24515(), class_3417.field_15152, player.method_5634(), 1.0f, 1.0f);
        }
    }

    // Cool down and auto-consume fuel/water canisters from the main inventory
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Only players take part, because canister lookup needs a player inventory.
        if (!(entity instanceof class_1657 player)) return;

        class_2487 nbt = stack.method_7948();
        // getOrCreate is used, so a stack without a tag gains one here and a missing delay reads
        // 0.
        int cooldownDelay = nbt.method_10550(NBT_COOLDOWN_DELAY);
        // While the delay is positive it drops by one per tick. At 0, each tick with both heat and
        // water trades 1 water for 1 heat. Example: overheat 30 and water 100 after the last burst
        // means 40 idle ticks, then 30 cooling ticks, ending at heat 0 and water 70. With no
        // water, the heat stays put.
        if (cooldownDelay > 0) {
            nbt.method_10569(NBT_COOLDOWN_DELAY, cooldownDelay - 1);
        } else {
            int overheat = getOverheat(stack);
            int water = getWater(stack);
            if (overheat > 0) {
                if (water > 0) {
                    // Consume water to cool down
                    setOverheat(stack, overheat - OVERHEAT_COOLDOWN_RATE);
                    setWater(stack, water - 1);
                } else {
                    // Without water, overheat doesn't decay
                    setOverheat(stack, overheat);
                }
            }
        }

        // Auto-consume fuel from canister if fuel is 0
        if (getFuel(stack) == 0) {
            class_1799 fuelCanister = findFuelCanister(player);
            if (fuelCanister != null) {
                int canisterFuel = FuelCanisterItem.getFuel(fuelCanister);
                if (canisterFuel > 0) {
                    int fuelToTransfer = Math.min(canisterFuel, MAX_FUEL - getFuel(stack));
                    setFuel(stack, getFuel(stack) + fuelToTransfer);
                    FuelCanisterItem.setFuel(fuelCanister, canisterFuel - fuelToTransfer);
                    if (world.field_9236) {
                        player.method_7353(class_2561.method_43469("item.selvarex.blazethrower.auto_refuel", fuelToTransfer), true);
                    }
                }
            }
        }

        // Auto-consume water from canister if water is 0
        if (getWater(stack) == 0) {
            class_1799 waterCanister = findWaterCanister(player);
            if (waterCanister != null) {
                int canisterWater = WaterCanisterItem.getWater(waterCanister);
                if (canisterWater > 0) {
                    int waterToTransfer = Math.min(canisterWater, MAX_WATER - getWater(stack));
                    setWater(stack, getWater(stack) + waterToTransfer);
                    WaterCanisterItem.setWater(waterCanister, canisterWater - waterToTransfer);
                    if (world.field_9236) {
                        player.method_7353(class_2561.method_43469("item.selvarex.blazethrower.auto_rewater", waterToTransfer), true);
                    }
                }
            }
        }
    }

    /**
     * Each getter returns 0 when the stack has no tag or lacks the key, so a new thrower starts
     * empty, cold and uncharged without any setup.
     */
    private int getOverheat(class_1799 stack) {
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_OVERHEAT)) {
            return stack.method_7969().method_10550(NBT_OVERHEAT);
        }
        return 0;
    }

    /**
     * Only an upper bound is applied; callers never pass a negative value here.
     */
    private void setOverheat(class_1799 stack, int overheat) {
        stack.method_7948().method_10569(NBT_OVERHEAT, Math.min(overheat, MAX_OVERHEAT));
    }

    private int getFuel(class_1799 stack) {
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_FUEL)) {
            return stack.method_7969().method_10550(NBT_FUEL);
        }
        return 0;
    }

    /**
     * Creates the tag if needed. Clamping only at 0 lets shootOnce subtract from an empty tank
     * without going negative.
     */
    private void setFuel(class_1799 stack, int fuel) {
        stack.method_7948().method_10569(NBT_FUEL, Math.max(fuel, 0));
    }

    private int getWater(class_1799 stack) {
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_WATER)) {
            return stack.method_7969().method_10550(NBT_WATER);
        }
        return 0;
    }

    private void setWater(class_1799 stack, int water) {
        stack.method_7948().method_10569(NBT_WATER, Math.max(water, 0));
    }

    private int getCharge(class_1799 stack) {
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_CHARGE)) {
            return stack.method_7969().method_10550(NBT_CHARGE);
        }
        return 0;
    }

    private void setCharge(class_1799 stack, int charge) {
        stack.method_7948().method_10569(NBT_CHARGE, Math.max(charge, 0));
    }

    /**
     * Accepts either of two items; it is used only by the off-hand refuel branch of the use
     * handler.
     */
    private boolean isFuel(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8713 || stack.method_7909() == class_1802.field_8665;
    }

    private boolean isWater(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8705;
    }

    // Find fuel canister in inventory
    @Nullable
    private class_1799 findFuelCanister(class_1657 player) {
        // Scans the player's main inventory list in slot order and returns the first matching
        // stack, or null if none is found.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() instanceof FuelCanisterItem) {
                return stack;
            }
        }
        return null;
    }

    // Find water canister in inventory
    @Nullable
    private class_1799 findWaterCanister(class_1657 player) {
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() instanceof WaterCanisterItem) {
                return stack;
            }
        }
        return null;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
        int fuel = getFuel(stack);
        int water = getWater(stack);
        int overheat = getOverheat(stack);
        int charge = getCharge(stack);
        tooltip.add(class_2561.method_43469("item.selvarex.blazethrower.fuel", fuel, MAX_FUEL));
        tooltip.add(class_2561.method_43469("item.selvarex.blazethrower.water", water, MAX_WATER));
        tooltip.add(class_2561.method_43469("item.selvarex.blazethrower.overheat", overheat, MAX_OVERHEAT));
        if (charge > 0) {
            tooltip.add(class_2561.method_43469("item.selvarex.blazethrower.charge", charge, MAX_CHARGE));
        }
    }
}
