/*
 * Registers the sethomebase command, which records the caller's current block position and
 * dimension as their home base in HomeBaseSavedData. It then announces the new coordinates to a
 * limited set of online players. The m_6761_(0) requirement asks for the lowest permission level.
 */
package com.example.fobdeployment.command;

import com.example.fobdeployment.data.HomeBaseSavedData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.datafixers.util.Pair;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class SetHomeBaseCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
                Commands.m_82127_("sethomebase")
                        .requires(source -> source.m_6761_(0))
                        .executes(SetHomeBaseCommand::execute)
        );
    }

    /**
     * Returns 1 after storing the base, or 0 with nothing changed when the source entity is not a
     * ServerPlayer.
     */
    private static int execute(CommandContext<CommandSourceStack> context) {
        if (context.getSource().m_81373_() instanceof ServerPlayer player) {
            HomeBaseSavedData data = HomeBaseSavedData.get(player.m_284548_());
            // Keyed by UUID, so each call replaces the player's previous home base.
            data.getHomeBases().put(player.m_20148_(), Pair.of(player.m_20183_(), player.m_284548_().m_46472_()));
            data.m_77762_();
            Component broadcast = Component.m_237113_("§e[FOB] §r" + player.m_7755_().getString() + " §eперенёс(ла) домашнюю базу в §f" + player.m_20183_().m_123341_() + ", " + player.m_20183_().m_123342_() + ", " + player.m_20183_().m_123343_());
            // Only operators and the player themselves are notified
            for (ServerPlayer sp : player.m_20194_().m_6846_().m_11314_()) {
                if (sp.m_20310_(2) || sp.m_20148_().equals(player.m_20148_())) {
                    sp.m_213846_(broadcast);
                }
            }
            return 1;
        }
        return 0;
    }
}
