/*
 * Returns what PlatformMethods.getCurrentTarget() reports as the Fabric side of
 * ExampleExpectPlatform.platformName; the load test expects "fabric".
 */
package net.selvarex.fabric;

import architectury_inject_gearbound_common_fb3c1121b983494aa86fb9ef6889ad80_26f243a5017a34312c82e1ba37d33e12dde162dfa9afa5f0e7aa2f451a5a51c3gearbound110common1201devjar.PlatformMethods;

/**
 * Fabric's side of {@link net.selvarex.ExampleExpectPlatform}.
 */
public class ExampleExpectPlatformImpl {
    public static String platformName() {
        return PlatformMethods.getCurrentTarget();
    }
}
