/*
 * Keeps mobs from targeting a player who stands inside a tent while the MOBS_IGNORE_TENTED_PLAYERS
 * config option is on. isConcealed finds containment through MyGeoBlock.findTentCoreContaining and
 * stores each answer in a shared concurrent map for CACHE_TICKS of the level's m_46467_ value.
 * Both targeting handlers go through it. onChangeTarget cancels a new target that is a concealed
 * player, onPlayerTick clears existing targets on nearby mobs every tenth tick, and logout drops
 * the player's entry.
 */
package com.caltaro.simplytents.event;

import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.tent.block.MyGeoBlock;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "simplytents")
public class TentConcealmentEvents {

    // Cache tent containment per player for 10 ticks.
    private static final int CACHE_TICKS = 10;
    /**
     * One cached answer: the m_46467_ value when it was computed and whether the player was inside
     * a tent.
     */
    private record Cached(long tick, boolean inside) {}
    /**
     * Keyed by the player's m_142081_ id; entries leave only on logout.
     */
    private static final Map<UUID, Cached> CACHE = new ConcurrentHashMap<>();

    /**
     * When the config is off, returns false without reading or writing the cache. Example: an
     * entry stored at 100 is reused for queries at 100 to 109; at 110, 110 - 100 = 10 is not below
     * 10, so it is recomputed.
     */
    public static boolean isConcealed(Player player) {
        if (!SimplyTentsConfig.MOBS_IGNORE_TENTED_PLAYERS.get()) return false;
        if (player.m_5833_()) return false; // spectators aren't concealed
        Level level = player.f_19853_;
        long now = level.m_46467_();
        Cached cached = CACHE.get(player.m_142081_());
        if (cached != null && now - cached.tick() < CACHE_TICKS) {
            return cached.inside();
        }
        // A null core means the position lies in no tent.
        boolean inside = MyGeoBlock.findTentCoreContaining(level, player.m_142538_()) != null;
        CACHE.put(player.m_142081_(), new Cached(now, inside));
        return inside;
    }

    /**
     * Cancels mobs switching their target to a concealed player.
     */
    @SubscribeEvent
    public static void onChangeTarget(LivingChangeTargetEvent event) {
        if (!(event.getNewTarget() instanceof Player player)) return;
        // Skipped when the mob's level has f_46443_ set, so the lookup and cancel run only
        // otherwise.
        if (event.getEntityLiving().f_19853_.f_46443_) return;
        if (!isConcealed(player)) return;
        // A mob whose m_142581_ is this player may still switch to it.
        if (event.getEntityLiving().m_142581_() == player) return;
        event.setCanceled(true);
    }

    /**
     * Mobs already targeting a player who enters a tent lose interest.
     * Checked every 10 ticks.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        if (e.phase != TickEvent.Phase.END) return;
        Player player = e.player;
        Level level = player.f_19853_;
        // The END phase filter plus f_19797_ % 10 limits the scan to one tick in ten per player.
        if (level.f_46443_ || player.f_19797_ % 10 != 0) return;
        if (!isConcealed(player)) return;

        // The player's box grows by 24 on every side; the predicate keeps only mobs whose m_5448_
        // is this player.
        List<Mob> nearby = level.m_6443_(Mob.class,
                player.m_142469_().m_82400_(24.0),
                m -> m.m_5448_() == player);
        for (Mob m : nearby) {
            if (m.m_142581_() == player) continue;
            m.m_6710_(null);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent e) {
        // A rejoining player starts with no entry, so containment is looked up fresh.
        CACHE.remove(e.getPlayer().m_142081_());
    }
}
