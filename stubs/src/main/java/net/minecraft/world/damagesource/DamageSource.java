// Stand-in for Minecraft 1.21.1 (net.minecraft.world.damagesource.DamageSource): damage of a type, with the direct and the causing entity.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable private final Entity causingEntity;

    /**
     * The direct entity is discarded here, while Minecraft keeps it for getDirectEntity.
     */
    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type; this.causingEntity = causingEntity;
    }
    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) { this(type, entity, entity); }

    public String getMsgId() { return type.value().msgId(); }
    @Nullable public Entity getEntity() { return causingEntity; }

    @Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
