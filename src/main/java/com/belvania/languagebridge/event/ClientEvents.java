/*
 * Handles two client events. Every screen initialization refreshes languages through
 * TranslationManager, and the first one also runs one-time setup. Item tooltips, when both config
 * switches are on, have their first line replaced by the components TooltipFormatter builds from
 * the primary and secondary names, or get a gray italic warning inserted below it when
 * TranslationManager returns its not-found marker.
 */
package com.belvania.languagebridge.event;

import com.belvania.languagebridge.Config;
import com.belvania.languagebridge.BelvaniaLanguageBridge;
import com.belvania.languagebridge.TooltipFormatter;
import com.belvania.languagebridge.TranslationManager;
import com.belvania.languagebridge.compat.JeiCompat;
import com.belvania.languagebridge.compat.ReiCompat;

import java.util.List;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class ClientEvents {
    
    /**
     * Set only after all three init calls finish, so if one of them throws, setup runs again on
     * the next screen.
     */
    private static boolean initialized = false;
    
    @SubscribeEvent
    public static void onScreenOpen(ScreenEvent.Init.Post event) {
        if (!initialized) {
            TranslationManager.init();
            JeiCompat.init();
            ReiCompat.init();
            initialized = true;
            BelvaniaLanguageBridge.LOGGER.info("Lice's Language Bridge inicializado no cliente!");
        }
        
        // Runs on every screen init, including the first one, right after setup.
        TranslationManager.updateLanguages();
    }
    
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        if (!Config.COMMON.enableTooltips.get()) {
            return;
        }
        
        if (!Config.COMMON.enableSecondaryLanguage.get()) {
            return;
        }
        
        try {
            // The tooltip list is edited in place; whatever it holds after this handler is what
            // gets shown.
            List<Component> lines = event.getToolTip();
            if (lines.isEmpty()) return;
            
            Component firstLine = lines.get(0);
            String primaryName = firstLine.getString();
            if (primaryName.isEmpty()) return;
            
            String translationKey = event.getItemStack().getDescriptionId();
            // With no secondary language chosen, formatLanguageTexts puts the configure prompt in
            // place of the text, here the key.
            boolean noSecondaryLanguage = Config.getEffectiveSecondaryLanguage(TranslationManager.getPrimaryLanguage()).isEmpty();
            // The item's description id is the key TranslationManager looks up in the secondary
            // language.
            String secondaryName = noSecondaryLanguage ? translationKey : TranslationManager.getSecondaryTranslation(translationKey);
            
            // A missing translation comes back as this marker string, not null; it must be caught
            // before the branch below, which would otherwise format the marker as a name.
            boolean translationNotFound = "__TRANSLATION_NOT_FOUND__".equals(secondaryName);
            
            if (translationNotFound) {
                // Adicionar aviso de tradução não encontrada entre o nome principal e o resto
                Component warning = Component.literal(I18n.get("liceslanguagebridge.tooltip.translationNotFound"))
                    .withStyle(s -> s.withItalic(true).withColor(0x555555));
                lines.add(1, warning); // Adicionar na posição 1 (após o nome principal)
            } else if (noSecondaryLanguage || !secondaryName.equals(primaryName) && !secondaryName.isEmpty()) {
                Component[] formatted = TooltipFormatter.formatLanguageTexts(primaryName, secondaryName);
                
                // The name line goes first, so the formatted components fill positions 0, 1 and
                // onward in order, with the rest of the tooltip after them.
                lines.remove(0);
                
                int insertPos = 0;
                for (Component component : formatted) {
                    lines.add(insertPos, component);
                    insertPos++;
                }
            }
        } catch (Exception e) {
            // A failure partway leaves the tooltip as far as it got, and is logged only at debug
            // level.
            BelvaniaLanguageBridge.LOGGER.debug("Erro ao processar tooltip", e);
        }
    }
}
