// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.block.RenderShape): how a block is drawn (not at all, baked model, block-entity renderer).
package net.minecraft.world.level.block;

public enum RenderShape { INVISIBLE, MODEL, ENTITYBLOCK_ANIMATED }
