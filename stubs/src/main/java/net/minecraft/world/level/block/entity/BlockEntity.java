// Stand-in for Minecraft 1.21.1 (net.minecraft.world.level.block.entity.BlockEntity): per-block data with NBT save/load, item components and client sync hooks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BlockEntity {
    private static final Logger LOGGER = LoggerFactory.getLogger(BlockEntity.class);
    private final BlockEntityType<?> type;
    @Nullable protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;
    private CompoundTag customPersistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    /** Reads a JSON text component (a custom name); null when it does not parse. */
    @Nullable
    protected static net.minecraft.network.chat.Component parseCustomNameSafe(String json, HolderLookup.Provider registries) {
        try {
            return net.minecraft.network.chat.Component.Serializer.fromJson(json, registries);
        } catch (Exception e) {
            LOGGER.warn("Failed to parse custom name from string '{}', discarding", json, e);
            return null;
        }
    }

    public static BlockPos getPosFromTag(CompoundTag tag) { return new BlockPos(tag.getInt("x"), tag.getInt("y"), tag.getInt("z")); }

    @Nullable public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public boolean hasLevel() { return level != null; }

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (tag.contains("NeoForgeData", 10)) customPersistentData = tag.getCompound("NeoForgeData");
    }

    public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(tag, registries); }
    public final void loadCustomOnly(CompoundTag tag, HolderLookup.Provider registries) { loadAdditional(tag, registries); }

    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (customPersistentData != null) tag.put("NeoForgeData", customPersistentData.copy());
    }

    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = saveWithoutMetadata(registries);
        saveMetadata(tag);
        return tag;
    }
    public final CompoundTag saveWithId(HolderLookup.Provider registries) {
        CompoundTag tag = saveWithoutMetadata(registries);
        saveId(tag);
        return tag;
    }
    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }
    public final CompoundTag saveCustomOnly(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    private void saveId(CompoundTag tag) {
        ResourceLocation id = BlockEntityType.getKey(getType());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        tag.putString("id", id.toString());
    }
    public static void addEntityType(CompoundTag tag, BlockEntityType<?> type) { tag.putString("id", BlockEntityType.getKey(type).toString()); }
    private void saveMetadata(CompoundTag tag) {
        saveId(tag);
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
    }

    /** Makes the block entity named by the tag's "id" and loads the tag into it; null if the id is unknown or loading fails. */
    @Nullable
    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
        String id = tag.getString("id");
        ResourceLocation rl = ResourceLocation.tryParse(id);
        BlockEntityType<?> type = rl == null ? null : BuiltInRegistries.BLOCK_ENTITY_TYPE.get(rl);
        if (type == null) {
            LOGGER.error("Skipping BlockEntity with id {}", id);
            return null;
        }
        BlockEntity be;
        try {
            be = type.create(pos, state);
        } catch (Throwable t) {
            LOGGER.error("Failed to create block entity {}", id, t);
            return null;
        }
        try {
            be.loadWithComponents(tag, registries);
            return be;
        } catch (Throwable t) {
            LOGGER.error("Failed to load data for block entity {}", id, t);
            return null;
        }
    }

    public void setChanged() { if (level != null) setChanged(level, worldPosition, blockState); }
    protected static void setChanged(Level level, BlockPos pos, BlockState state) { level.blockEntityChanged(pos); }

    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    @Deprecated public void setBlockState(BlockState state) { this.blockState = state; }

    /** The packet sent to clients when the block updates (null = none). */
    @Nullable public Packet<ClientGamePacketListener> getUpdatePacket() { return null; }
    /** The data sent to clients with the chunk / block update. */
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return new CompoundTag(); }
    /** NeoForge: a client receives the update tag. */
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) { loadWithComponents(tag, registries); }

    public boolean isRemoved() { return remove; }
    public void setRemoved() { this.remove = true; }
    public void clearRemoved() { this.remove = false; }
    public boolean triggerEvent(int id, int param) { return false; }
    public boolean onlyOpCanSetNbt() { return false; }
    public BlockEntityType<?> getType() { return type; }
    public boolean isValidBlockState(BlockState state) { return type.isValid(state); }

    /** NeoForge: called when the block entity is added to a loaded level. */
    public void onLoad() {}
    /** NeoForge: called when its chunk unloads. */
    public void onChunkUnloaded() {}
    /** NeoForge: extra data kept with the block entity. */
    public CompoundTag getPersistentData() {
        if (customPersistentData == null) customPersistentData = new CompoundTag();
        return customPersistentData;
    }

    // ----- data components (from the item that placed the block)

    protected void applyImplicitComponents(DataComponentInput input) {}
    public final void applyComponentsFromItemStack(ItemStack stack) {
        applyImplicitComponents(new DataComponentInput() {
            @Nullable @Override public <T> T get(DataComponentType<T> type) { return stack.get(type); }
            @Override public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) { return stack.getOrDefault(type, fallback); }
        });
    }

    protected interface DataComponentInput {
        @Nullable <T> T get(DataComponentType<T> type);
        <T> T getOrDefault(DataComponentType<? extends T> type, T fallback);
    }

    @Override public String toString() { return getClass().getSimpleName() + "[" + BlockEntityType.getKey(type) + " @ " + worldPosition + "]"; }
}
