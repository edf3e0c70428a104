// Stand-in for Minecraft 26.1, not the real game: a tab's items are what its output listeners give.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.parse("tools_and_utilities"));

    private CreativeModeTabs() {
    }

    public static List<ItemStack> displayItems(ResourceKey<CreativeModeTab> tab) {
        List<ItemStack> items = new ArrayList<>();
        // The list starts empty, so only listener items appear; the game's tab also holds its
        // vanilla tools.
        CreativeModeTabEvents.modifyOutputEvent(tab).listeners().forEach(listener -> listener.modifyOutput(items::add));
        return items;
    }
}
