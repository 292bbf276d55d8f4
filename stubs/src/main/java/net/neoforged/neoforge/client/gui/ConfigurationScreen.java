/*
 * Ignores the parent screen and only gathers option labels and values as text, unlike NeoForge's
 * editable config screen.
 */
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for NeoForge's generated config screen: each option's label and current value. */
public class ConfigurationScreen extends Screen {
    private final StringBuilder text = new StringBuilder();

    public ConfigurationScreen(ModContainer container, Screen parent) {
        container.getConfigs().forEach((type, spec) -> {
            text.append("== ").append(container.getModId()).append(" (").append(type).append(") ==\n");
            for (ModConfigSpec.ConfigValue<?> value : spec.getValues()) {
                text.append(I18n.get(value.getTranslation())).append(": ").append(value.get()).append('\n');
            }
        });
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
