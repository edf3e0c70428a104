// Stand-in for Minecraft 26.1, not the real game: the player's position and held item.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private BlockPos position = BlockPos.ZERO;
    private ItemStack mainHand = ItemStack.EMPTY;

    public ItemStack getItemInHand(InteractionHand hand) {
        return mainHand;
    }

    public void setMainHandItem(ItemStack stack) {
        mainHand = stack;
    }

    public BlockPos blockPosition() {
        return position;
    }

    public void setPos(BlockPos position) {
        this.position = position;
    }
}
