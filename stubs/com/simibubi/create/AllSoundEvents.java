// Stand-in for Create's AllSoundEvents: the one sound the mod plays.
package com.simibubi.create;

import net.minecraft.class_3414;

public class AllSoundEvents {
    public static final SoundEntry MECHANICAL_PRESS_ACTIVATION = new SoundEntry("create:mechanical_press_activation");

    public static class SoundEntry {
        private final class_3414 event;

        SoundEntry(String name) { event = new class_3414(name); }

        public class_3414 getMainEvent() { return event; }
    }
}
