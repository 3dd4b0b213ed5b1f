package ru.zalrotia.macebu.fabric.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The "modmenu" entrypoint: Mod Menu opens the settings screen through it.
 */
@Environment(EnvType.CLIENT)
public final class MaceBuModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return MaceBuConfigScreen::create;
    }
}
