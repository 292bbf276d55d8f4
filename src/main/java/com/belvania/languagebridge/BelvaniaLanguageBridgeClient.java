/*
 * Client-only entry point for the same mod id: it registers NeoForge's generic ConfigurationScreen
 * as the config screen factory, which gives the mod list an in-game editor for the registered
 * config.
 */
package com.belvania.languagebridge;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = BelvaniaLanguageBridge.MODID, dist = Dist.CLIENT)
public class BelvaniaLanguageBridgeClient {

    public BelvaniaLanguageBridgeClient(ModContainer container) {
        // Registra a tela de configuração do mod
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }
}
