/*
 * Creates the registrate shared for this mod id and declares one plain block entry on it. The
 * Fabric entry point later calls register on this same registrate.
 */
package net.selvarex;

import com.simibubi.create.foundation.data.CreateRegistrate;
import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.class_2248;

public class ExampleBlocks {

	public static final CreateRegistrate REGISTRATE = CreateRegistrate.create(SelvaRex.MOD_ID);

	public static final BlockEntry<class_2248> EXAMPLE_BLOCK = REGISTRATE.block("example_block",class_2248::new)
			.register();

	/**
	 * Only logs; the block entry above is set up when the class loads, not here.
	 */
	public static void init() {
		SelvaRex.LOGGER.info("Registering blocks for " + SelvaRex.NAME);
	}
}
