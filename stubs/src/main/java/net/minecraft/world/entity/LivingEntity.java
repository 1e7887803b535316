// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.LivingEntity): health, hurt-by memory, equipment, head/body yaw and mob effects that tick down.
package net.minecraft.world.entity;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    public float yHeadRot;
    public int deathTime;
    protected boolean dead;
    @Nullable private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
        this.blocksBuilding = true;
    }

    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    /**
     * Fixed at 20 here, unlike Minecraft, which reads the max-health attribute.
     */
    public float getMaxHealth() { return 20.0F; }
    public boolean isDeadOrDying() { return getHealth() <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0.0F; }

    /**
     * Unlike Minecraft, the full amount is taken from health with no armour, absorption,
     * invulnerability ticks, knockback or damage events.
     */
    @Override public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        if (source.getEntity() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
        setHealth(getHealth() - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    /**
     * Only sets the flag here; Minecraft also drops loot and fires the death event.
     */
    public void die(DamageSource source) {
        if (dead) return;
        dead = true;
    }

    @Nullable public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public void setLastHurtByMob(@Nullable LivingEntity mob) { this.lastHurtByMob = mob; this.lastHurtByMobTimestamp = tickCount; }

    public boolean hasInfiniteMaterials() { return false; }

    @Override public float getYHeadRot() { return yHeadRot; }
    @Override public void setYHeadRot(float rot) { this.yHeadRot = rot; }

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }

    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        if (!canBeAffected(effect)) return false;
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null) { activeEffects.put(effect.getEffect(), effect); return true; }
        return old.update(effect);
    }

    public boolean canBeAffected(MobEffectInstance effect) { return true; }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    /**
     * Expired effects are dropped without the removal callback or event that Minecraft runs.
     */
    protected void tickEffects() {
        activeEffects.values().removeIf(e -> !e.tick(this, () -> {}));
    }

    @Override public void tick() {
        super.tick();
        if (!level().isClientSide) tickEffects();
        if (lastHurtByMob != null && (!lastHurtByMob.isAlive() || tickCount - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        if (isDeadOrDying() && ++deathTime >= 20 && !isRemoved() && !(this instanceof net.minecraft.world.entity.player.Player)) remove(RemovalReason.KILLED);
        aiStep();
    }

    public void aiStep() {}

    /**
     * Writes only health, death time and effects, unlike Minecraft, which also saves absorption,
     * hurt timers and attributes.
     */
    @Override protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
        tag.putShort("DeathTime", (short) deathTime);
        if (!activeEffects.isEmpty()) {
            ListTag list = new ListTag();
            for (MobEffectInstance e : activeEffects.values()) list.add(e.save());
            tag.put("active_effects", list);
        }
    }

    @Override protected void readAdditionalSaveData(CompoundTag tag) {
        // Health is set straight here, not clamped through setHealth as in Minecraft, so a saved
        // value above the cap stays.
        if (tag.contains("Health")) health = tag.getFloat("Health");
        deathTime = tag.getShort("DeathTime");
        activeEffects.clear();
        ListTag list = tag.getList("active_effects", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            MobEffectInstance e = MobEffectInstance.load(list.getCompound(i));
            if (e != null) activeEffects.put(e.getEffect(), e);
        }
    }

    /** Hand and armour items of a mob or an armour stand, saved as HandItems / ArmorItems. */
    public static final class Equipment {
        private final List<ItemStack> handItems = Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY);
        private final List<ItemStack> armorItems = Arrays.asList(ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY);

        public ItemStack get(EquipmentSlot slot) {
            return switch (slot.getType()) {
                case HAND -> handItems.get(slot.getIndex());
                case HUMANOID_ARMOR -> armorItems.get(slot.getIndex());
                default -> ItemStack.EMPTY;
            };
        }

        public void set(EquipmentSlot slot, ItemStack stack) {
            switch (slot.getType()) {
                case HAND -> handItems.set(slot.getIndex(), stack);
                case HUMANOID_ARMOR -> armorItems.set(slot.getIndex(), stack);
                default -> {}
            }
        }

        public void save(CompoundTag tag, HolderLookup.Provider registries) {
            tag.put("HandItems", saveItems(handItems, registries));
            tag.put("ArmorItems", saveItems(armorItems, registries));
        }

        public void load(CompoundTag tag, HolderLookup.Provider registries) {
            if (tag.contains("HandItems", Tag.TAG_LIST)) loadItems(tag.getList("HandItems", Tag.TAG_COMPOUND), handItems, registries);
            if (tag.contains("ArmorItems", Tag.TAG_LIST)) loadItems(tag.getList("ArmorItems", Tag.TAG_COMPOUND), armorItems, registries);
        }

        private static ListTag saveItems(List<ItemStack> items, HolderLookup.Provider registries) {
            ListTag list = new ListTag();
            for (ItemStack s : items) list.add(s.saveOptional(registries));
            return list;
        }

        private static void loadItems(ListTag list, List<ItemStack> into, HolderLookup.Provider registries) {
            for (int i = 0; i < into.size(); i++) {
                CompoundTag t = i < list.size() ? list.getCompound(i) : new CompoundTag();
                into.set(i, ItemStack.parseOptional(registries, t));
            }
        }
    }
}
