// Stand-in for Minecraft 26.1, not the real game: an item with its id and stack size.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class Item {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public int getMaxStackSize() {
        return properties.maxStackSize;
    }

    public String getDescriptionId() {
        // Slashes in the path stay here; the game turns them into dots.
        return "item." + properties.id.identifier().getNamespace() + "." + properties.id.identifier().getPath();
    }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
