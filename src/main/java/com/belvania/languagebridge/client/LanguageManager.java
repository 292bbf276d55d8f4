/*
 * Lists the language codes the client can offer and maps each code to a display name written in
 * that language. The list alone decides validity and ordering, and the map only supplies labels.
 * Adding a language therefore means adding it in both places; a code in the list without a map
 * entry is shown as its raw code, and a map entry without a list entry is never offered.
 */
package com.belvania.languagebridge.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageManager {
    
    /**
     * Arrays.asList gives a fixed-size list, so getAvailableLanguages hands out an ArrayList built
     * from it that callers can change freely.
     */
    private static final List<String> AVAILABLE_LANGUAGES = Arrays.asList(
            "pt_br", "pt_pt", "es_es", "es_mx", "en_us", "en_gb",
            "fr_fr", "fr_ca", "de_de", "it_it", "nl_nl",
            "ru_ru", "zh_cn", "zh_tw", "ja_jp", "ko_kr",
            "sv_se", "no_no", "pl_pl", "tr_tr", "vi_vn",
            "th_th", "id_id", "hu_hu", "cs_cz", "ro_ro",
            "bg_bg", "el_gr", "he_il", "ar_sa", "fi_fi", "da_dk"
    );
    
    /**
     * A HashMap keeps no order; iterate AVAILABLE_LANGUAGES, not this map, when the order of
     * languages matters.
     */
    private static final Map<String, String> LANGUAGE_NAMES = new HashMap<>();
    
    static {
        LANGUAGE_NAMES.put("pt_br", "Português (Brasil)");
        LANGUAGE_NAMES.put("pt_pt", "Português (Portugal)");
        LANGUAGE_NAMES.put("es_es", "Español (España)");
        LANGUAGE_NAMES.put("es_mx", "Español (México)");
        LANGUAGE_NAMES.put("en_us", "English (USA)");
        LANGUAGE_NAMES.put("en_gb", "English (UK)");
        LANGUAGE_NAMES.put("fr_fr", "Français (France)");
        LANGUAGE_NAMES.put("fr_ca", "Français (Canada)");
        LANGUAGE_NAMES.put("de_de", "Deutsch");
        LANGUAGE_NAMES.put("it_it", "Italiano");
        LANGUAGE_NAMES.put("nl_nl", "Nederlands");
        LANGUAGE_NAMES.put("ru_ru", "Русский");
        LANGUAGE_NAMES.put("zh_cn", "中文 (简体)");
        LANGUAGE_NAMES.put("zh_tw", "中文 (繁體)");
        LANGUAGE_NAMES.put("ja_jp", "日本語");
        LANGUAGE_NAMES.put("ko_kr", "한국어");
        LANGUAGE_NAMES.put("sv_se", "Svenska");
        LANGUAGE_NAMES.put("no_no", "Norsk");
        LANGUAGE_NAMES.put("pl_pl", "Polski");
        LANGUAGE_NAMES.put("tr_tr", "Türkçe");
        LANGUAGE_NAMES.put("vi_vn", "Tiếng Việt");
        LANGUAGE_NAMES.put("th_th", "ไทย");
        LANGUAGE_NAMES.put("id_id", "Bahasa Indonesia");
        LANGUAGE_NAMES.put("hu_hu", "Magyar");
        LANGUAGE_NAMES.put("cs_cz", "Čeština");
        LANGUAGE_NAMES.put("ro_ro", "Română");
        LANGUAGE_NAMES.put("bg_bg", "Български");
        LANGUAGE_NAMES.put("el_gr", "Ελληνικά");
        LANGUAGE_NAMES.put("he_il", "עברית");
        LANGUAGE_NAMES.put("ar_sa", "العربية");
        LANGUAGE_NAMES.put("fi_fi", "Suomi");
        LANGUAGE_NAMES.put("da_dk", "Dansk");
    }
    
    public static List<String> getAvailableLanguages() {
        return new ArrayList<>(AVAILABLE_LANGUAGES);
    }
    
    public static String getLanguageName(String languageCode) {
        // Unknown codes return themselves, e.g. "xx_yy" gives "xx_yy", so callers get a non-null
        // label for any non-null code.
        return LANGUAGE_NAMES.getOrDefault(languageCode, languageCode);
    }
    
    public static boolean isValidLanguage(String languageCode) {
        // Matching is exact and case-sensitive, so "PT_BR" is rejected; contains scans the list
        // from the start.
        return AVAILABLE_LANGUAGES.contains(languageCode);
    }
}
