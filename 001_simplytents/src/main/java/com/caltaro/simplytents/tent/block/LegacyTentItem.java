/*
 * Legacy tent item that stores a color and the tent item it maps to. When m_6883_'s checks pass,
 * it puts a new stack tagged with that color into the player's slot.
 */
package com.caltaro.simplytents.tent.block;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

public class LegacyTentItem extends Item {

    private final int legacyColor;
    private final RegistryObject<Item> newTentItem;

    public LegacyTentItem(int legacyColor, RegistryObject<Item> newTentItem) {
        super(new Item.Properties().m_41487_(1));
        this.legacyColor = legacyColor;
        this.newTentItem = newTentItem;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        // slotId is relative to the ticking compartment, so only replace when it really is this stack
        if (!level.f_46443_ && entity instanceof Player player && player.m_150109_().m_8020_(slotId) == stack) {
            // A fresh stack is built each time. Only the color, stored as an int under
            // "TentColor", is carried over from this item.
            ItemStack newStack = new ItemStack(newTentItem.get());
            CompoundTag tag = new CompoundTag();
            tag.m_128405_("TentColor", this.legacyColor);
            newStack.m_41751_(tag);
            player.m_150109_().m_6836_(slotId, newStack);
        }
    }

}
