// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.storage.loot.LootParams): the parameters a loot roll sees (level, origin, tool, block entity...).
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import org.jetbrains.annotations.Nullable;

public class LootParams {
    public static class Builder {
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        /**
         * The level is dropped here, whereas Minecraft's builder keeps it and returns it from
         * getLevel.
         */
        public Builder(ServerLevel level) {}

        public <T> Builder withParameter(LootContextParam<T> p, T value) { params.put(p, value); return this; }
        public <T> Builder withOptionalParameter(LootContextParam<T> p, @Nullable T value) {
            if (value == null) params.remove(p); else params.put(p, value);
            return this;
        }
        @SuppressWarnings("unchecked") @Nullable public <T> T getOptionalParameter(LootContextParam<T> p) { return (T) params.get(p); }
    }
}
