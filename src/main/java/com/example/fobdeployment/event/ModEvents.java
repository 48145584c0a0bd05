/*
 * Forge event handlers that register the home-base command, enforce spacing between radio station
 * blocks and redirect respawning players. When a radio station is placed, radio records in the
 * same dimension whose block passes the m_46749_ check but is no longer a radio station are pruned
 * first. Placement is then cancelled if another recorded radio in that dimension lies within 32
 * blocks. On respawn, the player's forward base is tried first and costs one ticket from its
 * radio. If that fails, the player is sent to the home base, and if neither works only a message
 * is sent.
 */
package com.example.fobdeployment.event;

import com.example.fobdeployment.block.ModBlocks;
import com.example.fobdeployment.command.SetHomeBaseCommand;
import com.example.fobdeployment.data.HomeBaseSavedData;
import com.example.fobdeployment.sound.ModSounds;
import com.mojang.datafixers.util.Pair;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "fobdeployment", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModEvents {

    @SubscribeEvent
    public static void onCommandsRegister(RegisterCommandsEvent event) {
        SetHomeBaseCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (event.getPlacedBlock().m_60713_(ModBlocks.RADIOSTATION.get())) {
            LevelAccessor accessor = event.getLevel();
            // Skips the client side and any accessor that is not a Level, because the saved data
            // and the server lookup below both need a server-side level.
            if (accessor.m_5776_() || !(accessor instanceof Level level)) return;
            
            // Re-fetches the ServerLevel for this dimension from the server. It stays null when
            // the level has no server, and the handler then stops.
            ServerLevel serverLevel = level.m_7654_() != null ? 
                                level.m_7654_().m_129880_(level.m_46472_()) : null;
            if (serverLevel == null) return;
            
            BlockPos placedPos = event.getPos();
            HomeBaseSavedData data = HomeBaseSavedData.get(serverLevel);

            // Удаляем устаревшие записи (блоки пропали)
            boolean changed = data.getActiveRadios().entrySet().removeIf(entry -> {
                Pair<BlockPos, ResourceKey<Level>> radio = entry.getKey();
                if (radio.getSecond().equals(serverLevel.m_46472_())) {
                    BlockPos rPos = radio.getFirst();
                    if (serverLevel.m_46749_(rPos)) {
                        BlockState state = serverLevel.m_8055_(rPos);
                        return !state.m_60713_(ModBlocks.RADIOSTATION.get());
                    }
                }
                return false;
            });
            // The data is marked changed only when at least one record was removed.
            if (changed) data.m_77762_();
            
            // Проверяем расположение относительно остальных радиостанций (Exclusion Zone)
            boolean tooClose = false;
            for (Pair<BlockPos, ResourceKey<Level>> radio : data.getActiveRadios().keySet()) {
                if (radio.getSecond().equals(serverLevel.m_46472_())) {
                    // Worked example: with a radio at (0,64,0), placing at (30,64,0) gives 900, so
                    // it is blocked, and (20,64,20) gives 800, so it is also blocked. Placing at
                    // (33,64,0) gives 1089, so it is allowed. A distance of zero is skipped, so a
                    // record at the exact placement spot never blocks.
                    double dist = radio.getFirst().m_123331_(placedPos);
                    if (dist > 0 && dist <= 1024.0) { // квадрат расстояния: не дальше 32 блоков в том же измерении
                        tooClose = true;
                        break;
                    }
                }
            }
            
            if (tooClose) {
                // Cancelling the event blocks the placement, and only a Player entity gets the
                // explanatory message.
                event.setCanceled(true);
                if (event.getEntity() instanceof Player player) {
                    player.m_213846_(Component.m_237115_("fobdeployment.message.radio_too_close"));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity().m_9236_().m_5776_()) return;
        if (event.getEntity() instanceof ServerPlayer player) {
            // The player's own level is enough here, since get depends only on that level's
            // server.
            HomeBaseSavedData data = HomeBaseSavedData.get(player.m_284548_()); // Saved data lives in the overworld's storage
            
            // Check forward base
            Pair<BlockPos, ResourceKey<Level>> fwdBase = data.getForwardBases().get(player.m_20148_());
            if (fwdBase != null) {
                // If the stored dimension cannot be resolved, the forward base is left in place
                // and the home base is tried.
                ServerLevel fwdLevel = player.f_8924_.m_129880_(fwdBase.getSecond());
                if (fwdLevel != null) {
                    BlockPos fwdPos = fwdBase.getFirst();
                    BlockState state = fwdLevel.m_8055_(fwdPos);
                    
                    if (state.m_60713_(ModBlocks.RADIOSTATION.get())) {
                        HomeBaseSavedData.RadioData radioData = data.getActiveRadios().get(fwdBase);
                        // If no radio record matches the base location, nothing is said and the
                        // forward base is kept, so the player falls through to the home base.
                        if (radioData != null) {
                            // A player without a team counts as "none", which matches only radios
                            // that are themselves open to everyone.
                            String playerTeam = player.m_5647_() != null ? player.m_5647_().m_5758_() : "none";
                            if (radioData.teamName.equals("none") || radioData.teamName.equals(playerTeam)) {
                                // Worked example: at 2 tickets, a respawn leaves 1 and plays the
                                // warning sound. The next respawn leaves 0 and also plays it, and
                                // the one after that is refused.
                                if (radioData.tickets > 0) {
                                    // Списываем билет и перемещаем к радиостанции, пока билеты есть
                                    radioData.tickets--;
                                    data.m_77762_();
                                    
                                    // Places the player centred on the block one level above the
                                    // radio, and keeps the player's current rotation.
                                    player.m_8999_(fwdLevel, fwdPos.m_123341_() + 0.5, fwdPos.m_123342_() + 1.0, fwdPos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                                    player.m_213846_(Component.m_237115_("fobdeployment.message.respawn_forward"));
                                    
                                    if (radioData.tickets < 2) {
                                        player.m_6330_(ModSounds.REINFORCEMENT_NEEDED.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
                                    }
                                    // Returning here stops the home base teleport below from
                                    // overriding the forward spawn.
                                    return;
                                } else {
                                    player.m_213846_(Component.m_237113_("§c[FOB] На передовой закончились резервы! Возрождение невозможно."));
                                    // Проваливаемся на домашнюю базу
                                }
                            } else {
                                player.m_213846_(Component.m_237115_("fobdeployment.message.radio_access_denied"));
                                // Проваливаемся на домашнюю базу
                            }
                        }
                    } else {
                        // Radio Station destroyed! Remove forward base, fallback to home base and notify
                        data.getForwardBases().remove(player.m_20148_());
                        // The forward base is removed only when its block is confirmed to be a
                        // non-radio block. The home base is then tried in the same respawn.
                        data.m_77762_();
                        player.m_213846_(Component.m_237115_("fobdeployment.message.forward_base_destroyed_fallback"));
                    }
                }
            }
            
            // Fall back to the home base
            Pair<BlockPos, ResourceKey<Level>> homeBase = data.getHomeBases().get(player.m_20148_());
            if (homeBase != null) {
                ServerLevel homeLevel = player.f_8924_.m_129880_(homeBase.getSecond());
                if (homeLevel != null) {
                    BlockPos homePos = homeBase.getFirst();
                    // Unlike the forward spawn, the Y coordinate is used as stored with no +1
                    // offset, and X and Z are centred on the block.
                    player.m_8999_(homeLevel, homePos.m_123341_() + 0.5, homePos.m_123342_(), homePos.m_123343_() + 0.5, player.m_146908_(), player.m_146909_());
                    player.m_213846_(Component.m_237115_("fobdeployment.message.respawn_home"));
                    return;
                }
            }
            
            // Reached only when no teleport happened: there was no home base, or its dimension
            // could not be resolved.
            player.m_213846_(Component.m_237115_("fobdeployment.message.respawn_fallback"));
        }
    }
}
