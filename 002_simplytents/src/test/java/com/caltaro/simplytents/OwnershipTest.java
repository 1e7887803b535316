/*
 * Checks the Tent Lock item, the trust commands typed by a player looking at a tent, and whether
 * strangers, operators and trusted players may break or pack a locked tent. Outcomes are read as
 * the translation key of the first new action-bar message, captured by comparing the list size
 * before and after an action, with null meaning nothing was said. Watchers stand east of a ground
 * cell looking west at the tent's side, so their line of sight picks the tent for both the lock
 * and the trust commands. fresh() gives every tent its own ground cell.
 */
package com.caltaro.simplytents;

import static com.caltaro.simplytents.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.caltaro.simplytents.config.SimplyTentsConfig;
import com.caltaro.simplytents.tent.block.MyGeoBlock;
import com.caltaro.simplytents.tent.block.TentBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.*;

/** The Tent Lock, the trust commands typed while looking at a tent, and who may break or pack a locked tent. */
class OwnershipTest {
    /**
     * The counter is shared by all tests; it spaces the tents apart and also makes player names
     * unique in loops.
     */
    static int spots;

    @BeforeAll static void start() { boot(Dist.DEDICATED_SERVER); }

    /**
     * Post-increment gives x = 0, 30, 60 and so on, so no two tents share ground.
     */
    static BlockPos fresh() { return new BlockPos(30 * spots++, GROUND, 600); }
    static TentBlockEntity tent(BlockPos core) { return (TentBlockEntity) level.getBlockEntity(core); }
    /**
     * The core still holding a MyGeoBlock means the tent was neither broken nor packed.
     */
    static boolean standing(BlockPos core) { return level.getBlockState(core).getBlock() instanceof MyGeoBlock; }

    // a player east of ground cell g looking west along the tent's side wall (eye height hits the shell at g + (1, 2, 2))
    static ServerPlayer watcher(String name, BlockPos g) { return player(name, g.getX() + 6.5, g.getZ() + 2.5, 90f); }

    // the owner pitches a tent on g (facing east, towards the owner); returns its core
    static BlockPos pitch(ServerPlayer owner, BlockPos g) {
        use(owner, new ItemStack(ModItems.TENT.get()), g);
        return g.above(4);
    }

    // the translation key of the first action-bar message the player got since `before`, or null
    static String said(ServerPlayer p, int before) {
        // Only the first message after before is read, and its contents are assumed to be
        // translatable.
        return p.actionBarMessages.size() == before ? null : ((TranslatableContents) p.actionBarMessages.get(before).getContents()).getKey();
    }

    static String lock(ServerPlayer p, BlockPos pos) {
        int before = p.actionBarMessages.size();
        use(p, new ItemStack(ModItems.TENT_LOCK.get()), pos);
        return said(p, before);
    }

    static String breakKey(ServerPlayer p, BlockPos pos) {
        int before = p.actionBarMessages.size();
        // Breaking through the player's game mode runs the same permission checks as a player
        // mining the block.
        p.gameMode.destroyBlock(pos);
        return said(p, before);
    }

    static String packKey(ServerPlayer p, BlockPos core) {
        int before = p.actionBarMessages.size();
        p.setShiftKeyDown(true);
        use(p, ItemStack.EMPTY, core);
        p.setShiftKeyDown(false);
        return said(p, before);
    }

    @Test
    void theLockClaimsAnUnownedTentAndTogglesItFromAnyOfItsBlocks() {
        BlockPos g = fresh(), core = g.above(4);
        // Placing only the core with setblock gives a tent with no owner.
        run(null, "setblock " + core.getX() + " " + core.getY() + " " + core.getZ() + " simplytents:tent"); // a tent nobody placed
        ServerPlayer a = watcher("Claimer", g);
        assertEquals("message.simplytents.locked", lock(a, core));
        assertEquals(List.of(a.getUUID(), true), List.of(tent(core).getOwnerUUID(), tent(core).isLocked()));

        BlockPos g2 = fresh(), core2 = pitch(a, g2);
        // Clicking a shell block, g + (1, 2, 2), locks the same tent as the core, and a second
        // click unlocks it.
        assertEquals("message.simplytents.locked", lock(a, g2.offset(1, 2, 2))); // a shell block
        assertEquals("message.simplytents.unlocked", lock(a, g2.offset(1, 2, 2)));
        assertFalse(tent(core2).isLocked());

        List<Component> lines = new ArrayList<>();
        // The tooltip text is appended to the list, which should then hold exactly one line.
        ModItems.TENT_LOCK.get().appendHoverText(new ItemStack(ModItems.TENT_LOCK.get()), Item.TooltipContext.EMPTY, lines, TooltipFlag.NORMAL);
        assertEquals(List.of("Use on a tent to lock or unlock it."), lines.stream().map(Component::getString).toList());
    }

