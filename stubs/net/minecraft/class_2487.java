// Stand-in for Minecraft's NbtCompound (a stack's tag data), for running the mod off the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Number> values = new HashMap<>();

    public boolean method_10545(String key) { return values.containsKey(key); }

    public void method_10569(String key, int value) { values.put(key, value); }

    public void method_10549(String key, double value) { values.put(key, value); }

    /** Booleans are kept as bytes, as in the game. */
    public void method_10556(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public int method_10550(String key) { return values.getOrDefault(key, 0).intValue(); }

    public double method_10574(String key) { return values.getOrDefault(key, 0).doubleValue(); }

    public boolean method_10577(String key) { return values.getOrDefault(key, 0).byteValue() != 0; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2487 n && n.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
