package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

/** Stand-in for FML's view of where it runs: the stand-in start is the game's client. */
public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
