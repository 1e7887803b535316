package com.caltaro.simplytents.event;

import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.tent.block.MyGeoBlock;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Lets a player inside a tent go undetected by mobs. A player is treated as
 * <em>concealed</em> while standing inside a tent core's coverage (see
 * {@link MyGeoBlock#findTentCoreContaining}).
 *
 * <p>Two layers, both skipping any mob the player last hurt (it retaliates):</p>
 * <ol>
 *   <li>Refuse acquisition — {@link #onChangeTarget} cancels a mob naming a
 *       concealed player as its new target. Runs server-side only.</li>
 *   <li>Wipe any target already held — {@link #onPlayerTick} clears a concealed
 *       player from nearby mobs' targets every 10 ticks, covering targets taken
 *       before the player went inside.</li>
 * </ol>
 *
 * <p>Gated by {@code MOBS_IGNORE_TENTED_PLAYERS}. Results are cached per player
 * for {@value #CACHE_TICKS} game ticks so coverage isn't rescanned on every call.</p>
 */
@EventBusSubscriber(modid = "simplytents", bus = EventBusSubscriber.Bus.GAME)
public class TentConcealmentEvents {

    /** How long a coverage lookup is reused, in game ticks. */
    private static final int CACHE_TICKS = 10;

    /** A cached concealment result and when it was computed. */
    private record Cached(long tick, boolean inside) {}

    private static final Map<UUID, Cached> CACHE = new ConcurrentHashMap<>();

    /**
     * True when {@code player} is concealed: the feature is enabled, the player is
     * not a spectator, and they are currently inside a tent core's coverage.
     */
    public static boolean isConcealed(Player player) {
        if (!SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.get()) return false;
        if (player.isSpectator()) return false;
        Level level = player.level();
        long now = level.getGameTime();
        Cached cached = CACHE.get(player.getUUID());
        if (cached != null && now - cached.tick() < CACHE_TICKS) return cached.inside();
        boolean inside = MyGeoBlock.findTentCoreContaining(level, player.blockPosition()) != null;
        CACHE.put(player.getUUID(), new Cached(now, inside));
        return inside;
    }

    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewAboutToBeSetTarget() instanceof Player player)) return;
        if (event.getEntity().level().isClientSide) return;
        if (!isConcealed(player)) return;
        // A mob may still retaliate against the player who hurt it
        if (event.getEntity().getLastHurtByMob() == player) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        Level level = player.level();
        if (level.isClientSide) return;
        if (player.tickCount % CACHE_TICKS != 0) return;
        if (!isConcealed(player)) return;

        for (Mob mob : level.getEntitiesOfClass(Mob.class,
                player.getBoundingBox().inflate(24.0),
                m -> m.getTarget() == player)) {
            if (mob.getLastHurtByMob() == player) continue;
            mob.setTarget(null);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        CACHE.remove(event.getEntity().getUUID());
    }
}
