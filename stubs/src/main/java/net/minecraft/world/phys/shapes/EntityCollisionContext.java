// Stand-in for Minecraft 1.21.1 (net.minecraft.world.phys.shapes.EntityCollisionContext): a collision context tied to an entity (or none).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class EntityCollisionContext implements CollisionContext {
    protected static final CollisionContext EMPTY = new EntityCollisionContext(null);

    protected EntityCollisionContext(@Nullable Entity entity) {}
}
