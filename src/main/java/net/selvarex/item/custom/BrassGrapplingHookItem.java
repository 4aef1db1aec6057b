/*
 * Implements a fuel-fed grappling hook whose fuel lives in the stack's NBT and is clamped to
 * 0..512 by setFuel. With the hook in the off hand and a fuel item in the main hand, a right-click
 * adds 8 fuel. Any other use toggles the player's GrapplingState on the server. An active grapple
 * is cleared; an inactive one is attached to the nearest entity in the line of sight or, failing
 * that, to the block hit within 40 blocks. Attaching costs one fuel, taken first from a fuel
 * canister if the hook is empty.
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

public class BrassGrapplingHookItem extends class_1792 {

    private static final String NBT_FUEL = "fuel";
    /**
     * With a cost of 1 per attach, a full tank allows 512 attachments; retracting and failed aims
     * spend nothing.
     */
    private static final int MAX_FUEL = 512;
    private static final int FUEL_COST = 1; // Cost for use

    public BrassGrapplingHookItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // The refuel path changes the stack and main hand only on the server; the client only
        // spawns smoke particles. Both sides return the same result, flagged by whether this is
        // the client.
        if (hand == class_1268.field_5810 && stack.method_7909() instanceof BrassGrapplingHookItem) {
            class_1799 mainHandStack = user.method_6047();
            // Each fuel item adds 8, capped at 512: 508 becomes 512. One item is used up unless
            // the player is in creative mode.
            if ((mainHandStack.method_31574(class_1802.field_8713) || mainHandStack.method_31574(class_1802.field_8665)) && getFuel(stack) < MAX_FUEL) {
                if (!world.field_9236) {
                    int currentFuel = getFuel(stack);
                    int toAdd = 8;
                    int newFuel = Math.min(currentFuel + toAdd, MAX_FUEL);
                    setFuel(stack, newFuel);
                    if (!user.method_7337()) {
                        mainHandStack.method_7934(1);
                    }
                    user.method_7353(class_2561.method_43469("item.selvarex.grappling_hook.manual_refueled", newFuel, MAX_FUEL), true);
                }
                if (world.field_9236) {
                    // Client-side particles for recharge
                    for (int i = 0; i < 10; i++) {
                        double offsetX = (world.field_9229.method_43058() - 0.5) * 0.5;
                        double offsetY = world.field_9229.method_43058() * 0.5 + 0.5;
                        double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.5;
                        world.method_8406(class_2398.field_11251, user.method_23317() + offsetX, user.method_23318() + offsetY, user.method_23321() + offsetZ, 0.0, 0.05, 0.0);
                    }
                }
                return class_1271.method_29237(stack, world.method_8608());
            }
        }
        if (!world.field_9236) {
            // State is looked up per player. Using the hook while a grapple is active detaches it,
            // clears every target field and returns before any fuel check, so retracting is free.
            GrapplingState state = GrapplingState.get(user);
            if (state.active) {
                state.active = false;
                state.ticksActive = 0;
                state.target = null;
                state.targetEntity = null;
                // Sound for retraction
                user.method_37908().method_8396(null, user.method_24515(), class_3417.field_15093, user.method_5634(), 1.0f, 1.0f);
                // Message for retraction
                user.method_7353(class_2561.method_43471("item.selvarex.grappling_hook.retracted"), true);
                return class_1271.method_29237(stack, world.method_8608());
            }

            // Auto-refuel from canister at start of use
            autoRefuelFromCanisterServer(stack, user);

            int fuel = getFuel(stack);
            if (fuel < FUEL_COST) {
                user.method_7353(class_2561.method_43471("item.selvarex.grappling_hook.no_fuel"), true); // Message for no fuel
                return class_1271.method_22431(stack); // Fail if out of fuel
            }
            class_243 eyePos = user.method_33571();
            class_243 lookVec = user.method_5720();
            // Range of 40 blocks
            class_243 farPoint = eyePos.method_1019(lookVec.method_1021(40.0));
            // Check for entity first
            class_1297 targetEntity = findEntityLookingAt(user, eyePos, lookVec, 40.0);
            if (targetEntity != null) {
                state.targetEntity = targetEntity;
                state.active = true;
                state.ticksActive = 0;
                setFuel(stack, fuel - FUEL_COST);
                // Attaching to an entity deals 1 damage attributed to the player.
                targetEntity.method_5643(user.method_48923().method_48802(user), 1.0F); // Low damage
                // Sound for attaching entity
                user.method_37908().method_8396(null, user.method_24515(), class_3417.field_14596, user.method_5634(), 1.0f, 1.0f);
                user.method_7353(class_2561.method_43471("item.selvarex.grappling_hook.attached_entity"), true); // Message for attaching entity
                return class_1271.method_29237(stack, world.method_8608());
            }
            class_239 hit = world.method_17742(new class_3959(
                    eyePos, farPoint,
                    class_3959.class_3960.field_17558,
                    class_3959.class_242.field_1348,
                    user
            ));
            // Only a block hit attaches, storing the exact hit point. On a miss, the state stays
            // inactive and no fuel is spent, but the same result is still returned.
            if (hit.method_17783() == class_239.class_240.field_1332) {
                state.target = hit.method_17784();
                state.targetEntity = null;
                state.active = true;
                state.ticksActive = 0;
                setFuel(stack, fuel - FUEL_COST);
                // Sound for attaching block
                user.method_37908().method_8396(null, user.method_24515(), class_3417.field_14596, user.method_5634(), 1.0f, 1.0f);
                user.method_7353(class_2561.method_43471("item.selvarex.grappling_hook.attached_block"), true); // Message for attaching block
            }
        } else {
            // Client-side view of the canister refuel
            autoRefuelFromCanisterClient(stack, user);
        }
        return class_1271.method_29237(stack, world.method_8608());
    }

    @Override
    public boolean method_7870(@NotNull class_1799 stack) {
        return true;
    }

    @Override
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
        int fuel = getFuel(stack);
        tooltip.add(class_2561.method_43469("item.selvarex.grappling_hook.tooltip.fuel", fuel, MAX_FUEL));
    }

    // Helper method to find the nearest entity we're looking at
    private class_1297 findEntityLookingAt(class_1657 player, class_243 eyePos, class_243 lookVec, double maxDistance) {
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(maxDistance));
        // The candidate area is the player's box stretched along the full look ray and grown by 1
        // block. Only entities other than the player that pass the hittability check are kept.
        class_238 searchArea = player.method_5829().method_18804(lookVec.method_1021(maxDistance)).method_1014(1.0D);

        List<class_1297> entities = player.method_37908().method_8333(player, searchArea,
                entity -> entity != player && entity.method_5863());

        class_1297 closestEntity = null;
        double closestDistance = maxDistance;

        for (class_1297 entity : entities) {
            // Each candidate's box is grown by 0.3 before clipping the eye-to-end segment. The
            // nearest entry point that is closer than maxDistance wins; if nothing is hit, the
            // method returns null.
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            Optional<class_243> hitPos = entityBox.method_992(eyePos, endPos);

            if (hitPos.isPresent()) {
                double distance = eyePos.method_1022(hitPos.get());
                if (distance < closestDistance) {
                    closestDistance = distance;
                    closestEntity = entity;
                }
            }
        }

        return closestEntity;
    }

    // Server-side method to take fuel from a fuel canister in the inventory
    private void autoRefuelFromCanisterServer(class_1799 hookStack, class_1657 player) {
        // Runs only when the hook is exactly empty. Empty canisters are skipped, and the first
        // canister with fuel gives min(stored, 512): 200 moves all 200, while 700 moves 512 and
        // leaves 188. The loop then breaks, so at most one canister is drawn from.
        if (getFuel(hookStack) != 0) return;

        for (class_1799 invStack : player.method_31548().field_7547) {
            if (invStack.method_7909() instanceof FuelCanisterItem) {
                int storedFuel = FuelCanisterItem.getFuel(invStack);
                if (storedFuel <= 0) continue;

                int needed = MAX_FUEL - getFuel(hookStack);
                int deltaFuel = Math.min(storedFuel, needed);
                setFuel(hookStack, getFuel(hookStack) + deltaFuel);
                FuelCanisterItem.setFuel(invStack, storedFuel - deltaFuel);
                break;
            }
        }
    }

    // Client-side view
    private void autoRefuelFromCanisterClient(class_1799 hookStack, class_1657 player) {
        if (getFuel(hookStack) != 0) return;

        for (class_1799 invStack : player.method_31548().field_7547) {
            if (invStack.method_7909() instanceof FuelCanisterItem) {
                int storedFuel = FuelCanisterItem.getFuel(invStack);
                if (storedFuel > 0) {
                    break;
                }
            }
        }
    }

    /**
     * Returns 0 when the stack has no tag or no fuel key, so a new hook starts empty.
     */
    private static int getFuel(class_1799 hookStack) {
        if (hookStack.method_7985() && hookStack.method_7969().method_10545(NBT_FUEL)) {
            return hookStack.method_7969().method_10550(NBT_FUEL);
        }
        return 0;
    }

    /**
     * Clamps to both 0 and 512, so callers may pass an overshoot or a negative value and still get
     * a valid level.
     */
    private static void setFuel(class_1799 hookStack, int fuel) {
        hookStack.method_7948().method_10569(NBT_FUEL, Math.max(0, Math.min(fuel, MAX_FUEL)));
    }
}
