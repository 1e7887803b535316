// Stand-in helper (not part of Minecraft): the client start's game and console: the mods loaded for the client, the integrated server with the local player joined,
// and console lines: "client ..." lines print what the player sees (what the recording renderers, colour handlers and screens did), any other line is a server console command.
package net.minecraft.client.main;
import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.StandInServerCommands;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.ModListScreen;
import net.neoforged.neoforge.common.NeoForge;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.renderer.GeoDrawLog;
import software.bernie.geckolib.renderer.GeoDrawLog.BoneDraw;

public final class StandInClientConsole {
    public static final String USAGE = "Client lines: client frame <x> <y> <z> <yaw> <pitch> | client held | client block <x> <y> <z> | client tooltip"
            + " | client mods | client widgets | client press <label> | client esc";
    public final Minecraft minecraft = Minecraft.getInstance();
    public final IntegratedServer server;
    /** The local player, as the integrated server has it. */
    public final ServerPlayer player;
    private final Connection connection = new Connection();
    private final ClientPacketListener listener;
    private final Map<Item, BlockEntityWithoutLevelRenderer> itemRenderers = new HashMap<>();
    /** Bones drawn by a stage's listeners in the last frame (index in GeoDrawLog -> stage); the rest were drawn by the block-entity pass. */
    private final Map<Integer, String> drawnAtStage = new HashMap<>();
    private int stageStart;

