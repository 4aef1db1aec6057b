// Stand-in for Minecraft's BlockEntity; no block of the stand-in has one.
package net.minecraft;

public class class_2586 {
}
