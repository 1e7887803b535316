// Stand-in for Minecraft 1.21.1 (net.minecraft.commands.arguments.selector.EntitySelector): resolves a parsed name/UUID/@-selector to entities.
package net.minecraft.commands.arguments.selector;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class EntitySelector {
    private enum Kind { NAME, UUID, SELF, NEAREST, ALL_PLAYERS, RANDOM, ALL_ENTITIES }

    private final Kind kind;
    @Nullable private final String playerName;
    @Nullable private final UUID entityUUID;

    private EntitySelector(Kind kind, @Nullable String playerName, @Nullable UUID entityUUID) { this.kind = kind; this.playerName = playerName; this.entityUUID = entityUUID; }

    public static EntitySelector self() { return new EntitySelector(Kind.SELF, null, null); }
    public static EntitySelector nearestPlayer() { return new EntitySelector(Kind.NEAREST, null, null); }
    public static EntitySelector allPlayers() { return new EntitySelector(Kind.ALL_PLAYERS, null, null); }
    public static EntitySelector randomPlayer() { return new EntitySelector(Kind.RANDOM, null, null); }
    public static EntitySelector allEntities() { return new EntitySelector(Kind.ALL_ENTITIES, null, null); }

    public static EntitySelector byNameOrUuid(String text) {
        try { return new EntitySelector(Kind.UUID, null, UUID.fromString(text)); }
        catch (IllegalArgumentException e) { return new EntitySelector(Kind.NAME, text, null); }
    }

    public int getMaxResults() { return kind == Kind.ALL_PLAYERS || kind == Kind.ALL_ENTITIES ? Integer.MAX_VALUE : 1; }
    public boolean includesEntities() { return kind == Kind.ALL_ENTITIES || kind == Kind.UUID || kind == Kind.SELF; }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        List<? extends Entity> l = findEntities(source);
        if (l.isEmpty()) throw EntityArgument.NO_ENTITIES_FOUND.create();
        if (l.size() > 1) throw EntityArgument.ERROR_NOT_SINGLE_ENTITY.create();
        return l.get(0);
    }

    /**
     * No permission check before resolving; Minecraft's selector refuses @-selectors to sources
     * below permission level 2.
     */
    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        if (kind == Kind.UUID) {
            for (ServerLevel level : source.getServer().getAllLevels()) {
                Entity e = level.getEntity(entityUUID);
                if (e != null) return List.of(e);
            }
            return List.of();
        }
        if (kind == Kind.SELF) return source.getEntity() != null ? List.of(source.getEntity()) : List.of();
        if (kind == Kind.ALL_ENTITIES) {
            List<Entity> out = new ArrayList<>();
            for (ServerLevel level : source.getServer().getAllLevels()) for (Entity e : level.getAllEntities()) out.add(e);
            return out;
        }
        return findPlayers(source);
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> l = findPlayers(source);
        if (l.size() != 1) throw EntityArgument.NO_PLAYERS_FOUND.create();
        return l.get(0);
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        List<ServerPlayer> all = source.getServer().getPlayerList().getPlayers();
        switch (kind) {
            case NAME: { ServerPlayer p = source.getServer().getPlayerList().getPlayerByName(playerName); return p != null ? List.of(p) : List.of(); }
            case UUID: { ServerPlayer p = source.getServer().getPlayerList().getPlayer(entityUUID); return p != null ? List.of(p) : List.of(); }
            case SELF: return source.getEntity() instanceof ServerPlayer p ? List.of(p) : List.of();
            case ALL_PLAYERS: case ALL_ENTITIES: return new ArrayList<>(all);
            case RANDOM: return all.isEmpty() ? List.of() : List.of(all.get(new java.util.Random().nextInt(all.size())));
            case NEAREST: default:
                return all.stream().min(Comparator.comparingDouble(p -> p.distanceToSqr(source.getPosition()))).map(List::of).orElse(List.of());
        }
    }
}
