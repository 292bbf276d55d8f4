/*
 * Checks once, when the class first loads, whether a mod with id "roughlyenoughitems" is present;
 * init logs a notice only then, and otherwise returns at once.
 */
package com.belvania.languagebridge.compat;

import com.belvania.languagebridge.BelvaniaLanguageBridge;

import net.neoforged.fml.ModList;

public class ReiCompat {
    
    private static boolean REI_LOADED = false;
    
    static {
        REI_LOADED = ModList.get().isLoaded("roughlyenoughitems");
    }
    
    public static boolean isReiLoaded() {
        return REI_LOADED;
    }
    
    public static void init() {
        if (!REI_LOADED) return;
        
        BelvaniaLanguageBridge.LOGGER.info("REI detectado - compatibilidade habilitada");
    }
}
