/*
 * Mod entry point: the constructor takes the mod event bus from the loading context and passes it
 * to the item, block and sound registers, so Forge can create their deferred entries.
 */
package com.example.fobdeployment;

import com.example.fobdeployment.block.ModBlocks;
import com.example.fobdeployment.item.ModItems;
import com.example.fobdeployment.sound.ModSounds;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("fobdeployment")
public class FobDeployment {

    public FobDeployment() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModSounds.register(modEventBus);
    }
}
