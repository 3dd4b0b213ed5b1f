/*
 * Client entry point under Fabric that loads the shared configuration when the client initializes,
 * in the same way the common entry point does.
 */
package ru.zalrotia.macebu.fabric.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import ru.zalrotia.macebu.common.config.MaceBuConfigManager;

@Environment(EnvType.CLIENT)
public final class MaceBuFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MaceBuConfigManager.load();
    }
}
