/*
 * Supplies a fixed target platform name, the string fabric, to any caller that asks.
 */
package architectury_inject_gearbound_common_fb3c1121b983494aa86fb9ef6889ad80_26f243a5017a34312c82e1ba37d33e12dde162dfa9afa5f0e7aa2f451a5a51c3gearbound110common1201devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
