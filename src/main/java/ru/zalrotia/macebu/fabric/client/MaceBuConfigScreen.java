/*
 * Builds the Cloth Config screen for editing the mod's settings. Current values are copied into a
 * Pending holder, and each entry's save consumer writes its value back into that holder. The
 * saving runnable then commits the holder as a single new MaceBuConfig through the config manager.
 * Entries fall into a sound category and an outline category. Float fields carry min and max
 * limits, and the alpha slider spans 0 to 255.
 */
package ru.zalrotia.macebu.fabric.client;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_437;

import ru.zalrotia.macebu.common.MaceBuConstants;
import ru.zalrotia.macebu.common.config.MaceBuConfig;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;

@Environment(EnvType.CLIENT)
public final class MaceBuConfigScreen {
    private MaceBuConfigScreen() {
    }

    public static class_437 create(class_437 parent) {
        MaceBuConfig config = MaceBuConfigManager.get();
        // Pending decouples editing from the live config: entries write into it, and nothing
        // reaches the manager until commit builds the whole record at once.
        Pending pending = new Pending(config);

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("macebu.menu.title"));
        // Bound to this screen's Pending instance, so commit saves exactly the values this
        // screen's entries wrote.
        builder.setSavingRunnable(pending::commit);

        ConfigEntryBuilder entries = builder.entryBuilder();

        ConfigCategory sound = builder.getOrCreateCategory(class_2561.method_43471("macebu.menu.category.sound"));

        sound.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("macebu.menu.enableSound"),
                        pending.enableSound)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("macebu.menu.enableSound.tooltip"))
                .setSaveConsumer(value -> pending.enableSound = value)
                .build());

        // The selector offers only CLIENT and OFF, which is why Pending maps a stored SERVER value
        // to OFF before it becomes this selector's initial value.
        sound.addEntry(entries.startSelector(
                        class_2561.method_43471("macebu.menu.soundMode"),
                        new MaceBuConfig.SoundMode[]{MaceBuConfig.SoundMode.CLIENT, MaceBuConfig.SoundMode.OFF},
                        pending.soundMode)
                .setDefaultValue(MaceBuConfig.SoundMode.CLIENT)
                .setNameProvider(mode -> class_2561.method_43471("macebu.menu.soundMode." + mode.serializedName()))
                .setTooltip(class_2561.method_43471("macebu.menu.soundMode.tooltip"))
                .setSaveConsumer(value -> pending.soundMode = value)
                .build());

        // Volume is limited to 0.0 through 4.0, so zero is allowed and gives silence at the
        // configured level.
        sound.addEntry(entries.startFloatField(
                        class_2561.method_43471("macebu.menu.soundVolume"),
                        pending.soundVolume)
                .setMin(0.0F)
                .setMax(4.0F)
                .setDefaultValue(MaceBuConstants.DEFAULT_SOUND_VOLUME)
                .setTooltip(
                        class_2561.method_43471("macebu.menu.soundVolume.tooltip")
                )
                .setSaveConsumer(value -> pending.soundVolume = value)
                .build());

        // Pitch has a lower bound of 0.1 rather than 0, so it cannot be set to zero.
        sound.addEntry(entries.startFloatField(
                        class_2561.method_43471("macebu.menu.soundPitch"),
                        pending.soundPitch)
                .setMin(0.1F)
                .setMax(4.0F)
                .setDefaultValue(MaceBuConstants.DEFAULT_SOUND_PITCH)
                .setTooltip(
                        class_2561.method_43471("macebu.menu.soundPitch.tooltip")
                )
                .setSaveConsumer(value -> pending.soundPitch = value)
                .build());

        ConfigCategory outline = builder.getOrCreateCategory(class_2561.method_43471("macebu.menu.category.outline"));

        outline.addEntry(entries.startBooleanToggle(
                        class_2561.method_43471("macebu.menu.enableTargetOutline"),
                        pending.enableTargetOutline)
                .setDefaultValue(true)
                .setTooltip(class_2561.method_43471("macebu.menu.enableTargetOutline.tooltip"))
                .setSaveConsumer(value -> pending.enableTargetOutline = value)
                .build());

        // The color field and the alpha slider below are stored as separate ints, so alpha is
        // edited independently of the color value.
        outline.addEntry(entries.startColorField(
                        class_2561.method_43471("macebu.menu.outlineColor"),
                        pending.outlineColor)
                .setDefaultValue(MaceBuConstants.DEFAULT_OUTLINE_COLOR)
                .setTooltip(class_2561.method_43471("macebu.menu.outlineColor.tooltip"))
                .setSaveConsumer(value -> pending.outlineColor = value)
                .build());

        outline.addEntry(entries.startIntSlider(
                        class_2561.method_43471("macebu.menu.outlineAlpha"),
                        pending.outlineAlpha,
                        0,
                        255)
                .setDefaultValue(MaceBuConstants.DEFAULT_OUTLINE_ALPHA)
                .setTooltip(class_2561.method_43471("macebu.menu.outlineAlpha.tooltip"))
                .setSaveConsumer(value -> pending.outlineAlpha = value)
                .build());

        // This threshold is what the targeting tick compares the tracked fall distance against,
        // and readiness requires the fall to be strictly greater.
        outline.addEntry(entries.startFloatField(
                        class_2561.method_43471("macebu.menu.smashFallDistance"),
                        pending.smashFallDistance)
                .setMin(MaceBuConstants.MIN_SMASH_FALL_DISTANCE_SETTING)
                .setMax(MaceBuConstants.MAX_SMASH_FALL_DISTANCE_SETTING)
                .setDefaultValue(MaceBuConstants.DEFAULT_SMASH_FALL_DISTANCE)
                .setTooltip(class_2561.method_43471("macebu.menu.smashFallDistance.tooltip"))
                .setSaveConsumer(value -> pending.smashFallDistance = value)
                .build());

        return builder.build();
    }

    /**
     * Mutable mirror of every config field, filled from the current config and rebuilt into a new
     * record on save.
     */
    @Environment(EnvType.CLIENT)
    private static final class Pending {
        private boolean enableSound;
        private boolean enableTargetOutline;
        private int outlineColor;
        private int outlineAlpha;
        private float soundVolume;
        private float soundPitch;
        private float smashFallDistance;
        private MaceBuConfig.SoundMode soundMode;

        private Pending(MaceBuConfig config) {
            this.enableSound = config.enableSound();
            this.enableTargetOutline = config.enableTargetOutline();
            this.outlineColor = config.outlineColor();
            this.outlineAlpha = config.outlineAlpha();
            this.soundVolume = config.soundVolume();
            this.soundPitch = config.soundPitch();
            this.smashFallDistance = config.smashFallDistance();
            // SERVER is not a choice in the selector, so it is shown as OFF; saving without
            // changing the selector then stores OFF.
            this.soundMode = config.soundMode() == MaceBuConfig.SoundMode.SERVER
                    ? MaceBuConfig.SoundMode.OFF
                    : config.soundMode();
        }

        private void commit() {
            // Arguments follow the same order as the MaceBuConfig accessors used in the
            // constructor above, and reordering them would swap settings on save.
            MaceBuConfigManager.save(new MaceBuConfig(
                    this.enableSound,
                    this.enableTargetOutline,
                    this.outlineColor,
                    this.outlineAlpha,
                    this.soundVolume,
                    this.soundPitch,
                    this.smashFallDistance,
                    this.soundMode
            ));
        }
    }
}
