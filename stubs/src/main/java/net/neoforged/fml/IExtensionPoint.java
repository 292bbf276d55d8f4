package net.neoforged.fml;

/** Stand-in for FML's extension point, a type that a mod hands to its container. */
public interface IExtensionPoint {
}
