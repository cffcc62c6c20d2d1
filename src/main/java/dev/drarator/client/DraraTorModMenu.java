package dev.drarator.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

@SuppressWarnings("unused")
// Provides the Mod Menu config screen entry point.
public final class DraraTorModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Constructor reference receives the parent screen passed in by Mod Menu.
        return DraraTorConfigScreen::new;
    }
}
