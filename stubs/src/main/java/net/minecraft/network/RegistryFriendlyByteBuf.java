// Stand-in for Minecraft 1.21.1 (net.minecraft.network.RegistryFriendlyByteBuf): byte buffer that also carries the registry access.
package net.minecraft.network;
import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    private final RegistryAccess registryAccess;

    public RegistryFriendlyByteBuf(FriendlyByteBuf source, RegistryAccess registryAccess) { super(source); this.registryAccess = registryAccess; }
    public RegistryFriendlyByteBuf(RegistryAccess registryAccess) { super(); this.registryAccess = registryAccess; }
}
