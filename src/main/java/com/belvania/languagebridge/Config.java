/*
 * Builds the mod's config spec once, in a static initializer, and exposes it as SPEC for
 * registration and as COMMON for reading values. The Common constructor defines the entries under
 * a general section, with formatting, compatibility and performance sections nested inside it. The
 * two enums give the allowed colour and separator choices, with their codes and ids.
 * getEffectiveSecondaryLanguage resolves which second language to show: the configured one if set,
 * otherwise one picked from the primary language's prefix when auto-selection is on, otherwise an
 * empty string.
 */
package com.belvania.languagebridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Configuração principal do Lice's Language Bridge
 * Gerencia todas as opções configuráveis do mod
 */
public class Config {
    public static final ModConfigSpec SPEC;
    public static final Common COMMON;

    static {
        // configure constructs a Common against the builder and then builds the spec, returning
        // both, so SPEC and COMMON describe the same entries. This runs once, when Config is first
        // touched.
        final Pair<Common, ModConfigSpec> specPair = new ModConfigSpec.Builder()
                .configure(Common::new);

        SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    /**
     * Obtém o idioma secundário efetivo baseado na configuração
     * @param primaryLanguage Idioma primário atual
     * @return Idioma secundário (configurado ou auto-selecionado)
     */
    public static String getEffectiveSecondaryLanguage(String primaryLanguage) {
        // Primeiro verifica se há configuração manual
        String configured = COMMON.secondaryLanguage.get();
        // Empty is a legal stored value and means no language was chosen. A set value wins over
        // auto-selection: "es_es" is returned even when autoSelectSecondaryLanguage is true.
        if (configured != null && !configured.isEmpty()) {
            return configured;
        }

        // Se auto-select estiver ativado, escolhe um idioma a partir do primário
        if (COMMON.autoSelectSecondaryLanguage.get()) {
            return getDefaultSecondaryLanguage(primaryLanguage);
        }

        // An empty string stands for no secondary language, and TranslationManager stores it as
        // the current secondary language as it is.
        return "";
    }

    /**
     * Seleciona um idioma secundário padrão a partir do prefixo do idioma primário
     */
    private static String getDefaultSecondaryLanguage(String primaryLanguage) {
        // A missing primary language gives "pt_br", unlike the "en_us" fallback used for an
        // unrecognised prefix.
        if (primaryLanguage == null || primaryLanguage.isEmpty()) {
            return "pt_br"; // Padrão
        }

        // Matching is by lower-cased prefix. "pt_br" and "pt_pt" both give "en_us", "en_gb" gives
        // "pt_br", and an unlisted code such as "ko_kr" falls through to "en_us".
        String lang = primaryLanguage.toLowerCase();

        if (lang.startsWith("pt")) {
            // Português -> Inglês
            return "en_us";
        }

        if (lang.startsWith("en")) {
            // Inglês -> Português
            return "pt_br";
        }

        if (lang.startsWith("es")) {
            // Espanhol -> Português
            return "pt_br";
        }

        if (lang.startsWith("fr")) {
            // Francês -> Inglês
            return "en_us";
        }

        if (lang.startsWith("de")) {
            // Alemão -> Inglês
            return "en_us";
        }

        if (lang.startsWith("ja")) {
            // Japonês -> Inglês
            return "en_us";
        }

        if (lang.startsWith("zh")) {
            // Chinês -> Inglês
            return "en_us";
        }

        // Fallback: inglês
        return "en_us";
    }

    /**
     * Classe de configuração comum
     */
    public static class Common {

        // ========== Configurações de Idioma ==========
        public final ModConfigSpec.ConfigValue<String> secondaryLanguage;
        /**
         * Defaults to false. With the default empty secondaryLanguage, the effective secondary
         * language stays "" until the user picks a language or turns this on.
         */
        public final ModConfigSpec.BooleanValue autoSelectSecondaryLanguage;

        // ========== Configurações de Formatação ==========
        public final ModConfigSpec.BooleanValue enableSecondaryLanguage;
        public final ModConfigSpec.BooleanValue italicSecondary;
        /**
         * Each TextColor carries a one-character formatting code that
         * TooltipFormatter.applyColorCode maps to an RGB value. For example, the default RED has
         * code "c", which becomes 0xFF5555.
         */
        public final ModConfigSpec.EnumValue<TextColor> secondaryLanguageColor;
        public final ModConfigSpec.BooleanValue swapLanguageOrder;
        public final ModConfigSpec.EnumValue<SeparatorFormat> separatorFormat;

        // ========== Configurações de Compatibilidade ==========
        public final ModConfigSpec.BooleanValue enableJeiCompat;
        public final ModConfigSpec.BooleanValue enableReiCompat;
        public final ModConfigSpec.BooleanValue enableTooltips;

        // ========== Configurações de Performance ==========
        public final ModConfigSpec.BooleanValue cacheTranslations;
        /**
         * Limited to the range 0 to 10000, with a default of 1000. The entry's own comment
         * documents 0 as meaning no limit.
         */
        public final ModConfigSpec.IntValue cacheSize;

        /**
         * Package-private and called only through configure in Config's static block. Every push
         * below has to be matched by a pop.
         */
        Common(ModConfigSpec.Builder builder) {
            builder.comment("Configuração do Lice's Language Bridge - Exibir itens em dois idiomas")
                    .push("general");

            // ========== Configurações de Idioma ==========
            secondaryLanguage = builder
                    .comment("Idioma secundário a exibir (exemplo: pt_br, es_es, fr_fr, ja_jp).",
                            "O idioma primário é sempre o selecionado no Minecraft.",
                            "Se vazio, será automaticamente selecionado um idioma compatível com o primário.")
                    .translation("liceslanguagebridge.config.secondaryLanguage")
                    .defineInList("secondaryLanguage", "", getCommonLanguagesWithEmpty());

            autoSelectSecondaryLanguage = builder
                    .comment("Auto-selecionar idioma secundário compatível com o idioma primário.",
                            "Se habilitado e o idioma secundário estiver vazio, será escolhido automaticamente um idioma apropriado.")
                    .translation("liceslanguagebridge.config.autoSelectSecondaryLanguage")
                    .define("autoSelectSecondaryLanguage", false); // DESATIVADO por padrão

            // Pushed while general is still open, so these keys live under general.formatting
            // rather than at the top level.
            builder.comment("Opções de formatação de exibição")
                    .push("formatting");

            enableSecondaryLanguage = builder
                    .comment("Habilitar exibição do idioma secundário nos tooltips")
                    .translation("liceslanguagebridge.config.enableSecondaryLanguage")
                    .define("enableSecondaryLanguage", true);

            italicSecondary = builder
                    .comment("Usar itálico no texto do idioma secundário")
                    .translation("liceslanguagebridge.config.italicSecondary")
                    .define("italicSecondary", true);

            secondaryLanguageColor = builder
                    .comment("Cor do idioma secundário")
                    .translation("liceslanguagebridge.config.secondaryLanguageColor")
                    .defineEnum("secondaryLanguageColor", TextColor.RED);

            swapLanguageOrder = builder
                    .comment("Trocar a ordem dos idiomas (exibir o secundário primeiro)")
                    .translation("liceslanguagebridge.config.swapLanguageOrder")
                    .define("swapLanguageOrder", false);

            separatorFormat = builder
                    .comment("Formato de separação entre os idiomas")
                    .translation("liceslanguagebridge.config.separatorFormat")
                    .defineEnum("separatorFormat", SeparatorFormat.NEWLINE);

            // Returns to general, which makes compatibility a sibling of formatting.
            builder.pop();

            builder.comment("Configurações de compatibilidade com outros mods")
                    .push("compatibility");

            enableJeiCompat = builder
                    .comment("Habilitar compatibilidade com JEI (Just Enough Items)")
                    .translation("liceslanguagebridge.config.enableJeiCompat")
                    .define("enableJeiCompat", true);

            enableReiCompat = builder
                    .comment("Habilitar compatibilidade com REI (Roughly Enough Items)")
                    .translation("liceslanguagebridge.config.enableReiCompat")
                    .define("enableReiCompat", true);

            enableTooltips = builder
                    .comment("Habilitar tooltips de tradução no inventário padrão")
                    .translation("liceslanguagebridge.config.enableTooltips")
                    .define("enableTooltips", true);

            builder.pop();

            builder.comment("Configurações de otimização e performance")
                    .push("performance");

            cacheTranslations = builder
                    .comment("Cachear traduções para melhorar a performance.",
                            "Recomendado manter ativado para evitar processamento redundante.")
                    .translation("liceslanguagebridge.config.cacheTranslations")
                    .define("cacheTranslations", true);

            cacheSize = builder
                    .comment("Tamanho máximo do cache de traduções.",
                            "Valor 0 = sem limite (não recomendado)",
                            "Valores maiores = mais memória, menos recálculos")
                    .translation("liceslanguagebridge.config.cacheSize")
                    .defineInRange("cacheSize", 1000, 0, 10000);

            // The first pop closes performance and the second closes general, leaving the builder
            // at the root path before the spec is built.
            builder.pop();
            builder.pop();
        }

        /**
         * Arrays.asList returns a fixed-size list, which is why getCommonLanguagesWithEmpty copies
         * it before inserting.
         */
        private static List<String> getCommonLanguages() {
            return Arrays.asList(
                    // Idiomas principais
                    "pt_br", "pt_pt",
                    "es_es", "es_mx", "es_ar",
                    "en_us", "en_gb",
                    "fr_fr", "fr_ca",
                    "de_de",
                    "it_it",
                    "ja_jp",
                    "ko_kr",
                    "zh_cn", "zh_tw",
                    "ru_ru",
                    "nl_nl",
                    "pl_pl",
                    "sv_se",
                    "da_dk",
                    "no_no",
                    "fi_fi",
                    "tr_tr",
                    "el_gr",
                    "cs_cz",
                    "hu_hu",
                    "th_th",
                    "vi_vn",
                    "ar_sa",
                    "he_il",
                    "hi_in"
            );
        }

        private static List<String> getCommonLanguagesWithEmpty() {
            List<String> languages = new ArrayList<>(getCommonLanguages());
            // defineInList accepts only values found in this list. Putting "" at index 0 is what
            // lets the empty default and an unset choice pass validation, while a code missing
            // from the list, such as "xx_yy", fails it.
            languages.add(0, ""); // Adiciona opção vazia no início
            return languages;
        }
    }

    /**
     * Enum para cores de texto suportadas
     */
    public enum TextColor {
        BLACK("0", "Preto"),
        DARK_BLUE("1", "Azul Escuro"),
        DARK_GREEN("2", "Verde Escuro"),
        DARK_CYAN("3", "Ciano Escuro"),
        DARK_RED("4", "Vermelho Escuro"),
        DARK_MAGENTA("5", "Roxo"),
        GOLD("6", "Dourado"),
        GRAY("7", "Cinza"),
        DARK_GRAY("8", "Cinza Escuro"),
        BLUE("9", "Azul"),
        GREEN("a", "Verde"),
        CYAN("b", "Ciano"),
        RED("c", "Vermelho"),
        MAGENTA("d", "Magenta"),
        YELLOW("e", "Amarelo"),
        WHITE("f", "Branco");

        /**
         * Holds one of "0" to "9" or "a" to "f". applyColorCode leaves the style unchanged for a
         * code that is not exactly one character long.
         */
        private final String code;
        private final String displayName;

        TextColor(String code, String displayName) {
            this.code = code;
            this.displayName = displayName;
        }

        public String getCode() {
            return code;
        }

        public String getDisplayName() {
            return displayName;
        }

        @Override
        public String toString() {
            // Returns the Portuguese display name rather than the constant name, so any text built
            // from toString shows that label.
            return displayName;
        }
    }

    /**
     * Enum para formatos de separação entre idiomas
     */
    public enum SeparatorFormat {
        /**
         * The ids are the lower-case constant names. formatLanguageTextsAlternative switches on
         * these strings, so changing one sends that format to its logged newline fallback.
         */
        NEWLINE("newline"),
        PARENTHESES("parentheses"),
        BRACKETS("brackets");

        private final String id;

        SeparatorFormat(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
