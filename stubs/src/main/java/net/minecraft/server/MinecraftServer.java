// Stand-in for Minecraft 1.21.1 (net.minecraft.server.MinecraftServer): owns the levels, players and commands; ticks them (20 per second when running).
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;
import java.nio.file.Path;
import java.util.*;
import java.util.function.BooleanSupplier;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.commands.StandInServerCommands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public abstract class MinecraftServer implements CommandSource, AutoCloseable {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final int MS_PER_TICK = 50;

    protected final Path serverDirectory;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final RegistryAccess.Frozen registryAccess;
    private final RecipeManager recipeManager;
    private PlayerList playerList;
    private Commands commands;
    private int tickCount;
    private volatile boolean running = true;
    private boolean stopped;

    protected MinecraftServer(Path serverDirectory) {
        this.serverDirectory = serverDirectory;
        this.registryAccess = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
        this.recipeManager = new RecipeManager(registryAccess);
    }

    /** Loads the recipes, creates the levels, the player list and the command tree, then posts RegisterCommandsEvent. */
    protected boolean initServer() {
        ServerLifecycleHooks.setCurrentServer(this);
        recipeManager.apply(RecipeManager.scanClassPath());
        createLevels();
        this.playerList = new PlayerList(this, 20);
        Commands.CommandSelection selection = isDedicatedServer() ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED;
        CommandBuildContext context = CommandBuildContext.simple(registryAccess);
        this.commands = new Commands(selection, context);
        registerServerCommands(commands.getDispatcher());
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher(), selection, context));
        return true;
    }

    /** The game's own commands, registered before mods get RegisterCommandsEvent. */
    protected void registerServerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        StandInServerCommands.register(dispatcher);
    }

    protected void createLevels() {
        // Always these three levels; Minecraft creates one level per entry of the level stem
        // registry, so datapack dimensions are loaded too.
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) {
            ServerLevel level = new ServerLevel(this, key);
            levels.put(key, level);
            NeoForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
        overworld().loadChunksAround(overworld().getSharedSpawnPos(), 2);
    }

    // ----- ticking
    public void tickServer(BooleanSupplier hasTimeLeft) {
        // No autosave happens here, unlike Minecraft's tickServer, which also saves everything at
        // its autosave interval.
        tickCount++;
        tickChildren(hasTimeLeft);
    }

    protected void tickChildren(BooleanSupplier hasTimeLeft) {
        for (ServerLevel level : getAllLevels()) level.tick(hasTimeLeft);
        playerList.tick();
    }

    public int getTickCount() { return tickCount; }

    // ----- levels, players, commands
    public final ServerLevel overworld() { return levels.get(Level.OVERWORLD); }

    @Nullable public final ServerLevel getLevel(ResourceKey<Level> dimension) { return levels.get(dimension); }

    public Set<ResourceKey<Level>> levelKeys() { return levels.keySet(); }

    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }

    public PlayerList getPlayerList() { return playerList; }

    public int getPlayerCount() { return playerList.getPlayerCount(); }

    public Commands getCommands() { return commands; }

    public RegistryAccess.Frozen registryAccess() { return registryAccess; }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public Path getServerDirectory() { return serverDirectory; }

    /** The console as a command source: level 4, at the overworld spawn. */
    public CommandSourceStack createCommandSourceStack() {
        ServerLevel level = overworld();
        Vec3 pos = level == null ? Vec3.ZERO : Vec3.atLowerCornerOf(level.getSharedSpawnPos());
        return new CommandSourceStack(this, pos, Vec2.ZERO, level, 4, "Server", Component.literal("Server"), this, null);
    }

    public int getOperatorUserPermissionLevel() { return 4; }

    public int getFunctionCompilationLevel() { return 2; }

    /** Permission level of a player's profile: its op level, 0 for non-operators. */
    public int getProfilePermissions(GameProfile profile) {
        return playerList == null ? 0 : playerList.getOpLevel(profile);
    }

    public boolean isSingleplayer() { return false; }

    /** Stand-in for the level-type setting: a superflat overworld unless -Dstandin.levelType=void. */
    public boolean isFlatWorld() { return !"void".equals(System.getProperty("standin.levelType")); }

    public abstract boolean isDedicatedServer();

    public String getServerModName() { return "neoforge"; }

    // ----- CommandSource: the console
    @Override
    public void sendSystemMessage(Component message) { System.out.println(message.getString()); }

    @Override public boolean acceptsSuccess() { return true; }

    @Override public boolean acceptsFailure() { return true; }

    @Override public abstract boolean shouldInformAdmins();

    // ----- lifecycle
    public boolean isRunning() { return running; }

    /** Asks the server to stop after the current tick/line. */
    public void halt(boolean waitForServer) { running = false; }

    /**
     * Nothing is saved or closed here; Minecraft's stopServer also saves players and chunks and
     * closes each level.
     */
    public void stopServer() {
        if (stopped) return;
        stopped = true;
        LOGGER.info("Stopping server");
        if (playerList != null) playerList.removeAll();
        for (ServerLevel level : getAllLevels()) NeoForge.EVENT_BUS.post(new LevelEvent.Unload(level));
        ServerLifecycleHooks.setCurrentServer(null);
    }

    @Override
    public void close() { stopServer(); }
}
