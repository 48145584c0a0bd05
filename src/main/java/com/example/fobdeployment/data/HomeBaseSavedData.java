/*
 * Stores each player's home base and forward base as a block position paired with a dimension key,
 * plus a table of active radio stations keyed by that same pair and holding a team name and a
 * ticket count. load rebuilds the three maps from the "HomeBases", "ForwardBases" and
 * "ActiveRadios" tag lists, and m_7176_ writes them back in the same entry shape. The getters
 * return the live maps, so callers edit them in place and then call m_77762_ on this object, as
 * ModEvents does after every change. get fetches or creates the single instance named
 * "fob_homebases".
 */
package com.example.fobdeployment.data;

import com.mojang.datafixers.util.Pair;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class HomeBaseSavedData extends SavedData {
    /**
     * Mutable on purpose: ModEvents decrements tickets on the stored object itself, so no re-put
     * into activeRadios is needed. A teamName of "none" lets players of any team use the radio.
     */
    public static class RadioData {
        public String teamName;
        public int tickets;

        public RadioData(String teamName, int tickets) {
            this.teamName = teamName;
            this.tickets = tickets;
        }
    }

    /**
     * One entry per player UUID, and a later put replaces the earlier base.
     */
    private final Map<UUID, Pair<BlockPos, ResourceKey<Level>>> homeBases = new HashMap<>();
    private final Map<UUID, Pair<BlockPos, ResourceKey<Level>>> forwardBases = new HashMap<>();
    /**
     * The key has the same type as a forward base value, so a player's forward base pair can be
     * used directly to look up its radio. This relies on Pair equality over both the position and
     * the dimension.
     */
    private final Map<Pair<BlockPos, ResourceKey<Level>>, RadioData> activeRadios = new HashMap<>();

    /**
     * Returns the map itself, not a copy, so edits persist only if the caller then calls m_77762_.
     */
    public Map<UUID, Pair<BlockPos, ResourceKey<Level>>> getHomeBases() {
        return homeBases;
    }

    public Map<UUID, Pair<BlockPos, ResourceKey<Level>>> getForwardBases() {
        return forwardBases;
    }

    public Map<Pair<BlockPos, ResourceKey<Level>>, RadioData> getActiveRadios() {
        return activeRadios;
    }

    public static HomeBaseSavedData create() {
        return new HomeBaseSavedData();
    }

    /**
     * Entries are put in list order, so if a UUID or radio location appears twice, the later entry
     * wins.
     */
    public static HomeBaseSavedData load(CompoundTag tag) {
        HomeBaseSavedData data = create();
        
        ListTag list = tag.m_128437_("HomeBases", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entryTag = list.m_128728_(i);
            UUID uuid = entryTag.m_128342_("PlayerUUID");
            BlockPos pos = BlockPos.m_122022_(entryTag.m_128454_("Pos"));
            // Rebuilds the dimension key from the string that m_7176_ writes, so the two string
            // forms must stay in step.
            ResourceKey<Level> dimension = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(entryTag.m_128461_("Dimension")));
            data.homeBases.put(uuid, Pair.of(pos, dimension));
        }

        ListTag fwdList = tag.m_128437_("ForwardBases", 10);
        for (int i = 0; i < fwdList.size(); i++) {
            CompoundTag entryTag = fwdList.m_128728_(i);
            UUID uuid = entryTag.m_128342_("PlayerUUID");
            BlockPos pos = BlockPos.m_122022_(entryTag.m_128454_("Pos"));
            ResourceKey<Level> dimension = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(entryTag.m_128461_("Dimension")));
            data.forwardBases.put(uuid, Pair.of(pos, dimension));
        }

        // The guard lets a tag with no "ActiveRadios" key load with an empty radio table, since
        // activeRadios starts empty.
        if (tag.m_128441_("ActiveRadios")) {
            ListTag radioList = tag.m_128437_("ActiveRadios", 10);
            for (int i = 0; i < radioList.size(); i++) {
                CompoundTag entryTag = radioList.m_128728_(i);
                BlockPos pos = BlockPos.m_122022_(entryTag.m_128454_("Pos"));
                ResourceKey<Level> dimension = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(entryTag.m_128461_("Dimension")));
                String teamName = entryTag.m_128461_("TeamName");
                int tickets = entryTag.m_128451_("Tickets");
                data.activeRadios.put(Pair.of(pos, dimension), new RadioData(teamName, tickets));
            }
        }

        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // All three lists are written on every save, even when empty, so load always finds the
        // matching keys.
        ListTag list = new ListTag();
        for (Map.Entry<UUID, Pair<BlockPos, ResourceKey<Level>>> entry : homeBases.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128362_("PlayerUUID", entry.getKey());
            // The position is stored as one long and decoded by BlockPos.m_122022_ in load, so the
            // encode and decode calls must stay paired.
            entryTag.m_128356_("Pos", entry.getValue().getFirst().m_121878_());
            entryTag.m_128359_("Dimension", entry.getValue().getSecond().m_135782_().toString());
            list.add(entryTag);
        }
        tag.m_128365_("HomeBases", list);

        ListTag fwdList = new ListTag();
        for (Map.Entry<UUID, Pair<BlockPos, ResourceKey<Level>>> entry : forwardBases.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            entryTag.m_128362_("PlayerUUID", entry.getKey());
            entryTag.m_128356_("Pos", entry.getValue().getFirst().m_121878_());
            entryTag.m_128359_("Dimension", entry.getValue().getSecond().m_135782_().toString());
            fwdList.add(entryTag);
        }
        tag.m_128365_("ForwardBases", fwdList);

        ListTag radioList = new ListTag();
        for (Map.Entry<Pair<BlockPos, ResourceKey<Level>>, RadioData> entry : activeRadios.entrySet()) {
            CompoundTag entryTag = new CompoundTag();
            // The radio entry has no player UUID, because the position and dimension pair is the
            // whole key.
            entryTag.m_128356_("Pos", entry.getKey().getFirst().m_121878_());
            entryTag.m_128359_("Dimension", entry.getKey().getSecond().m_135782_().toString());
            entryTag.m_128359_("TeamName", entry.getValue().teamName);
            entryTag.m_128405_("Tickets", entry.getValue().tickets);
            radioList.add(entryTag);
        }
        tag.m_128365_("ActiveRadios", radioList);

        return tag;
    }

    /**
     * Only the level's server is used, so every ServerLevel of the same server yields the same
     * instance. load runs when stored data exists, and create runs otherwise.
     */
    public static HomeBaseSavedData get(ServerLevel level) {
        return level.m_7654_().m_129783_().m_8895_().m_164861_(HomeBaseSavedData::load, HomeBaseSavedData::create, "fob_homebases");
    }
}
