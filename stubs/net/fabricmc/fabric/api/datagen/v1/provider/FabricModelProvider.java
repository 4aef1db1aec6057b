// Stand-in for Fabric API's FabricModelProvider: writes the models its subclass generates.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_4910;
import net.minecraft.class_4915;

public abstract class FabricModelProvider {
    private final FabricDataOutput output;

    public FabricModelProvider(FabricDataOutput output) { this.output = output; }

    public abstract void generateBlockStateModels(class_4910 blockStateModelGenerator);

    public abstract void generateItemModels(class_4915 itemModelGenerator);

    /** Writes each model to assets/namespace/models/path.json under the output folder. */
    public void run() {
        // The block-state generator gets no output here, so nothing it makes is written; Fabric's
        // provider writes blockstate files as well as models.
        generateBlockStateModels(new class_4910());
        generateItemModels(new class_4915((id, json) -> {
            Path file = output.getPath().resolve("assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json");
            try {
                Files.createDirectories(file.getParent());
                Files.writeString(file, json);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }));
    }
}
