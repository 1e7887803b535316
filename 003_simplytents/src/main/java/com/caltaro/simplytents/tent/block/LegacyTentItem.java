/*
 * A placeholder item that, while it sits in a player's inventory on the server, replaces itself
 * with a stack of the current tent item. The new stack carries the legacy color in both its block
 * entity data and its custom data, plus the block entity id. Entities that are not players, and
 * client-side ticks, leave the stack as it is.
 */
package com.caltaro.simplytents.tent.block;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class LegacyTentItem extends Item {
    private final int legacyColor;
    private final Supplier<? extends Item> newTentItem;
    private final String beId;

    public LegacyTentItem(int legacyColor, Supplier<? extends Item> newTentItem, String beId) {
        // With a stack size of 1, swapping the slot for a single new tent loses no items.
        super(new Item.Properties().stacksTo(1));
        this.legacyColor = legacyColor;
        this.newTentItem = newTentItem;
        this.beId = beId;
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, net.minecraft.world.entity.Entity entity, int slotId, boolean isSelected) {
        if (!level.isClientSide && entity instanceof Player player) {
            // The new stack holds one item, matching the single legacy item it replaces.
            ItemStack newStack = new ItemStack(newTentItem.get());

            // Inject correct Block ID and Color
            CustomData.update(DataComponents.BLOCK_ENTITY_DATA, newStack, tag -> {
                tag.putString("id", beId);
                tag.putInt("TentColor", legacyColor);
            });
            // The color is also put in custom data, where the tooltip handler reads it.
            CustomData.update(DataComponents.CUSTOM_DATA, newStack, tag -> {
                tag.putInt("TentColor", legacyColor);
            });

            // slotId is relative to the ticking compartment, so replace the stack only where it actually is
            if (player.getInventory().getItem(slotId) == stack) {
                player.getInventory().setItem(slotId, newStack);
            } else if (player.getOffhandItem() == stack) {
                player.setItemInHand(net.minecraft.world.InteractionHand.OFF_HAND, newStack);
            }
        }
    }
}
