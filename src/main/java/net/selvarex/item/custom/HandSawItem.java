/*
 * A fuel-powered saw: method_7884 on a block that isSawable accepts spends 1 fuel, starts a
 * 60-tick cooldown and fells the tree Create's TreeCutter finds from that block, throwing each
 * drop outward from the clicked position. Fuel is an integer in the stack's NBT under "fuel",
 * clamped to 0..128 by setFuel. method_7836 either tops the saw up by 8 per fuel item in the main
 * hand or refills an empty saw from the first canister with fuel. The tooltip shows current fuel
 * against the cap.
 */
package net.selvarex.item.custom;

import com.simibubi.create.foundation.utility.AbstractBlockBreakQueue;
import com.simibubi.create.foundation.utility.TreeCutter;
import com.simibubi.create.foundation.utility.VecHelper;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2211;
import net.minecraft.class_2248;
import net.minecraft.class_2266;
import net.minecraft.class_2283;
import net.minecraft.class_2338;
import net.minecraft.class_2391;
import net.minecraft.class_2393;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2511;
import net.minecraft.class_2523;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

import org.jetbrains.annotations.Nullable;

public class HandSawItem extends class_1792 {
    private static final int MAX_FUEL = 128; // Maximum fuel capacity
    private static final String NBT_FUEL = "fuel"; // NBT tag name

    public HandSawItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * The clicked block is broken here only if it is a log or in the class_3481.field_15503 tag;
     * the rest comes from a dynamic tree when TreeCutter finds one, else from TreeCutter.findTree,
     * and every drop goes through dropItemFromCutTree with startPos as origin.
     */
    private void destroyTree(class_1937 level, class_2338 startPos, class_2680 startState) {
        if (TreeCutter.isLog(startState) || startState.method_26164(class_3481.field_15503))
            breakBlock(level, startPos, startState);

        Optional<AbstractBlockBreakQueue> dynamicTree = TreeCutter.findDynamicTree(startState.method_26204(), startPos);
        dynamicTree.ifPresentOrElse(
                t -> t.destroyBlocks(level, null, (pos, stack)
                        -> dropItemFromCutTree(level, startPos, pos, stack)),
                () -> TreeCutter.findTree(level, startPos, startState)
                        .destroyBlocks(level, null, (pos, stack)
                                -> dropItemFromCutTree(level, startPos, pos, stack)));
    }

    private void dropItemFromCutTree(class_1937 level, class_2338 startPos, class_2338 pos, class_1799 stack) {
        // Drops fly away from startPos faster the farther they are: offset (3, 4, 0) has distance
        // 5, so velocity is (3, 4, 0) * 5/20 = (0.75, 1.0, 0).
        float distance = (float) Math.sqrt(pos.method_10262(startPos));
        class_243 dropPos = VecHelper.getCenterOf(pos);
        class_1542 entity = new class_1542(level, dropPos.field_1352, dropPos.field_1351, dropPos.field_1350, stack);
        entity.method_18799(class_243.method_24954(pos.method_10059(startPos))
                .method_1021(distance / 20f));
        level.method_8649(entity);
    }

    /**
     * The field_15462 tag is tested first and rejects a block even if it would match a later rule;
     * otherwise logs, field_15503 members, roots, the listed block classes and anything TreeCutter
     * can dynamically cut qualify.
     */
    public static boolean isSawable(class_2680 stateToBreak) {
        if (stateToBreak.method_26164(class_3481.field_15462)) return false;
        if (TreeCutter.isLog(stateToBreak) || stateToBreak.method_26164(class_3481.field_15503)) return true;
        if (TreeCutter.isRoot(stateToBreak)) return true;
        class_2248 block = stateToBreak.method_26204();
        if (block instanceof class_2211) return true;
        if (block instanceof class_2511) return true;
        if (block instanceof class_2266) return true;
        if (block instanceof class_2523) return true;
        if (block instanceof class_2391) return true;
        if (block instanceof class_2393) return true;
        if (block instanceof class_2283) return true;
        if (TreeCutter.canDynamicTreeCutFrom(block)) return true;
        return false;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 offhand = player.method_5998(hand);
        class_1799 mainhand = player.method_6047();

        // Check if mainhand has fuel and we can add to the offhand Hand Saw
        if ((mainhand.method_31574(class_1802.field_8713) || mainhand.method_31574(class_1802.field_8665))
                && getFuel(offhand) < MAX_FUEL) {
            // Fuel amounts
            int currentFuel = getFuel(offhand);
            // Each fuel item adds 8 up to 128; e.g. 124 + 8 stores 128, and one item is still
            // taken unless method_7337 is true.
            int fuelPerItem = 8;
            int newFuel = Math.min(currentFuel + fuelPerItem, MAX_FUEL);

            // Update NBT
            setFuel(offhand, newFuel);

            // Consume the fuel
            if (!player.method_7337()) {
                mainhand.method_7934(1);
            }

            // Visual feedback
            if (level.field_9236) {
                player.method_7353(
                        class_2561.method_43469("item.selvarex.hand_saw.refueled", newFuel, MAX_FUEL),
                        true
                );

                // Add some particle effects
                for (int i = 0; i < 10; i++) {
                    double offsetX = (level.field_9229.method_43058() - 0.5) * 0.5;
                    double offsetY = level.field_9229.method_43058() * 0.5 + 0.5;
                    double offsetZ = (level.field_9229.method_43058() - 0.5) * 0.5;
                    level.method_8406(
                            class_2398.field_11251,
                            player.method_23317() + offsetX,
                            player.method_23318() + offsetY,
                            player.method_23321() + offsetZ,
                            0, 0.05, 0
                    );
                }
            }

            // Returning here keeps a top-up and a canister draw from both happening in one use.
            return class_1271.method_29237(offhand, level.field_9236);
        }

        // --- AUTO REFUEL CHECK ---
        autoRefuelFromCanister(offhand, player);

        // Any use that is not a top-up only attempts the canister refill; the sawing itself
        // happens in method_7884.
        return class_1271.method_22430(offhand);
    }

