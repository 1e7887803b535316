// Stand-in for Minecraft 1.21.1 (net.minecraft.server.commands.*): compact console versions of the vanilla commands a run needs (stop, list, op, deop, gamemode, give, setblock, spawnpoint, tp, summon, ride, tick, data) plus /player, a stand-in for a connected client's actions (crafting grid, smithing table, chest and bundle clicks included).
package net.minecraft.server.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class StandInServerCommands {
    private static final SimpleCommandExceptionType NOT_ONLINE = new SimpleCommandExceptionType(Component.literal("That player is not online"));
    private static final DynamicCommandExceptionType UNKNOWN_ID = new DynamicCommandExceptionType(id -> Component.literal("Unknown id: " + id));

    private StandInServerCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> d) {
        d.register(Commands.literal("stop").requires(s -> s.hasPermission(4)).executes(c -> {
            c.getSource().sendSuccess(() -> Component.literal("Stopping the server"), true);
            c.getSource().getServer().halt(false);
            return 1;
        }));
        d.register(Commands.literal("list").executes(c -> {
            MinecraftServer server = c.getSource().getServer();
            c.getSource().sendSuccess(() -> Component.literal("There are " + server.getPlayerCount() + " of a max of "
                    + server.getPlayerList().getMaxPlayers() + " players online: " + String.join(", ", server.getPlayerList().getPlayerNamesArray())), false);
            return server.getPlayerCount();
        }));
        d.register(Commands.literal("op").requires(s -> s.hasPermission(3))
                .then(Commands.argument("name", StringArgumentType.word()).executes(c -> {
                    GameProfile p = profile(c.getSource().getServer(), StringArgumentType.getString(c, "name"));
                    // This always reports success. The game's /op first checks whether the player
                    // is already an operator, and if so reports that nothing changed.
                    c.getSource().getServer().getPlayerList().op(p);
                    c.getSource().sendSuccess(() -> Component.literal("Made " + p.getName() + " a server operator"), true);
                    return 1;
                })));
        d.register(Commands.literal("deop").requires(s -> s.hasPermission(3))
                .then(Commands.argument("name", StringArgumentType.word()).executes(c -> {
                    GameProfile p = profile(c.getSource().getServer(), StringArgumentType.getString(c, "name"));
                    // As with /op, there is no check that the player was an operator, while the
                    // game reports that nothing changed in that case.
                    c.getSource().getServer().getPlayerList().deop(p);
                    c.getSource().sendSuccess(() -> Component.literal("Made " + p.getName() + " no longer a server operator"), true);
                    return 1;
                })));
        var gamemode = Commands.literal("gamemode").requires(s -> s.hasPermission(2));
        for (GameType type : GameType.values()) {
            gamemode.then(Commands.literal(type.getName())
                    .executes(c -> setMode(c.getSource(), c.getSource().getPlayerOrException(), type))
                    .then(Commands.argument("target", EntityArgument.player())
                            .executes(c -> setMode(c.getSource(), EntityArgument.getPlayer(c, "target"), type))));
        }
        d.register(gamemode);
        d.register(Commands.literal("give").requires(s -> s.hasPermission(2))
                .then(Commands.argument("target", EntityArgument.player())
                        .then(Commands.argument("item", IdArgument.id())
                                .executes(c -> give(c, 1))
                                .then(Commands.argument("count", IntegerArgumentType.integer(1, 6400))
                                        .executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
        d.register(Commands.literal("setblock").requires(s -> s.hasPermission(2))
                .then(xyzThen(Commands.argument("block", IdArgument.id()).executes(c -> {
                    // Only a bare id is read, so the block always gets its default state. The
                    // game's block argument also takes properties and NBT in brackets, which
                    // IdArgument turns into an unknown-id error.
                    Block block = block(c, "block");
                    BlockPos p = pos(c);
                    if (!c.getSource().getLevel().setBlock(p, block.defaultBlockState(), Block.UPDATE_ALL)) throw new SimpleCommandExceptionType(Component.literal("Could not set the block")).create();
                    c.getSource().sendSuccess(() -> Component.literal("Changed the block at " + p.toShortString() + " to " + BuiltInRegistries.BLOCK.getKey(block)), true);
                    return 1;
                }))));
        d.register(Commands.literal("spawnpoint").requires(s -> s.hasPermission(2))
                .then(Commands.argument("target", EntityArgument.player()).then(xyz(c -> {
                    ServerPlayer p = EntityArgument.getPlayer(c, "target");
                    BlockPos pos = pos(c);
                    p.setRespawnPosition(c.getSource().getLevel().dimension(), pos, 0.0F, true, false);
                    c.getSource().sendSuccess(() -> Component.literal("Spawn point of " + p.getGameProfile().getName() + " is now "
                            + (p.getRespawnPosition() == null ? "unset" : p.getRespawnPosition().toShortString() + " in " + p.getRespawnDimension().location())), true);
                    return 1;
                }))));
        d.register(Commands.literal("tp").requires(s -> s.hasPermission(2))
                .then(Commands.argument("target", EntityArgument.player()).then(xyz(c -> {
                    ServerPlayer p = EntityArgument.getPlayer(c, "target");
                    BlockPos pos = pos(c);
                    p.teleportTo(c.getSource().getLevel(), pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, p.getYRot(), p.getXRot());
                    c.getSource().sendSuccess(() -> Component.literal("Teleported " + p.getGameProfile().getName() + " to " + (pos.getX() + 0.5) + ", " + pos.getY() + ", " + (pos.getZ() + 0.5)), true);
                    return 1;
                }))));
        d.register(Commands.literal("summon").requires(s -> s.hasPermission(2))
                .then(Commands.argument("entity", IdArgument.id()).then(xyz(c -> summon(c, null),
                        Commands.argument("uuid", StringArgumentType.word()).executes(c -> summon(c, StringArgumentType.getString(c, "uuid")))))));
        d.register(Commands.literal("ride").requires(s -> s.hasPermission(2))
                .then(Commands.argument("target", EntityArgument.entity()).then(Commands.literal("mount").then(Commands.argument("vehicle", EntityArgument.entity()).executes(c -> {
                    Entity rider = EntityArgument.getEntity(c, "target"), vehicle = EntityArgument.getEntity(c, "vehicle");
                    // Only the result of the forced startRiding is checked. The game's /ride also
                    // refuses up front when the rider already rides something, the vehicle is a
                    // player, a loop would form, or the two are in different dimensions.
                    if (!rider.startRiding(vehicle, true)) throw new SimpleCommandExceptionType(Component.literal("Can't mount")).create();
                    return feedback(c, rider.getName().getString() + " started riding " + vehicle.getName().getString());
                })))));
        d.register(Commands.literal("tick").requires(s -> s.hasPermission(3))
                .then(Commands.literal("sprint").then(Commands.argument("ticks", IntegerArgumentType.integer(1, 100000)).executes(c -> {
                    int n = IntegerArgumentType.getInteger(c, "ticks");
                    MinecraftServer server = c.getSource().getServer();
                    // The ticks run one after another inside this command, each told it has time,
                    // and the command returns only when all of them are done. The game's tick
                    // sprint instead asks the server loop to run them as fast as it can over the
                    // following ticks.
                    for (int i = 0; i < n; i++) server.tickServer(() -> true);
                    c.getSource().sendSuccess(() -> Component.literal("Ran " + n + " ticks (now at tick " + server.getTickCount() + ")"), true);
                    return n;
                }))));
        var weather = Commands.literal("weather").requires(s -> s.hasPermission(2));
        for (String w : new String[]{"clear", "rain"}) weather.then(Commands.literal(w).executes(c -> {
            c.getSource().getServer().overworld().setWeatherParameters(0, 0, w.equals("rain"), false);
            return feedback(c, "Set the weather to " + w);
        }));
        d.register(weather);
        d.register(Commands.literal("data").requires(s -> s.hasPermission(2)).then(Commands.literal("get")
                .then(Commands.literal("block").then(xyz(c -> {
                    BlockPos p = pos(c);
                    ServerLevel level = c.getSource().getLevel();
                    BlockEntity be = level.getBlockEntity(p);
                    String state = level.getBlockState(p).toString();
                    // The game's /data get block fails when the position has no block entity, but
                    // this always succeeds and also prints the block state and both light levels.
                    String nbt = be == null ? "(no block entity)" : be.saveWithFullMetadata(level.registryAccess()).toString();
                    String light = " sky light " + level.getBrightness(LightLayer.SKY, p) + ", block light " + level.getBrightness(LightLayer.BLOCK, p);
                    c.getSource().sendSuccess(() -> Component.literal(p.toShortString() + ": " + state + " " + nbt + light), false);
                    return 1;
                })))
                .then(Commands.literal("entity").then(Commands.argument("target", EntityArgument.entity()).executes(c -> {
                    Entity e = EntityArgument.getEntity(c, "target");
                    CompoundTag tag = e.saveWithoutId(new CompoundTag());
                    c.getSource().sendSuccess(() -> Component.literal(e.getName().getString() + ": " + tag), false);
                    return 1;
                })))));
        d.register(Commands.literal("help").executes(c -> {
            StringBuilder sb = new StringBuilder("Commands:");
            for (com.mojang.brigadier.tree.CommandNode<CommandSourceStack> node : d.getRoot().getChildren()) {
                if (!node.canUse(c.getSource())) continue;
                String[] usage = d.getAllUsage(node, c.getSource(), true);
                if (usage.length == 0) sb.append("\n  /").append(node.getName());
                for (String u : usage) sb.append("\n  /").append(node.getName()).append(' ').append(u);
            }
            return feedback(c, sb.toString());
        }));
        // stand-in only: what a mob's targeting goal does when it spots a player (there is no mob AI here)
        d.register(Commands.literal("aggro").requires(s -> s.hasPermission(2))
                .then(Commands.argument("mob", EntityArgument.entity()).then(Commands.argument("target", EntityArgument.player()).executes(c -> {
                    if (!(EntityArgument.getEntity(c, "mob") instanceof net.minecraft.world.entity.Mob mob))
                        throw new SimpleCommandExceptionType(Component.literal("Not a mob")).create();
                    ServerPlayer p = EntityArgument.getPlayer(c, "target");
                    mob.setTarget(p);
                    return feedback(c, mob.getName().getString() + " now targets " + (mob.getTarget() == null ? "nothing" : mob.getTarget().getName().getString()));
                }))));
        // stand-in only: a chunk unloaded and read back (ChunkEvent.Load again), by block x z
        d.register(Commands.literal("chunk").requires(s -> s.hasPermission(2)).then(Commands.literal("reload")
                .then(Commands.argument("x", IntegerArgumentType.integer()).then(Commands.argument("z", IntegerArgumentType.integer()).executes(c -> {
                    int x = IntegerArgumentType.getInteger(c, "x") >> 4, z = IntegerArgumentType.getInteger(c, "z") >> 4;
                    boolean ok = c.getSource().getLevel().reloadChunk(x, z);
                    return feedback(c, ok ? "Chunk [" + x + ", " + z + "] reloaded" : "Chunk [" + x + ", " + z + "] is not loaded");
                })))));
        // stand-in only: what a player would see in a box (non-air blocks, block entities, entities)
        d.register(Commands.literal("scan").requires(s -> s.hasPermission(2)).then(xyz(null, Commands.argument("x2", IntegerArgumentType.integer())
                .then(Commands.argument("y2", IntegerArgumentType.integer()).then(Commands.argument("z2", IntegerArgumentType.integer()).executes(c -> {
                    BlockPos a = pos(c), b = new BlockPos(IntegerArgumentType.getInteger(c, "x2"), IntegerArgumentType.getInteger(c, "y2"), IntegerArgumentType.getInteger(c, "z2"));
                    ServerLevel level = c.getSource().getLevel();
                    StringBuilder sb = new StringBuilder();
                    int n = 0;
                    for (BlockPos p : BlockPos.betweenClosed(a, b)) {
                        var state = level.getBlockState(p);
                        if (state.isAir()) continue;
                        n++;
                        sb.append("\n  ").append(p.toShortString()).append(": ").append(state);
                        BlockEntity be = level.getBlockEntity(p);
                        if (be != null) sb.append(" +").append(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(be.getType()));
                    }
                    net.minecraft.world.phys.AABB box = new net.minecraft.world.phys.AABB(Vec3.atLowerCornerOf(a), Vec3.atLowerCornerOf(b).add(1, 1, 1));
                    for (Entity e : level.getEntities(null, box, e -> true)) sb.append("\n  entity ").append(e).append(" uuid ").append(e.getUUID());
                    String head = n + " non-air block(s) in " + a.toShortString() + " .. " + b.toShortString() + ":";
                    return feedback(c, head + sb);
                }))))));
        registerPlayer(d);
    }

    // ----- /player <name> ...: what a connected client would make its player do
    private static void registerPlayer(CommandDispatcher<CommandSourceStack> d) {
        var name = Commands.argument("name", StringArgumentType.word());
        name.then(Commands.literal("join").executes(c -> join(c, null)).then(xyz(c -> join(c, pos(c)))));
        name.then(Commands.literal("leave").executes(c -> {
            ServerPlayer p = online(c);
            c.getSource().getServer().getPlayerList().remove(p);
            return 1;
        }));
        name.then(Commands.literal("look").then(Commands.argument("yaw", IntegerArgumentType.integer(-360, 360))
                .then(Commands.argument("pitch", IntegerArgumentType.integer(-90, 90)).executes(c -> {
                    ServerPlayer p = online(c);
                    float yaw = IntegerArgumentType.getInteger(c, "yaw"), pitch = IntegerArgumentType.getInteger(c, "pitch");
                    p.setYRot(yaw);
                    p.setYHeadRot(yaw);
                    p.setXRot(pitch);
                    return feedback(c, p.getGameProfile().getName() + " looks at yaw " + yaw + " pitch " + pitch + " (facing " + p.getDirection().getName() + ")");
                }))));
        name.then(Commands.literal("sneak").then(Commands.argument("on", BoolArgumentType.bool()).executes(c -> {
            ServerPlayer p = online(c);
            p.setShiftKeyDown(BoolArgumentType.getBool(c, "on"));
            return feedback(c, p.getGameProfile().getName() + (p.isShiftKeyDown() ? " sneaks" : " stands"));
        })));
        name.then(Commands.literal("select").then(Commands.argument("slot", IntegerArgumentType.integer(0, 8)).executes(c -> {
            ServerPlayer p = online(c);
            p.getInventory().selected = IntegerArgumentType.getInteger(c, "slot");
            return feedback(c, p.getGameProfile().getName() + " holds " + describe(p.getMainHandItem()));
        })));
        name.then(Commands.literal("use").then(xyz(c -> use(c, Direction.UP),
                Commands.argument("face", StringArgumentType.word()).executes(c -> {
                    Direction face = Direction.byName(StringArgumentType.getString(c, "face"));
                    if (face == null) throw UNKNOWN_ID.create(StringArgumentType.getString(c, "face"));
                    return use(c, face);
                }))));
        name.then(Commands.literal("useitem").executes(c -> {
            ServerPlayer p = online(c);
            InteractionResult r = p.gameMode.useItem(p, p.level(), p.getItemInHand(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND);
            return feedback(c, p.getGameProfile().getName() + " uses " + describe(p.getMainHandItem()) + ": " + r);
        }));
        name.then(Commands.literal("break").then(xyz(c -> {
            ServerPlayer p = online(c);
            BlockPos pos = pos(c);
            String before = p.level().getBlockState(pos).toString();
            // an unbreakable block (destroy speed -1) never gets mining progress, but in creative it breaks at once
            boolean broken = (p.isCreative() || p.level().getBlockState(pos).getDestroySpeed(p.level(), pos) >= 0) && p.gameMode.destroyBlock(pos);
            return feedback(c, p.getGameProfile().getName() + (broken ? " broke " : " could not break ") + before + " at " + pos.toShortString());
        })));
        name.then(Commands.literal("attack").then(Commands.argument("target", EntityArgument.entity()).executes(c -> {
            ServerPlayer p = online(c);
            Entity target = EntityArgument.getEntity(c, "target");
            // This deals a fixed 1.0 damage from a player-attack source. A real client's attack
            // goes through the player's attack method, which weighs the attack-damage attribute,
            // the held weapon, the cooldown and critical hits.
            boolean hurt = target.hurt(new net.minecraft.world.damagesource.DamageSources(p.level().registryAccess()).playerAttack(p), 1.0F);
            return feedback(c, p.getGameProfile().getName() + (hurt ? " hit " : " could not hurt ") + target.getName().getString());
        })));
        name.then(Commands.literal("run").then(Commands.argument("command", StringArgumentType.greedyString()).executes(c -> {
            ServerPlayer p = online(c);
            String command = StringArgumentType.getString(c, "command");
            System.out.println("[" + p.getGameProfile().getName() + " types] /" + (command.startsWith("/") ? command.substring(1) : command));
            c.getSource().getServer().getCommands().performPrefixedCommand(p.createCommandSourceStack(), command);
            return 1;
        })));
        name.then(Commands.literal("rename").then(Commands.argument("text", StringArgumentType.greedyString()).executes(c -> {
            ServerPlayer p = online(c);
            ItemStack held = p.getMainHandItem();
            // The name is set directly, so no anvil is needed and no experience levels are spent,
            // unlike renaming in an anvil's menu.
            held.set(DataComponents.CUSTOM_NAME, Component.literal(StringArgumentType.getString(c, "text")));
            return feedback(c, p.getGameProfile().getName() + " renamed the held item (anvil): " + describe(held));
        })));
        // the stacks of up to 9 inventory slots laid in a 3x3 crafting grid, row by row
        RequiredArgumentBuilder<CommandSourceStack, Integer> grid = null;
        for (int n = 9; n >= 1; n--) {
            int k = n;
            var arg = Commands.argument("slot" + n, IntegerArgumentType.integer(0, 40)).executes(c -> {
                ServerPlayer p = online(c);
                List<ItemStack> in = new ArrayList<>(Collections.nCopies(9, ItemStack.EMPTY));
                for (int i = 0; i < k; i++) in.set(i, slot(p, "slot" + (i + 1), c));
                return make(c, p, RecipeType.CRAFTING, CraftingInput.of(3, 3, in), in);
            });
            grid = grid == null ? arg : arg.then(grid);
        }
        name.then(Commands.literal("craft").then(grid));
        name.then(Commands.literal("smith").then(Commands.argument("template", IntegerArgumentType.integer(0, 40)).then(Commands.argument("base", IntegerArgumentType.integer(0, 40))
                .then(Commands.argument("addition", IntegerArgumentType.integer(0, 40)).executes(c -> {
                    ServerPlayer p = online(c);
                    List<ItemStack> in = List.of(slot(p, "template", c), slot(p, "base", c), slot(p, "addition", c));
                    return make(c, p, RecipeType.SMITHING, new SmithingRecipeInput(in.get(0), in.get(1), in.get(2)), in);
                })))));
        // the held stack clicked into the first empty slot of the container there, as in its open menu
        name.then(Commands.literal("put").then(xyz(c -> {
            ServerPlayer p = online(c);
            BlockPos pos = pos(c);
            if (!(p.level().getBlockEntity(pos) instanceof Container box)) throw new SimpleCommandExceptionType(Component.literal("No container at " + pos.toShortString())).create();
            ItemStack held = p.getMainHandItem();
            String what = describe(held);
            for (int i = 0; i < box.getContainerSize() && !held.isEmpty(); i++) if (box.getItem(i).isEmpty()) box.setItem(i, held.split(held.getCount()));
            return feedback(c, p.getGameProfile().getName() + (held.isEmpty() ? " put " + what + " into " : " found no room for " + what + " in ") + pos.toShortString());
        })));
        // the stack of a slot clicked onto a bundle (BundleItem.overrideOtherStackedOnMe)
        name.then(Commands.literal("insert").then(Commands.argument("slot", IntegerArgumentType.integer(0, 40)).then(Commands.argument("bundle", IntegerArgumentType.integer(0, 40)).executes(c -> {
            ServerPlayer p = online(c);
            ItemStack stack = slot(p, "slot", c), bundle = slot(p, "bundle", c);
            BundleContents contents = bundle.get(DataComponents.BUNDLE_CONTENTS);
            if (contents == null) throw new SimpleCommandExceptionType(Component.literal("Not a bundle: " + describe(bundle))).create();
            String what = describe(stack);
            BundleContents.Mutable m = new BundleContents.Mutable(contents);
            int n = m.tryInsert(stack);
            bundle.set(DataComponents.BUNDLE_CONTENTS, m.toImmutable());
            return feedback(c, p.getGameProfile().getName() + " put " + n + " of " + what + " into the bundle: " + bundle.get(DataComponents.BUNDLE_CONTENTS));
        }))));
        name.then(Commands.literal("inventory").executes(c -> {
            ServerPlayer p = online(c);
            StringBuilder sb = new StringBuilder(p.getGameProfile().getName() + "'s inventory (selected " + p.getInventory().selected + "):");
            for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
                ItemStack s = p.getInventory().getItem(i);
                if (!s.isEmpty()) sb.append("\n  ").append(i).append(": ").append(describe(s)).append(' ').append(s.getComponents());
            }
            return feedback(c, sb.toString());
        }));
        name.then(Commands.literal("tooltip").executes(c -> {
            ServerPlayer p = online(c);
            ItemStack held = p.getMainHandItem();
            List<Component> lines = held.getTooltipLines(Item.TooltipContext.of(p.level()), p, TooltipFlag.Default.NORMAL);
            StringBuilder sb = new StringBuilder("Tooltip of " + describe(held) + ":");
            for (Component line : lines) sb.append("\n  ").append(line.getString());
            return feedback(c, sb.toString());
        }));
        name.then(Commands.literal("messages").executes(c -> {
            ServerPlayer p = online(c);
            StringBuilder sb = new StringBuilder(p.getGameProfile().getName() + " was shown:");
            for (Component m : p.chatMessages) sb.append("\n  [chat] ").append(m.getString());
            for (Component m : p.actionBarMessages) sb.append("\n  [actionbar] ").append(m.getString());
            return feedback(c, sb.toString());
        }));
        name.then(Commands.literal("info").executes(c -> {
            ServerPlayer p = online(c);
            return feedback(c, p + " mode=" + p.gameMode.getGameModeForPlayer().getName() + " op=" + p.getPermissionLevel()
                    + " facing=" + p.getDirection().getName() + " spawn=" + (p.getRespawnPosition() == null ? "none" : p.getRespawnPosition().toShortString()
                    + " in " + p.getRespawnDimension().location()) + " data=" + p.getPersistentData() + " effects=" + p.getActiveEffects());
        }));
        d.register(Commands.literal("player").requires(s -> s.hasPermission(2)).then(name));
    }

    /** The server's recipe manager picks the recipe for the input; its result goes into the inventory and one of each input is used up. */
    private static <I extends RecipeInput, T extends Recipe<I>> int make(CommandContext<CommandSourceStack> c, ServerPlayer p, RecipeType<T> type, I input, List<ItemStack> used) throws CommandSyntaxException {
        ServerLevel level = c.getSource().getLevel();
        ItemStack out = level.getServer().getRecipeManager().getRecipeFor(type, input, level).map(r -> r.value().assemble(input, level.registryAccess())).orElse(ItemStack.EMPTY);
        if (out.isEmpty()) throw new SimpleCommandExceptionType(Component.literal("No recipe")).create();
        // One of each input is taken and nothing is handed back. The game's crafting result slot
        // also returns the recipe's remaining items, such as the empty bucket left from a milk
        // bucket.
        for (ItemStack s : used) s.shrink(1);
        String what = describe(out) + " " + out.getComponents();
        if (!p.getInventory().add(out)) p.drop(out, false);
        return feedback(c, p.getGameProfile().getName() + " made " + what);
    }

    private static ItemStack slot(ServerPlayer p, String arg, CommandContext<CommandSourceStack> c) { return p.getInventory().getItem(IntegerArgumentType.getInteger(c, arg)); }

    private static int join(CommandContext<CommandSourceStack> c, BlockPos at) throws CommandSyntaxException {
        MinecraftServer server = c.getSource().getServer();
        String name = StringArgumentType.getString(c, "name");
        if (server.getPlayerList().getPlayerByName(name) != null) throw new SimpleCommandExceptionType(Component.literal(name + " is already online")).create();
        ServerLevel level = server.overworld();
        ServerPlayer p = new ServerPlayer(server, level, profile(server, name), ClientInformation.createDefault());
        if (at != null) p.moveTo(at.getX() + 0.5, at.getY(), at.getZ() + 0.5, 0.0F, 0.0F);
        server.getPlayerList().placeNewPlayer(p);
        return feedback(c, name + " joined at " + p.blockPosition().toShortString() + " (uuid " + p.getUUID() + ")");
    }

    private static int use(CommandContext<CommandSourceStack> c, Direction face) throws CommandSyntaxException {
        ServerPlayer p = online(c);
        BlockPos pos = pos(c);
        Vec3 hit = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        ItemStack held = p.getItemInHand(InteractionHand.MAIN_HAND);
        String what = describe(held);
        InteractionResult r = p.gameMode.useItemOn(p, p.level(), held, InteractionHand.MAIN_HAND, new BlockHitResult(hit, face, pos, false));
        return feedback(c, p.getGameProfile().getName() + " used " + what + " on " + pos.toShortString() + " (" + face.getName() + "): " + r);
    }

    /** Summons an entity at x y z; the stand-in takes an optional UUID (the game reads one from the NBT argument). */
    private static int summon(CommandContext<CommandSourceStack> c, String uuid) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument("entity", ResourceLocation.class);
        EntityType<?> type = EntityType.byString(id.toString()).orElseThrow(() -> UNKNOWN_ID.create(id));
        ServerLevel level = c.getSource().getLevel();
        Entity e = type.create(level);
        if (e == null) throw UNKNOWN_ID.create(id);
        if (uuid != null) {
            try {
                e.setUUID(UUID.fromString(uuid));
            } catch (IllegalArgumentException ex) {
                throw UNKNOWN_ID.create(uuid);
            }
        }
        BlockPos pos = pos(c);
        // Nothing calls finalizeSpawn here, so a summoned mob gets none of the random equipment or
        // variants that the game's /summon gives a mob summoned without NBT.
        e.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        if (!level.addFreshEntity(e)) throw new SimpleCommandExceptionType(Component.literal("Unable to summon entity (duplicate UUID?)")).create();
        return feedback(c, "Summoned new " + e.getDisplayName().getString() + " at " + pos.toShortString() + " (uuid " + e.getUUID() + ")");
    }

    private static int give(CommandContext<CommandSourceStack> c, int count) throws CommandSyntaxException {
        ServerPlayer p = EntityArgument.getPlayer(c, "target");
        ResourceLocation id = c.getArgument("item", ResourceLocation.class);
        if (!BuiltInRegistries.ITEM.containsKey(id)) throw UNKNOWN_ID.create(id);
        // The stack carries only default components. The game's item argument also accepts
        // components in brackets, which IdArgument rejects as an unknown id.
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), count);
        String what = describe(stack);
        if (!p.getInventory().add(stack)) p.drop(stack, false);
        c.getSource().sendSuccess(() -> Component.literal("Gave " + what + " to " + p.getGameProfile().getName()), true);
        return count;
    }

    private static int setMode(CommandSourceStack source, ServerPlayer p, GameType type) {
        // This reports and returns 1 even when the mode does not change. The game's /gamemode
        // counts and announces only the players whose mode actually changed.
        p.setGameMode(type);
        source.sendSuccess(() -> Component.literal("Set " + p.getGameProfile().getName() + "'s game mode to " + type.getName()), true);
        return 1;
    }

    private static int feedback(CommandContext<CommandSourceStack> c, String text) {
        c.getSource().sendSuccess(() -> Component.literal(text), false);
        return 1;
    }

    private static ServerPlayer online(CommandContext<CommandSourceStack> c) throws CommandSyntaxException {
        ServerPlayer p = c.getSource().getServer().getPlayerList().getPlayerByName(StringArgumentType.getString(c, "name"));
        if (p == null) throw NOT_ONLINE.create();
        return p;
    }

    private static Block block(CommandContext<CommandSourceStack> c, String arg) throws CommandSyntaxException {
        ResourceLocation id = c.getArgument(arg, ResourceLocation.class);
        if (!BuiltInRegistries.BLOCK.containsKey(id)) throw UNKNOWN_ID.create(id);
        return BuiltInRegistries.BLOCK.get(id);
    }

    /** An offline-mode profile: the UUID the game derives from the name. */
    public static GameProfile profile(MinecraftServer server, String name) {
        ServerPlayer online = server.getPlayerList().getPlayerByName(name);
        if (online != null) return online.getGameProfile();
        return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    private static String describe(ItemStack stack) {
        return stack.isEmpty() ? "nothing" : stack.getCount() + " " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " \"" + stack.getHoverName().getString() + "\"";
    }

    /** x y z integer arguments, then {@code next}. */
    private static RequiredArgumentBuilder<CommandSourceStack, Integer> xyzThen(ArgumentBuilder<CommandSourceStack, ?> next) {
        return xyz(null, next);
    }

    /** x y z integer arguments running {@code command} (if any), then the {@code nexts}. */
    @SafeVarargs
    private static RequiredArgumentBuilder<CommandSourceStack, Integer> xyz(Command<CommandSourceStack> command, ArgumentBuilder<CommandSourceStack, ?>... nexts) {
        RequiredArgumentBuilder<CommandSourceStack, Integer> z = Commands.argument("z", IntegerArgumentType.integer());
        if (command != null) z.executes(command);
        for (ArgumentBuilder<CommandSourceStack, ?> n : nexts) z.then(n);
        return Commands.argument("x", IntegerArgumentType.integer()).then(Commands.argument("y", IntegerArgumentType.integer()).then(z));
    }

    private static BlockPos pos(CommandContext<CommandSourceStack> c) {
        return new BlockPos(IntegerArgumentType.getInteger(c, "x"), IntegerArgumentType.getInteger(c, "y"), IntegerArgumentType.getInteger(c, "z"));
    }

    /** A namespaced id such as minecraft:oak_log or simplytents:tent. */
    public static final class IdArgument implements ArgumentType<ResourceLocation> {
        public static IdArgument id() { return new IdArgument(); }

        @Override
        public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
            int start = reader.getCursor();
            while (reader.canRead() && !Character.isWhitespace(reader.peek())) reader.skip();
            String s = reader.getString().substring(start, reader.getCursor());
            ResourceLocation id = ResourceLocation.tryParse(s);
            if (id == null) {
                reader.setCursor(start);
                throw UNKNOWN_ID.create(s);
            }
            return id;
        }
    }
}
