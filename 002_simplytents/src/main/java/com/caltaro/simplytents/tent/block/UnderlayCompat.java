package com.caltaro.simplytents.tent.block;

import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Reflection shim to Underlay's static API. Resolved once at class-init; methods
 * short-circuit when Underlay isn't on the classpath.
 *
 * Methods of {@code com.dooji.underlay.UnderlayManager} are looked up by name and
 * parameter count only.
 *
 * All exceptions are swallowed; callers treat any remaining failures as "Underlay
 * had nothing to do here."
 */
public final class UnderlayCompat {

    private static final boolean LOADED;
    private static Method GET_OVERLAY;
    private static Method REMOVE_OVERLAY;
    private static Method ADD_OVERLAY_FROM_STRUCTURE;

    static {
        Method get = null;
        Method remove = null;
        Method add = null;
        try {
            Class<?> mgr = Class.forName("com.dooji.underlay.UnderlayManager");
            // Walk public methods once, pick by name + arity. Signature types are ignored.
            for (Method m : mgr.getMethods()) {
                switch (m.getName()) {
                    case "getOverlay" -> { if (m.getParameterCount() == 2) get = m; }
                    case "removeOverlay" -> { if (m.getParameterCount() == 2) remove = m; }
                    case "addOverlayFromStructure" -> { if (m.getParameterCount() == 3) add = m; }
                }
            }
        } catch (Throwable ignored) {
            // Underlay not available — leave the methods unresolved so everything is a no-op.
        }
        GET_OVERLAY = get;
        REMOVE_OVERLAY = remove;
        ADD_OVERLAY_FROM_STRUCTURE = add;
        LOADED = get != null && remove != null && add != null;
    }

    private UnderlayCompat() {}

    public static boolean isLoaded() {
        return LOADED;
    }

    /**
     * Returns the Underlay-managed overlay state at {@code pos}, or null if
     * Underlay isn't loaded or returns no block state for that position.
     */
    public static BlockState getOverlay(Level level, BlockPos pos) {
        if (!LOADED) return null;
        try {
            Object result = GET_OVERLAY.invoke(null, level, pos);
            return result instanceof BlockState bs ? bs : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /** Tells Underlay to drop its overlay for {@code pos}. Safe to call blindly. */
    public static void removeOverlay(Level level, BlockPos pos) {
        if (!LOADED) return;
        try {
            REMOVE_OVERLAY.invoke(null, level, pos);
        } catch (Throwable ignored) {}
    }

    /**
     * Convenience: feed a previously-captured overlay back into Underlay for {@code pos}.
     * No-op when Underlay isn't loaded, when {@code overlay} is null or when
     * {@code level} is not a server level.
     */
    public static void restoreOverlay(Level level, BlockPos pos, BlockState overlay) {
        if (!LOADED || overlay == null) return;
        if (!(level instanceof ServerLevel serverLevel)) return;
        try {
            ADD_OVERLAY_FROM_STRUCTURE.invoke(null, serverLevel, pos, overlay);
        } catch (Throwable ignored) {}
    }
}
