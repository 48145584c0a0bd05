// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> pLoad, Supplier<T> pCreate, String pName) {
        return (T) cache.computeIfAbsent(pName, name -> {
            Path file = folder.resolve(name + ".dat");
            // Read errors propagate here, while Minecraft logs them and passes pLoad only the data
            // child.
            return Files.exists(file) ? pLoad.apply(CompoundTag.read(file)) : pCreate.get();
        });
    }

    public void save() {
        cache.forEach((name, data) -> data.save(folder.resolve(name + ".dat")));
    }
}
