// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.DyeColor): the 16 dye colours and their RGB values.
package net.minecraft.world.item;

import net.minecraft.util.StringRepresentable;

public enum DyeColor implements StringRepresentable {
    WHITE("white", 0xF0F0F0),
    ORANGE("orange", 0xEB8844),
    MAGENTA("magenta", 0xC354CD),
    LIGHT_BLUE("light_blue", 0x6689D3),
    YELLOW("yellow", 0xDECF2A),
    LIME("lime", 0x41CD34),
    PINK("pink", 0xD88198),
    GRAY("gray", 0x434343),
    LIGHT_GRAY("light_gray", 0xABABAB),
    CYAN("cyan", 0x287697),
    PURPLE("purple", 0x7B2FBE),
    BLUE("blue", 0x253192),
    BROWN("brown", 0x51301A),
    GREEN("green", 0x3B511A),
    RED("red", 0xB3312C),
    BLACK("black", 0x1E1B1B);

    private final String name;
    /**
     * Only the firework colour is held, while Minecraft also has ids and texture, text and map
     * colours.
     */
    private final int fireworkColor;

    DyeColor(String name, int fireworkColor) { this.name = name; this.fireworkColor = fireworkColor; }

    public String getName() { return name; }
    public int getFireworkColor() { return fireworkColor; }
    @Override public String getSerializedName() { return name; }
    @Override public String toString() { return name; }
}
