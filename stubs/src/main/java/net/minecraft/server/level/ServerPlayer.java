// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, String name) {
        this.f_8924_ = server;
        this.name = name;
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) level;
    }

    public void m_8999_(ServerLevel pLevel, double pX, double pY, double pZ, float pYRot, float pXRot) {
        level = pLevel;
        x = pX;
        y = pY;
        z = pZ;
        yRot = pYRot;
        xRot = pXRot;
    }

    public void placeBlock(BlockPos pos) {
        ItemStack stack = m_21120_(InteractionHand.MAIN_HAND);
        if (stack.m_41619_() || !(stack.m_41720_() instanceof BlockItem item)) {
            return;
        }
        ServerLevel level = m_284548_();
        BlockState old = level.m_8055_(pos);
        BlockState state = item.block.m_5573_(new BlockPlaceContext(this));
        level.setBlock(pos, state, false);
        item.block.m_6402_(level, pos, state, this, stack);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, this))) {
            level.setBlock(pos, old, true);
            return;
        }
        item.block.m_6807_(state, level, pos, old, false);
        if (!m_7500_()) {
            stack.m_41774_(1);
        }
    }

    public InteractionResult useBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        // Calls the block's use directly; Minecraft would first post Forge's RightClickBlock
        // event.
        return state.m_60734_().m_6227_(state, level, pos, this, InteractionHand.MAIN_HAND, new BlockHitResult());
    }

    public void breakBlock(BlockPos pos) {
        // Sets air directly, without the Forge BreakEvent or drops that a survival break gives in
        // Minecraft.
        level.setBlock(pos, Block.AIR.m_49966_(), true);
    }
}
