/*
 * Loads the configuration through MaceBuConfigManager when the client side initializes.
 */
package ru.zalrotia.macebu.fabric26.client;

import net.fabricmc.api.ClientModInitializer;

import ru.zalrotia.macebu.common.config.MaceBuConfigManager;

public final class MaceBuFabricClient26 implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MaceBuConfigManager.load();
    }
}
