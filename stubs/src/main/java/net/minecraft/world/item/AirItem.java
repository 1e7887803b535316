// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.AirItem): the item of an empty stack, tied to Blocks.AIR.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class AirItem extends Item {
    private final Block block;

    public AirItem(Block block, Properties properties) { super(properties); this.block = block; }

    public Block getBlock() { return block; }

    @Override public String getDescriptionId() { return block.getDescriptionId(); }
}
