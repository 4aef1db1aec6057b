// Stand-in for Minecraft's KelpPlantBlock, for running the mod off the game.
package net.minecraft;

public class class_2391 extends class_2248 {
    public class_2391(class_4970.class_2251 settings) { super(settings); }
}
