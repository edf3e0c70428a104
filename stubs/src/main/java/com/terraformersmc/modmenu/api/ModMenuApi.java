// Stand-in for Mod Menu, not the real thing: the "modmenu" entrypoint that gives a mod's config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
