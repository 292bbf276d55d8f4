/*
 * Tests the language bridge mod from boot to tooltip. A one-time boot writes lang files, a config
 * and an empty JEI jar into a temporary game folder, loads the mod through Main.load while
 * standard error is captured, and opens a first screen. Before each test the config file is
 * reloaded and a screen is opened again, so settings that an earlier test changed are undone.
 * Tests change settings through the shared Config.COMMON values, and a changed secondary language
 * takes effect only after the next posted screen event. Tooltips are read back through
 * Main.tooltip, which posts the tooltip event, and the captured boot log lets tests check what
 * setup and the first screen printed.
 */
package com.belvania.languagebridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvania.languagebridge.client.ColorManager;
import com.belvania.languagebridge.client.LanguageManager;
import com.belvania.languagebridge.compat.JeiCompat;
import com.belvania.languagebridge.compat.ReiCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Boots the mod once through the start's own code on a small game folder, in en_us. */
class LanguageBridgeTest {
    private static final String SWORD = "item.minecraft.iron_sword";
    private static final Config.Common CONFIG = Config.COMMON;

    @TempDir
    static Path game;
    static ModContainer container;
    /**
     * What boot and the first screen wrote to standard error, searched by the tests for the setup
     * and mod detection messages.
     */
    static String bootLog;

