/*
 * Implements a flamethrower-style item whose fuel, water, heat, cooling delay and charge live as
 * integer tags on its item stack, read through getters that default to 0 and written through
 * clamping setters. A plain right-click fires a short hitscan beam through shootOnce, while
 * sneaking starts a held use: the per-tick handler builds charge, and the release handler spends
 * 10 fuel on an explosion once charge is full. Holding the thrower in the off hand while the main
 * hand holds coal, charcoal or a water bucket refills it instead of firing. The per-tick inventory
 * handler counts down the cooling delay that each shot resets, trades water for heat, and tops up
 * empty tanks from canister items.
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

public class BlazeThrowerItem extends class_1792 {
    /**
     * Tag keys in the stack's compound; all five are stored as ints, so a missing key reads back
     * as 0 through the getters below.
     */
    private static final String NBT_FUEL = "fuel";
    private static final String NBT_WATER = "water";
    private static final String NBT_OVERHEAT = "overheat";
    private static final String NBT_COOLDOWN_DELAY = "cooldown_delay";
    private static final String NBT_CHARGE = "charge";

    /**
     * The setters only floor fuel and water at 0; their upper limits come from the Math.min calls
     * at each refill site, while MAX_OVERHEAT is enforced inside setOverheat itself.
     */
    private static final int MAX_FUEL = 256;
    private static final int MAX_WATER = 256;
    private static final int MAX_OVERHEAT = 100;
    private static final int OVERHEAT_BURN_TIME = 5;
    private static final int OVERHEAT_COOLDOWN_DELAY_TICKS = 40; // 2 seconds delay before cooling starts
    private static final int OVERHEAT_COOLDOWN_RATE = 1; // 1 heat per tick
    /**
     * Ticks of held use needed before release fires the blast; this is below the 60 returned as
     * use time, leaving 20 ticks after full charge before use ends on its own.
     */
    private static final int MAX_CHARGE = 40;

    public BlazeThrowerItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public int method_7881(class_1799 stack) {
        // Held-use length in ticks; reaching it runs the completion override below, which releases
        // the charge.
        return 60;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 livingEntity) {
        // Holding through the whole use time releases the charge as letting go would.
        method_7840(stack, level, livingEntity, 0);
        return stack;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // stack is the thrower in the used hand; mainHand is looked up separately because refills
        // need the thrower in the off hand and the material in the main hand.
        class_1799 stack = player.method_5998(hand);
        class_1799 mainHand = player.method_6047();

        // --- Refill Logic ---
        if (hand == class_1268.field_5810 && stack.method_7909() instanceof BlazeThrowerItem) {
            // FUEL REFILL
            if (isFuel(mainHand)) {
                // When the tank is already full this branch is skipped and control falls through
                // to firing, so right-clicking with coal on a full thrower shoots. Example: 250
                // fuel plus 8 is capped by Math.min to 256.
                if (getFuel(stack) < MAX_FUEL) {
                    int currentFuel = getFuel(stack);
                    int toAdd = 8; // Each coal/charcoal adds 8 fuel
                    if (mainHand.method_7947() > 0) {
                        int newFuel = Math.min(currentFuel + toAdd, MAX_FUEL);
                        setFuel(stack, newFuel);
                        if (!player.method_7337())
                            mainHand.method_7934(1);

                        // Message and particles only run on the client; the fuel change itself is
                        // made on both sides.
                        if (level.field_9236) {
                            player.method_7353(class_2561.method_43469("item.selvarex.blazethrower.refueled", newFuel, MAX_FUEL),
                                    true);
                            for (int i = 0; i < 10; i++) {
                                double offsetX = (level.field_9229.method_43058() - 0.5) * 0.5;
                                double offsetY = level.field_9229.method_43058() * 0.5 + 0.5;
                                double offsetZ = (level.field_9229.method_43058() - 0.5) * 0.5;
                                level.method_8406(class_2398.field_11251,
                                        player.method_23317() + offsetX,
                                        player.method_23318() + offsetY,
                                        player.method_23321() + offsetZ,
                                        0.0,
                                        0.05,
                                        0.0);
                            }
                        }
                    }
                    // Success is returned even when the main-hand count is 0, so no shot is fired
                    // on a refill click.
                    return class_1271.method_22427(stack);
                }
            }
            // WATER REFILL
            else if (mainHand.method_7909() == class_1802.field_8705) {
                // Same full-tank fall-through as for fuel. Example: 200 water plus 64 is capped to
                // 256, yet the whole bucket is still swapped for an empty one, so the surplus 8 is
                // lost.
                if (getWater(stack) < MAX_WATER) {
                    int currentWater = getWater(stack);
                    int toAdd = 64; // One bucket = 64 water
                    if (mainHand.method_7947() > 0) {
                        int newWater = Math.min(currentWater + toAdd, MAX_WATER);
                        setWater(stack, newWater);
                        if (!player.method_7337())
                            player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));

                        if (level.field_9236) {
                            player.method_7353(
                                    class_2561.method_43469("item.selvarex.blazethrower.refilled_water", newWater, MAX_WATER),
                                    true);
                            for (int i = 0; i < 10; i++) {
                                double offsetX = (level.field_9229.method_43058() - 0.5) * 0.5;
                                double offsetY = level.field_9229.method_43058() * 0.5 + 0.5;
                                double offsetZ = (level.field_9229.method_43058() - 0.5) * 0.5;
                                level.method_8406(class_2398.field_11202,
                                        player.method_23317() + offsetX,
                                        player.method_23318() + offsetY,
                                        player.method_23321() + offsetZ,
                                        0.0,
                                        0.1,
                                        0.0);
                            }
                        }
                    }
                    return class_1271.method_22427(stack);
                }
            }
        }

        // Anything not handled as a refill lands here; without sneaking, one shot is fired per
        // click.
        if (!player.method_5715()) {
            // Not sneaking: single shot
            if (getFuel(stack) <= 0 && !ModFuelHelper.tryConsumeFuel(player, 1)) {
                if (level.field_9236) {
                    player.method_7353(class_2561.method_43471("item.selvarex.blazethrower.no_fuel"), true);
                }
                // Reached when the stack holds no fuel and the helper does not report taking 1
                // fuel from elsewhere; short-circuit evaluation means the helper is only consulted
                // when the stack is empty.
                return class_1271.method_22431(stack);
            }
            // The shot, with its damage and fuel cost, happens on the server only; the client
            // still returns success so the use goes through.
            if (!level.field_9236) {
                shootOnce(level, player, stack);
            }
            return class_1271.method_22427(stack);
        }

        if (player.method_5715()) {
            // Start charging a fire blast (AOE)
            if (getFuel(stack) < 10) {
                if (level.field_9236) {
                    player.method_7353(
                            class_2561.method_43471("item.selvarex.blazethrower.not_enough_fuel_charge"),
                            true);
                }
                // Charging needs at least 10 fuel, the amount the blast will spend, so no hold
                // starts that could never fire.
                return class_1271.method_22431(stack);
            }
            // Starting a held use is what makes the per-tick and release handlers run for this
            // stack.
            player.method_6019(hand);
            return class_1271.method_22428(stack);
        } else {
            // RMB: Normal Shoot
            if (getFuel(stack) <= 0 && !ModFuelHelper.tryConsumeFuel(player, 1)) {
                if (level.field_9236) {
                    player.method_7353(class_2561.method_43471("item.selvarex.blazethrower.no_fuel"), true);
                }
                return class_1271.method_22431(stack);
            }

            if (!level.field_9236) {
                shootOnce(level, player, stack);
            }
            return class_1271.method_22427(stack);
        }
    }

    /**
     * Fires one beam: costs 1 fuel (floored at 0 by setFuel), adds 1 heat (capped at 100 by
     * setOverheat) and restarts the 40-tick wait before any cooling. Once heat is at the cap,
     * every further shot also sets the shooter on fire for OVERHEAT_BURN_TIME.
     */
    private void shootOnce(class_1937 level, class_1657 player, class_1799 stack) {
        setFuel(stack, getFuel(stack) - 1);
        int overheat = getOverheat(stack) + 1;
        setOverheat(stack, overheat);

        // Reset cooldown delay whenever we shoot
        stack.method_7948().method_10569(NBT_COOLDOWN_DELAY, OVERHEAT_COOLDOWN_DELAY_TICKS);

        // The local value can reach 101 when the stored heat was already the capped 100, so >=
        // covers both the first hit of the cap and every shot after it.
        if (overheat >= MAX_OVERHEAT) {
            player.method_5639(OVERHEAT_BURN_TIME);
            player.method_7353(class_2561.method_43471("item.selvarex.blazethrower.overheated"), true);
        }

        // HITSCAN LOGIC (Server Side)
        class_243 start = player.method_33571();
        class_243 look = player.method_5720().method_1029();
        // Sample points run i = 0..5 inclusive, giving six points one block apart, the first at
        // the eye itself.
        int maxRange = 5; // Close range for flamethrower

        for (double i = 0.0; i <= maxRange; i += 1.0) {
            // The search box is the player's own bounding box shifted so its origin sits at this
            // point, then grown by 0.5 on each side; neighbouring boxes overlap, so one entity can
            // be returned at several steps and is burned and damaged once per step.
            class_243 pos = start.method_1019(look.method_1021(i));

            // Find entities at this position
            List<class_1297> targets = level.method_8333(player,
                    player.method_5829().method_997(pos.method_1020(player.method_19538())).method_1014(0.5),
                    e -> e instanceof class_1309 && e != player);

            for (class_1297 entity : targets) {
                if (entity instanceof class_1309 le) {
                    le.method_5639(4); // Short burn
                    le.method_5643(player.method_48923().method_48802(player), 4.0f); // 2 hearts
                }
            }

            // Spawn flame particles along the beam on the server
            if (level instanceof class_3218 serverLevel) {
                // Spawned through the server world so the particles reach clients; the count of 2
                // is per sample point, 12 per shot.
                serverLevel.method_14199(class_2398.field_11240,
                        pos.field_1352, pos.field_1351, pos.field_1350,
                        2, // Low count
                        0.1, 0.1, 0.1,
                        0.01); // Low speed
            }
        }

        // A null player argument plays the sound to everyone nearby, the shooter included.
        level.method_8396(null, player.method_24515(),
                class_3417.field_14970,
                player.method_5634(),
                1.0f, 1.0f);
    }

    @Override
    public boolean method_7870(@NotNull class_1799 stack) {
        return true;
    }

    /**
     * Runs every tick of the held use: it stops the use and clears charge if fuel is below 10,
     * otherwise it adds 1 charge until MAX_CHARGE. Progress text and a half-volume sound come on
     * the client at multiples of 5, so 8 times over a full 40-tick charge.
     */
    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int count) {
        // Build up charge while the item is being used
        if (livingEntity instanceof class_1657 player) {
            if (getFuel(stack) < 10) {
                setCharge(stack, 0);
                player.method_6075();
                if (level.field_9236) {
                    player.method_7353(
                            class_2561.method_43471("item.selvarex.blazethrower.not_enough_fuel_generic"),
                            true);
                }
                return;
            }
            int charge = getCharge(stack);
            if (charge < MAX_CHARGE) {
                setCharge(stack, charge + 1);
                // AUDIO FEEDBACK and UI
                if (level.field_9236 && ((charge + 1) % 5 == 0)) {
                    player.method_7353(class_2561.method_43469("item.selvarex.blazethrower.charge_progress",
                            charge + 1, MAX_CHARGE), true);
                    // Play charge up sound every 5 ticks
                    level.method_8396(player, player.method_24515(),
                            class_3417.field_15013,
                            player.method_5634(),
                            0.5f, 1.0f); // Half volume
                }
            }
        }
    }

    /**
     * Handles release, and also the end of use through the completion override with timeLeft 0;
     * timeLeft is not read. Charge is cleared before any check, so every exit path on the server,
     * early returns included, leaves the stack uncharged.
     */
    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 livingEntity, int timeLeft) {
        if (livingEntity instanceof class_1657 player) {
            if (level.field_9236)
                return;

            int charge = getCharge(stack);
            setCharge(stack, 0); // Reset immediately

            // Example: letting go at charge 39 clears it and fires nothing; at 40 the blast goes
            // ahead.
            if (charge < MAX_CHARGE) {
                return; // RELEASED TOO SOON -> Do nothing
            }

            // Fire Blast AOE
            if (getFuel(stack) < 10) {
                player.method_7353(
                        class_2561.method_43471("item.selvarex.blazethrower.not_enough_fuel_blast"),
                        true);
                return;
            }

            setFuel(stack, getFuel(stack) - 10);
            // Puts this item on an 80-tick cooldown after each blast.
            player.method_7357().method_7906(this, 80);
            // Overheat penalty
            int overheat = getOverheat(stack);
            // Example: heat 70 plus 50 is stored as 100 by setOverheat's cap, so the next single
            // shot is already at the cap and burns the player.
            setOverheat(stack, overheat + 50);
            // AOE Blast
            class_243 direction = player.method_5720().method_1029();
            // The explosion centre is two blocks ahead of the eye along the look direction.
            class_243 pos = player.method_33571().method_1019(direction.method_1021(2.0));
            float radius = 2.5f;

            level.method_8437(player, pos.field_1352, pos.field_1351, pos.field_1350, radius,
                    class_1937.class_7867.field_40888);

            // Damage entities
            List<class_1297> entities = level.method_8335(player, player.method_5829().method_1014(radius));
            // The damage box is the player's own box grown by the radius, so it is centred on the
            // player rather than on the explosion point; the player is left out by the query and
            // again by the check below.
            for (class_1297 entity : entities) {
                if (entity instanceof class_1309 le && entity != player) {
                    le.method_5639(4);
                    le.method_5643(player.method_48923().method_48802(player), 6.0f);
                }
            }

            player.method_7353(class_2561.method_43471("item.selvarex.blazethrower.charged_blast"), true);
            level.method_8396(null, player.method_24515(),
                    class_3417.field_15152,
                    player.method_5634(),
                    1.0f, 1.0f);
        }
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Runs each tick while the item sits in a player's inventory, on whichever side calls it;
        // holders that are not players are ignored.
        if (entity instanceof class_1657 player) {
            class_2487 nbt = stack.method_7948();

            // Manage cooling delay
            int delay = nbt.method_10550(NBT_COOLDOWN_DELAY);
            // Cooling waits until the delay set by shootOnce has counted down to 0, which takes 40
            // ticks after the last shot.
            if (delay > 0) {
                nbt.method_10569(NBT_COOLDOWN_DELAY, delay - 1);
            } else {
                int overheat = getOverheat(stack);
                int water = getWater(stack);
                // HEAT CONVERTS WATER: If barrel is hot and we have water
                if (overheat > 0) {
                    // Each tick past the delay trades 1 water for 1 heat, so cooling from 100
                    // takes 100 ticks and 100 water; with no water, heat stays where it is.
                    if (water > 0) {
                        setOverheat(stack, overheat - OVERHEAT_COOLDOWN_RATE);
                        setWater(stack, water - 1);
                    } else {
                        // No cooling without water
                        setOverheat(stack, overheat);
                    }
                }
            }

            // --- AUTO-REFILL FUEL FROM CANISTERS ---
            if (getFuel(stack) == 0) {
                // Only runs when fuel is exactly 0, and only the first canister in the main
                // inventory list is used. If that one is empty, nothing is taken even when a later
                // canister has fuel. Example: a canister with 300 gives 256 and keeps 44.
                class_1799 canister = findFuelCanister(player);
                if (canister != null) {
                    int available = FuelCanisterItem.getFuel(canister);
                    if (available > 0) {
                        int taken = Math.min(available, MAX_FUEL - getFuel(stack));
                        setFuel(stack, getFuel(stack) + taken);
                        FuelCanisterItem.setFuel(canister, available - taken);
                        if (world.field_9236) {
                            player.method_7353(
                                    class_2561.method_43469("item.selvarex.blazethrower.auto_refuel", taken),
                                    true);
                        }
                    }
                }
            }
            // --- AUTO-REFILL WATER FROM CANISTERS ---
            if (getWater(stack) == 0) {
                // Same rule for water, using the first water canister found.
                class_1799 canister = findWaterCanister(player);
                if (canister != null) {
                    int available = WaterCanisterItem.getWater(canister);
                    if (available > 0) {
                        int taken = Math.min(available, MAX_WATER - getWater(stack));
                        setWater(stack, getWater(stack) + taken);
                        WaterCanisterItem.setWater(canister, available - taken);
                        if (world.field_9236) {
                            player.method_7353(
                                    class_2561.method_43469("item.selvarex.blazethrower.auto_rewater", taken),
                                    true);
                        }
                    }
                }
            }
        }
    }

    private int getOverheat(class_1799 stack) {
        // A missing tag or a missing key reads as 0, so a fresh stack starts empty, cool and
        // uncharged.
        return stack.method_7985() && stack.method_7969().method_10545(NBT_OVERHEAT)
                ? stack.method_7969().method_10550(NBT_OVERHEAT)
                : 0;
    }

    private void setOverheat(class_1799 stack, int overheat) {
        // Caps at MAX_OVERHEAT but does not floor at 0; the only subtraction happens after
        // checking that overheat is above 0.
        stack.method_7948().method_10569(NBT_OVERHEAT, Math.min(overheat, MAX_OVERHEAT));
    }

    private int getFuel(class_1799 stack) {
        return stack.method_7985() && stack.method_7969().method_10545(NBT_FUEL)
                ? stack.method_7969().method_10550(NBT_FUEL)
                : 0;
    }

    private void setFuel(class_1799 stack, int fuel) {
        // Floors at 0 so a shot from an empty tank cannot store a negative amount; the upper bound
        // is left to callers.
        stack.method_7948().method_10569(NBT_FUEL, Math.max(fuel, 0));
    }

    private int getWater(class_1799 stack) {
        return stack.method_7985() && stack.method_7969().method_10545(NBT_WATER)
                ? stack.method_7969().method_10550(NBT_WATER)
                : 0;
    }

    private void setWater(class_1799 stack, int water) {
        stack.method_7948().method_10569(NBT_WATER, Math.max(water, 0));
    }

    private int getCharge(class_1799 stack) {
        return stack.method_7985() && stack.method_7969().method_10545(NBT_CHARGE)
                ? stack.method_7969().method_10550(NBT_CHARGE)
                : 0;
    }

    private void setCharge(class_1799 stack, int charge) {
        // Floored at 0 like fuel and water; the MAX_CHARGE limit is kept by the per-tick handler,
        // not here.
        stack.method_7948().method_10569(NBT_CHARGE, Math.max(charge, 0));
    }

    private boolean isFuel(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8713 ||
                stack.method_7909() == class_1802.field_8665;
    }

    private boolean isWater(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8705;
    }

    @Nullable
    private class_1799 findFuelCanister(class_1657 player) {
        // Scans the main inventory list in order and returns the first match whatever its fill
        // level; null means none was found.
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() instanceof FuelCanisterItem) {
                return stack;
            }
        }
        return null;
    }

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
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // Reads straight from the tags, so an untouched stack shows 0 for each value.
        int fuel = getFuel(stack);
        int water = getWater(stack);
        int overheat = getOverheat(stack);
        int charge = getCharge(stack);

        tooltip.add(class_2561.method_43469("item.selvarex.blazethrower.fuel", fuel, MAX_FUEL));
        tooltip.add(class_2561.method_43469("item.selvarex.blazethrower.water", water, MAX_WATER));
        tooltip.add(class_2561.method_43469("item.selvarex.blazethrower.overheat", overheat, MAX_OVERHEAT));
        // The charge line appears only while charge is above 0, which normally means a hold is in
        // progress.
        if (charge > 0) {
            tooltip.add(class_2561.method_43469("item.selvarex.blazethrower.charge", charge, MAX_CHARGE));
        }
    }
}
