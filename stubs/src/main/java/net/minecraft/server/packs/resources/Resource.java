/*
 * Unlike Minecraft's Resource, it holds no pack, only the stream supplier.
 */
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for one of the game's resource files. */
public class Resource {
    private final IoSupplier source;

    public Resource(IoSupplier source) {
        this.source = source;
    }

    public InputStream open() throws IOException {
        return source.get();
    }

    public interface IoSupplier {
        InputStream get() throws IOException;
    }
}
