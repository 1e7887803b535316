/*
 * Keeps the state of one placed tent: canvas colour, frame block, pattern, style and trim ids,
 * trim glow, a custom name, and an owner with a lock and a trusted-player list. Every setter
 * stores its value and then calls sync. sync marks the entity changed and, on the server only,
 * sends a block update so clients receive the getUpdateTag snapshot. saveAdditional and
 * loadAdditional map the same fields to NBT keys, leaving defaults out on write and restoring them
 * on read. A static set holds each entity from onLoad until setRemoved so other code can walk the
 * loaded tents, and the GeckoLib cache lets the tent be drawn as an animatable that has no
 * controllers.
 */
package com.caltaro.simplytents.tent.block;

import com.caltaro.simplytents.block.ModBlockEntities;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The two position-only constructors always use the mod's TENT_BLOCK_ENTITY type. The third
 * constructor takes any BlockEntityType, so a caller can pass its own type.
 */
public class TentBlockEntity extends BlockEntity implements GeoBlockEntity {

    // loaded tents, for TentOffscreenRender
    private static final Set<TentBlockEntity> LOADED_TENTS = ConcurrentHashMap.newKeySet();

    /**
     * The cache is built from this instance, so each tent has its own GeckoLib animation cache,
     * and getAnimatableInstanceCache returns that same object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The colour is held as a 0xRRGGBB int with no alpha and is saved under "TentColor". setColor
     * accepts any int without checking it.
     */
    private int color = 0xA9745B; // Default tan
    /**
     * loadAdditional replaces this only when the stored id parses, so a malformed saved id leaves
     * the value that was there before.
     */
    private ResourceLocation frameBlockId = ResourceLocation.withDefaultNamespace("stripped_oak_wood");
    /**
     * An empty string means "none" for the pattern, style, trim and trim material ids.
     * saveAdditional omits these keys and getString returns "" for a missing key, so an unset id
     * survives a save and load as empty.
     */
    private String patternId = "";
    private String styleId = "";
    private String trimId = "";
    private String trimMaterialId = "";
    private boolean trimEmissive = false;
    /**
     * null means the tent has no custom name. A name is saved as a JSON text string.
     */
    @Nullable private Component customName;
    /**
     * null means the tent has no owner, and then mayAccess lets everyone in even when the tent is
     * locked.
     */
    @Nullable private UUID ownerUUID;
    private boolean locked = false;
    /**
     * The LinkedHashSet ignores duplicates and keeps the order in which players were added. That
     * order is used both by the saved "Trusted" list and by getTrustedPlayers.
     */
    private final Set<UUID> trustedPlayers = new LinkedHashSet<>();

    public TentBlockEntity(BlockPos pos, BlockState state) {
        this(ModBlockEntities.TENT_BLOCK_ENTITY.get(), pos, state);
    }

    public TentBlockEntity(BlockPos pos, BlockState state, int baseColor) {
        this(pos, state);
        // The field is assigned directly rather than through setColor, so building the entity
        // neither marks it changed nor sends an update.
        this.color = baseColor;
    }

    public TentBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static Collection<TentBlockEntity> getAllTents() {
        // The returned view is read-only but live: it shows later adds and removals rather than a
        // copy. The concurrent key set lets it be iterated while entities are added or removed.
        return Collections.unmodifiableSet(LOADED_TENTS);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Only loaded entities are listed. One that is built but never loaded never appears here.
        LOADED_TENTS.add(this);
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        // Without this removal the static set would keep removed entities reachable and listed.
        LOADED_TENTS.remove(this);
    }

    // ----- colour, frame, style, trim, name

    public int getColor() { return color; }
    /**
     * Each setter below stores its argument unchecked (a null name or owner is allowed) and then
     * syncs.
     */
    public void setColor(int color) { this.color = color; sync(); }

    public ResourceLocation getFrameBlockId() { return frameBlockId; }
    public void setFrameBlockId(ResourceLocation id) { this.frameBlockId = id; sync(); }

    public String getPatternId() { return patternId; }
    public void setPatternId(String id) { this.patternId = id; sync(); }

    public String getStyleId() { return styleId; }
    public void setStyleId(String id) { this.styleId = id; sync(); }

    public String getTrimId() { return trimId; }
    public void setTrimId(String id) { this.trimId = id; sync(); }

    public String getTrimMaterialId() { return trimMaterialId; }
    public void setTrimMaterialId(String id) { this.trimMaterialId = id; sync(); }

    public boolean isTrimEmissive() { return trimEmissive; }
    public void setTrimEmissive(boolean emissive) { this.trimEmissive = emissive; sync(); }

    @Nullable public Component getCustomName() { return customName; }
    public void setCustomName(@Nullable Component name) { this.customName = name; sync(); }

    // ----- ownership and lock

    @Nullable public UUID getOwnerUUID() { return ownerUUID; }
    public void setOwnerUUID(@Nullable UUID owner) { this.ownerUUID = owner; sync(); }

