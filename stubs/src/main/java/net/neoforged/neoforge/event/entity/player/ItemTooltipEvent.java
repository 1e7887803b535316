// Stand-in for NeoForge 21.1 (net.neoforged.neoforge.event.entity.player.ItemTooltipEvent): posted by ItemStack.getTooltipLines with the mutable line list.
package net.neoforged.neoforge.event.entity.player;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.jetbrains.annotations.Nullable;

public class ItemTooltipEvent extends PlayerEvent {
    private final TooltipFlag flags;
    private final ItemStack itemStack;
    private final List<Component> toolTip;
    private final Item.TooltipContext context;

    public ItemTooltipEvent(ItemStack itemStack, @Nullable Player player, List<Component> list, TooltipFlag flags, Item.TooltipContext tooltipContext) {
        super(player);
        this.itemStack = itemStack;
        this.toolTip = list;
        this.flags = flags;
        this.context = tooltipContext;
    }

    public TooltipFlag getFlags() { return flags; }

    public ItemStack getItemStack() { return itemStack; }

    /** The lines shown; listeners add to it. */
    public List<Component> getToolTip() { return toolTip; }

    /** The player (may be null, e.g. when tooltips are built without one). */
    @Override
    @Nullable
    public Player getEntity() { return super.getEntity(); }

    public Item.TooltipContext getContext() { return context; }
}
