// Stand-in for Cold Sweat (com.momosoftworks.coldsweat.api.registry.BlockTempRegistry): the registered BlockTemps, by block.
package com.momosoftworks.coldsweat.api.registry;

import com.momosoftworks.coldsweat.api.temperature.block_temp.BlockTemp;
import java.util.*;
import net.minecraft.world.level.block.Block;

public class BlockTempRegistry {
    private static final List<BlockTemp> BLOCK_TEMPS = new ArrayList<>();
    private static final Map<Block, List<BlockTemp>> MAPPED = new HashMap<>();

    public static void register(BlockTemp blockTemp) {
        BLOCK_TEMPS.add(blockTemp);
        for (Block b : blockTemp.getAffectedBlocks()) MAPPED.computeIfAbsent(b, k -> new ArrayList<>()).add(blockTemp);
    }

    public static List<BlockTemp> getBlockTempsFor(Block block) { return MAPPED.getOrDefault(block, List.of()); }

    public static List<BlockTemp> getBlockTemps() { return Collections.unmodifiableList(BLOCK_TEMPS); }

    public static void flush() {
        BLOCK_TEMPS.clear();
        MAPPED.clear();
    }
}
