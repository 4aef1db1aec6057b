/*
 * Grapples onto a block and spends one unit of fuel, stored under the stack's "fuel" key and
 * capped at 256. On the server, each use toggles a per-player GrapplingState. An active grapple is
 * released; otherwise the hook first tops itself up from a FuelCanisterItem when it is empty. It
 * then ray-casts up to 40 blocks along the look direction and, on a block hit, records the hit
 * point as the target and marks the state active. Using the hook from the off hand with coal or
 * charcoal in the main hand adds fuel instead and returns before any grapple logic runs.
 */
package net.selvarex.item.custom;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3959;

import org.jetbrains.annotations.NotNull;

public class GrapplingHookItem extends class_1792 {
    private static final String NBT_FUEL = "fuel";
    private static final int MAX_FUEL = 256;
    /**
     * Each successful block attach costs exactly this much; a miss costs nothing.
     */
    private static final int FUEL_COST = 1;

    public GrapplingHookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        
        // Hook in the off hand and coal or charcoal in the main hand refuels the hook
        if (hand == class_1268.field_5810 && stack.method_7909() instanceof GrapplingHookItem) {
            class_1799 mainHand = user.method_6047();
            boolean holdingFuel = mainHand.method_31574(class_1802.field_8713) || 
                                  mainHand.method_31574(class_1802.field_8665);
            
            // Refueling only starts while the hook is below the cap. With a full hook the code
            // falls through to the normal grapple path below.
            if (holdingFuel && getFuel(stack) < MAX_FUEL) {
                // Refuel from the main-hand item
                if (!world.field_9236) {
                    int currentFuel = getFuel(stack);
                    int toAdd = 8; // Add 8 fuel units per use
                    // Clamped to the cap: 252 plus 8 gives 256, and the 4 extra units are lost
                    // while a whole item is still taken.
                    int newFuel = Math.min(currentFuel + toAdd, MAX_FUEL);
                    setFuel(stack, newFuel);
                    
                    // When user.method_7337() is true, no item is taken from the main hand.
                    if (!user.method_7337()) {
                        mainHand.method_7934(1);
                    }
                    
                    // Show refueling feedback
                    user.method_7353(class_2561.method_43469("item.selvarex.grappling_hook.manual_refueled", 
                        newFuel, MAX_FUEL), true);
                }
                
                // Particle effects
                if (world.field_9236) {
                    // Draws ten particles at random offsets within ±0.25 horizontally and 0.5 to
                    // 1.0 above the player's position, each drifting up at 0.05.
                    for (int i = 0; i < 10; i++) {
                        double offsetX = (world.field_9229.method_43058() - 0.5) * 0.5;
                        double offsetY = world.field_9229.method_43058() * 0.5 + 0.5;
                        double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.5;
                        world.method_8406(class_2398.field_11251, 
                            user.method_23317() + offsetX, 
                            user.method_23318() + offsetY, 
                            user.method_23321() + offsetZ, 
                            0, 0.05, 0);
                    }
                }
                // Returning here keeps a refuel from also firing a grapple in the same use.
                return class_1271.method_29237(stack, world.method_8608());
            }
        }
        
        // All grapple state is changed on the server; the client branch at the end leaves it
        // untouched.
        if (!world.field_9236) {
            // The state belongs to the player, not the stack, so two hooks held by one player
            // toggle the same grapple.
            GrapplingState state = GrapplingState.get(user);
            if (state.active) {
                // Retract if already active
                state.active = false;
                state.ticksActive = 0;
                state.target = null;
                state.targetEntity = null;
                
                // Release sound
                user.method_37908().method_8396(null, user.method_24515(), class_3417.field_15093, user.method_5634(), 1.0F, 1.0F);
                
                // Feedback
                user.method_7353(class_2561.method_43471("item.selvarex.grappling_hook.retracted"), true);
                return class_1271.method_29237(stack, world.method_8608());
            }
            
            // Try to auto-refuel from fuel canister in inventory
            autoRefuelFromCanisterServer(stack, user);
            
            // Check fuel
            int fuel = getFuel(stack);
            // Fuel is read only after the canister top-up above, so an empty hook with a stocked
            // canister can still fire: 0 becomes, for example, 256 before this test.
            if (fuel < FUEL_COST) {
                user.method_7353(class_2561.method_43471("item.selvarex.grappling_hook.no_fuel"), true);
                // Failing here also leaves the state inactive.
                return class_1271.method_22431(stack);
            }
            
            // Find target
            class_243 start = user.method_33571();
            class_243 look = user.method_5720();
            // The ray runs from method_33571 to 40 blocks along the look vector, so block targets
            // beyond that range are not found.
            class_243 end = start.method_1019(look.method_1021(40.0)); // extend range
            
            // Block raycast
            class_3959 context = new class_3959(
                    start,
                    end,
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    user
            );
            class_239 result = world.method_17742(context);
            
            // A miss spends no fuel and leaves the state inactive, yet it returns the same result
            // as a hit.
            if (result.method_17783() == class_239.class_240.field_1332) {
                // Grapple to block
                state.target = result.method_17784();
                state.targetEntity = null;
                state.active = true;
                state.ticksActive = 0; // Reset flight timer
                // Reuses the fuel value read before the ray cast; the stack is not changed in
                // between.
                setFuel(stack, fuel - FUEL_COST);
                
                // Sound
                user.method_37908().method_8396(null, user.method_24515(), class_3417.field_14596, user.method_5634(), 1.0F, 1.0F);
                user.method_7353(class_2561.method_43471("item.selvarex.grappling_hook.attached_block"), true);
            }
        } else {
            // Client-side: the server handles all refueling
            autoRefuelFromCanisterClient(stack, user);
        }
        
