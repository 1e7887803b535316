// Stand-in for Minecraft 1.21.1 (net.minecraft.tags.BlockTags): vanilla block tag keys (members in data/minecraft/tags/block/*.json).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> LOGS = create("logs");
    public static final TagKey<Block> PLANKS = create("planks");
    public static final TagKey<Block> WOOL = create("wool");
    public static final TagKey<Block> BEDS = create("beds");

    private BlockTags() {}

    private static TagKey<Block> create(String name) { return TagKey.create(Registries.BLOCK, ResourceLocation.withDefaultNamespace(name)); }
}
