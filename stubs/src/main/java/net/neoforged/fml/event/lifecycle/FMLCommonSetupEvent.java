package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Stand-in for FML's common setup event, posted on the mod bus once the configs are loaded. */
public class FMLCommonSetupEvent extends Event {
}
