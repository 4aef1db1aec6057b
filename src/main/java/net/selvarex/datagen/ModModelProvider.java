/*
 * Data-gen model provider that produces no block states and, for items, only the armour models of
 * the rocket boots.
 */
package net.selvarex.datagen;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricModelProvider;
import net.selvarex.item.ModItems;
import net.minecraft.class_1738;
import net.minecraft.class_4910;
import net.minecraft.class_4915;

public class ModModelProvider extends FabricModelProvider {
    public ModModelProvider(FabricDataOutput output) {
        super(output);
    }

    /**
     * Left empty, so no block state or block model files are generated.
     */
    @Override
    public void generateBlockStateModels(class_4910 blockStateModelGenerator) {

    }

    @Override
    public void generateItemModels(class_4915 itemModelGenerator) {
        // The cast is needed because the constant is typed as a plain item. A non-armour item here
        // would throw ClassCastException.
        itemModelGenerator.method_48523((class_1738) ModItems.ROCKET_BOOTS);
    }
}
