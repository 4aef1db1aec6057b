// Stand-in for Minecraft's FilledBucketCriterion: records each trigger for the advancements.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2054 {
    public final List<Trigger> triggers = new ArrayList<>();

    public void method_8932(class_3222 player, class_1799 stack) { triggers.add(new Trigger(player, stack)); }

    public record Trigger(class_3222 player, class_1799 stack) {
    }
}
