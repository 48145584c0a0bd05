// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class StateDefinition<O, S> {
    private final S any;

    public StateDefinition(S any) {
        this.any = any;
    }

    public S m_61090_() {
        return any;
    }

    public static class Builder<O, S> {
        public final List<DirectionProperty> properties = new ArrayList<>();

        public Builder<O, S> m_61104_(DirectionProperty... pProperties) {
            // Duplicates are kept, while Minecraft rejects an already-added property name.
            properties.addAll(List.of(pProperties));
            return this;
        }
    }
}
