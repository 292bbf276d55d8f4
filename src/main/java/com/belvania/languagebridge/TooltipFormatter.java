package com.belvania.languagebridge;

import com.mojang.logging.LogUtils;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

import org.slf4j.Logger;

/**
 * Formata e cria componentes de tooltip para exibição de dois idiomas
 * Lice's Language Bridge - Exibe idioma primário e secundário nos tooltips
 */
public class TooltipFormatter {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Cria um componente formatado com o idioma secundário
     * @param text Texto do idioma secundário
     * @return Componente formatado com estilos aplicados
     */
    public static MutableComponent createSecondaryLanguageComponent(String text) {
        // Verifica se a exibição do secundário está habilitada
        if (!Config.COMMON.enableSecondaryLanguage.get()) {
            // This returns an empty component, never null. formatLanguageTexts checks the same
            // flag first, so this branch is only hit by direct callers.
            return Component.literal("");
        }

        // Obtém o idioma primário atual
        String primaryLanguage = TranslationManager.getPrimaryLanguage();
        // The raw setting is tested, not the effective language, so that a missing choice with
        // auto-select off shows a prompt instead of nothing.
        String configuredSecondary = Config.COMMON.secondaryLanguage.get();

        // Se não há idioma secundário configurado
        if ((configuredSecondary == null || configuredSecondary.isEmpty())
                && !Config.COMMON.autoSelectSecondaryLanguage.get()) {
            // The "§c" code makes this prompt red whatever secondaryLanguageColor says. The text
            // argument is dropped here.
            return Component.literal("§c[Configure Secondary Language in Mod Config]")
                    .withStyle(style -> style.withItalic(true));
        }

        // Obtém o idioma efetivo
        String effectiveSecondary = Config.getEffectiveSecondaryLanguage(primaryLanguage);

        // Se não há idioma efetivo
        if (effectiveSecondary.isEmpty()) {
            // Guard: an empty effective language yields an empty component instead of styled text.
            return Component.literal("");
        }

        // The text is used as given. No translation happens in this class.
        MutableComponent component = Component.literal(text);

        // Cria o estilo
        Style style = Style.EMPTY;

        // Aplica a cor (converte código hex para cor)
        String colorCode = Config.COMMON.secondaryLanguageColor.get().getCode();
        // The colour is applied as RGB from the code. An unknown code leaves the style uncoloured.
        style = applyColorCode(style, colorCode);

        // Aplica itálico se configurado
        if (Config.COMMON.italicSecondary.get()) {
            style = style.withItalic(true);
        }

        component.setStyle(style);
        return component;
    }

    /**
     * Aplica código de cor ao estilo
     */
    private static Style applyColorCode(Style style, String colorCode) {
        try {
            // Only single-character codes can match. Anything else returns the style unchanged.
            if (colorCode.length() != 1) {
                return style;
            }

            char code = colorCode.charAt(0);
            switch (code) {
                // This table follows the Minecraft chat colour palette for codes '0'..'f', e.g.
                // 'c' -> 0xFF5555.
                case '0': return style.withColor(0x000000);
                case '1': return style.withColor(0x0000AA);
                case '2': return style.withColor(0x00AA00);
                case '3': return style.withColor(0x00AAAA);
                case '4': return style.withColor(0xAA0000);
                case '5': return style.withColor(0xAA00AA);
                case '6': return style.withColor(0xFFAA00);
                case '7': return style.withColor(0xAAAAAA);
                case '8': return style.withColor(0x555555);
                case '9': return style.withColor(0x5555FF);
                case 'a': return style.withColor(0x55FF55);
                case 'b': return style.withColor(0x55FFFF);
                case 'c': return style.withColor(0xFF5555);
                case 'd': return style.withColor(0xFF55FF);
                case 'e': return style.withColor(0xFFFF55);
                case 'f': return style.withColor(0xFFFFFF);
                default: return style;
            }
        } catch (Exception e) {
            LOGGER.warn("Erro ao aplicar código de cor: {}", colorCode, e);
            return style;
        }
    }

