// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("the_nether"));

    private final ResourceKey<Level> dimension;
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<SoundEvent> heardSounds = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide) {
        this.dimension = dimension;
        this.clientSide = clientSide;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return clientSide;
    }

    /**
     * Gives null even for a server-side level, whose server Minecraft returns.
     */
    public MinecraftServer m_7654_() {
        return null;
    }

    /**
     * Checks only y against a fixed -64 to 319; Minecraft also bounds x and z.
     */
    public boolean m_46749_(BlockPos pPos) {
        return pPos.m_123342_() >= -64 && pPos.m_123342_() < 320;
    }

    public BlockState m_8055_(BlockPos pPos) {
        return blocks.getOrDefault(pPos, Block.AIR.m_49966_());
    }

    public void setBlock(BlockPos pos, BlockState state, boolean runOnPlace) {
        BlockState old = m_8055_(pos);
        if (state.m_60713_(Block.AIR)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        old.m_60734_().m_6810_(old, this, pos, state, false);
        if (runOnPlace) {
            state.m_60734_().m_6807_(state, this, pos, old, false);
        }
    }

    public void explode(BlockPos center, int radius) {
        Explosion explosion = new Explosion();
        for (BlockPos pos : List.copyOf(blocks.keySet())) {
            if (pos.m_123331_(center) <= radius * radius) {
                BlockState state = m_8055_(pos);
                state.m_60734_().onBlockExploded(state, this, pos, explosion);
            }
        }
    }

    public void m_7785_(double pX, double pY, double pZ, SoundEvent pSound, SoundSource pSource, float pVolume, float pPitch, boolean pDistanceDelay) {
        if (clientSide) {
            heardSounds.add(pSound);
        }
    }
}
