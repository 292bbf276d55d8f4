/*
 * Unlike the game's single client, each construction here replaces what getInstance returns.
 */
package net.minecraft.client;

import java.nio.file.Path;

import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.server.packs.resources.ResourceManager;

/** Stand-in for the game client: its game folder's resources and the selected language. */
public class Minecraft {
    private static Minecraft instance;
    private final LanguageManager languageManager;
    private final ResourceManager resourceManager;

    public Minecraft(Path gameDir, String language) {
        resourceManager = new ResourceManager(gameDir);
        languageManager = new LanguageManager(gameDir, language);
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }
}
