// Stand-in for NeoForge 21.1 (net.neoforged.fml.IExtensionPoint): marker for values a mod hands to the loader (e.g. config screens).
package net.neoforged.fml;

public interface IExtensionPoint {
}
