package net.selvarex;

import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelvaRex {
    public static final String MOD_ID = "selvarex";
    public static final String NAME = "Create: SelvaRex";
    /**
     * The logger is named after the display name, not the mod id.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(NAME);

    public static void init() {
        // Run our common setup.
        LOGGER.info("GET OUT {} {} on {}" , NAME, "0.5.1j", ExampleExpectPlatform.platformName());
        ExampleBlocks.init();
    }

    public static class_2960 id(String path){
        // Builds a namespaced id under this mod, e.g. id("hook") gives selvarex:hook.
        return new class_2960(MOD_ID,path);
    }

}
