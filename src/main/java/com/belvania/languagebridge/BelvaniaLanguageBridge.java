/*
 * Mod entry point. The constructor subscribes a common-setup handler on the mod bus and registers
 * Config.SPEC as the COMMON config. On the physical client only, it also subscribes ClientEvents
 * on the game event bus. The setup handler only logs the current config values, which it reads
 * through Config.COMMON.
 */
package com.belvania.languagebridge;

import com.belvania.languagebridge.event.ClientEvents;
import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(BelvaniaLanguageBridge.MODID)
public class BelvaniaLanguageBridge {
    public static final String MODID = "liceslanguagebridge";
    public static final Logger LOGGER = LogUtils.getLogger();

    public BelvaniaLanguageBridge(IEventBus modEventBus, ModContainer modContainer) {
        // Registra o listener de setup comum
        modEventBus.addListener(this::commonSetup);

        // Registra nossa configuração
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        // Registra o listener de eventos client-side no bus de eventos da NeoForge, só no cliente
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Registering the class rather than an instance subscribes only its static event
            // handlers. The Dist.CLIENT guard keeps this client-side class from being loaded on a
            // dedicated server.
            NeoForge.EVENT_BUS.register(ClientEvents.class);
        }

        LOGGER.info("Lice's Language Bridge inicializado!");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("=== Lice's Language Bridge - Common Setup ===");
        LOGGER.info("Idioma Secundário: {}", Config.COMMON.secondaryLanguage.get());
        LOGGER.info("Tooltips habilitados: {}", Config.COMMON.enableTooltips.get());
        LOGGER.info("Formato de separação: {}", Config.COMMON.separatorFormat.get());
        LOGGER.info("Cache de traduções: {}", Config.COMMON.cacheTranslations.get());
        LOGGER.info("==============================================");
    }
}
