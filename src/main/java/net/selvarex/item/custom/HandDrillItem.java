/*
 * A drill that carries separate fuel and water counters, each 0..256, under the "fuel" and "water"
 * keys of its stack. Using the drill from the off hand with coal, charcoal or a water bucket in
 * the main hand fills the counters. On each inventory tick, any counter at 0 is also refilled from
 * the first FuelCanisterItem or WaterCanisterItem in the player's inventory. Mining speed is 10
 * only while both counters are above zero. onBlockStartBreak, called from the break hook that
 * HandDrillInteractionBlocker registers, breaks one block or a 3x3 square and spends one of each.
 */
package net.selvarex.item.custom;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HandDrillItem extends class_1792 {
    private static final String NBT_FUEL = "fuel";
    private static final String NBT_WATER = "water";
    private static final int MAX_FUEL = 256;
    private static final int MAX_WATER = 256;

    public HandDrillItem(class_1792.class_1793 settings) {
        super(settings);
    }

    private boolean isFuel(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8713 || stack.method_7909() == class_1802.field_8665;
    }

    private boolean isWater(class_1799 stack) {
        return stack.method_7909() == class_1802.field_8705;
    }

    /**
     * Returns the first FuelCanisterItem stack in field_7547, empty or not, or null when there is
     * none; callers check its fuel afterwards.
     */
    @Nullable
    private class_1799 findFuelCanister(class_1657 player) {
        // Search all inventory slots for fuel canisters
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() instanceof FuelCanisterItem) {
                return stack;
            }
        }
        return null;
    }
    
    /**
     * Same search as for fuel canisters, for WaterCanisterItem stacks.
     */
    @Nullable
    private class_1799 findWaterCanister(class_1657 player) {
        // Search all inventory slots for water canisters
        for (class_1799 stack : player.method_31548().field_7547) {
            if (stack.method_7909() instanceof WaterCanisterItem) {
                return stack;
            }
        }
        return null;
    }

    /**
     * Runs only when the drill's fuel is 0, so needed is always 256. A canister at 512 drops to
     * 256 while the drill reaches 256, and a canister at 40 is emptied and gives 40. Both stacks
     * are changed in place.
     */
    private void autoRefuelFromCanisterServer(class_1799 drillStack, class_1657 player) {
        // Only auto-refuel if drill is empty
        if (getFuel(drillStack) > 0) return;
        
        class_1799 canister = findFuelCanister(player);
        if (canister != null) {
            int available = FuelCanisterItem.getFuel(canister);
            if (available > 0) {
                // Refuel as far as possible from this canister
                int needed = MAX_FUEL - getFuel(drillStack);
                int taken = Math.min(available, needed);
                setFuel(drillStack, getFuel(drillStack) + taken);
                FuelCanisterItem.setFuel(canister, available - taken);
            }
        }
    }
    
    /**
     * Same rule as for fuel: it acts only at 0 water and takes up to 256 from the first water
     * canister. A canister holding 100 leaves the drill at 100 and itself at 0.
     */
    private void autoRefillWaterServer(class_1799 drillStack, class_1657 player) {
        // Only auto-refill if drill is empty
        if (getWater(drillStack) > 0) return;
        
        class_1799 canister = findWaterCanister(player);
        if (canister != null) {
            int available = WaterCanisterItem.getWater(canister);
            if (available > 0) {
                // Refill as far as possible from this canister
                int needed = MAX_WATER - getWater(drillStack);
                int taken = Math.min(available, needed);
                setWater(drillStack, getWater(drillStack) + taken);
                WaterCanisterItem.setWater(canister, available - taken);
            }
        }
    }
    
    /**
     * Computes the amount the server side would take and only reports it to the player; no stack
     * is changed. It runs each time method_7888 sees 0 fuel on the client, so the message repeats
     * until the client copy shows the refill.
     */
    private void autoRefuelFromCanisterClient(class_1799 drillStack, class_1657 player) {
        // Client-side version for feedback only
        if (getFuel(drillStack) > 0) return;
        
        class_1799 canister = findFuelCanister(player);
        if (canister != null) {
            int available = FuelCanisterItem.getFuel(canister);
            if (available > 0) {
                int needed = MAX_FUEL - getFuel(drillStack);
                int taken = Math.min(available, needed);
                player.method_7353(class_2561.method_43469("item.selvarex.hand_drill.auto_refuel", taken), true);
            }
        }
    }
    
    private void autoRefillWaterClient(class_1799 drillStack, class_1657 player) {
        // Client-side version for feedback only
        if (getWater(drillStack) > 0) return;
        
        class_1799 canister = findWaterCanister(player);
        if (canister != null) {
            int available = WaterCanisterItem.getWater(canister);
            if (available > 0) {
                int needed = MAX_WATER - getWater(drillStack);
                int taken = Math.min(available, needed);
                player.method_7353(class_2561.method_43469("item.selvarex.hand_drill.auto_refill_water", taken), true);
            }
        }
    }

    /**
     * Ignores holders that are not players. The client side only sends feedback, and the server
     * side moves fuel first and then water.
     */
    public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
        if (!(entity instanceof class_1657 player)) return;
        
        // Auto-refuel from canisters in inventory
        if (level.field_9236) {
            autoRefuelFromCanisterClient(stack, player);
            autoRefillWaterClient(stack, player);
        } else {
            autoRefuelFromCanisterServer(stack, player);
            autoRefillWaterServer(stack, player);
        }
    }

    public boolean method_7885(class_2680 state, class_1937 level, class_2338 pos, class_1657 player) {
        // Mining is only restricted while a drill is in the offhand
        class_1799 offhand = player.method_6079();
        if (offhand.method_7909() instanceof HandDrillItem) {
            // Check if we have fuel and water
            int fuel = getFuel(offhand);
            int water = getWater(offhand);
            // Either counter at 0 blocks the action while a drill is in the off hand. The message
            // is sent only when field_9236 is true.
            if (fuel <= 0 || water <= 0) {
                if (player.method_37908().field_9236) {
                    player.method_7353(class_2561.method_43471("item.selvarex.hand_drill.no_fuel_or_water"), true);
                }
                return false;
            }
            // If holding an item in main hand, don't allow drill operation
            if (!player.method_6047().method_7960()) {
                // Even with fuel and water, an off-hand drill makes this return false whenever the
                // main hand holds something.
                return false;
            }
        }
        // Returns true when no drill is in the off hand, whatever this stack holds.
        return true;
    }

    public float method_7865(class_1799 stack, class_2680 state) {
        int fuel = getFuel(stack);
        int water = getWater(stack);
        // Speed does not scale with the amount left: 1 fuel and 1 water mine as fast as 256 of
        // each, and either at 0 gives 0.
        if (fuel > 0 && water > 0) {
            return 10.0F; // strong mining speed
        }
        return 0.0F;
    }

    /**
     * Always returns false, which the break hook in HandDrillInteractionBlocker turns into letting
     * the original break go ahead. Without both fuel and water, nothing is broken here and nothing
     * is spent.
     */
    public boolean onBlockStartBreak(class_1799 stack, class_2338 pos, class_1657 player) {
        int fuel = getFuel(stack);
        int water = getWater(stack);
        
        // Check if we have both fuel and water
        if (fuel > 0 && water > 0) {
            class_1937 level = player.method_37908();
            
            // Get the face the player is looking at
            class_3965 hit = (class_3965) player.method_5745(5.0, 0.0f, false);
            class_2350 face = hit.method_17780();

            // Check if player is crouching - if so, only mine one block
            boolean isCrouching = player.method_18276();
            
            if (isCrouching) {
                // Crouching: only mine the center block
                level.method_8651(pos, true, player);
                // A crouched break costs one unit of each, the same as a full 3x3.
                setFuel(stack, fuel - 1);
                setWater(stack, water - 1);
                return false;
            }
            
            // Not crouching: make a 3x3 hole
            // Calculate the 3x3 area perpendicular to the looked-at face
            int[][] offsets = {
                {-1, -1}, {-1, 0}, {-1, 1},
                { 0, -1}, { 0, 0}, { 0, 1},
                { 1, -1}, { 1, 0}, { 1, 1}
            };
            
            // Mine 3x3 perpendicular to the face
            for (int[] offset : offsets) {
                // Each (a, b) pair maps into the plane across the hit face. For field_11036 or
                // field_11033, a and b shift x and z; for field_11043 or field_11035 they shift x
                // and y; for any other face, y and z. So offset {1, -1} on the first kind of face
                // reaches pos + (1, 0, -1).
                class_2338 target;
                if (face == class_2350.field_11036 || face == class_2350.field_11033) {
                    // Top or bottom face: mine X-Z plane
                    target = pos.method_10069(offset[0], 0, offset[1]);
                } else if (face == class_2350.field_11043 || face == class_2350.field_11035) {
                    // Z-axis face: mine X-Y plane
                    target = pos.method_10069(offset[0], offset[1], 0);
                } else {
                    // X-axis face: mine Z-Y plane
                    target = pos.method_10069(0, offset[0], offset[1]);
                }

                class_2680 state = level.method_8320(target);
                // Skips blocks where method_26215 is true or method_26214 is negative; such blocks
                // are left in place.
                if (!state.method_26215() && state.method_26214(level, target) >= 0) {
                    level.method_8651(target, true, player);
                }
            }
            
            // Consume fuel and water
            setFuel(stack, fuel - 1);
            setWater(stack, water - 1);
            // The cost is one fuel and one water per break, however many of the nine positions
            // actually held a block.
            return false;
        }
        return false;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Check for fuel/water refilling by right-clicking with items
        class_1799 drillStack = player.method_5998(class_1268.field_5810);
        class_1799 mainHandStack = player.method_6047();
        
        if (hand == class_1268.field_5810 && drillStack.method_7909() instanceof HandDrillItem) {
            // Check if holding fuel to refill fuel bar (refill 1 at a time)
            if (isFuel(mainHandStack) && getFuel(drillStack) < MAX_FUEL) {
                int currentFuel = getFuel(drillStack);
                int toAdd = 8; // Add 8 fuel units per coal/charcoal
                
                // The fuel change runs on both sides; only the message and the particles are
                // limited to the client side.
                if (mainHandStack.method_7947() > 0) {
                    int newFuel = Math.min(currentFuel + toAdd, MAX_FUEL);
                    setFuel(drillStack, newFuel);
                    
                    if (!player.method_7337()) {
                        mainHandStack.method_7934(1);
                    }
                    
                    if (level.field_9236) {
                        // Show refueling feedback
                        player.method_7353(class_2561.method_43469("item.selvarex.hand_drill.refueled", 
                            newFuel, MAX_FUEL), true);
                    }
                    
                    // Particle effects
                    if (level.field_9236) {
                        for (int i = 0; i < 10; i++) {
                            double offsetX = (level.field_9229.method_43058() - 0.5) * 0.5;
                            double offsetY = level.field_9229.method_43058() * 0.5 + 0.5;
                            double offsetZ = (level.field_9229.method_43058() - 0.5) * 0.5;
                            level.method_8406(class_2398.field_11251,
                                    player.method_23317() + offsetX,
                                    player.method_23318() + offsetY,
                                    player.method_23321() + offsetZ,
                                    0, 0.05, 0);
                        }
                    }
                }
                // Returns method_22427 even when the count check fails, so the use is consumed
                // without any change.
                return class_1271.method_22427(drillStack);
            }
            
            // Check if holding water bucket to refill water bar
            if (mainHandStack.method_7909() == class_1802.field_8705 && getWater(drillStack) < MAX_WATER) {
                int currentWater = getWater(drillStack);
                int toAdd = 64; // One water bucket = 64 water
                
                if (mainHandStack.method_7947() > 0) {
                    int newWater = Math.min(currentWater + toAdd, MAX_WATER);
                    setWater(drillStack, newWater);
                    
                    // When player.method_7337() is false, the main-hand stack is replaced outright
                    // by a new field_8550 stack rather than shrunk.
                    if (!player.method_7337()) {
                        // Replace water bucket with empty bucket
                        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8550));
                    }
                    
                    if (level.field_9236) {
                        // Show refilling feedback
                        player.method_7353(class_2561.method_43469("item.selvarex.hand_drill.refilled_water", 
                            newWater, MAX_WATER), true);
                    }
                    
                    // Particle effects
                    if (level.field_9236) {
                        for (int i = 0; i < 10; i++) {
                            double offsetX = (level.field_9229.method_43058() - 0.5) * 0.5;
                            double offsetY = level.field_9229.method_43058() * 0.5 + 0.5;
                            double offsetZ = (level.field_9229.method_43058() - 0.5) * 0.5;
                            // Uses the same spread as the fuel particles, but with field_11202 and
                            // a faster upward drift of 0.1.
                            level.method_8406(class_2398.field_11202,
                                    player.method_23317() + offsetX,
                                    player.method_23318() + offsetY,
                                    player.method_23321() + offsetZ,
                                    0, 0.1, 0);
                        }
                    }
                }
                return class_1271.method_22427(drillStack);
            }
        }
        
        // Any other use falls back to the default item behavior.
        return super.method_7836(level, player, hand);
    }
    
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        if (player == null) {
            return super.method_7884(context);
        }
        
        // If the drill is in the main hand, block off-hand use on blocks (like chest opening)
        class_1268 hand = context.method_20287();
        // Returns field_5814 for an off-hand use when the main hand also holds a drill. With no
        // player in the context, the default result is used.
        if (hand == class_1268.field_5810) {
            class_1799 mainHand = player.method_6047();
            if (mainHand.method_7909() instanceof HandDrillItem) {
                return class_1269.field_5814;
            }
        }
        
        return super.method_7884(context);
    }

    /**
     * Returns false for every stack.
     */
    public boolean method_7870(@NotNull class_1799 stack) {
        return false;
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
        // Shows fuel and water on separate lines, each as the current amount against the cap of
        // 256.
        tooltip.add(class_2561.method_43469("item.selvarex.hand_drill.tooltip.fuel", getFuel(stack), MAX_FUEL));
        tooltip.add(class_2561.method_43469("item.selvarex.hand_drill.tooltip.water", getWater(stack), MAX_WATER));
    }

    private int getFuel(class_1799 stack) {
        // A stack with no data or no "fuel" key reads as 0, so a new drill starts empty and must
        // be filled before it mines.
        if (!stack.method_7985() || !stack.method_7969().method_10545(NBT_FUEL)) {
            return 0;
        }
        return stack.method_7969().method_10550(NBT_FUEL);
    }

    private void setFuel(class_1799 stack, int fuel) {
        // Clamped to 0..256, so subtracting at 0 stores 0 and refills past the cap are cut off.
        stack.method_7948().method_10569(NBT_FUEL, Math.max(0, Math.min(fuel, MAX_FUEL)));
    }
    
    private int getWater(class_1799 stack) {
        // Same missing-key rule as getFuel, applied to the "water" key.
        if (!stack.method_7985() || !stack.method_7969().method_10545(NBT_WATER)) {
            return 0;
        }
        return stack.method_7969().method_10550(NBT_WATER);
    }

    private void setWater(class_1799 stack, int water) {
        stack.method_7948().method_10569(NBT_WATER, Math.max(0, Math.min(water, MAX_WATER)));
    }
}
