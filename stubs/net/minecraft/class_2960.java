// Stand-in for Minecraft's Identifier (namespace:path), for running the mod off the game.
package net.minecraft;

public final class class_2960 {
    private final String namespace, path;

    /**
     * Unlike the game's Identifier, this stub never checks the characters of either part.
     */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override
    public boolean equals(Object o) { return o instanceof class_2960 id && id.toString().equals(toString()); }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