    @Test
    void anOwnerLooksAtTheTentAndTrustsAStrangerWhoMayThenPackIt() {
        BlockPos g = fresh();
        ServerPlayer owner = watcher("Owner", g), stranger = watcher("Stranger", g);
        BlockPos core = pitch(owner, g);
        lock(owner, core);
        // While the tent is locked, the stranger's pack attempt is refused and the tent stays
        // standing.
        assertEquals("message.simplytents.locked_pickup", packKey(stranger, core));
        assertTrue(standing(core));
        assertEquals(List.of("Stranger can now use this tent."), run(owner, "/simplytents trust Stranger"));
        assertEquals(List.of("This tent is locked.", "Trusted: Stranger"), run(owner, "simplytents trusted"));
        // Once trusted, no message is shown and packing succeeds, leaving the tent item in the
        // stranger's main hand.
        assertNull(packKey(stranger, core));
        assertFalse(standing(core));
        assertSame(ModItems.TENT.get(), stranger.getMainHandItem().getItem());
    }

    @Test
    void trustCommandsRefuseConsolesBlindPlayersAndNonOwners() {
        BlockPos g = fresh();
        ServerPlayer owner = watcher("Host", g), guest = watcher("Guest", g);
        // Admin is an operator; in the cases below Admin may untrust on a tent Admin does not own.
        server.getPlayerList().op(watcher("Admin", g).getGameProfile());
        // Away stands far off and looks at no tent.
        player("Away", -900, -900, 0);
        pitch(owner, g);
        // The order matters: untrust before any trust gives "not trusted", and the second trust
        // gives "already trusted".
        String[][] cases = {
                {null, "trust Guest", "Only players can use this command."},
                {null, "trusted", "Only players can use this command."},
                {"Away", "trust Guest", "Look at a tent first."},
                {"Guest", "trust Guest", "Only the tent's owner can do that."},
                {"Host", "untrust Guest", "Guest is not trusted."},
                {"Host", "trust Guest", "Guest can now use this tent."},
                {"Host", "trust Guest", "Guest is already trusted."},
                {"Admin", "untrust Guest", "Guest can no longer use this tent."},
                {"Host", "trusted", "This tent is unlocked.|No one else is trusted."}};
        for (String[] c : cases) {
            ServerPlayer p = c[0] == null ? null : server.getPlayerList().getPlayerByName(c[0]);
            // A "|" in the expected text separates reply lines, so the last case expects two
            // lines.
            assertEquals(List.of(c[2].split("\\|")), run(p, "simplytents " + c[1]), String.join(" ", c[0], c[1]));
        }
        // the trust commands are for everyone, the config nodes beside them for operators only
        run(guest, "simplytents restrictPickup true");
        // The guest's config command changes nothing, so restrictPickup is still false.
        assertFalse(SimplyTentsConfig.RESTRICT_PICKUP.get());
    }

    @Test
    void aLockedTentIsKeptFromStrangersButNotFromOperatorsOrTrustedPlayers() {
        // For "unlocked", the owner uses the lock twice, which toggles the tent back to unlocked.
        for (String who : new String[]{"stranger", "operator", "trusted", "unlocked"}) {
            BlockPos g = fresh();
            ServerPlayer owner = watcher("owner" + spots, g), other = watcher(who + spots, g);
            BlockPos core = pitch(owner, g), shell = g.offset(1, 2, 2);
            lock(owner, core);
            if (who.equals("operator")) server.getPlayerList().op(other.getGameProfile());
            if (who.equals("trusted")) run(owner, "simplytents trust " + other.getGameProfile().getName());
            if (who.equals("unlocked")) lock(owner, core);
            if (who.equals("stranger")) {
                assertEquals("message.simplytents.locked_pickup", packKey(other, core));
                // A stranger is refused at the shell and at the core alike, and both blocks
                // remain.
                for (BlockPos b : List.of(shell, core)) assertEquals("message.simplytents.locked_break", breakKey(other, b), who);
                assertTrue(standing(core) && !level.getBlockState(shell).isAir(), who);
            } else {
                // Everyone else can break the core with no message, and the tent is gone
                // afterwards.
                assertNull(breakKey(other, core), who);
                assertFalse(standing(core), who);
            }
        }
    }
}
