/*
 * Drives the radio station block through the stub server. Placing checks facing, registration and
 * the exclusion zone between radios of one dimension. Sneaking with an empty hand reports status,
 * using packs adds tickets and claims the radio for the supplier's team, and an empty-hand use
 * binds a forward base. Breaking or an explosion removes the radio and its bindings. The last test
 * runs the client display tick with a seeded random to check the ambient noise.
 */
package com.example.fobdeployment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fobdeployment.block.ModBlocks;
import com.example.fobdeployment.block.custom.RadiostationBlock;
import com.example.fobdeployment.data.HomeBaseSavedData;
import com.example.fobdeployment.item.ModItems;
import com.example.fobdeployment.sound.ModSounds;
import com.mojang.datafixers.util.Pair;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class RadiostationBlockTest extends ServerTestBase {
    static final BlockPos RADIO = new BlockPos(0, 64, 0);
    static final BlockPos FAR = new BlockPos(100, 64, 0);

    @Test
    void placedRadioFacesThePlayerAndRegistersUnclaimed() {
        ServerPlayer alice = join("Alice", "red");
        // A yaw of 90 is expected to give FACING EAST through the block's placement state.
        alice.yRot = 90.0F;
        placeRadio(alice, RADIO);
        assertEquals(Direction.EAST, overworld.m_8055_(RADIO).m_61143_(RadiostationBlock.FACING));
        assertEquals("none", radio(RADIO, Level.OVERWORLD).teamName);
        assertEquals(0, radio(RADIO, Level.OVERWORLD).tickets);
    }

    @Test
    void exclusionZoneKeepsRadiosMoreThan32BlocksApartPerDimension() {
        ServerPlayer alice = join("Alice", "red");
        placeRadio(alice, RADIO);
        BlockPos near = new BlockPos(30, 64, 10);
        placeRadio(alice, near);
        // (30, 64, 10) is about 31.6 blocks from (0, 64, 0), inside the 32-block zone, so the
        // block must be reverted to air.
        assertTrue(overworld.m_8055_(near).m_60713_(Block.AIR));
        assertNull(radio(near, Level.OVERWORLD));
        assertReads(alice, "Too close to another radio");
        // 33 blocks away is outside the zone, so this second overworld radio is accepted.
        placeRadio(alice, new BlockPos(33, 64, 0));
        assertEquals(2, data().getActiveRadios().size());

        alice.m_8999_(nether, 0, 64, 0, 0, 0);
        // The same spot is accepted in the nether because the zone is checked per dimension.
        placeRadio(alice, near);
        data().getActiveRadios().put(Pair.of(FAR, Level.NETHER), new HomeBaseSavedData.RadioData("blue", 3));
        // No radio block stands at FAR, so the stale entry must be dropped rather than block a
        // placement only 10 blocks away, and the count stays at 4.
        placeRadio(alice, new BlockPos(110, 64, 0));
        assertNull(radio(FAR, Level.NETHER));
        assertEquals(4, data().getActiveRadios().size());
    }

    @Test
    void sneakingWithAnEmptyHandReportsTheRadioStatus() {
        ServerPlayer alice = join("Alice", "red");
        placeRadio(alice, RADIO);
        alice.sneaking = true;
        alice.useBlock(RADIO);
        assertReads(alice, "§c[FOB] Радиостанция фракции: none | РЕЗЕРВЫ ИСЧЕРПАНЫ!");
        supply(alice, RADIO, 2);
        // sneaking stays set and supply empties the hand, so this is a second status report.
        alice.useBlock(RADIO);
        assertReads(alice, "§e[FOB] Радиостанция фракции: red | Доступно подкреплений: 2 шт.");
    }

    @Test
    void supplyingClaimsTheRadioForTheSuppliersTeam() {
        ServerPlayer alice = join("Alice", "red"), bob = join("Bob", "blue");
        placeRadio(alice, RADIO);
        ItemStack pack = new ItemStack(ModItems.REINFORCEMENT_PACK.get(), 1);
        alice.mainHand = pack;
        alice.useBlock(RADIO);
        // The stack Alice held must now be empty, because one pack is consumed in survival.
        assertTrue(pack.m_41619_());
        alice.creative = true;
        // Both players hold the same stack object; it stays non-empty only if creative Alice keeps
        // her pack and blue Bob is refused.
        bob.mainHand = pack = new ItemStack(ModItems.REINFORCEMENT_PACK.get(), 1);
        alice.mainHand = pack;
        alice.useBlock(RADIO);
        bob.useBlock(RADIO);
        assertFalse(pack.m_41619_());
        assertReads(bob, "Access denied");
        assertEquals("red", radio(RADIO, Level.OVERWORLD).teamName);
        // One ticket for each accepted pack: Alice's survival pack and her creative one.
        assertEquals(2, radio(RADIO, Level.OVERWORLD).tickets);

        ServerPlayer loner = join("Loner", null);
        placeRadio(loner, FAR);
        supply(loner, FAR, 1);
        // A teamless supplier adds the ticket but leaves the radio unclaimed.
        assertEquals("none", radio(FAR, Level.OVERWORLD).teamName);
        assertEquals(1, radio(FAR, Level.OVERWORLD).tickets);
    }

    @Test
    void emptyHandBindsTheForwardBaseOfTheSameTeam() {
        ServerPlayer alice = join("Alice", "red"), bob = join("Bob", "blue");
        placeRadio(alice, RADIO);
        placeRadio(alice, FAR);
        supply(alice, FAR, 1);
        alice.useBlock(RADIO);
        // Alice uses the empty, unclaimed radio first and then the red-claimed FAR; the stored
        // binding must end up as FAR.
        alice.useBlock(FAR);
        bob.useBlock(FAR);
        assertReads(alice, "Forward base set");
        assertEquals(Pair.of(FAR, Level.OVERWORLD), data().getForwardBases().get(alice.m_20148_()));
        assertReads(bob, "Access denied");
        assertNull(data().getForwardBases().get(bob.m_20148_()));
    }

    @Test
    void breakingOrBlowingUpTheRadioRemovesItAndItsForwardBases() {
        ServerPlayer alice = join("Alice", "red"), bob = join("Bob", "red");
        placeRadio(alice, RADIO);
        placeRadio(alice, FAR);
        // Alice binds to RADIO and Bob to FAR, so each destruction is expected to notify one bound
        // player.
        alice.useBlock(RADIO);
        bob.useBlock(FAR);
        alice.breakBlock(RADIO);
        // The blast centre is one block off FAR on each axis, about 1.7 blocks away, well within
        // the radius of 3.
        overworld.explode(new BlockPos(101, 65, 1), 3);
        for (ServerPlayer player : new ServerPlayer[]{alice, bob}) {
            assertReads(player, "radio has been destroyed");
            assertNull(data().getForwardBases().get(player.m_20148_()));
        }
        assertTrue(data().getActiveRadios().isEmpty());
        assertTrue(overworld.m_8055_(FAR).m_60713_(Block.AIR));
    }

    @Test
    void clientSideRadioPlaysNoiseNowAndThen() {
        // The true flag marks a client level; ServerLevel passes false.
        Level client = new Level(Level.OVERWORLD, true);
        BlockState state = ModBlocks.RADIOSTATION.get().m_49966_();
        client.setBlock(RADIO, state, true);
        RandomSource random = new RandomSource(42L);
        // The fixed seed makes the run repeatable, and the bounds only require noise on some of
        // the 80 calls but not on all.
        for (int i = 0; i < 80; i++) {
            state.m_60734_().m_214162_(state, client, RADIO, random);
        }
        assertTrue(client.heardSounds.size() > 0 && client.heardSounds.size() < 80);
        assertTrue(client.heardSounds.stream().allMatch(sound -> sound == ModSounds.RADIO_NOISE.get()));
    }
}
