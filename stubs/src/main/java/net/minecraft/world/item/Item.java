// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

public class Item {
    public final int maxStackSize;

    public Item(Properties pProperties) {
        this.maxStackSize = pProperties.maxStackSize;
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties m_41487_(int pMaxStackSize) {
            this.maxStackSize = pMaxStackSize;
            return this;
        }
    }
}
