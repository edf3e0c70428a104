// Stand-in for Minecraft 26.1, not the real game: tabs are only known by their keys here.
package net.minecraft.world.item;

public final class CreativeModeTab {
    private CreativeModeTab() {
    }
}
