/*
 * Checks once, when the class first loads, whether a mod with id "jei" is present; init logs a
 * notice only then, and otherwise returns at once.
 */
package com.belvania.languagebridge.compat;

import com.belvania.languagebridge.BelvaniaLanguageBridge;

import net.neoforged.fml.ModList;

public class JeiCompat {
    
    private static boolean JEI_LOADED = false;
    
    static {
        JEI_LOADED = ModList.get().isLoaded("jei");
    }
    
    public static boolean isJeiLoaded() {
        return JEI_LOADED;
    }
    
    public static void init() {
        if (!JEI_LOADED) return;
        
        BelvaniaLanguageBridge.LOGGER.info("JEI detectado - compatibilidade habilitada");
    }
}
