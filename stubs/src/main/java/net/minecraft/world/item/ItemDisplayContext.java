// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.ItemDisplayContext): where an item is being drawn.
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;

public enum ItemDisplayContext implements StringRepresentable {
    NONE("none"), THIRD_PERSON_LEFT_HAND("thirdperson_lefthand"), THIRD_PERSON_RIGHT_HAND("thirdperson_righthand"),
    FIRST_PERSON_LEFT_HAND("firstperson_lefthand"), FIRST_PERSON_RIGHT_HAND("firstperson_righthand"),
    HEAD("head"), GUI("gui"), GROUND("ground"), FIXED("fixed");

    private final String name;
    ItemDisplayContext(String name) { this.name = name; }

    @Override public String getSerializedName() { return name; }
}