    public boolean isLocked() { return locked; }
    public void setLocked(boolean locked) { this.locked = locked; sync(); }

    public boolean addTrusted(UUID id) {
        // Set.add returns false for an id already present, so a duplicate neither syncs nor
        // reports a change.
        boolean changed = trustedPlayers.add(id);
        if (changed) sync();
        return changed;
    }

    public boolean removeTrusted(UUID id) {
        // Removing an absent id returns false and skips the sync.
        boolean changed = trustedPlayers.remove(id);
        if (changed) sync();
        return changed;
    }

    public Collection<UUID> getTrustedPlayers() {
        // The view is read-only but live, so callers cannot edit the trust list except through
        // addTrusted and removeTrusted.
        return Collections.unmodifiableSet(trustedPlayers);
    }

    // unlocked tents are open to all; locked ones to the owner and trusted players
    public boolean mayAccess(UUID id) {
        // Checks run in order: an unlocked tent grants access, then a locked tent with no owner
        // grants it, then only the owner or a trusted id. Example: locked, owner A, trusted {B}: A
        // and B get in, C does not. A null id is refused once the tent is locked and owned.
        return !locked || ownerUUID == null || ownerUUID.equals(id) || trustedPlayers.contains(id);
    }

    private void sync() {
        // setChanged runs on either side, but only a server-side call pushes the change out. A
        // client-side call changes only the local copy.
        setChanged();
        if (level != null && !level.isClientSide) {
            // The same state is passed as old and new because the block itself does not change.
            // The call only triggers getUpdatePacket to clients watching this position.
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    // ----- NBT

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // Colour and frame are always written. The remaining fields are written only when they
        // differ from their defaults, and loadAdditional restores those defaults when the keys are
        // absent.
        tag.putInt("TentColor", color);
        tag.putString("FrameBlockId", frameBlockId.toString());
        if (!patternId.isEmpty()) tag.putString("PatternId", patternId);
        if (!styleId.isEmpty()) tag.putString("StyleId", styleId);
        if (!trimId.isEmpty()) tag.putString("TrimId", trimId);
        if (!trimMaterialId.isEmpty()) tag.putString("TrimMaterialId", trimMaterialId);
        if (trimEmissive) tag.putBoolean("TrimEmissive", true);
        // The name is stored as JSON through the registry provider so its text components
        // serialise.
        if (customName != null) tag.putString("CustomName", Component.Serializer.toJson(customName, registries));
        if (ownerUUID != null) tag.putUUID("OwnerUUID", ownerUUID);
        if (locked) tag.putBoolean("Locked", true);
        if (!trustedPlayers.isEmpty()) {
            ListTag trusted = new ListTag();
            // Each UUID becomes an int-array tag, which is why loadAdditional reads the list with
            // TAG_INT_ARRAY.
            for (UUID id : trustedPlayers) trusted.add(NbtUtils.createUUID(id));
            tag.put("Trusted", trusted);
        }
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing TentColor keeps the current colour. The string fields below are reset instead.
        if (tag.contains("TentColor")) color = tag.getInt("TentColor");
        if (tag.contains("FrameBlockId")) {
            // tryParse returns null for an invalid id, and in that case the previous frame is
            // kept.
            ResourceLocation frame = ResourceLocation.tryParse(tag.getString("FrameBlockId"));
            if (frame != null) frameBlockId = frame;
        }
        // getString gives "" for an absent key. A trim cleared on the server therefore arrives at
        // the client as a missing key and resets there as well.
        patternId = tag.getString("PatternId");
        styleId = tag.getString("StyleId");
        trimId = tag.getString("TrimId");
        trimMaterialId = tag.getString("TrimMaterialId");
        trimEmissive = tag.getBoolean("TrimEmissive");
        // A CustomName tag that is missing or not a string sets the name back to null.
        customName = tag.contains("CustomName", Tag.TAG_STRING) ? parseCustomNameSafe(tag.getString("CustomName"), registries) : null;
        ownerUUID = tag.hasUUID("OwnerUUID") ? tag.getUUID("OwnerUUID") : null;
        locked = tag.getBoolean("Locked");
        // The set is cleared first so that loading replaces the trust list rather than merging
        // into it. Without this, a player removed on the server would stay trusted in the client
        // copy.
        trustedPlayers.clear();
        // getList returns an empty list when the key is missing or holds another element type, so
        // the loop then reads nothing.
        ListTag trusted = tag.getList("Trusted", Tag.TAG_INT_ARRAY);
        for (int i = 0; i < trusted.size(); i++) trustedPlayers.add(NbtUtils.loadUUID(trusted.get(i)));
    }

    // ----- client sync

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag is the full saved data without id or position metadata, so clients
        // receive every field, including the owner and trust list, through loadAdditional.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries this entity's getUpdateTag contents to clients.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    // ----- GeckoLib (no controllers; subclasses may add some)

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
