package com.example.fobdeployment.item;

import com.example.fobdeployment.block.ModBlocks;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {

    /**
     * Entries are only queued here; they reach the game registry once this register is attached to
     * the mod event bus in register().
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "fobdeployment");

    // Reinforcement pack item
    public static final RegistryObject<Item> REINFORCEMENT_PACK = ITEMS.register(
            "reinforcement_pack",
            () -> new Item(new Item.Properties().m_41487_(1)) // Set stack size
    );

    // Radio station block item
    public static final RegistryObject<Item> RADIOSTATION = ITEMS.register(
            "radiostation",
            () -> new BlockItem(ModBlocks.RADIOSTATION.get(), new Item.Properties())
    );

    /**
     * Registers the items with the given event bus.
     * @param eventBus The mod event bus.
     */
    public static void register(IEventBus eventBus) {
        // Call this once, on the mod event bus, during mod construction, before registry events
        // fire. Otherwise REINFORCEMENT_PACK.get() has no value to return.
        ITEMS.register(eventBus);
    }
}
