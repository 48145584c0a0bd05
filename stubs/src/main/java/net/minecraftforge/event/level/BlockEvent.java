// Stand-in for Forge's BlockEvent and its EntityPlaceEvent.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge, BlockEvent here has no level, position or state, and only EntityPlaceEvent carries
 * them.
 */
public class BlockEvent extends Event {
    public static class EntityPlaceEvent extends BlockEvent {
        private final LevelAccessor level;
        private final BlockPos pos;
        private final BlockState placedBlock;
        private final Entity entity;

        public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placedBlock, Entity entity) {
            this.level = level;
            this.pos = pos;
            this.placedBlock = placedBlock;
            this.entity = entity;
        }

        public LevelAccessor getLevel() {
            return level;
        }

        public BlockPos getPos() {
            return pos;
        }

        public BlockState getPlacedBlock() {
            return placedBlock;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
