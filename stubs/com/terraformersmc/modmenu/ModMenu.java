// Stand-in for Mod Menu itself: its "configure" button, which opens the settings screen that the
// mod's "modmenu" entrypoint makes.
package com.terraformersmc.modmenu;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.launch.Launch;
import net.minecraft.class_310;
import net.minecraft.class_437;

public final class ModMenu {
    private ModMenu() {
    }

    public static void openConfigScreen() {
        class_310 minecraft = class_310.method_1551();
        for (Object entrypoint : Launch.getEntrypoints("modmenu")) {
            class_437 screen = ((ModMenuApi) entrypoint).getModConfigScreenFactory().create(minecraft.field_1755);
            if (screen != null) {
                minecraft.method_1507(screen);
                return;
            }
        }
    }
}
