/*
 * Loads the configuration through MaceBuConfigManager when the mod initializes.
 */
package ru.zalrotia.macebu.fabric26;

import net.fabricmc.api.ModInitializer;

import ru.zalrotia.macebu.common.config.MaceBuConfigManager;

public final class MaceBuFabric26 implements ModInitializer {
    @Override
    public void onInitialize() {
        MaceBuConfigManager.load();
    }
}
