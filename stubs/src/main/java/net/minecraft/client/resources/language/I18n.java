package net.minecraft.client.resources.language;

import java.util.IllegalFormatException;

import net.minecraft.client.Minecraft;

/** Stand-in for the game's translator: the selected language, else en_us, else the key itself. */
public class I18n {
    public static String get(String key, Object... args) {
        LanguageManager languages = Minecraft.getInstance().getLanguageManager();
        String text = languages.texts(languages.getSelected())
                .getOrDefault(key, languages.texts("en_us").getOrDefault(key, key));
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + text;
        }
    }
}
