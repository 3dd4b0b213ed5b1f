/*
 * Builds a Cloth Config screen for the settings. The current values are copied into a mutable
 * Pending holder. Each entry's save consumer writes its field into Pending, and the builder's
 * saving runnable commits Pending as a new MaceBuConfig through MaceBuConfigManager.save. Commit
 * reads only Pending, so it must run after the entry consumers have written to it. The sound mode
 * selector offers only CLIENT and OFF. The numeric fields use the same bounds that fromJson clamps
 * to.
 */
package ru.zalrotia.macebu.fabric26.client;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import ru.zalrotia.macebu.common.MaceBuConstants;
import ru.zalrotia.macebu.common.config.MaceBuConfig;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;

public final class MaceBuConfigScreen26 {
    private MaceBuConfigScreen26() {
    }

    public static Screen create(Screen parent) {
        MaceBuConfig config = MaceBuConfigManager.get();
        // Takes a snapshot once, when the screen is built. Commit writes every field from this
        // snapshot, including fields the user left unchanged.
        Pending pending = new Pending(config);

        ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(Component.translatable("macebu.menu.title"));

        // The method reference ties saving to this screen's Pending instance.
        builder.setSavingRunnable(pending::commit);

        ConfigEntryBuilder entries = builder.entryBuilder();

        ConfigCategory sound = builder.getOrCreateCategory(Component.translatable("macebu.menu.category.sound"));
        sound.addEntry(entries.startBooleanToggle(Component.translatable("macebu.menu.enableSound"), pending.enableSound)
            .setDefaultValue(true)
            .setTooltip(Component.translatable("macebu.menu.enableSound.tooltip"))
            .setSaveConsumer(value -> pending.enableSound = value)
            .build());

        // Offers only CLIENT and OFF. The name provider builds the keys
        // "macebu.menu.soundMode.client" and "macebu.menu.soundMode.off".
        sound.addEntry(entries.startSelector(
                Component.translatable("macebu.menu.soundMode"),
                new MaceBuConfig.SoundMode[]{MaceBuConfig.SoundMode.CLIENT, MaceBuConfig.SoundMode.OFF},
                pending.soundMode
            )
            .setDefaultValue(MaceBuConfig.SoundMode.CLIENT)
            .setNameProvider(mode -> Component.translatable("macebu.menu.soundMode." + mode.serializedName()))
            .setTooltip(Component.translatable("macebu.menu.soundMode.tooltip"))
            .setSaveConsumer(value -> pending.soundMode = value)
            .build());

        // The 0 to 4 range matches the volume clamp in fromJson.
        sound.addEntry(entries.startFloatField(Component.translatable("macebu.menu.soundVolume"), pending.soundVolume)
            .setMin(0.0F)
            .setMax(4.0F)
            .setDefaultValue(MaceBuConstants.DEFAULT_SOUND_VOLUME)
            .setTooltip(Component.translatable("macebu.menu.soundVolume.tooltip"))
            .setSaveConsumer(value -> pending.soundVolume = value)
            .build());

        // The 0.1 to 4 range matches the pitch clamp in fromJson.
        sound.addEntry(entries.startFloatField(Component.translatable("macebu.menu.soundPitch"), pending.soundPitch)
            .setMin(0.1F)
            .setMax(4.0F)
            .setDefaultValue(MaceBuConstants.DEFAULT_SOUND_PITCH)
            .setTooltip(Component.translatable("macebu.menu.soundPitch.tooltip"))
            .setSaveConsumer(value -> pending.soundPitch = value)
            .build());

        ConfigCategory outline = builder.getOrCreateCategory(Component.translatable("macebu.menu.category.outline"));
        outline.addEntry(entries.startBooleanToggle(Component.translatable("macebu.menu.enableTargetOutline"), pending.enableTargetOutline)
            .setDefaultValue(true)
            .setTooltip(Component.translatable("macebu.menu.enableTargetOutline.tooltip"))
            .setSaveConsumer(value -> pending.enableTargetOutline = value)
            .build());

        outline.addEntry(entries.startColorField(Component.translatable("macebu.menu.outlineColor"), pending.outlineColor)
            .setDefaultValue(MaceBuConstants.DEFAULT_OUTLINE_COLOR)
            .setTooltip(Component.translatable("macebu.menu.outlineColor.tooltip"))
            .setSaveConsumer(value -> pending.outlineColor = value)
            .build());

        // The 0 to 255 slider covers the full alpha range that fromJson accepts.
        outline.addEntry(entries.startIntSlider(Component.translatable("macebu.menu.outlineAlpha"), pending.outlineAlpha, 0, 255)
            .setDefaultValue(MaceBuConstants.DEFAULT_OUTLINE_ALPHA)
            .setTooltip(Component.translatable("macebu.menu.outlineAlpha.tooltip"))
            .setSaveConsumer(value -> pending.outlineAlpha = value)
            .build());

        // Uses the same MIN/MAX constants as fromJson, so saved values stay inside the range that
        // loads unchanged.
        outline.addEntry(entries.startFloatField(Component.translatable("macebu.menu.smashFallDistance"), pending.smashFallDistance)
            .setMin(MaceBuConstants.MIN_SMASH_FALL_DISTANCE_SETTING)
            .setMax(MaceBuConstants.MAX_SMASH_FALL_DISTANCE_SETTING)
            .setDefaultValue(MaceBuConstants.DEFAULT_SMASH_FALL_DISTANCE)
            .setTooltip(Component.translatable("macebu.menu.smashFallDistance.tooltip"))
            .setSaveConsumer(value -> pending.smashFallDistance = value)
            .build());

        return builder.build();
    }

    /**
     * A mutable copy of each config field, edited by the entry consumers before commit builds the
     * immutable config.
     */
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
            // SERVER is not among the selector's options, so it starts out selected as OFF. Saving
            // the screen then stores OFF.
            this.soundMode = config.soundMode() == MaceBuConfig.SoundMode.SERVER ? MaceBuConfig.SoundMode.OFF : config.soundMode();
        }

        private void commit() {
            MaceBuConfigManager.save(new MaceBuConfig(
                enableSound,
                enableTargetOutline,
                outlineColor,
                outlineAlpha,
                soundVolume,
                soundPitch,
                smashFallDistance,
                soundMode
            ));
        }
    }
}
