// Stand-in for Minecraft's ParticleEffect: a particle type by name.
package net.minecraft;

public class class_2394 {
    private final String name;

    public class_2394(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
