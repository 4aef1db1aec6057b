// Stand-in for Minecraft's ClientWorld: a world whose field_9236 (isClient) is set.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() { super(true); }
}
