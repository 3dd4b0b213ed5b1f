// Stand-in for Cloth Config's ConfigEntryBuilder: starts the field builders the settings screen uses,
// each with the way it reads a typed value.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public ConfigEntry<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new ConfigEntry<>(name, value, text -> {
            if (!text.equals("true") && !text.equals("false")) {
                throw new IllegalArgumentException("not true or false");
            }
            return Boolean.parseBoolean(text);
        });
    }

    public <T> ConfigEntry<T> startSelector(class_2561 name, T[] options, T value) {
        return new ConfigEntry<>(name, value, null).options(options);
    }

    public ConfigEntry<Float> startFloatField(class_2561 name, float value) {
        return new ConfigEntry<>(name, value, Float::parseFloat);
    }

    public ConfigEntry<Integer> startColorField(class_2561 name, int value) {
        return new ConfigEntry<Integer>(name, value, text -> {
            if (!text.matches("#?[0-9a-fA-F]{6}")) {
                throw new IllegalArgumentException("not a colour such as #A020F0");
            }
            return Integer.parseInt(text.replace("#", ""), 16);
        }).show(color -> String.format("#%06X", color));
    }

    public ConfigEntry<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        return new ConfigEntry<>(name, value, Integer::parseInt).setMin(min).setMax(max);
    }
}
