/*
 * This is a class, while Minecraft's ResourceManager is an interface backed by resource packs.
 */
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's resources: the game folder's assets first, else the mods' on the class path. */
public class ResourceManager {
    private final Path gameDir;

    public ResourceManager(Path gameDir) {
        this.gameDir = gameDir;
    }

    public Optional<Resource> getResource(ResourceLocation location) {
        String path = "assets/" + location.namespace() + "/" + location.path();
        Path file = gameDir.resolve(path);
        if (Files.isRegularFile(file)) {
            return Optional.of(new Resource(() -> Files.newInputStream(file)));
        }
        URL packed = ResourceManager.class.getClassLoader().getResource(path);
        return Optional.ofNullable(packed).map(url -> new Resource(url::openStream));
    }
}
