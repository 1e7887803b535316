// Stand-in for Mojang authlib (com.mojang.authlib.GameProfile): a player's UUID and name.
package com.mojang.authlib;
import java.util.*;

/**
 * Holds no property map, unlike authlib's GameProfile, whose getProperties exposes one.
 */
public class GameProfile {
    private final UUID id;
    private final String name;

    public GameProfile(UUID id, String name) { this.id = Objects.requireNonNull(id); this.name = Objects.requireNonNull(name); }

    public UUID getId() { return id; }
    public String getName() { return name; }

    @Override public boolean equals(Object o) { return o instanceof GameProfile p && id.equals(p.id) && name.equals(p.name); }
    @Override public int hashCode() { return Objects.hash(id, name); }
    @Override public String toString() { return "GameProfile{id=" + id + ", name=" + name + "}"; }
}
