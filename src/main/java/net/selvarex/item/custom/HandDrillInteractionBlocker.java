package net.selvarex.item.custom;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Global event hooks that cancel off-hand use whenever any hand drill is in the main hand.
 */
public class HandDrillInteractionBlocker {
    
    public static void register() {
        // Block off-hand block interactions while the drill is in the main hand
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Fail cancels the off-hand block use; pass lets other handlers and vanilla go on.
            if (hand == class_1268.field_5810 && isHoldingDrill(player)) {
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
        
        // Block off-hand item usage while the drill is in the main hand
        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (hand == class_1268.field_5810 && isHoldingDrill(player)) {
                return class_1271.method_22431(player.method_5998(hand));
            }
            return class_1271.method_22430(player.method_5998(hand));
        });

        // A block broken with a drill in the main hand is dug through the drill; the break goes on
        // unless the drill says otherwise
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            class_1799 mainHand = player.method_6047();
            return !(mainHand.method_7909() instanceof HandDrillItem drill) || !drill.onBlockStartBreak(mainHand, pos, player);
        });
    }
    
    /**
     * Any drill counts, even one with no fuel or water.
     */
    private static boolean isHoldingDrill(class_1657 player) {
        class_1799 mainHand = player.method_6047();
        if (mainHand.method_7909() instanceof HandDrillItem) {
            return true;
        }
        return false;
    }
}
