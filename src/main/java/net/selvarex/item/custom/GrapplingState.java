/*
 * Keeps one mutable grapple record per player in a static WeakHashMap. A record is created on the
 * first get and can be dropped once the player object is otherwise unreachable. Every caller of
 * get for that player shares and mutates the same instance.
 */
package net.selvarex.item.custom;

import java.util.WeakHashMap;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_243;

public class GrapplingState {
    public boolean active = false;
    public class_243 target = null; // For block grappling
    public class_1297 targetEntity = null; // For entity grappling
    public int ticksActive = 0;
    
    private static final WeakHashMap<class_1657, GrapplingState> states = new WeakHashMap<>();
    
    public static GrapplingState get(class_1657 player) {
        return states.computeIfAbsent(player, p -> new GrapplingState());
    }
}
