// Stand-in for Minecraft's Ingredient: the items that match it.
package net.minecraft;

public class class_1856 {
    private final class_1935[] items;

    private class_1856(class_1935[] items) { this.items = items; }

    public static class_1856 method_8091(class_1935... items) { return new class_1856(items); }
}
