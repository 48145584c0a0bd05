/*
 * Checks what loading the mod from target/classes leaves behind: the radio station block and its
 * item under one id, and a reinforcement pack that stacks to one. It also checks that exactly two
 * sound events exist, that sethomebase runs, and that every registered sound has a sounds.json
 * entry naming non-empty .ogg files.
 */
package com.example.fobdeployment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModLoadingTest extends ServerTestBase {

    @Test
    void loadingRegistersTheModsEntriesAndCommand() {
        ResourceLocation radio = new ResourceLocation("fobdeployment", "radiostation");
        // The item must be a BlockItem whose block is the very block registered under the same id.
        assertTrue(ForgeRegistries.ITEMS.get(radio) instanceof BlockItem item && item.block == ForgeRegistries.BLOCKS.get(radio));
        assertEquals(1, ForgeRegistries.ITEMS.get(new ResourceLocation("fobdeployment", "reinforcement_pack")).maxStackSize);
        // Comparing the whole key set's text also fails if any extra sound event is registered.
        assertEquals("[fobdeployment:radio_noise, fobdeployment:reinforcement_needed]", ForgeRegistries.SOUND_EVENTS.keySet().toString());
        assertEquals(1, server.runCommand(join("Alice", null), "sethomebase"));
    }

    @Test
    void everySoundEventHasASoundsJsonEntryWithAnExistingFile() throws Exception {
        Path assets = Path.of("target/classes/assets");
        Map<?, ?> sounds = new Gson().fromJson(Files.readString(assets.resolve("fobdeployment/sounds.json")), Map.class);
        for (ResourceLocation id : ForgeRegistries.SOUND_EVENTS.keySet()) {
            // Each registered id's path keys an entry whose "sounds" list holds names of the form
            // namespace:path; a missing entry fails with a NullPointerException rather than an
            // assertion.
            for (Object file : (List<?>) ((Map<?, ?>) sounds.get(id.path())).get("sounds")) {
                ResourceLocation sound = new ResourceLocation((String) file);
                // A name a:b must exist as a/sounds/b.ogg with a nonzero size, and a name without
                // a colon falls into the minecraft namespace.
                assertTrue(Files.size(assets.resolve(sound.namespace() + "/sounds/" + sound.path() + ".ogg")) > 0, id + ": " + sound);
            }
        }
    }
}
