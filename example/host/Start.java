// The start, on the stand-in host: does what Fabric Loader and the game do when the mod loads.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1761;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Start {
    public static void main(String[] args) throws Exception {
        // Runs the mod's main entrypoint first in every mode, so both the registry listing below
        // and the data generator's providers see what the mod registered.
        entrypoint("main", ModInitializer.class).onInitialize();
        // Only exactly two arguments with "datagen" first take this path; any other arguments,
        // including none, fall through to the registry listing and the server run.
        if (args.length == 2 && args[0].equals("datagen")) {
            runDataGenerator(Path.of(args[1]));
            System.out.println("Data generated into " + args[1]);
            return;
        }

        System.out.println("Blocks: " + class_7923.BLOCK.getIds());
        System.out.println("Items: " + class_7923.field_41178.getIds());
        for (class_2960 id : class_7923.field_44687.getIds()) {
            class_1761 group = class_7923.field_44687.get(id);
            // Each group's display stacks are printed as the registry ids of their items, in the
            // group's own order.
            System.out.println("Item group " + id + ": " + group.getDisplayStacks().stream()
                    .map(stack -> class_7923.field_41178.getId(stack.method_7909())).toList());
        }

        MinecraftServer server = new MinecraftServer();
        class_3218 world = server.createWorld();
        world.method_8649(new class_3222(world));
        // Twenty server ticks run after the single player joins; the printed count is the size of
        // the list method_3760().method_14571() returns.
        for (int i = 0; i < 20; i++) server.tick();
        System.out.println("Server ran 20 ticks with " + server.method_3760().method_14571().size() + " player");
    }

    /** Fabric's data generator: the fabric-datagen entrypoint adds its providers, which then run. */
    public static void runDataGenerator(Path output) throws IOException, ReflectiveOperationException {
        FabricDataGenerator generator = new FabricDataGenerator(new FabricDataOutput(output));
        entrypoint("fabric-datagen", DataGeneratorEntrypoint.class).onInitializeDataGenerator(generator);
        generator.run();
    }

    /** Creates the first entrypoint that fabric.mod.json names under the key, as the loader does. */
    public static <T> T entrypoint(String key, Class<T> type) throws IOException, ReflectiveOperationException {
        String json;
        try (InputStream in = Start.class.getResourceAsStream("/fabric.mod.json")) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Finds the key followed by a JSON array and captures the first quoted string in it, so
        // for "main": ["a.B", "c.D"] the group is a.B; Pattern.quote keeps the key literal, and an
        // array whose first element is not a plain string gives no match.
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(json);
        if (!m.find()) throw new IllegalStateException("fabric.mod.json names no " + key + " entrypoint");
        // The named class needs a no-argument constructor, and type.cast throws ClassCastException
        // if the instance is not of the requested type.
        return type.cast(Class.forName(m.group(1)).getDeclaredConstructor().newInstance());
    }
}