    /** Loads the mods for the client, starts the integrated server in {@code gameDir} and joins the local player {@code name}. */
    public StandInClientConsole(Path gameDir, String name) {
        ModLoader.load(Dist.CLIENT, gameDir);
        server = new IntegratedServer(gameDir);
        server.initServer();
        listener = new ClientPacketListener(minecraft, connection, Level.OVERWORLD, server.registryAccess());
        player = new ServerPlayer(server, server.overworld(), StandInServerCommands.profile(server, name), ClientInformation.createDefault());
        player.connection = connection;
        server.getPlayerList().placeNewPlayer(player);
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGHEST, RenderLevelStageEvent.class, e -> stageStart = GeoDrawLog.size());
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, RenderLevelStageEvent.class, e -> {
            for (int i = stageStart; i < GeoDrawLog.size(); i++) drawnAtStage.put(i, e.getStage() + " stage");
        });
    }

    /** One game tick: the integrated server's, then the client's (its level's time, then the packets the server sent). */
    public void tick() {
        server.tickServer(() -> true);
        minecraft.level.tick(() -> true);
        connection.handlePackets(listener);
    }

    /** Runs a console line and prints what it shows: a client line here, any other as a server console command, then a tick (the client gets its changes). */
    public String run(String line) {
        System.out.println("> " + line);
        String out = "";
        if (line.equals("client") || line.startsWith("client ")) out = client(line.substring(6).trim());
        else {
            server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
            if (server.isRunning()) tick();
        }
        if (!out.isEmpty()) System.out.println(out);
        return out;
    }

    private String client(String line) {
        String[] a = line.split(" ");
        try {
            switch (a[0]) {
                case "frame": {
                    Vec3 pos = new Vec3(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
                    List<BoneDraw> d = frame(pos, Float.parseFloat(a[4]), Float.parseFloat(a[5]));
                    StringBuilder sb = new StringBuilder("Frame from " + pos + " yaw " + a[4] + " pitch " + a[5] + ": " + d.size() + " bone(s) drawn");
                    for (int i = 0; i < d.size(); i++) sb.append("\n  [").append(drawnAtStage.getOrDefault(i, "block entities")).append("] ").append(d.get(i));
                    return sb.toString();
                }
                case "held": {
                    ItemStack stack = player.getMainHandItem();
                    if (stack.isEmpty()) return player.getGameProfile().getName() + " holds nothing";
                    List<BoneDraw> d = drawHeld();
                    StringBuilder sb = new StringBuilder("Held item " + stack + " \"" + stack.getHoverName().getString() + "\" drawn in the GUI: item colour "
                            + hex(minecraft.getItemColors().getColor(stack, 0)) + ", " + (d.isEmpty() ? "from its item model (not recorded)" : d.size() + " bone(s):"));
                    for (BoneDraw b : d) sb.append("\n  ").append(b);
                    return sb.toString();
                }
                case "block": {
                    BlockPos pos = new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
                    BlockState state = minecraft.level.getBlockState(pos);
                    return "Client block at " + pos.toShortString() + ": " + state + ", colour " + hex(minecraft.getBlockColors().getColor(state, minecraft.level, pos, 0))
                            + ", chunk layer " + ItemBlockRenderTypes.getChunkRenderType(state);
                }
                case "tooltip":
                    return "Tooltip of " + player.getMainHandItem() + ":\n  " + String.join("\n  ", tooltip());
                case "mods":
                    minecraft.setScreen(new ModListScreen(minecraft.screen));
                    return widgets();
                case "widgets":
                    return widgets();
                case "press":
                    return press(line.substring(5).trim());
                case "esc":
                    if (minecraft.screen != null) minecraft.screen.keyPressed(256, 0, 0);
                    return widgets();
                default:
                    return USAGE;
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return USAGE;
        }
    }

    /** One frame through LevelRenderer.renderLevel from a camera at {@code pos} (yaw 0 looks south, 90 west): the bones drawn. */
    public List<BoneDraw> frame(Vec3 pos, float yaw, float pitch) {
        Camera camera = minecraft.gameRenderer.getMainCamera();
        camera.setPosition(pos);
        camera.setRotation(yaw, pitch);
        GeoDrawLog.clear();
        drawnAtStage.clear();
        minecraft.levelRenderer.renderLevel(DeltaTracker.ONE, false, camera);
        return GeoDrawLog.entries();
    }

    /** The local player's held item drawn in the GUI by its item renderer (GeckoLib's, from the item's render provider): the bones drawn. */
    public List<BoneDraw> drawHeld() {
        ItemStack stack = player.getMainHandItem();
        GeoDrawLog.clear();
        BlockEntityWithoutLevelRenderer renderer = itemRenderer(stack.getItem());
        if (renderer != null) {
            MultiBufferSource.BufferSource buffers = minecraft.renderBuffers().bufferSource();
            renderer.renderByItem(stack, ItemDisplayContext.GUI, new PoseStack(), buffers, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
            buffers.endBatch();
        }
        return GeoDrawLog.entries();
    }

    /** The held item's tooltip as the client draws it (in the client's level; the stand-in has no client-side player). */
    public List<String> tooltip() {
        return player.getMainHandItem().getTooltipLines(Item.TooltipContext.of(minecraft.level), null, TooltipFlag.Default.NORMAL).stream().map(Component::getString).toList();
    }

    @Nullable
    private BlockEntityWithoutLevelRenderer itemRenderer(Item item) {
        return itemRenderers.computeIfAbsent(item, i -> {
            BlockEntityWithoutLevelRenderer[] r = new BlockEntityWithoutLevelRenderer[1];
            if (i instanceof SingletonGeoAnimatable geo) geo.createGeoRenderer(p -> r[0] = p.getGeoItemRenderer());
            return r[0];
        });
    }

    private String widgets() {
        Screen screen = minecraft.screen;
        if (screen == null) return "No screen open";
        StringBuilder sb = new StringBuilder("Screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\":");
        for (AbstractWidget w : widgetsOf(screen)) sb.append("\n  ").append(w.getClass().getSimpleName()).append(" \"").append(w.getMessage().getString())
                .append('"').append(w.active ? "" : " (inactive)");
        return sb.toString();
    }

    /** Clicks the open screen's widget with this label (else the first whose label starts with it). */
    private String press(String label) {
        Screen screen = minecraft.screen;
        if (screen == null) return "No screen open";
        List<AbstractWidget> all = widgetsOf(screen);
        AbstractWidget w = all.stream().filter(x -> x.getMessage().getString().equals(label)).findFirst()
                .orElse(all.stream().filter(x -> x.getMessage().getString().startsWith(label)).findFirst().orElse(null));
        if (w == null) return "No widget \"" + label + "\"\n" + widgets();
        String pressed = w.getMessage().getString();
        boolean handled = screen.mouseClicked(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0);
        return "Pressed \"" + pressed + "\"" + (handled ? "" : " (inactive: nothing happened)") + "\n" + widgets();
    }

    private static List<AbstractWidget> widgetsOf(Screen screen) {
        return screen.children().stream().filter(c -> c instanceof AbstractWidget).map(c -> (AbstractWidget) c).toList();
    }

    private static String hex(int colour) { return colour == -1 ? "none" : String.format("#%06X", colour & 0xFFFFFF); }
}
