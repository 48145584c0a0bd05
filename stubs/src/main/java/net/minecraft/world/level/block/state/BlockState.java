// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class BlockState {
    private final Block block;
    private final Map<DirectionProperty, Direction> values;

    public BlockState(Block block, Map<DirectionProperty, Direction> values) {
        this.block = block;
        this.values = values;
    }

    public boolean m_60713_(Block pBlock) {
        return block == pBlock;
    }

    public Block m_60734_() {
        return block;
    }

    public BlockState m_61124_(DirectionProperty pProperty, Direction pValue) {
        if (!values.containsKey(pProperty)) {
            throw new IllegalArgumentException("Cannot set property " + pProperty.name() + " as it does not exist in this block");
        }
        Map<DirectionProperty, Direction> changed = new HashMap<>(values);
        changed.put(pProperty, pValue);
        return new BlockState(block, changed);
    }

    /**
     * Gives null for a property the block lacks; Minecraft throws IllegalArgumentException.
     */
    public Direction m_61143_(DirectionProperty pProperty) {
        return values.get(pProperty);
    }
}
