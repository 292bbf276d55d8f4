/*
 * Reads, repairs and saves its TOML file itself through load(Path), whereas NeoForge loads a
 * spec's file through its own config handling. Each get reads straight from the loaded config,
 * where NeoForge caches the value in the ConfigValue.
 */
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.Pair;
import org.slf4j.Logger;

/**
 * Stand-in for NeoForge's config spec: the options that a Builder defines, loaded from and saved
 * to a TOML file with night-config.
 */
public class ModConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
    }

    public List<ConfigValue<?>> getValues() {
        return values;
    }

    /** Reads the file; a missing or invalid value goes back to its default and the file is saved. */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        boolean changed = Files.notExists(file);
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder().sync().build();
        loaded.load();
        for (ConfigValue<?> value : values) {
            Object raw = loaded.get(value.path);
            if (!value.validator.test(raw)) {
                if (raw != null) {
                    LOGGER.warn("Invalid value {} for {} in {}, reset to its default", raw, value.path, file);
                }
                loaded.set(value.path, value.rawDefault());
                changed = true;
            }
            loaded.setComment(value.path, value.comment);
        }
        sectionComments.forEach(loaded::setComment);
        config = loaded;
        if (changed) {
            loaded.save();
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;
        private String translation;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        public Builder translation(String key) {
            translation = key;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            if (comment != null) {
                sectionComments.put(List.copyOf(section), comment);
                comment = null;
            }
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(this, path, defaultValue);
        }

        public <T> ConfigValue<T> defineInList(String path, T defaultValue, Collection<? extends T> acceptable) {
            return new ConfigValue<>(this, path, defaultValue, acceptable::contains);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return new EnumValue<>(this, path, defaultValue);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(this, path, defaultValue, min, max);
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T built = consumer.apply(this);
            ModConfigSpec spec = new ModConfigSpec(List.copyOf(values), sectionComments);
            values.forEach(value -> value.spec = spec);
            return Pair.of(built, spec);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private final String comment;
        private final String translation;
        private ModConfigSpec spec;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> validator) {
            List<String> path = new ArrayList<>(builder.section);
            path.add(name);
            this.path = List.copyOf(path);
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.comment = builder.comment;
            this.translation = builder.translation;
            builder.comment = null;
            builder.translation = null;
            builder.values.add(this);
        }

        public String getTranslation() {
            return translation;
        }

        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException("Config value " + path + " read before its file was loaded");
            }
            return fromRaw(spec.config.get(path));
        }

        /** Changes the loaded value, as the config screen does when an option is edited. */
        public void set(T value) {
            spec.config.set(path, toRaw(value));
        }

        @SuppressWarnings("unchecked")
        T fromRaw(Object raw) {
            return (T) raw;
        }

        Object toRaw(T value) {
            return value;
        }

        Object rawDefault() {
            return toRaw(defaultValue);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, raw -> raw instanceof Boolean);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            // A number outside min to max fails the check, so load resets it to the default,
            // whereas NeoForge clamps it to the nearest bound.
            super(builder, name, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max);
        }
    }

    /** An enum goes into the file by its constant name. */
    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        private final Class<T> type;

        EnumValue(Builder builder, String name, T defaultValue) {
            // Only the exact constant name passes, whereas NeoForge's defineEnum by default also
            // accepts the name in another letter case.
            super(builder, name, defaultValue, raw -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .anyMatch(constant -> constant.name().equals(raw)));
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        T fromRaw(Object raw) {
            return Enum.valueOf(type, (String) raw);
        }

        @Override
        Object toRaw(T value) {
            return value.name();
        }
    }
}
