// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.storage.loot.LootParams): the parameters a loot roll sees (level, origin, tool, block entity...).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import org.jetbrains.annotations.Nullable;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    public LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, float luck) {
        this.level = level; this.params = Map.copyOf(params); this.luck = luck;
    }

    public ServerLevel getLevel() { return level; }
    public boolean hasParam(LootContextParam<?> p) { return params.containsKey(p); }
    @SuppressWarnings("unchecked") public <T> T getParameter(LootContextParam<T> p) {
        T t = (T) params.get(p);
        if (t == null) throw new NoSuchElementException(p.getName().toString());
        return t;
    }
    @SuppressWarnings("unchecked") @Nullable public <T> T getParamOrNull(LootContextParam<T> p) { return (T) params.get(p); }
    public float getLuck() { return luck; }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private float luck;

        public Builder(ServerLevel level) { this.level = level; }

        public ServerLevel getLevel() { return level; }
        public <T> Builder withParameter(LootContextParam<T> p, T value) { params.put(p, value); return this; }
        public <T> Builder withOptionalParameter(LootContextParam<T> p, @Nullable T value) {
            if (value == null) params.remove(p); else params.put(p, value);
            return this;
        }
        @SuppressWarnings("unchecked") public <T> T getParameter(LootContextParam<T> p) {
            T t = (T) params.get(p);
            if (t == null) throw new NoSuchElementException(p.getName().toString());
            return t;
        }
        @SuppressWarnings("unchecked") @Nullable public <T> T getOptionalParameter(LootContextParam<T> p) { return (T) params.get(p); }
        public Builder withLuck(float luck) { this.luck = luck; return this; }
    }
}
