/*
 * Radio block that serves as a team's forward base point. Its state lives in HomeBaseSavedData as
 * a RadioData holding a team name and a ticket count, keyed by the pair of block position and
 * dimension key. Placement hooks create and claim that record. Right-clicks read it, add tickets
 * or bind the player's forward base to it. Removal or explosion deletes the record along with
 * every forward base that points at it. Each change to the saved data is followed by a call to
 * m_77762_.
 */
package com.example.fobdeployment.block.custom;

import com.example.fobdeployment.data.HomeBaseSavedData;
import com.example.fobdeployment.item.ModItems;
import com.example.fobdeployment.sound.ModSounds;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

public class RadiostationBlock extends HorizontalDirectionalBlock {
    /**
     * Reuses the parent's horizontal facing property so this block's states carry it; m_7926_
     * registers it and the constructor defaults it to NORTH.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public RadiostationBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // Facing comes from the placement context passed through m_122424_; every other property
        // keeps its default.
        return this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Without adding FACING here, the m_61124_ calls on it in the constructor and in m_5573_
        // would have no property to set.
        pBuilder.m_61104_(FACING);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // All logic runs only for the main hand of a ServerPlayer under the m_5776_ guard; any
        // other call goes straight to the result at the bottom.
        if (!pLevel.m_5776_() && pHand == InteractionHand.MAIN_HAND && pPlayer instanceof ServerPlayer serverPlayer) {
            HomeBaseSavedData data = HomeBaseSavedData.get(serverPlayer.m_284548_());
            Pair<BlockPos, ResourceKey<Level>> radioKey = Pair.of(pPos, pLevel.m_46472_());

            HomeBaseSavedData.RadioData radioData = data.getActiveRadios().get(radioKey);
            // A missing record is replaced by an unclaimed one with zero tickets, so every branch
            // below has data to read.
            if (radioData == null) {
                radioData = new HomeBaseSavedData.RadioData("none", 0);
                data.getActiveRadios().put(radioKey, radioData);
                data.m_77762_();
            }

            // Players without a team count as "none", the same value an unclaimed radio holds, so
            // they pass every team check below and never claim a radio.
            String playerTeam = serverPlayer.m_5647_() != null ? serverPlayer.m_5647_().m_5758_() : "none";

            // Status branch: it reports the owning faction and ticket count and returns before
            // anything changes; zero tickets gets the red blocked-spawn message instead.
            if (serverPlayer.m_6144_() && serverPlayer.m_21120_(pHand).m_41619_()) {
                if (radioData.tickets == 0) {
                    serverPlayer.m_213846_(Component.m_237113_("§c[FOB] Радиостанция фракции: " + radioData.teamName + " | РЕЗЕРВЫ ИСЧЕРПАНЫ! Спавн заблокирован."));
                } else {
                    serverPlayer.m_213846_(Component.m_237113_("§e[FOB] Радиостанция фракции: " + radioData.teamName + " | Доступно подкреплений: " + radioData.tickets + " шт."));
                }
                return InteractionResult.SUCCESS;
            }

            // Supply branch, taken only when the held stack is a REINFORCEMENT_PACK.
            if (!serverPlayer.m_21120_(pHand).m_41619_() && serverPlayer.m_21120_(pHand).m_41720_() == ModItems.REINFORCEMENT_PACK.get()) {
                // An unclaimed radio is claimed by the team of the first player to supply it
                if (radioData.teamName.equals("none")) {
                    radioData.teamName = playerTeam;
                }

                // Example: for an unclaimed radio and a player on team red, the claim above sets
                // the team to red, this check passes and tickets go from 0 to 1; a player on blue
                // then gets the access-denied message and keeps the pack.
                if (radioData.teamName.equals("none") || radioData.teamName.equals(playerTeam)) {
                    // One pack is used per supply unless m_7500_ holds for the player; tickets
                    // rise either way.
                    if (!serverPlayer.m_7500_()) {
                        serverPlayer.m_21120_(pHand).m_41774_(1);
                    }
                    radioData.tickets++;
                    data.m_77762_();
                    serverPlayer.m_213846_(Component.m_237113_("§a[FOB] Подкрепление доставлено. Доступно возрождений: " + radioData.tickets));
                } else {
                    serverPlayer.m_213846_(Component.m_237115_("fobdeployment.message.radio_access_denied"));
                }
                return InteractionResult.SUCCESS;
            }

            // Any other use binds the player's forward base to this radio, replacing any earlier
            // binding because the map is keyed by UUID.
            if (radioData.teamName.equals("none") || radioData.teamName.equals(playerTeam)) {
                data.getForwardBases().put(serverPlayer.m_20148_(), radioKey);
                data.m_77762_();
                serverPlayer.m_213846_(Component.m_237115_("fobdeployment.message.forward_spawn_set"));
            } else {
                serverPlayer.m_213846_(Component.m_237115_("fobdeployment.message.radio_access_denied"));
            }
        }

        // The result depends only on m_5776_, including when none of the branches above ran.
        return InteractionResult.m_19078_(pLevel.m_5776_());
    }

    @Override
    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        // Claims the radio for the placer's team, but only updates an existing record; nothing is
        // created here, so a missing record leaves the team unset.
        if (!pLevel.m_5776_() && pLevel instanceof ServerLevel serverLevel && pPlacer instanceof Player player) {
            String teamName = player.m_5647_() != null ? player.m_5647_().m_5758_() : "none";
            HomeBaseSavedData data = HomeBaseSavedData.get(serverLevel);
            Pair<BlockPos, ResourceKey<Level>> radioKey = Pair.of(pPos, pLevel.m_46472_());

            HomeBaseSavedData.RadioData radioData = data.getActiveRadios().get(radioKey);
            if (radioData != null) {
                radioData.teamName = teamName;
                data.m_77762_();
            }
        }
        super.m_6402_(pLevel, pPos, pState, pPlacer, pStack);
    }

    @Override
    public void m_6807_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        // Skipped when the old state is already this block per m_60713_, so state changes such as
        // a new FACING leave the saved data alone; an existing record keeps its team and tickets.
        if (!pOldState.m_60713_(pState.m_60734_()) && !pLevel.m_5776_() && pLevel instanceof ServerLevel serverLevel) {
            HomeBaseSavedData data = HomeBaseSavedData.get(serverLevel);
            Pair<BlockPos, ResourceKey<Level>> radioKey = Pair.of(pPos, pLevel.m_46472_());
            if (!data.getActiveRadios().containsKey(radioKey)) {
                data.getActiveRadios().put(radioKey, new HomeBaseSavedData.RadioData("none", 0));
                data.m_77762_();
            }
        }
        super.m_6807_(pState, pLevel, pPos, pOldState, pIsMoving);
    }

    /**
     * Deletes the radio record and every forward base bound to it, and messages each affected
     * player the lookup finds.
     */
    private void cleanupRadio(Level pLevel, BlockPos pPos) {
        if (!pLevel.m_5776_() && pLevel instanceof ServerLevel serverLevel) {
            HomeBaseSavedData data = HomeBaseSavedData.get(serverLevel);

            data.getActiveRadios().remove(Pair.of(pPos, pLevel.m_46472_()));

            // Owners are gathered first and removed in a second loop, so the forward-base map is
            // not changed while its entry set is being iterated.
            List<UUID> ownersToRemove = new ArrayList<>();
            for (Map.Entry<UUID, Pair<BlockPos, ResourceKey<Level>>> entry : data.getForwardBases().entrySet()) {
                if (entry.getValue().getFirst().equals(pPos) && entry.getValue().getSecond().equals(pLevel.m_46472_())) {
                    ownersToRemove.add(entry.getKey());
                }
            }

            for (UUID owner : ownersToRemove) {
                data.getForwardBases().remove(owner);

                // Players this lookup returns null for lose their binding without a message.
                Player player = pLevel.m_7654_().m_6846_().m_11259_(owner);
                if (player != null) {
                    player.m_213846_(Component.m_237115_("fobdeployment.message.radio_destroyed_notification"));
                }
            }
            // Running this again for the same position finds nothing to remove but still calls
            // m_77762_.
            data.m_77762_();
        }
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Cleanup and the super call run only when the block is replaced by a different block.
        if (!pState.m_60713_(pNewState.m_60734_())) {
            cleanupRadio(pLevel, pPos);
            super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
        }
    }

    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // Cleanup can run more than once for a position, so reaching it from both this hook and
        // m_6810_ leaves the same saved data.
        this.cleanupRadio(level, pos);
        super.onBlockExploded(state, level, pos, explosion);
    }

    @Override
    public void m_214162_(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        super.m_214162_(pState, pLevel, pPos, pRandom);

        // The radio noise plays only when m_188503_(8) returns 0; the 0.5 offsets put the sound at
        // the block's centre.
        if (pRandom.m_188503_(8) == 0) {
            pLevel.m_7785_(pPos.m_123341_() + 0.5D, pPos.m_123342_() + 0.5D, pPos.m_123343_() + 0.5D, ModSounds.RADIO_NOISE.get(), SoundSource.BLOCKS, 1.0F, 1.0F, false);
        }
    }
}
