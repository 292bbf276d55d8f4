/*
 * Looks up translation keys in the game's current language through I18n, and in a second language
 * by reading that language's JSON file from the resource manager. Results for the second language
 * are memoised per language in static maps. updateLanguages derives the second language from
 * Config and empties every cache when it changes. getSecondaryTranslation uses whatever the
 * current-language field holds, so init or updateLanguages must run before secondary lookups can
 * find anything. The maps are plain HashMaps with no locking, shared by all callers.
 */
package com.belvania.languagebridge;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.language.LanguageInfo;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import org.slf4j.Logger;

/**
 * Gerencia traduções em diferentes idiomas
 */
public class TranslationManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * The outer key is a language code, and the inner map goes from translation key to text. A
     * miss is stored as the key itself, so a missing entry is not read from disk again.
     */
    private static final Map<String, Map<String, String>> translationCaches = new HashMap<>();
    /**
     * Until updateLanguages sets this field, lookups target language "". The resource "lang/.json"
     * is then not found, getTranslation returns the key, and getSecondaryTranslation returns the
     * not-found marker.
     */
    private static String currentSecondaryLanguage = "";

    /**
     * Inicializa o gerenciador
     */
    public static void init() {
        LOGGER.debug("Inicializando TranslationManager");
        updateLanguages();
        preLoadLanguages();
    }

    /**
     * Atualiza idioma secundário baseado na configuração
     */
    public static void updateLanguages() {
        String primaryLanguage = getCurrentLanguage();
        String newSecondary = Config.getEffectiveSecondaryLanguage(primaryLanguage);

        // Caches are cleared only when the resolved secondary language changes. A new primary
        // language that leaves the secondary unchanged keeps them, since entries are keyed by
        // target language.
        if (!newSecondary.equals(currentSecondaryLanguage)) {
            currentSecondaryLanguage = newSecondary;
            translationCaches.clear();
            // The flag reads "sim" whenever the resolved language differs from the configured
            // value, that is, when it came from auto-selection.
            LOGGER.info("Idioma secundário atualizado: {} (auto: {})",
                    currentSecondaryLanguage,
                    newSecondary.equals(Config.COMMON.secondaryLanguage.get()) ? "não" : "sim");
        }
    }

    /**
     * Lista no log os idiomas disponíveis
     */
    private static void preLoadLanguages() {
        try {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft != null && minecraft.getLanguageManager() != null) {
                LanguageManager langManager = minecraft.getLanguageManager();
                // Tenta acessar os idiomas disponíveis
                Map<String, LanguageInfo> languages = langManager.getLanguages();
                if (languages != null) {
                    LOGGER.debug("Idiomas disponíveis: {}", languages.keySet());
                }
            }
        } catch (Exception e) {
            LOGGER.debug("Erro ao pré-carregar idiomas: {}", e.getMessage());
        }
    }

    /**
     * Obtém tradução em um idioma específico
     */
    public static String getTranslation(String key, String language) {
        // Se for o idioma atual, usa I18n diretamente
        String currentLang = getCurrentLanguage();
        // The selected language skips the cache and reads I18n directly.
        if (language.equals(currentLang)) {
            return I18n.get(key);
        }

        // Verifica cache
        Map<String, String> cache = translationCaches.computeIfAbsent(language, k -> new HashMap<>());
        if (cache.containsKey(key)) {
            return cache.get(key);
        }

        String translation = null;

        // Tenta carregar do arquivo de idioma
        try {
            translation = getLanguageTranslation(key, language);
            // A result equal to the key counts as a miss, so the key is cached and returned below.
            if (translation != null && !translation.isEmpty() && !translation.equals(key)) {
                cache.put(key, translation);
                return translation;
            }
        } catch (Exception e) {
            LOGGER.debug("Erro ao carregar tradução para idioma {}: {}", language, e.getMessage());
        }

        // Misses stay cached until clearCache runs or the secondary language changes, so
        // translations that appear after a later resource reload stay hidden until then.
        cache.put(key, key);
        return key;
    }

    /**
     * Carrega tradução de arquivo de idioma
     */
    private static String getLanguageTranslation(String key, String targetLanguage) {
        try {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft == null) {
                return null;
            }

            // Extrai namespace da chave (ex: "item.minecraft.iron_sword" -> "minecraft")
            String[] parts = key.split("\\.", 2);
            if (parts.length < 2) {
                return null;
            }

            String rest = parts[1];
            String[] restParts = rest.split("\\.", 2);
            String namespace = restParts[0];

            // Constrói ResourceLocation para o arquivo de idioma
            ResourceLocation location = ResourceLocation.fromNamespaceAndPath(
                    namespace,
                    "lang/" + targetLanguage + ".json"
            );

            LOGGER.debug("Procurando tradução para chave: {} em: {}", key, location);

            // Tenta obter o resource
            try {
                // getResource yields one resource for this location, so a key defined only in
                // another pack's copy of the file is not seen.
                Optional<Resource> resourceOpt = minecraft.getResourceManager().getResource(location);
                if (resourceOpt.isPresent()) {
                    Resource resource = resourceOpt.get();

                    // Lê o arquivo JSON usando try-with-resources
                    try (BufferedReader reader = new BufferedReader(
                            new InputStreamReader(resource.open()))) {

                        // The whole file is parsed again for each uncached key. A root that is not
                        // an object, or a value that is not a string, throws and is caught by the
                        // surrounding handler.
                        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();

                        if (json.has(key)) {
                            String translation = json.get(key).getAsString();

                            if (translation != null && !translation.isEmpty()) {
                                LOGGER.debug("Tradução encontrada para {} em {}: {}", key, targetLanguage, translation);
                                return translation;
                            }
                        } else {
                            LOGGER.debug("Chave {} não encontrada no JSON de {}", key, targetLanguage);
                        }
                    }
                } else {
                    LOGGER.debug("Arquivo de idioma não encontrado: {}", location);
                }
            } catch (Exception e) {
                LOGGER.debug("Erro ao carregar JSON de idioma {} para namespace {}: {}", targetLanguage, namespace, e.getMessage());
            }

        } catch (Exception e) {
            LOGGER.debug("Erro ao carregar tradução: {}", e.getMessage());
        }

        // A null return makes getTranslation record a miss.
        return null;
    }

    /**
     * Obtém idioma atual
     */
    public static String getCurrentLanguage() {
        // Falls back to "en_us" when the client or its language manager is unavailable or the call
        // throws.
        try {
            Minecraft minecraft = Minecraft.getInstance();
            if (minecraft == null || minecraft.getLanguageManager() == null) {
                return "en_us";
            }
            return minecraft.getLanguageManager().getSelected();
        } catch (Exception e) {
            LOGGER.debug("Erro ao obter idioma atual: {}", e.getMessage());
            return "en_us";
        }
    }

    /**
     * Obtém tradução do idioma primário
     */
    public static String getPrimaryTranslation(String key) {
        return I18n.get(key);
    }

    /**
     * Obtém tradução do idioma secundário
     */
    public static String getSecondaryTranslation(String key) {
        // A key with no secondary translation yields the marker string instead of the key, so
        // callers compare against "__TRANSLATION_NOT_FOUND__", not against the key.
        String translation = getTranslation(key, currentSecondaryLanguage);
        if (translation.equals(key)) {
            // Chave não encontrada - retorna marcador especial
            return "__TRANSLATION_NOT_FOUND__";
        }
        return translation;
    }

    /**
     * Limpa todos os caches
     */
    public static void clearCache() {
        // Leaves currentSecondaryLanguage unchanged and drops only the cached lookups.
        translationCaches.clear();
        LOGGER.debug("Cache de traduções limpo");
    }

    /**
     * Obtém idioma primário atual
     */
    public static String getPrimaryLanguage() {
        return getCurrentLanguage();
    }

    /**
     * Obtém idioma secundário atual
     */
    public static String getSecondaryLanguage() {
        return currentSecondaryLanguage;
    }
}
