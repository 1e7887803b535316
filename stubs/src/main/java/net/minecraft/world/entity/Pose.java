// Stand-in for Minecraft 1.21.1 (net.minecraft.world.entity.Pose): body pose of an entity.
package net.minecraft.world.entity;

public enum Pose { STANDING, FALL_FLYING, SLEEPING, SWIMMING, SPIN_ATTACK, CROUCHING, LONG_JUMPING, DYING }
