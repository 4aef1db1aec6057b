// Stand-in for Minecraft's MutableText: a translation key and its arguments.
package net.minecraft;

import java.util.Arrays;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String key;
    private final Object[] args;

    public class_5250(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() { return key; }

    public List<Object> getArgs() { return Arrays.asList(args); }

    /**
     * Unlike the game's text, this prints just the key followed by its arguments.
     */
    @Override
    public String toString() { return key + getArgs(); }
}
