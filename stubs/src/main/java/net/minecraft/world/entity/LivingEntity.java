// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public abstract class LivingEntity extends Entity {
    public ItemStack mainHand = ItemStack.EMPTY;

    /**
     * Ignores the hand and gives the main hand, unlike Minecraft.
     */
    public ItemStack m_21120_(InteractionHand pHand) {
        return mainHand;
    }
}
