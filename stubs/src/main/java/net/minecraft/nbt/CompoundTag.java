// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Serializable {
    private final Map<String, Object> tags = new HashMap<>();

    public UUID m_128342_(String pKey) {
        return (UUID) tags.get(pKey);
    }

    public void m_128356_(String pKey, long pValue) {
        tags.put(pKey, pValue);
    }

    public void m_128359_(String pKey, String pValue) {
        tags.put(pKey, pValue);
    }

    public void m_128362_(String pKey, UUID pValue) {
        tags.put(pKey, pValue);
    }

    public void m_128365_(String pKey, ListTag pValue) {
        tags.put(pKey, pValue);
    }

    public void m_128405_(String pKey, int pValue) {
        tags.put(pKey, pValue);
    }

    /**
     * pType is ignored; Minecraft's getList also returns an empty list when the stored list holds
     * another element type.
     */
    public ListTag m_128437_(String pKey, int pType) {
        return tags.get(pKey) instanceof ListTag list ? list : new ListTag();
    }

    public boolean m_128441_(String pKey) {
        return tags.containsKey(pKey);
    }

    public int m_128451_(String pKey) {
        return (int) tags.getOrDefault(pKey, 0);
    }

    public long m_128454_(String pKey) {
        return (long) tags.getOrDefault(pKey, 0L);
    }

    public String m_128461_(String pKey) {
        return (String) tags.getOrDefault(pKey, "");
    }

    /**
     * Minecraft stores these files as NBT through NbtIo, not by Java serialization.
     */
    public void write(Path file) {
        try {
            Files.createDirectories(file.getParent());
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(this);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    public static CompoundTag read(Path file) {
        try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
            return (CompoundTag) in.readObject();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
