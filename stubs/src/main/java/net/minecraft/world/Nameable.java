// Stand-in for Minecraft 1.21.1 (net.minecraft.world.Nameable): has a name and maybe a custom name.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component getName();

    default Component getDisplayName() { return getName(); }
}