    @BeforeAll
    static void boot() throws IOException {
        // Each lang entry serves a later case: apple has no pt_br name, stick reads the same in
        // both languages, and block.other.x sits in the minecraft namespace although its key names
        // other.
        write("assets/minecraft/lang/en_us.json", "{\"" + SWORD + "\": \"Iron Sword\", \"item.minecraft.apple\": \"Apple\","
                + " \"item.minecraft.stick\": \"Stick\", \"greeting\": \"Hello\"}");
        write("assets/minecraft/lang/pt_br.json", "{\"" + SWORD + "\": \"Espada de Ferro\", \"item.minecraft.stick\": \"Stick\","
                + " \"greeting\": \"Olá\", \"block.other.x\": \"X\"}");
        // Only the language is set, and loading is left to fill the other options with their
        // defaults, which loadingRegistersConfigHandlersAndScreen reads back from this file.
        write("config/liceslanguagebridge-common.toml", "[general]\nsecondaryLanguage = \"pt_br\"\n");
        // An empty file is enough, because Main.load takes a mod id from each jar's file name, so
        // JEI counts as installed and REI does not.
        write("mods/jei.jar", "");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is redirected before loading so that setup's log lines are captured, and
        // it is restored in finally so a failing boot does not leave it swallowed.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            container = Main.load(game, "en_us");
            // This runs inside the capture because the first screen runs the mod detection whose
            // messages the tests look for.
            openScreen();
        } finally {
            System.setErr(err);
        }
        bootLog = log.toString(StandardCharsets.UTF_8);
    }

    /** Each test starts from the settings in the config file. */
    @BeforeEach
    void reload() throws IOException {
        // Tests set Config values directly, so reloading the file puts back pt_br and the
        // defaults, and the screen event makes the mod apply that language again.
        container.loadConfigs(game.resolve("config"));
        openScreen();
    }

    static void write(String path, String text) throws IOException {
        // Parent folders are created so that a new namespace such as assets/screen/lang can be
        // written, and an existing file is overwritten.
        Files.createDirectories(game.resolve(path).getParent());
        Files.writeString(game.resolve(path), text);
    }

    static void openScreen() {
        // Posting a screen init is what makes the mod apply a changed secondary language, as
        // firstScreenInitialisesAndLaterScreensFollowTheSetting shows.
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(new Screen()));
    }

    static List<String> texts(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    static List<String> tooltip(String item) {
        return texts(Main.tooltip(item));
    }

    @Test
    void loadingRegistersConfigHandlersAndScreen() throws IOException {
        String file = Files.readString(game.resolve("config/liceslanguagebridge-common.toml"));
        assertTrue(file.contains("secondaryLanguage = \"pt_br\"") && file.contains("cacheSize = 1000")
                && file.contains("separatorFormat = \"NEWLINE\""), file);
        // Two lines show that the tooltip handler was registered: the name, then its pt_br text.
        assertEquals(2, Main.tooltip(SWORD).size());
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void commonSetupReadsTheLoadedSettings() {
        assertTrue(bootLog.contains("Idioma Secundário: pt_br"), bootLog);
        assertTrue(bootLog.contains("Formato de separação: newline"), bootLog);
    }

    @Test
    void configScreenListsTheOptionsWithTheirLabels() {
        String screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, new Screen()).toString();
        // Each option is expected as one "label: value" line of the screen's text, and no raw
        // translation key may be left in it.
        assertEquals(12, screen.lines().filter(line -> line.contains(": ")).count(), screen);
        assertTrue(screen.contains("Secondary language: pt_br") && !screen.contains("liceslanguagebridge.config."), screen);
    }

    @Test
    void firstScreenInitialisesAndLaterScreensFollowTheSetting() throws IOException {
        // JEI was reported at the first screen because of mods/jei.jar, while REI, which is not
        // installed, was not.
        assertTrue(bootLog.contains("JEI detectado") && !bootLog.contains("REI detectado"), bootLog);
        assertEquals("pt_br", TranslationManager.getSecondaryLanguage());
        write("assets/screen/lang/pt_br.json", "{\"item.screen.c\": \"C1\"}");
        assertEquals("C1", TranslationManager.getSecondaryTranslation("item.screen.c"));
        // The file now says C2, but the C1 lookup is kept until the language is switched away and
        // back below.
        write("assets/screen/lang/pt_br.json", "{\"item.screen.c\": \"C2\"}");
        CONFIG.secondaryLanguage.set("es_es");
        // Setting the value alone does not change the language; the next screen event applies it.
        assertEquals("pt_br", TranslationManager.getSecondaryLanguage());
        openScreen();
        assertEquals("es_es", TranslationManager.getSecondaryLanguage());
        CONFIG.secondaryLanguage.set("pt_br");
        openScreen();
        // After pt_br is applied again the file is read anew, so the switch dropped the earlier C1
        // lookup.
        assertEquals("C2", TranslationManager.getSecondaryTranslation("item.screen.c"));
    }

    @Test
    void tooltipShowsTheSecondaryNameFormatted() {
        List<Component> lines = Main.tooltip(SWORD);
        assertEquals(List.of("Iron Sword", "Espada de Ferro"), texts(lines));
        // The secondary line carries its own style, and since the file sets only the language, its
        // colour and italics come from the other options.
        assertEquals(new Style(0xFF5555, true), lines.get(1).getStyle());
    }

    @Test
    void missingSecondaryNameShowsNotFoundUnderTheName() {
        List<Component> lines = Main.tooltip("item.minecraft.apple");
        // A key missing from pt_br gives a fixed not-found line instead of repeating the name.
        assertEquals(List.of("Apple", "Translation not found"), texts(lines));
        assertEquals(new Style(0x555555, true), lines.get(1).getStyle());
    }

    @Test
    void noSecondaryLanguageShowsTheConfigurePrompt() {
        CONFIG.secondaryLanguage.set("");
        openScreen();
        // With no secondary language the prompt replaces the second name, even for a key with no
        // text at all, whose name falls back to the key itself.
        assertEquals(List.of("Iron Sword", "§c[Configure Secondary Language in Mod Config]"), tooltip(SWORD));
        assertEquals(List.of("item.minecraft.nameless", "§c[Configure Secondary Language in Mod Config]"),
                tooltip("item.minecraft.nameless"));
        CONFIG.swapLanguageOrder.set(true);
        CONFIG.separatorFormat.set(Config.SeparatorFormat.BRACKETS);
        // With swapping and brackets the two parts merge into one line, with the prompt first and
        // in brackets.
        assertEquals(List.of("[§c[Configure Secondary Language in Mod Config]] Iron Sword"), tooltip(SWORD));
    }

    @Test
    void autoSelectFollowsTheGameLanguage() {
        CONFIG.secondaryLanguage.set("");
        CONFIG.autoSelectSecondaryLanguage.set(true);
        openScreen();
        assertEquals(List.of("Iron Sword", "Espada de Ferro"), tooltip(SWORD));
        try {
            // A new client replaces the instance that I18n and the mod read, so pt_br becomes the
            // game language: the primary name turns to Espada and the auto-selected secondary is
            // en_us.
            new Minecraft(game, "pt_br");
            openScreen();
            assertEquals(List.of("Espada de Ferro", "Iron Sword"), tooltip(SWORD));
        } finally {
            // Restored in finally so that later tests run with en_us again, however the assertions
            // above end.
            new Minecraft(game, "en_us");
        }
    }

    @Test
    void tooltipStaysWhenDisabledOrTheSameName() {
        // Stick has the same text in both languages, so no second line is added.
        assertEquals(List.of("Stick"), tooltip("item.minecraft.stick"));
        CONFIG.enableTooltips.set(false);
        assertEquals(List.of("Iron Sword"), tooltip(SWORD));
        CONFIG.enableTooltips.set(true);
        CONFIG.enableSecondaryLanguage.set(false);
        assertEquals(List.of("Iron Sword"), tooltip(SWORD));
    }

    @Test
    void translationManagerLooksUpCachesAndClears() throws IOException {
        assertEquals("en_us", TranslationManager.getPrimaryLanguage());
        assertEquals("pt_br", TranslationManager.getSecondaryLanguage());
        // The selected language goes to I18n, where a one-segment key is found; elsewhere it is a miss.
        assertEquals("Hello", TranslationManager.getTranslation("greeting", "en_us"));
        assertEquals("greeting", TranslationManager.getTranslation("greeting", "pt_br"));
        // The namespace is the key's second segment: block.other.x is looked for in assets/other.
        assertEquals("block.other.x", TranslationManager.getTranslation("block.other.x", "pt_br"));
        // Nothing exists in assets/cache yet, so the secondary lookup returns the not-found
        // marker.
        assertEquals("__TRANSLATION_NOT_FOUND__", TranslationManager.getSecondaryTranslation("item.cache.b"));

        write("assets/cache/lang/pt_br.json", "{\"item.cache.a\": \"A1\"}");
        assertEquals("A1", TranslationManager.getSecondaryTranslation("item.cache.a"));
        write("assets/cache/lang/pt_br.json", "{\"item.cache.a\": \"A2\", \"item.cache.b\": \"B\"}");
        // The rewritten file is not read, and the first result stays cached.
        assertEquals("A1", TranslationManager.getSecondaryTranslation("item.cache.a"));
        // The earlier miss for b is cached as well, even though b now exists in the file.
        assertEquals("__TRANSLATION_NOT_FOUND__", TranslationManager.getSecondaryTranslation("item.cache.b"));
        TranslationManager.clearCache();
        // Only after clearCache are both keys looked up again from the file.
        assertEquals("A2", TranslationManager.getSecondaryTranslation("item.cache.a"));
        assertEquals("B", TranslationManager.getSecondaryTranslation("item.cache.b"));
    }

    @Test
    void separatorFormatsEachSwappedAndNot() {
        // Rows are picked by ordinal, so they must follow the declaration order of
        // SeparatorFormat; column 0 is the normal order and column 1 the swapped one.
        String[][] expected = {
                {"Iron Sword|Espada", "Espada|Iron Sword"},
                {"Iron Sword (Espada)", "(Espada) Iron Sword"},
                {"Iron Sword [Espada]", "[Espada] Iron Sword"}};
        for (Config.SeparatorFormat format : Config.SeparatorFormat.values()) {
            CONFIG.separatorFormat.set(format);
            for (int swap = 0; swap < 2; swap++) {
                CONFIG.swapLanguageOrder.set(swap == 1);
                String want = expected[format.ordinal()][swap];
                // Joining with "|" lets a result of several lines, such as the newline format
                // gives, be compared as one string, for example "Iron Sword|Espada".
                assertEquals(want, String.join("|", texts(List.of(TooltipFormatter.formatLanguageTexts("Iron Sword", "Espada")))));
                // Both formatter entry points must agree for every format and for both orders.
                assertEquals(want, String.join("|", texts(List.of(TooltipFormatter.formatLanguageTextsAlternative("Iron Sword", "Espada")))));
            }
        }
        // An empty secondary text leaves only the primary name.
        assertEquals(List.of("Iron Sword"), texts(List.of(TooltipFormatter.formatLanguageTextsAlternative("Iron Sword", ""))));
    }

    @Test
    void secondaryTextTakesTheConfiguredColourAndItalics() throws ReflectiveOperationException {
        CONFIG.italicSecondary.set(false);
        for (Config.TextColor color : Config.TextColor.values()) {
            CONFIG.secondaryLanguageColor.set(color);
            Style style = TooltipFormatter.createSecondaryLanguageComponent("Espada").getStyle();
            assertEquals(ColorManager.colorCodeToRGB(color.getCode()), style.color(), color.name());
            // With italics off, the style's italic value stays unset (null) rather than false.
            assertNull(style.italic());
        }
        Method apply = TooltipFormatter.class.getDeclaredMethod("applyColorCode", Style.class, String.class);
        // applyColorCode is private, so the test reaches it by reflection.
        apply.setAccessible(true);
        assertEquals(Style.EMPTY, apply.invoke(null, Style.EMPTY, "z"));
        // An unknown code and a two-letter code both leave the style as it was.
        assertEquals(Style.EMPTY, apply.invoke(null, Style.EMPTY, "cc"));
    }

    @Test
    void colorManagerLooksUpAndFallsBack() {
        assertEquals("§c Vermelho", ColorManager.getColorName("c"));
        // Codes are case-sensitive, so uppercase A is not a known code.
        assertEquals("Desconhecido", ColorManager.getColorName("A"));
        assertEquals(0xFFFFFF, ColorManager.colorCodeToRGB("x"));
        assertTrue(ColorManager.isValidColor("f") && !ColorManager.isValidColor("g"));
        // The map's key order must equal the code list, so the map keeps its entries in that
        // order.
        assertEquals(ColorManager.getColorCodes(), List.copyOf(ColorManager.getAvailableColors().keySet()));
        assertEquals(16, ColorManager.getColorCodes().size());
    }

    @Test
    void languageManagerLooksUpAndFallsBack() {
        assertEquals("Português (Brasil)", LanguageManager.getLanguageName("pt_br"));
        assertEquals("xx_yy", LanguageManager.getLanguageName("xx_yy"));
        assertTrue(LanguageManager.isValidLanguage("pt_br") && !LanguageManager.isValidLanguage("PT_BR"));
        // Every listed language must have a display name other than its bare code.
        assertTrue(LanguageManager.getAvailableLanguages().stream()
                .allMatch(code -> !LanguageManager.getLanguageName(code).equals(code)));
    }

    @Test
    void compatDetectsInstalledMods() {
        assertTrue(JeiCompat.isJeiLoaded());
        assertFalse(ReiCompat.isReiLoaded());
    }

    @Test
    void effectiveSecondaryLanguage() {
        CONFIG.autoSelectSecondaryLanguage.set(true);
        assertEquals("pt_br", Config.getEffectiveSecondaryLanguage("pt_br"));
        CONFIG.secondaryLanguage.set("");
        // With nothing set, the pick depends on the game language: pt_pt and ko_kr give en_us,
        // while EN_GB, es_mx and null give pt_br.
        assertEquals("en_us", Config.getEffectiveSecondaryLanguage("pt_pt"));
        assertEquals("pt_br", Config.getEffectiveSecondaryLanguage("EN_GB"));
        assertEquals("pt_br", Config.getEffectiveSecondaryLanguage("es_mx"));
        assertEquals("en_us", Config.getEffectiveSecondaryLanguage("ko_kr"));
        assertEquals("pt_br", Config.getEffectiveSecondaryLanguage(null));
        CONFIG.autoSelectSecondaryLanguage.set(false);
        // With auto-selection off and nothing set, no language is chosen.
        assertEquals("", Config.getEffectiveSecondaryLanguage("en_us"));
    }

    @Test
    void invalidConfigValuesGoBackToTheirDefaults() throws IOException {
        write("bad/liceslanguagebridge-common.toml", "[general]\nsecondaryLanguage = \"xx_xx\"\n"
                + "[general.formatting]\nseparatorFormat = \"DIAGONAL\"\nsecondaryLanguageColor = \"BLUE\"\n"
                + "[general.performance]\ncacheSize = 10001\n");
        // The bad file is loaded from another folder so the real config file stays intact, and the
        // next test's reload restores the values from it.
        container.loadConfigs(game.resolve("bad"));
        // Each bad value falls back on its own: the unknown language to empty, the unknown format
        // to NEWLINE and the out-of-range cache size to 1000, while the valid BLUE is kept.
        assertEquals("", CONFIG.secondaryLanguage.get());
        assertEquals(Config.SeparatorFormat.NEWLINE, CONFIG.separatorFormat.get());
        assertEquals(Config.TextColor.BLUE, CONFIG.secondaryLanguageColor.get());
        assertEquals(1000, CONFIG.cacheSize.get());
        // The corrected cache size is also written back into the file.
        assertTrue(Files.readString(game.resolve("bad/liceslanguagebridge-common.toml")).contains("cacheSize = 1000"));
    }
}
