// Stand-in for Minecraft 1.21.1 / NeoForge (net.minecraft.world.entity.player.Player): inventory, abilities, profile; ticks post PlayerTickEvent.Pre/Post; chat and action-bar messages are recorded for the run to read.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.jetbrains.annotations.Nullable;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final GameProfile gameProfile;
    /** Stand-in record of what this player was shown: action-bar lines and chat/system lines, oldest first. */
    public final List<Component> actionBarMessages = new ArrayList<>();
    public final List<Component> chatMessages = new ArrayList<>();

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
        setYHeadRot(yRot);
        setYBodyRot(yRot);
    }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public GameProfile getGameProfile() { return gameProfile; }

    public abstract boolean isSpectator();
    public abstract boolean isCreative();

    @Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    public boolean canUseGameMasterBlocks() { return abilities.instabuild && getPermissionLevel() >= 2; }

    @Override public Component getName() { return Component.literal(gameProfile.getName()); }

    public void displayClientMessage(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    @Override public void sendSystemMessage(Component message) { chatMessages.add(message); }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.get(slot.getIndex());
            default -> ItemStack.EMPTY;
        };
    }

    /**
     * Unlike Minecraft, no equip sound or equip callback runs when a slot changes.
     */
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            case FEET, LEGS, CHEST, HEAD -> inventory.armor.set(slot.getIndex(), stack);
            default -> {}
        }
    }

    /**
     * Unlike Minecraft, the item gets no throw velocity and no thrower.
     */
    @Nullable public ItemEntity drop(ItemStack stack, boolean randomly) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        level().addFreshEntity(item);
        return item;
    }

    @Override public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        super.tick();
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }

    @Override public void aiStep() {
        super.aiStep();
        inventory.tick();
        if (!isSpectator() && isAlive()) {
            for (Entity e : level().getEntitiesOfClass(Entity.class, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> e != this && !e.isRemoved())) {
                e.playerTouch(this);
            }
        }
    }

    /**
     * Only inventory and selected slot are saved here; Minecraft also saves abilities, experience
     * and ender chest items.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Inventory", inventory.save(new net.minecraft.nbt.ListTag()));
        tag.putInt("SelectedItemSlot", inventory.selected);
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        inventory.load(tag.getList("Inventory", Tag.TAG_COMPOUND));
        inventory.selected = tag.getInt("SelectedItemSlot");
    }
}
