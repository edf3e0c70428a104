/*
 * Hands Mod Menu the settings screen constructor as this mod's config screen factory; it receives
 * the parent screen.
 */
package de.obnevio.explorersjournal;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class JournalModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return JournalSettingsScreen::new;
    }
}
