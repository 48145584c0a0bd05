// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;

/**
 * Derives the UUID from the name by the offline-player scheme, where Minecraft keeps a UUID per
 * entity.
 */
public abstract class Entity {
    protected String name;
    public Level level;
    public double x, y, z;
    public float yRot, xRot;
    public boolean sneaking;
    public Team team;
    public int permissionLevel;

    public UUID m_20148_() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public boolean m_20310_(int pLevel) {
        return permissionLevel >= pLevel;
    }

    public Team m_5647_() {
        return team;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public Level m_9236_() {
        return level;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }
}
