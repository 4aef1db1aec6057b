// Stand-in for Minecraft's PlayerInventory: main list, armour (slot 0 the feet) and off hand.
package net.minecraft;

import java.util.List;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.ofSize(36, class_1799.EMPTY);
    public final class_2371<class_1799> armor = class_2371.ofSize(4, class_1799.EMPTY);
    public final class_2371<class_1799> offHand = class_2371.ofSize(1, class_1799.EMPTY);
    public int selectedSlot;

    public class_1799 method_7372(int slot) { return armor.get(slot); }

    void tickItems(class_1657 player) {
        for (List<class_1799> list : List.of(field_7547, armor, offHand)) {
            for (int i = 0; i < list.size(); i++) {
                class_1799 stack = list.get(i);
                if (!stack.method_7960()) {
                    // Selected only in the main list; the game flags that index in every list.
                    stack.method_7909().method_7888(stack, player.method_37908(), player, i, list == field_7547 && i == selectedSlot);
                }
            }
        }
    }
}
