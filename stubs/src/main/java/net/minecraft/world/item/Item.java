// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.Item): an item kind; stack behaviour hooks the mod overrides.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    public static final int DEFAULT_MAX_STACK_SIZE = 64;

    private final DataComponentMap components;
    @Nullable private String descriptionId;

    public Item(Properties properties) {
        this.components = properties.components.build();
    }

    public DataComponentMap components() { return components; }

    public static Item byBlock(Block block) {
        Item air = Items.AIR; // vanilla block items exist once Items is loaded
        return BY_BLOCK.getOrDefault(block, air);
    }

    @Override public Item asItem() { return this; }

    public Holder<Item> builtInRegistryHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(this); }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /**
     * Always passes, even for food, which Minecraft starts eating.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {}

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}

    public boolean canFitInsideContainerItems() { return true; }

    /** No tool components in the stand-in: no item is the right tool for blocks that need one. */
    public boolean isCorrectToolForDrops(ItemStack stack, net.minecraft.world.level.block.state.BlockState state) { return false; }

    /**
     * Always false and never damages the stack, while Minecraft applies the tool component's
     * per-block damage and returns true for tools.
     */
    public boolean mineBlock(ItemStack stack, Level level, net.minecraft.world.level.block.state.BlockState state,
                             net.minecraft.core.BlockPos pos, net.minecraft.world.entity.LivingEntity miner) { return false; }

    protected String getOrCreateDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
            descriptionId = id == null ? "item.unregistered_sadface"
                    : "item." + id.getNamespace() + "." + id.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public String getDescriptionId() { return getOrCreateDescriptionId(); }
    public String getDescriptionId(ItemStack stack) { return getDescriptionId(); }
    public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }

    @Override public String toString() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? super.toString() : id.getPath();
    }

    public static class Properties {
        final DataComponentMap.Builder components = DataComponentMap.builder().set(DataComponents.MAX_STACK_SIZE, DEFAULT_MAX_STACK_SIZE);

        public Properties stacksTo(int max) { return component(DataComponents.MAX_STACK_SIZE, max); }
        public <T> Properties component(DataComponentType<T> type, T value) { components.set(type, value); return this; }
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
        static TooltipContext of(@Nullable Level level) {
            return level == null ? EMPTY : of(level.registryAccess());
        }

        /**
         * The provider is ignored, while Minecraft's context exposes registries, tick rate and map
         * data.
         */
        static TooltipContext of(HolderLookup.Provider registries) {
            return new TooltipContext() {};
        }
    }
}
