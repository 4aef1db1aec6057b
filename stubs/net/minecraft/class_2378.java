// Stand-in for Minecraft's Registry: what is registered, under its id, in order.
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    /**
     * Unlike the game's registries, which reject entries once frozen, this stub never freezes.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.byId.putIfAbsent(id, entry) != null) throw new IllegalStateException("Duplicate registration: " + id);
        registry.ids.put(entry, id);
        return entry;
    }

    public T get(class_2960 id) { return byId.get(id); }

    public class_2960 getId(T entry) { return ids.get(entry); }

    public Set<class_2960> getIds() { return byId.keySet(); }
}
