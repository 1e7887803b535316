// Stand-in for Minecraft 1.21.1 client (net.minecraft.client.DeltaTracker): frame timing (the partial tick).
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DefaultValue(0.0F);
    DeltaTracker ONE = new DefaultValue(1.0F);

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    class DefaultValue implements DeltaTracker {
        private final float value;

        public DefaultValue(float value) { this.value = value; }

        @Override public float getGameTimeDeltaPartialTick(boolean runsNormally) { return value; }
    }
}
