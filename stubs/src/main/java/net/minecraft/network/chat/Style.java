package net.minecraft.network.chat;

/** Stand-in for Minecraft's text style: an RGB colour and italics, each null when unset. */
public record Style(Integer color, Boolean italic) {
    public static final Style EMPTY = new Style(null, null);

    public Style withColor(int rgb) {
        return new Style(rgb, italic);
    }

    public Style withItalic(Boolean italic) {
        return new Style(color, italic);
    }
}