        return class_1271.method_29237(stack, world.method_8608());
    }
    
    /**
     * Returns true for every stack, whatever its fuel.
     */
    public boolean method_7870(@NotNull class_1799 stack) {
        return true;
    }
    
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        int fuel = getFuel(stack);
        tooltip.add(class_2561.method_43469("item.selvarex.grappling_hook.tooltip.fuel", fuel, MAX_FUEL));
    }
    
    /**
     * Finds the nearest entity whose box, grown by 0.3, is crossed by the segment from start to
     * start + look * distance. Candidates come from the player's box swept along the look vector
     * and grown by 1.0, excluding the player and any entity for which method_5863 is false.
     * Returns null when nothing is hit within distance.
     */
    private class_1297 findEntityLookingAt(class_1657 player, class_243 start, class_243 look, double distance) {
        class_243 end = start.method_1019(look.method_1021(distance));
        class_238 box = player.method_5829().method_18804(look.method_1021(distance)).method_1014(1.0);
        
        List<class_1297> entities = player.method_37908().method_8333(player, box, (e) -> e != player && e.method_5863());
        
        // Starting at distance means only hits nearer than the full range can win. On equal
        // distances the entity found first is kept.
        double closest = distance;
        class_1297 closestEntity = null;
        
        for (class_1297 entity : entities) {
            class_238 aabb = entity.method_5829().method_1014(0.3);
            Optional<class_243> optional = aabb.method_992(start, end);
            
            if (optional.isPresent()) {
                // Distance is measured to the entry point on the grown box, so an entity entered
                // 12 blocks out beats one entered at 20.
                double dist = start.method_1022(optional.get());
                if (dist < closest) {
                    closest = dist;
                    closestEntity = entity;
                }
            }
        }
        
        return closestEntity;
    }
    
    /**
     * Takes fuel only when the hook holds exactly 0, and only from the first canister in
     * field_7547 that holds any; empty canisters before it are skipped. Because the hook is empty,
     * needed is always 256. A canister with 512 leaves both the hook and the canister at 256,
     * while one with 100 gives 100 and drops to 0.
     */
    private void autoRefuelFromCanisterServer(class_1799 hookStack, class_1657 player) {
        // Only auto-refuel if hook is empty
        if (getFuel(hookStack) != 0) return;
        
        // Check all inventory slots for fuel canisters
        for (class_1799 invStack : player.method_31548().field_7547) {
            if (invStack.method_7909() instanceof FuelCanisterItem) {
                int available = FuelCanisterItem.getFuel(invStack);
                if (available > 0) {
                    // Refuel as far as possible from this canister
                    int needed = MAX_FUEL - getFuel(hookStack);
                    int taken = Math.min(available, needed);
                    setFuel(hookStack, getFuel(hookStack) + taken);
                    FuelCanisterItem.setFuel(invStack, available - taken);
                    break; // Only take from one canister per use
                }
            }
        }
    }
    
    private void autoRefuelFromCanisterClient(class_1799 hookStack, class_1657 player) {
        // Client-side mirror of the canister search; does not modify items
        if (getFuel(hookStack) != 0) return;
        
        for (class_1799 invStack : player.method_31548().field_7547) {
            if (invStack.method_7909() instanceof FuelCanisterItem) {
                int available = FuelCanisterItem.getFuel(invStack);
                if (available > 0) {
                    break;
                }
            }
        }
    }
    
    private static int getFuel(class_1799 stack) {
        // A stack with no data or no "fuel" key reads as 0, so an unused hook counts as empty.
        if (!stack.method_7985() || !stack.method_7969().method_10545(NBT_FUEL)) {
            return 0;
        }
        return stack.method_7969().method_10550(NBT_FUEL);
    }
    
    private static void setFuel(class_1799 stack, int fuel) {
        // Writes are clamped to 0..256, so fuel - FUEL_COST can never store a negative value.
        stack.method_7948().method_10569(NBT_FUEL, Math.max(0, Math.min(fuel, MAX_FUEL)));
    }
}
