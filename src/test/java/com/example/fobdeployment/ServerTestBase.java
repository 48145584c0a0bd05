/*
 * Shared fixture for the mod tests. Before each test it loads the mod and builds a stub server
 * over a temporary world folder. Helpers join players, read saved data, place and supply radios
 * through the main hand, and check chat.
 */
package com.example.fobdeployment;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fobdeployment.data.HomeBaseSavedData;
import com.example.fobdeployment.item.ModItems;
import com.mojang.datafixers.util.Pair;
import java.nio.file.Path;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

abstract class ServerTestBase {
    /**
     * JUnit gives each test its own folder, which holds saved data across restart within that
     * test.
     */
    @TempDir
    Path world;
    MinecraftServer server;
    ServerLevel overworld;
    ServerLevel nether;

    @BeforeEach
    void startServer() throws Exception {
        // The mod must be loaded before restart, because the new server posts its command
        // registration event as it is built.
        ModLoader.load(Path.of("target/classes"));
        restart();
    }

    /**
     * Replaces the server and both level fields; players of the old server are not carried over,
     * so tests join again.
     */
    void restart() {
        server = new MinecraftServer(world);
        overworld = server.m_129783_();
        nether = server.m_129880_(Level.NETHER);
    }

    ServerPlayer join(String name, String team) {
        ServerPlayer player = server.addPlayer(name);
        player.team = team == null ? null : new Team(team);
        return player;
    }

    HomeBaseSavedData data() {
        // All base data is read from the overworld, whatever dimension a radio is in.
        return HomeBaseSavedData.get(overworld);
    }

    HomeBaseSavedData.RadioData radio(BlockPos pos, ResourceKey<Level> dimension) {
        return data().getActiveRadios().get(Pair.of(pos, dimension));
    }

    void placeRadio(ServerPlayer player, BlockPos pos) {
        player.mainHand = new ItemStack(ModItems.RADIOSTATION.get(), 1);
        // placeBlock uses the player's current level, so a player must be moved first to place in
        // the nether.
        player.placeBlock(pos);
        player.mainHand = ItemStack.EMPTY;
    }

    /**
     * Each use gets a fresh pack, so the ticket count matches packs only when every use is
     * accepted; the hand ends empty.
     */
    void supply(ServerPlayer player, BlockPos pos, int packs) {
        for (int i = 0; i < packs; i++) {
            player.mainHand = new ItemStack(ModItems.REINFORCEMENT_PACK.get(), 1);
            player.useBlock(pos);
        }
        player.mainHand = ItemStack.EMPTY;
    }

    static void assertReads(Player player, String text) {
        // Passes on a substring of any line received so far, so earlier messages in the test also
        // match.
        assertTrue(player.messages.stream().anyMatch(line -> line.contains(text)), text + " in " + player.messages);
    }
}
