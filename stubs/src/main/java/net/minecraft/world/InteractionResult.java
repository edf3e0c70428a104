// Stand-in for Minecraft 26.1, not the real game: PASS lets the next listener or the game handle the use.
package net.minecraft.world;

public enum InteractionResult {
    PASS, SUCCESS
}
