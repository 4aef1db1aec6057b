/*
 * Fabric entry point. It runs common setup, then registers blocks, grapple events, items, the
 * drill blocker and the grapple tick handler, and finally the item group.
 */
package net.selvarex.fabric;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.selvarex.ExampleBlocks;
import net.selvarex.SelvaRex;
import net.selvarex.GrapplingTickHandler;
import net.selvarex.event.GrapplingEvents;
import net.selvarex.item.ModItemGroups;
import net.selvarex.item.ModItems;
import net.selvarex.item.custom.HandDrillInteractionBlocker;

public class SelvaRexFabric implements ModInitializer{
    @Override
    public void onInitialize(){
        SelvaRex.init();
        SelvaRex.LOGGER.info("spog.error.type=love.fabric");

        ExampleBlocks.REGISTRATE.register();
        GrapplingEvents.register();

        // This call forces ModItems to load, and its static fields register every item at that
        // moment; the method itself only logs.
        ModItems.registerModItems();
        HandDrillInteractionBlocker.register();

        ServerTickEvents.END_SERVER_TICK.register(new GrapplingTickHandler());


        ModItemGroups.registerItemGroups();
    }
}
