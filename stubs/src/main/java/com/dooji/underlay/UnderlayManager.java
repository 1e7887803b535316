// Stand-in for Underlay (com.dooji.underlay.UnderlayManager): overlay block states kept per level and position, beside the level's own blocks.
package com.dooji.underlay;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class UnderlayManager {
    static {
        // Class.forName fails like an absent mod when the stand-in is switched off.
        if ("false".equals(System.getProperty("standin.underlay"))) throw new IllegalStateException("Underlay stand-in disabled (-Dstandin.underlay=false)");
    }

    private static final Map<Level, Map<BlockPos, BlockState>> OVERLAYS = Collections.synchronizedMap(new WeakHashMap<>());

    private static Map<BlockPos, BlockState> of(Level level) {
        return OVERLAYS.computeIfAbsent(level, l -> new LinkedHashMap<>());
    }

    @Nullable
    public static BlockState getOverlay(Level level, BlockPos pos) {
        Map<BlockPos, BlockState> m = OVERLAYS.get(level);
        return m == null ? null : m.get(pos);
    }

    public static void addOverlay(Level level, BlockPos pos, BlockState state) { of(level).put(pos.immutable(), state); }

    /** Structure placement path: puts an overlay back at {@code pos}. */
    public static void addOverlayFromStructure(ServerLevel level, BlockPos pos, BlockState state) { addOverlay(level, pos, state); }

    public static void removeOverlay(Level level, BlockPos pos) {
        Map<BlockPos, BlockState> m = OVERLAYS.get(level);
        if (m != null) m.remove(pos);
    }

    public static Map<BlockPos, BlockState> getOverlays(Level level) { return Collections.unmodifiableMap(of(level)); }
}
