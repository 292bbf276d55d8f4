package net.minecraft.client.resources.language;

/** Stand-in for the game's description of a language. */
public record LanguageInfo(String name) {
}
