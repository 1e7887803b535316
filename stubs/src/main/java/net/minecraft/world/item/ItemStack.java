// Stand-in for Minecraft 1.21.1 (net.minecraft.world.item.ItemStack): item + count + data components (item defaults patched per stack); NBT via CODEC {id, count, components}; tooltips post ItemTooltipEvent.
package net.minecraft.world.item;

import com.mojang.logging.LogUtils;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.jetbrains.annotations.Nullable;

public final class ItemStack implements DataComponentHolder {
    private static final org.slf4j.Logger LOGGER = LogUtils.getLogger();

    /** {"id": "ns:item", "count": n, "components": {patch}}; empty stacks cannot be encoded. */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, ItemStack stack) {
            if (stack.isEmpty()) return DataResult.error(() -> "Cannot encode empty ItemStack");
            CompoundTag tag = new CompoundTag();
            tag.putString("id", String.valueOf(BuiltInRegistries.ITEM.getKey(stack.getItem())));
            tag.putInt("count", stack.getCount());
            DataComponentPatch patch = stack.getComponentsPatch();
            if (!patch.isEmpty()) {
                DataResult<Tag> comps = DataComponentPatch.CODEC.encodeStart(NbtOps.INSTANCE, patch);
                if (comps.isError()) return DataResult.error(() -> "Item " + stack + ": " + comps.error().get().message());
                tag.put("components", comps.getOrThrow());
            }
            return DataResult.success(NbtOps.INSTANCE.convertTo(ops, tag));
        }

        @Override public <T> DataResult<ItemStack> parse(DynamicOps<T> ops, T input) {
            if (!(ops.convertTo(NbtOps.INSTANCE, input) instanceof CompoundTag tag)) return DataResult.error(() -> "Not an item stack: " + input);
            ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
            Optional<Item> item = id == null ? Optional.empty() : BuiltInRegistries.ITEM.getOptional(id);
            if (item.isEmpty() || item.get() == Items.AIR) return DataResult.error(() -> "Unknown item: '" + tag.getString("id") + "'");
            // Any count is accepted here, including zero or more than 99, while Minecraft's codec
            // rejects counts outside 1 to 99.
            ItemStack stack = new ItemStack(item.get(), tag.contains("count") ? tag.getInt("count") : 1);
            if (tag.contains("components")) {
                DataResult<DataComponentPatch> patch = DataComponentPatch.CODEC.parse(NbtOps.INSTANCE, tag.get("components"));
                if (patch.isError()) return DataResult.error(() -> "Item " + id + ": " + patch.error().get().message());
                stack.applyComponents(patch.getOrThrow());
            }
            return DataResult.success(stack);
        }
    };

    public static final ItemStack EMPTY = new ItemStack((Void) null);

    @Nullable private final Item item;
    private int count;
    private final PatchedDataComponentMap components;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) { this(item.asItem(), count, new PatchedDataComponentMap(item.asItem().components())); }

    private ItemStack(Item item, int count, PatchedDataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    private ItemStack(Void unused) { this.item = null; this.count = 0; this.components = new PatchedDataComponentMap(DataComponentMap.EMPTY); }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int n) { setCount(getCount() + n); }
    public void shrink(int n) { grow(-n); }
    public void limitSize(int max) { if (!isEmpty() && getCount() > max) setCount(max); }
    public void consume(int n, @Nullable LivingEntity entity) { if (entity == null || !entity.hasInfiniteMaterials()) shrink(n); }

    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    /**
     * Damage is not checked, while in Minecraft a damaged damageable stack is not stackable.
     */
    public boolean isStackable() { return getMaxStackSize() > 1; }

    public ItemStack split(int amount) {
        int n = Math.min(amount, getCount());
        ItemStack out = copyWithCount(n);
        shrink(n);
        return out;
    }

    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count, components.copy()); }
    public ItemStack copyWithCount(int n) { if (isEmpty()) return EMPTY; ItemStack c = copy(); c.setCount(n); return c; }
    public ItemStack copyAndClear() { if (isEmpty()) return EMPTY; ItemStack c = copy(); setCount(0); return c; }

    @Override public DataComponentMap getComponents() { return isEmpty() ? DataComponentMap.EMPTY : components; }
    public DataComponentPatch getComponentsPatch() { return isEmpty() ? DataComponentPatch.EMPTY : components.asPatch(); }

    @Nullable public <T> T set(DataComponentType<? super T> type, @Nullable T value) { return this == EMPTY ? null : components.set(type, value); }
    @Nullable public <T> T remove(DataComponentType<? extends T> type) { return this == EMPTY ? null : components.remove(type); }

    public void applyComponents(DataComponentPatch patch) { if (this != EMPTY) components.applyPatch(patch); }

    public Component getHoverName() {
        Component custom = get(DataComponents.CUSTOM_NAME);
        if (custom != null) return custom;
        Component itemName = get(DataComponents.ITEM_NAME);
        return itemName != null ? itemName : getItem().getName(this);
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Unlike Minecraft, the name gets no rarity colour, and no lore, enchantment, attribute or
        // durability lines are added.
        MutableComponent name = Component.empty().append(getHoverName());
        if (has(DataComponents.CUSTOM_NAME)) name.withStyle(ChatFormatting.ITALIC);
        lines.add(name);
        getItem().appendHoverText(this, context, lines, flag);
        if (flag.isAdvanced()) {
            lines.add(Component.literal(String.valueOf(BuiltInRegistries.ITEM.getKey(getItem()))).withStyle(ChatFormatting.DARK_GRAY));
            int n = getComponents().size();
            if (n > 0) lines.add(Component.translatable("item.components", n).withStyle(ChatFormatting.DARK_GRAY));
        }
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
        return lines;
    }

    /**
     * Delegates directly, while Minecraft also checks adventure-mode placement rules and awards
     * the item-used stat on success.
     */
    public InteractionResult useOn(UseOnContext context) { return getItem().useOn(context); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().use(level, player, hand); }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!isEmpty()) getItem().inventoryTick(this, level, entity, slot, selected);
    }

    public boolean isCorrectToolForDrops(BlockState state) { return getItem().isCorrectToolForDrops(this, state); }

    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        // The item's result is discarded, while Minecraft awards the item-used stat when it
        // returns true.
        if (!isEmpty()) getItem().mineBlock(this, level, state, pos, player);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return a.components.equals(b.components);
    }

    public Tag save(HolderLookup.Provider registries) {
        if (isEmpty()) throw new IllegalStateException("Cannot encode empty ItemStack");
        return CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), this).getOrThrow();
    }

    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        Tag encoded = save(registries);
        if (prefix instanceof CompoundTag out && encoded instanceof CompoundTag in) { out.merge(in); return out; }
        return encoded;
    }

    public Tag saveOptional(HolderLookup.Provider registries) { return isEmpty() ? new CompoundTag() : save(registries, new CompoundTag()); }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        return CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag).resultOrPartial(e -> LOGGER.error("Tried to load invalid item: '{}'", e));
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
