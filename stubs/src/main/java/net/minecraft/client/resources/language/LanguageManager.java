/*
 * Unlike Minecraft's LanguageManager, which lists languages from pack metadata, this one treats
 * every lang file name under the game folder's assets as a language.
 */
package net.minecraft.client.resources.language;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.neoforged.fml.ModList;

/** Stand-in for the game's language manager: the selected language and the lang files' texts. */
public class LanguageManager {
    private final Path assets;
    private final String selected;
    private final Map<String, Map<String, String>> texts = new HashMap<>();

    public LanguageManager(Path gameDir, String selected) {
        this.assets = gameDir.resolve("assets");
        this.selected = selected;
    }

    public String getSelected() {
        return selected;
    }

    /** The languages whose lang files the game folder holds. */
    public Map<String, LanguageInfo> getLanguages() {
        Map<String, LanguageInfo> languages = new TreeMap<>();
        for (String namespace : folders(assets)) {
            for (String file : folders(assets.resolve(namespace).resolve("lang"))) {
                String code = file.replaceFirst("\\.json$", "");
                languages.put(code, new LanguageInfo(code));
            }
        }
        return languages;
    }

    /** Key to text in a language, from assets/<namespace>/lang/<language>.json of every namespace. */
    Map<String, String> texts(String language) {
        // Each language is read once and never reloaded, so later file changes are not seen, and a
        // key found in several namespaces keeps the text of the last one in name order.
        return texts.computeIfAbsent(language, code -> {
            Map<String, String> found = new HashMap<>();
            TreeSet<String> namespaces = new TreeSet<>(folders(assets));
            namespaces.addAll(ModList.get().getMods());
            for (String namespace : namespaces) {
                Optional<Resource> file = Minecraft.getInstance().getResourceManager()
                        .getResource(ResourceLocation.fromNamespaceAndPath(namespace, "lang/" + code + ".json"));
                if (file.isEmpty()) {
                    continue;
                }
                try (Reader reader = new InputStreamReader(file.get().open(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(entry -> found.put(entry.getKey(), entry.getValue().getAsString()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            return found;
        });
    }

    private static TreeSet<String> folders(Path dir) {
        TreeSet<String> names = new TreeSet<>();
        if (Files.isDirectory(dir)) {
            try (Stream<Path> entries = Files.list(dir)) {
                entries.forEach(entry -> names.add(entry.getFileName().toString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return names;
    }
}
