package net.minecraft.network.chat;

import java.util.List;

/** Stand-in for Minecraft's chat component: a text with a style and appended parts. */
public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** Its text followed by that of all that was appended. */
    String getString();

    MutableComponent copy();

    Style getStyle();

    /** Each part alone, with its own text and style, in reading order. */
    List<Component> toFlatList();
}