    /**
     * Formata textos do idioma primário e secundário baseado na configuração
     * @param primaryText Texto do idioma primário
     * @param secondaryText Texto do idioma secundário
     * @return Array de componentes formatados (padrão: newline)
     */
    public static Component[] formatLanguageTexts(String primaryText, String secondaryText) {
        // Se a exibição do secundário estiver desabilitada, retorna apenas o primário
        if (!Config.COMMON.enableSecondaryLanguage.get() || secondaryText.isEmpty()) {
            // secondaryText must not be null, since isEmpty would throw. An empty string collapses
            // the result to the primary text alone.
            return new Component[]{Component.literal(primaryText)};
        }

        // Obtém configurações
        Config.SeparatorFormat format = Config.COMMON.separatorFormat.get();
        boolean swapOrder = Config.COMMON.swapLanguageOrder.get();

        MutableComponent primaryComponent = Component.literal(primaryText);
        // This may itself be the red "configure" prompt or an empty component, and it is placed
        // like any other secondary text.
        MutableComponent secondaryComponent = createSecondaryLanguageComponent(secondaryText);

        // The switch over the enum is exhaustive with no default. A new SeparatorFormat constant
        // will not compile until it has a case here.
        return switch (format) {
            case NEWLINE -> formatNewline(primaryComponent, secondaryComponent, swapOrder);
            case PARENTHESES -> formatParentheses(primaryComponent, secondaryComponent, swapOrder);
            case BRACKETS -> formatBrackets(primaryComponent, secondaryComponent, swapOrder);
        };
    }

    /**
     * Formata textos com formato alternativo (string-based)
     */
    public static Component[] formatLanguageTextsAlternative(String primaryText, String secondaryText) {
        // Se a exibição do secundário estiver desabilitada, retorna apenas o primário
        if (!Config.COMMON.enableSecondaryLanguage.get() || secondaryText.isEmpty()) {
            return new Component[]{Component.literal(primaryText)};
        }

        // Obtém configurações
        String formatId = Config.COMMON.separatorFormat.get().getId();
        boolean swapOrder = Config.COMMON.swapLanguageOrder.get();

        MutableComponent primaryComponent = Component.literal(primaryText);
        MutableComponent secondaryComponent = createSecondaryLanguageComponent(secondaryText);

        // A string switch needs a default. Unknown ids are logged and fall back to newline.
        return switch (formatId) {
            case "newline" -> formatNewline(primaryComponent, secondaryComponent, swapOrder);
            case "parentheses" -> formatParentheses(primaryComponent, secondaryComponent, swapOrder);
            case "brackets" -> formatBrackets(primaryComponent, secondaryComponent, swapOrder);
            default -> {
                LOGGER.warn("Formato desconhecido: {}, usando newline", formatId);
                yield formatNewline(primaryComponent, secondaryComponent, swapOrder);
            }
        };
    }

    /**
     * Formato com quebra de linha
     */
    private static Component[] formatNewline(MutableComponent primary, MutableComponent secondary, boolean swap) {
        // NEWLINE returns two components, one per line. The other formats return a single combined
        // component.
        if (swap) {
            return new Component[]{secondary, primary};
        } else {
            return new Component[]{primary, secondary};
        }
    }

    /**
     * Formato com parênteses
     */
    private static Component[] formatParentheses(MutableComponent primary, MutableComponent secondary, boolean swap) {
        // Non-swapped branches copy primary before appending, because append mutates its receiver.
        // Swapped branches start from a fresh literal, so primary is only appended.
        if (swap) {
            // Secundário (Primário)
            MutableComponent combined = Component.literal("(")
                    .append(secondary)
                    .append(Component.literal(") "))
                    .append(primary);
            return new Component[]{combined};
        } else {
            // Primário (Secundário)
            MutableComponent combined = primary.copy()
                    .append(Component.literal(" ("))
                    .append(secondary)
                    .append(Component.literal(")"));
            // Example: "Iron Sword" and "Espada de Ferro" give "Iron Sword (Espada de Ferro)". The
            // parentheses stay unstyled and the secondary keeps its own colour and italics.
            return new Component[]{combined};
        }
    }

    /**
     * Formato com colchetes
     */
    private static Component[] formatBrackets(MutableComponent primary, MutableComponent secondary, boolean swap) {
        // Example: when swapped, this gives "[Espada de Ferro] Iron Sword". When not swapped, it
        // gives "Iron Sword [Espada de Ferro]".
        if (swap) {
            // [Secundário] Primário
            MutableComponent combined = Component.literal("[")
                    .append(secondary)
                    .append(Component.literal("] "))
                    .append(primary);
            return new Component[]{combined};
        } else {
            // Primário [Secundário]
            MutableComponent combined = primary.copy()
                    .append(Component.literal(" ["))
                    .append(secondary)
                    .append(Component.literal("]"));
            return new Component[]{combined};
        }
    }
}
