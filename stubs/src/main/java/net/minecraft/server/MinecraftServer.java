// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();
    public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(Path worldFolder) {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, worldFolder.resolve("data")));
        levels.put(Level.NETHER, new ServerLevel(this, Level.NETHER, worldFolder.resolve("DIM-1/data")));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.OVERWORLD);
    }

    public ServerLevel m_129880_(ResourceKey<Level> pDimension) {
        return levels.get(pDimension);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public ServerPlayer addPlayer(String name) {
        ServerPlayer player = new ServerPlayer(this, name);
        player.m_8999_(m_129783_(), 0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        playerList.m_11314_().add(player);
        return player;
    }

    public int runCommand(ServerPlayer player, String command) {
        return dispatcher.execute(command, player == null ? new CommandSourceStack(null, 4) : new CommandSourceStack(player, player.permissionLevel));
    }

    public void respawn(ServerPlayer player) {
        // Minecraft's respawn makes a new ServerPlayer at the world spawn; this stub moves the
        // same object to a fixed point and keeps its rotation.
        player.m_8999_(m_129783_(), 0.5D, 64.0D, 0.5D, player.yRot, player.xRot);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    public void stop() {
        levels.values().forEach(level -> level.m_8895_().save());
    }
}
