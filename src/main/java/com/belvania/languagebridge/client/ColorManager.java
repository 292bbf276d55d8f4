/*
 * Maps the sixteen single-character color codes 0–9 and a–f to display labels and to 24-bit RGB
 * values, through static methods with no instance state. The label table keeps insertion order, so
 * listings always come out 0 through f. Callers get new collections built from it, so changing
 * them leaves the table untouched, while name and validity lookups read the table directly.
 */
package com.belvania.languagebridge.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ColorManager {
    /**
     * Order matters here: getAvailableColors and getColorCodes return entries in the order the
     * static block adds them.
     */
    private static final LinkedHashMap<String, String> MINECRAFT_COLORS = new LinkedHashMap<>();
    
    static {
        // Each label starts with the § code it names, which is the Minecraft formatting prefix for
        // that color.
        MINECRAFT_COLORS.put("0", "§0 Preto");
        MINECRAFT_COLORS.put("1", "§1 Azul Escuro");
        MINECRAFT_COLORS.put("2", "§2 Verde Escuro");
        MINECRAFT_COLORS.put("3", "§3 Ciano Escuro");
        MINECRAFT_COLORS.put("4", "§4 Vermelho Escuro");
        MINECRAFT_COLORS.put("5", "§5 Roxo Escuro");
        MINECRAFT_COLORS.put("6", "§6 Laranja");
        MINECRAFT_COLORS.put("7", "§7 Cinza");
        MINECRAFT_COLORS.put("8", "§8 Cinza Escuro");
        MINECRAFT_COLORS.put("9", "§9 Azul");
        MINECRAFT_COLORS.put("a", "§a Verde");
        MINECRAFT_COLORS.put("b", "§b Ciano");
        MINECRAFT_COLORS.put("c", "§c Vermelho");
        MINECRAFT_COLORS.put("d", "§d Magenta");
        MINECRAFT_COLORS.put("e", "§e Amarelo");
        MINECRAFT_COLORS.put("f", "§f Branco");
    }
    
    public static LinkedHashMap<String, String> getAvailableColors() {
        return new LinkedHashMap<>(MINECRAFT_COLORS);
    }
    
    public static String getColorName(String colorCode) {
        // Unknown or null codes fall back to the fixed label; known codes return the full label
        // with its prefix, e.g. "c" gives "§c Vermelho".
        return MINECRAFT_COLORS.getOrDefault(colorCode, "Desconhecido");
    }
    
    public static List<String> getColorCodes() {
        return new ArrayList<>(MINECRAFT_COLORS.keySet());
    }
    
    public static boolean isValidColor(String colorCode) {
        return MINECRAFT_COLORS.containsKey(colorCode);
    }
    
    /**
     * Only lowercase codes match, so "A" falls to the default and yields white, the same value as
     * "f"; a null code throws, as any switch on a null String does.
     */
    public static int colorCodeToRGB(String colorCode) {
        return switch (colorCode) {
            case "0" -> 0x000000;
            case "1" -> 0x0000AA;
            case "2" -> 0x00AA00;
            case "3" -> 0x00AAAA;
            case "4" -> 0xAA0000;
            case "5" -> 0xAA00AA;
            case "6" -> 0xFFAA00;
            case "7" -> 0xAAAAAA;
            case "8" -> 0x555555;
            case "9" -> 0x5555FF;
            case "a" -> 0x55FF55;
            case "b" -> 0x55FFFF;
            case "c" -> 0xFF5555;
            case "d" -> 0xFF55FF;
            case "e" -> 0xFFFF55;
            case "f" -> 0xFFFFFF;
            default -> 0xFFFFFF;
        };
    }
}
