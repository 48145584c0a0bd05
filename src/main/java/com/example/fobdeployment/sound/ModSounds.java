package com.example.fobdeployment.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "fobdeployment");

    // Register the RADIO_NOISE sound event
    public static final RegistryObject<SoundEvent> RADIO_NOISE = registerSoundEvent("radio_noise");

    // Register the REINFORCEMENT_NEEDED sound event
    public static final RegistryObject<SoundEvent> REINFORCEMENT_NEEDED = registerSoundEvent("reinforcement_needed");

    /**
     * Utility method to register a sound event.
     * @param name The name of the sound event.
     * @return The registry object for the sound event.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The location reuses this register's namespace and the same name, so the registry key and
        // the sound's own id agree, for example "fobdeployment:radio_noise".
        return SOUND_EVENTS.register(name, () ->
                SoundEvent.m_262824_(new ResourceLocation("fobdeployment", name))
        );
    }

    /**
     * Registers the sound events with the given event bus.
     * @param eventBus The mod event bus.
     */
    public static void register(IEventBus eventBus) {
        // Call this once on the mod event bus during mod construction. Until the registry event
        // has run, RADIO_NOISE.get() and REINFORCEMENT_NEEDED.get() have no value.
        SOUND_EVENTS.register(eventBus);
    }
}
