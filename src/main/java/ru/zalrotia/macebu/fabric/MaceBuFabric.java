/*
 * Fabric's common entry point, which loads the shared configuration through the config manager
 * when the mod initializes.
 */
package ru.zalrotia.macebu.fabric;

import net.fabricmc.api.ModInitializer;

import ru.zalrotia.macebu.common.config.MaceBuConfigManager;

public final class MaceBuFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        MaceBuConfigManager.load();
    }
}
