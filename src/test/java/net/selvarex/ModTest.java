package net.selvarex;

import host.Start;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_4970;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

/**
 * Loads the mod once, through the entrypoint fabric.mod.json names, and gives each test a server
 * world with one player standing at (0.5, 64, 0.5) looking south (+z).
 */
public abstract class ModTest {
    /**
     * These test blocks are never registered and differ only in hardness, plus LAVA's fluid.
     * HandDrillTest expects the drill to leave BEDROCK, with hardness -1, standing.
     */
    protected static final class_2248 STONE = new class_2248(new class_4970.class_2251().hardness(1.5F));
    protected static final class_2248 BEDROCK = new class_2248(new class_4970.class_2251().hardness(-1));
    protected static final class_2248 LOG = new class_2248(new class_4970.class_2251().hardness(2));
    protected static final class_2248 LEAVES = new class_2248(new class_4970.class_2251().hardness(0.2F));
    protected static final class_2248 LAVA = new class_2248(new class_4970.class_2251().hardness(100).fluid("lava"));

    static {
        // These are added before onInitialize, so anything the mod reads from these tags at start
        // already includes LOG and LEAVES.
        class_3481.field_15475.add(LOG);
        class_3481.field_15503.add(LEAVES);
        try {
            // The static block runs once per JVM, so every test class shares one loaded mod and
            // the entrypoint never registers twice.
            Start.entrypoint("main", ModInitializer.class).onInitialize();
        } catch (Exception e) {
            // After a failed load, every test class extending this one fails to initialize.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * JUnit makes one instance per test method, so each test gets its own server, world and
     * player.
     */
    protected final MinecraftServer server = new MinecraftServer();
    protected final class_3218 world = server.createWorld();
    protected final class_3222 player = new class_3222(world);

    protected ModTest() {
        player.setPosition(0.5, 64, 0.5);
        world.method_8649(player);
    }

    /** A living entity standing at (x, 64, z) in this test's world. */
    protected class_1309 mob(float maxHealth, double x, double z) {
        class_1309 mob = new class_1309(world, maxHealth);
        mob.setPosition(x, 64, z);
        world.method_8649(mob);
        return mob;
    }

    protected class_1799 hold(class_1268 hand, class_1799 stack) {
        player.method_6122(hand, stack);
        return stack;
    }

    /** Puts the stack into the player's main inventory list. */
    protected class_1799 put(int slot, class_1799 stack) {
        // This replaces the slot outright, with no merging with what was there.
        player.method_31548().field_7547.set(slot, stack);
        return stack;
    }

    protected void place(class_2248 block, int x, int y, int z) {
        world.method_8501(new class_2338(x, y, z), block.method_9564());
    }

    /** A stack of the item whose tag holds the given int values, as key, value, key, value. */
    protected static class_1799 stack(class_1792 item, Object... tag) {
        class_1799 stack = new class_1799(item);
        // Arguments come as key, value pairs. A non-String key or non-Integer value throws
        // ClassCastException, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tag.length; i += 2) stack.method_7948().method_10569((String) tag[i], (Integer) tag[i + 1]);
        return stack;
    }

    protected static int get(class_1799 stack, String key) {
        // A stack with no tag reads as 0.
        return stack.method_7985() ? stack.method_7969().method_10550(key) : 0;
    }

    protected static String lastMessage(class_1657 player) {
        // This is null when the player got no message. Otherwise it is the key of the latest one,
        // which must be a class_5250.
        return player.messages.isEmpty() ? null : ((class_5250) player.messages.get(player.messages.size() - 1)).getKey();
    }
}
