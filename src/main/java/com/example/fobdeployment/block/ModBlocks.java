/*
 * Holds the mod's blocks in a Forge deferred register under the "fobdeployment" namespace. The
 * radio station entry is only a supplier, built when Forge fires the block registry event.
 * register must attach the register to the mod event bus first, and RADIOSTATION.get() works only
 * after that.
 */
package com.example.fobdeployment.block;

import com.example.fobdeployment.block.custom.RadiostationBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "fobdeployment");

    // Radio station block
    public static final RegistryObject<Block> RADIOSTATION = BLOCKS.register(
            "radiostation",
            () -> new RadiostationBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.0F))
    );

    /**
     * Registers the blocks with the given event bus.
     * @param eventBus The mod event bus.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
