package net.selvarex.fabric;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.selvarex.datagen.ModModelProvider;

/**
 * The fabric-datagen entrypoint: Fabric's data generator runs the mod's providers from here.
 */
public class SelvaRexDataGenerator implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
        // ModModelProvider writes the item models, including the rocket boots model that
        // DataGenTest reads back.
        pack.addProvider(ModModelProvider::new);
    }
}
