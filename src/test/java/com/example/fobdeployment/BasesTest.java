/*
 * Tests respawning against home and forward bases on the stub server. Players set a home base with
 * the sethomebase command and bind a forward base by using a supplied radio with an empty hand.
 * Each server.respawn should move them to the forward base while it has tickets and their team may
 * use it, otherwise to the home base, otherwise leave them at the world spawn. Saved data is read
 * back through data() and radio(), and chat through assertReads.
 */
package com.example.fobdeployment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fobdeployment.block.ModBlocks;
import com.example.fobdeployment.sound.ModSounds;
import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BasesTest extends ServerTestBase {
    static final BlockPos RADIO = new BlockPos(-300, 64, 1200);

    static void assertAt(ServerPlayer player, Level level, double x, double y, double z) {
        assertEquals(List.of(level, x, y, z), List.of(player.level, player.x, player.y, player.z));
    }

    @Test
    void setHomeBaseStoresThePositionAndTellsThePlayerAndOperators() {
        ServerPlayer alice = join("Alice", null), op = join("Op", null), bob = join("Bob", null);
        // Permission level 2 makes Op an operator who receives the broadcast, while Bob's level is
        // left untouched and he must read nothing.
        op.permissionLevel = 2;
        // This first call stores the spawn position; the later call must overwrite it rather than
        // add a second entry, as the size check at the end shows.
        server.runCommand(alice, "sethomebase");
        alice.m_8999_(nether, -20.5, 40, 8.5, 0, 0);
        assertEquals(1, server.runCommand(alice, "sethomebase"));
        // Coordinates are floored to a block position: -20.5 becomes -21 and 8.5 becomes 8, and
        // the dimension is stored as Level.NETHER.
        assertEquals(Pair.of(new BlockPos(-21, 40, 8), Level.NETHER), data().getHomeBases().get(alice.m_20148_()));
        assertReads(alice, "§e[FOB] §rAlice §eперенёс(ла) домашнюю базу в §f-21, 40, 8");
        assertReads(op, "-21, 40, 8");
        assertTrue(bob.messages.isEmpty());
        // A console source has no entity, so the command must report 0 and store nothing.
        assertEquals(0, server.runCommand(null, "sethomebase"));
        assertEquals(1, data().getHomeBases().size());
    }

    @Test
    void forwardBaseUsesATicketPerRespawnAtTheRadio() {
        ServerPlayer alice = join("Alice", "red");
        alice.m_8999_(nether, 0, 64, 0, 0, 0);
        placeRadio(alice, RADIO);
        // Three packs give three tickets; supply leaves the hand empty, so the next useBlock binds
        // Alice's forward base.
        supply(alice, RADIO, 3);
        alice.useBlock(RADIO);
        server.respawn(alice);
        // Respawn lands on the block centre one above the radio: -300 + 0.5, 64 + 1, 1200 + 0.5.
        assertAt(alice, nether, -299.5, 65.0, 1200.5);
        assertReads(alice, "Redeployed at the forward base");
        assertTrue(alice.sounds.isEmpty());
        // The second respawn leaves 3 - 2 = 1 ticket, and only now must the reinforcement-needed
        // sound reach Alice.
        server.respawn(alice);
        assertEquals(1, radio(RADIO, Level.NETHER).tickets);
        assertEquals(List.of(ModSounds.REINFORCEMENT_NEEDED.get()), alice.sounds);
    }

    @Test
    void unusableForwardBaseFallsBackToTheHomeBase() {
        ServerPlayer alice = join("Alice", "red");
        alice.m_8999_(nether, 10, 70, -5, 0, 0);
        server.runCommand(alice, "sethomebase");
        alice.m_8999_(overworld, 0, 64, 0, 0, 0);
        placeRadio(alice, RADIO);
        // The radio has no tickets yet, so the forward base is bound but cannot be used.
        alice.useBlock(RADIO);
        server.respawn(alice);
        assertReads(alice, "§c[FOB] На передовой закончились резервы!");
        // The home base block (10, 70, -5) gives the spawn point 10.5, 70.0, -4.5 at its centre.
        assertAt(alice, nether, 10.5, 70.0, -4.5);

        // Bob's pack claims the radio for team blue, so red Alice may not spend its one ticket.
        supply(join("Bob", "blue"), RADIO, 1);
        server.respawn(alice);
        assertReads(alice, "Access denied");
        assertEquals(1, radio(RADIO, Level.OVERWORLD).tickets);
        assertAt(alice, nether, 10.5, 70.0, -4.5);

        // Points the forward base at a spot where no radio is registered, which must drop the
        // binding.
        data().getForwardBases().put(alice.m_20148_(), Pair.of(new BlockPos(5, 64, 5), Level.OVERWORLD));
        server.respawn(alice);
        assertNull(data().getForwardBases().get(alice.m_20148_()));
        assertReads(alice, "Your forward base was destroyed");
        assertReads(alice, "Respawned at the home base");
        assertAt(alice, nether, 10.5, 70.0, -4.5);
    }

    @Test
    void withoutBasesThePlayerStaysAtTheWorldSpawn() {
        ServerPlayer alice = join("Alice", null);
        alice.m_8999_(nether, 7, 80, 7, 0, 0);
        server.respawn(alice);
        assertReads(alice, "No base to respawn at");
        // server.respawn already moved Alice to the overworld spawn, and with no base nothing
        // moves her again.
        assertAt(alice, overworld, 0.5, 64.0, 0.5);
    }

    @Test
    void basesAndRadiosSurviveARestart() {
        ServerPlayer alice = join("Alice", "red");
        server.runCommand(alice, "sethomebase");
        alice.m_8999_(nether, 0, 64, 0, 0, 0);
        placeRadio(alice, RADIO);
        supply(alice, RADIO, 2);
        alice.useBlock(RADIO);
        // A second radio with a teamless owner at a negative height must also survive the save.
        placeRadio(join("Bob", null), new BlockPos(5, -10, 5));
        server.stop();

        // restart builds a fresh server and levels over the same world folder, so only what stop
        // saved comes back.
        restart();
        alice = join("Alice", "red");
        assertEquals(Pair.of(new BlockPos(0, 64, 0), Level.OVERWORLD), data().getHomeBases().get(alice.m_20148_()));
        assertEquals("none", radio(new BlockPos(5, -10, 5), Level.OVERWORLD).teamName);
        // The stand-in keeps no blocks across a restart: the radio's chunk loads back without onPlace.
        nether.setBlock(RADIO, ModBlocks.RADIOSTATION.get().m_49966_(), false);
        server.respawn(alice);
        assertAt(alice, nether, -299.5, 65.0, 1200.5);
        assertEquals("red", radio(RADIO, Level.NETHER).teamName);
        // Two tickets were saved, and this respawn spent one.
        assertEquals(1, radio(RADIO, Level.NETHER).tickets);
    }
}
