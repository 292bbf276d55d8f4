/*
 * Unlike the game's own Main, which starts the client, this one builds a mod list, a client and
 * the mod's container by hand, loads the configs, posts common setup and gives tests load and
 * tooltip.
 */
package net.minecraft.client.main;

import com.belvania.languagebridge.BelvaniaLanguageBridge;
import com.belvania.languagebridge.BelvaniaLanguageBridgeClient;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Stand-in for the game's start: loads the mod for a game folder as NeoForge does, opens a screen,
 * prints the tooltip of each item named and then the mod's config screen.
 * Arguments: GAMEDIR LANGUAGE ITEM...
 */
public class Main {
    public static void main(String[] args) throws IOException {
        ModContainer container = load(Path.of(args[0]), args[1]);
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(new Screen()));
        for (int i = 2; i < args.length; i++) {
            System.out.println(args[i] + ":");
            tooltip(args[i]).forEach(line -> System.out.println("  " + describe(line)));
        }
        System.out.print(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow()
                .createScreen(container, new Screen()));
    }

    /** Loads the mod with the mods of GAMEDIR/mods, up to its common setup. */
    public static ModContainer load(Path gameDir, String language) throws IOException {
        String modId;
        try (Reader reader = new InputStreamReader(
                Main.class.getResourceAsStream("/META-INF/neoforge.mods.toml"), StandardCharsets.UTF_8)) {
            List<Config> declared = new TomlParser().parse(reader).get("mods");
            modId = declared.get(0).get("modId");
        }
        Set<String> mods = new TreeSet<>(Set.of(modId));
        if (Files.isDirectory(gameDir.resolve("mods"))) {
            try (Stream<Path> installed = Files.list(gameDir.resolve("mods"))) {
                // Unlike the loader, which reads each jar's metadata, this takes a mod's id from
                // its file name, so mods/jei.jar counts as jei.
                installed.forEach(mod -> mods.add(mod.getFileName().toString().replaceFirst("\\.jar$", "")));
            }
        }
        new ModList(mods);
        new Minecraft(gameDir, language);

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        new BelvaniaLanguageBridge(modBus, container);
        new BelvaniaLanguageBridgeClient(container);
        container.loadConfigs(gameDir.resolve("config"));
        modBus.post(new FMLCommonSetupEvent());
        return container;
    }

    /** An item's tooltip: its name, then what the tooltip event's handlers make of it. */
    public static List<Component> tooltip(String descriptionId) {
        List<Component> lines = new ArrayList<>(List.of(Component.literal(I18n.get(descriptionId))));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(new ItemStack(descriptionId), lines));
        return lines;
    }

    /** A line's text, then the colour and italics of each part that has them. */
    private static String describe(Component line) {
        StringBuilder text = new StringBuilder(line.getString());
        for (Component part : line.toFlatList()) {
            Style style = part.getStyle();
            if (style.color() != null || Boolean.TRUE.equals(style.italic())) {
                text.append("   [").append(part.getString());
                if (style.color() != null) {
                    text.append(String.format(" #%06X", style.color()));
                }
                text.append(Boolean.TRUE.equals(style.italic()) ? " italic]" : "]");
            }
        }
        return text.toString();
    }
}
