package net.neoforged.api.distmarker;

/** Stand-in for the loader's side: the game's client or a dedicated server. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
