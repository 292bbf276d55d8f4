/*
 * Unlike FML's abstract ModContainer, whose configs the loader loads, this one loads them only
 * when loadConfigs is called, and again on each call.
 */
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for FML's container of one mod: its id, configs and extension points. */
public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    public Map<ModConfig.Type, ModConfigSpec> getConfigs() {
        return configs;
    }

    /** Loads each registered config from configDir/<modid>-<type>.toml. */
    public void loadConfigs(Path configDir) throws IOException {
        for (Map.Entry<ModConfig.Type, ModConfigSpec> config : configs.entrySet()) {
            String type = config.getKey().name().toLowerCase(Locale.ROOT);
            config.getValue().load(configDir.resolve(modId + "-" + type + ".toml"));
        }
    }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> point, T extension) {
        extensions.put(point, extension);
    }

    public <T extends IExtensionPoint> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensions.get(point)));
    }
}
