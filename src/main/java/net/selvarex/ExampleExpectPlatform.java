package net.selvarex;

import dev.architectury.injectables.annotations.ExpectPlatform;

import net.selvarex.fabric.ExampleExpectPlatformImpl;

public class ExampleExpectPlatform {
    /**
     * We can use {@link dev.architectury.injectables.annotations.ExpectPlatform ExpectPlatform} to make it seem as if the method is
     * actually implemented in the class.
     * On Fabric the call is delegated to {@link ExampleExpectPlatformImpl}.
     */
    @ExpectPlatform
    @ExpectPlatform.Transformed
    public static String platformName() {
        // Delegates straight to the Fabric implementation, so this class cannot load without that
        // class present.
        return ExampleExpectPlatformImpl.platformName();
    }
}
