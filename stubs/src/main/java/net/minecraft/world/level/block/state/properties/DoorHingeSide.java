// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.block.state.properties.DoorHingeSide): which side a door hinges on.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum DoorHingeSide implements StringRepresentable {
    LEFT, RIGHT;

    @Override public String toString() { return getSerializedName(); }
    @Override public String getSerializedName() { return this == LEFT ? "left" : "right"; }
}
