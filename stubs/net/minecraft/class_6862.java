// Stand-in for Minecraft's TagKey; here the tag also holds its members.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

/**
 * Two tags of one id are unequal here; Minecraft compares them by id.
 */
public class class_6862<T> {
    private final String id;
    private final Set<T> members = new HashSet<>();

    public class_6862(String id) { this.id = id; }

    public class_6862<T> add(T member) {
        members.add(member);
        return this;
    }

    public boolean contains(T member) { return members.contains(member); }

    @Override
    public String toString() { return "#" + id; }
}
