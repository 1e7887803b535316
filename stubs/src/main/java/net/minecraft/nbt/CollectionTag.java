// Stand-in for Minecraft 1.21.1 (net.minecraft.nbt.CollectionTag): NBT value that is a list of tags.
package net.minecraft.nbt;
import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
    /**
     * No setTag or addTag declared here, unlike the game's class.
     */
    public abstract byte getElementType();
}
