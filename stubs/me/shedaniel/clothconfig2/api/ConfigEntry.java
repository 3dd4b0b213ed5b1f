// Stand-in for Cloth Config's field builders and the entries they build, in one class: an entry holds
// its name, tooltip, default and current value; a typed value is checked against min and max, and an
// entry with an error blocks saving.
package me.shedaniel.clothconfig2.api;

import java.util.Arrays;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public final class ConfigEntry<T> {
    private final class_2561 name;
    private final Function<String, T> parser;
    private T[] options;
    private Function<T, String> shown = String::valueOf;
    private class_2561[] tooltip = new class_2561[0];
    private Consumer<T> saveConsumer = value -> {
    };
    private T value;
    private T defaultValue;
    private T min;
    private T max;
    private String typed;
    private String error;

    ConfigEntry(class_2561 name, T value, Function<String, T> parser) {
        this.name = name;
        this.value = value;
        this.defaultValue = value;
        this.parser = parser;
    }

    ConfigEntry<T> options(T[] options) {
        this.options = options;
        return this;
    }

    ConfigEntry<T> show(Function<T, String> shown) {
        this.shown = shown;
        return this;
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setNameProvider(Function<T, class_2561> nameProvider) {
        return show(option -> nameProvider.apply(option).getString());
    }

    public ConfigEntry<T> build() {
        return this;
    }

    /** Takes a typed value; one that does not read, or is out of range, stays shown with its error. */
    @SuppressWarnings("unchecked")
    public void set(String text) {
        typed = text;
        try {
            T read = options == null ? parser.apply(text) : Arrays.stream(options)
                    .filter(option -> shown.apply(option).equalsIgnoreCase(text)).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("not one of "
                            + Arrays.stream(options).map(shown).toList()));
            if (min != null && ((Comparable<T>) read).compareTo(min) < 0) {
                error = "too small, the minimum is " + shown.apply(min);
            } else if (max != null && ((Comparable<T>) read).compareTo(max) > 0) {
                error = "too large, the maximum is " + shown.apply(max);
            } else {
                value = read;
                error = null;
            }
        } catch (NumberFormatException e) {
            error = "not a number";
        } catch (IllegalArgumentException e) {
            error = e.getMessage();
        }
    }

    public void reset() {
        value = defaultValue;
        error = null;
    }

    public String error() {
        return error;
    }

    public void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return name.getString() + ": " + (error == null ? shown.apply(value) : typed + " (error: " + error + ")");
    }
}