    private void autoRefuelFromCanister(class_1799 sawStack, class_1657 player) {
        // Only refuel when the saw is empty
        if (getFuel(sawStack) != 0)
            return;

        // Search inventory for Fuel Canisters
        for (class_1799 invStack : player.method_31548().field_7547) {
            // Same single-canister transfer as the press but capped at 128; with the saw empty,
            // transfer = min(canisterFuel, 128), e.g. 200 moves 128 and leaves 72.
            if (invStack.method_7909() instanceof FuelCanisterItem) {

                int canisterFuel = FuelCanisterItem.getFuel(invStack);
                if (canisterFuel <= 0)
                    continue;

                // How much space is left in saw
                int space = MAX_FUEL - getFuel(sawStack);

                // How much we can transfer
                int transfer = Math.min(canisterFuel, space);

                // Transfer
                setFuel(sawStack, getFuel(sawStack) + transfer);
                FuelCanisterItem.setFuel(invStack, canisterFuel - transfer);

                // Optional feedback
                if (player.method_37908().field_9236) {
                    player.method_7353(
                            class_2561.method_43469("item.selvarex.hand_saw.auto_refueled", transfer),
                            true
                    );
                }

                break; // stop after filling once
            }
        }
    }

    private static int getFuel(class_1799 stack) {
        // A missing tag or key reads as 0, so a fresh saw starts empty.
        if (stack.method_7985() && stack.method_7969().method_10545(NBT_FUEL)) {
            return stack.method_7969().method_10550(NBT_FUEL);
        }
        return 0;
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip,
                                class_1836 flag) {
        int fuel = getFuel(stack);

        tooltip.add(
                class_2561.method_43469("item.selvarex.hand_saw.tooltip.fuel", fuel, MAX_FUEL)
        );
    }

    private static void setFuel(class_1799 stack, int value) {
        // Clamps to 0..128; e.g. 0 - 1 would store 0.
        stack.method_7948().method_10569(NBT_FUEL, Math.max(0, Math.min(value, MAX_FUEL)));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_2338 pos = context.method_8037();
        class_2680 state = context.method_8045().method_8320(pos);
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();

        // No fuel left in the saw: fail
        if (getFuel(stack) <= 0) {
            // Fuel is checked before the block or cooldown, so an empty saw fails on any block;
            // the message is sent only when field_9236 holds.
            if (context.method_8045().field_9236) {
                player.method_7353(
                        class_2561.method_43471("item.selvarex.hand_saw.no_fuel"),
                        true
                );
            }
            return class_1269.field_5814;
        }

        // Needs a non-null player and a sawable block; the cooldown is tested and then set to 60
        // ticks before felling, so another use within that window returns field_5814 without
        // sawing.
        if (player != null && isSawable(state)) {
            if (player.method_7357().method_7904(this))
                return class_1269.field_5814;

            player.method_7357().method_7906(this, 60);
            destroyTree(context.method_8045(), pos, state);
            // Consume fuel
            setFuel(stack, getFuel(stack) - 1);
            // One unit per felled tree, however many blocks came down.
            return class_1269.field_5812;
        }

        return class_1269.field_5814;
    }

    private void breakBlock(class_1937 worldIn, class_2338 pos, class_2680 state) {
        // The block is removed with false passed, then its block item is spawned at the block's
        // centre; start and pos are equal, so the offset is zero and the drop gets no push.
        worldIn.method_22352(pos, false);
        dropItemFromCutTree(worldIn, pos, pos, new class_1799(state.method_26204()));
    }
}
