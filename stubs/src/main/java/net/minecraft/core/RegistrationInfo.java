// Stand-in for Minecraft 1.21.1 (net.minecraft.core.RegistrationInfo): metadata attached to a registration (unused here).
package net.minecraft.core;

public record RegistrationInfo(boolean builtIn) {
    public static final RegistrationInfo BUILT_IN = new RegistrationInfo(true);
}
