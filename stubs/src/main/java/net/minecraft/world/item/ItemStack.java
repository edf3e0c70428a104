// Stand-in for Minecraft 26.1, not the real game: one stack of an item.
package net.minecraft.world.item;

public final class ItemStack {
    /**
     * Empty holds a null item here, where the game's empty stack gives air.
     */
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public boolean is(Item other) {
        return item != null && item == other;
    }
}
