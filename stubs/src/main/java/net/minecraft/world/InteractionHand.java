// Stand-in for Minecraft 26.1, not the real game.
package net.minecraft.world;

public enum InteractionHand {
    /**
     * Only the main hand exists here; the game also has OFF_HAND.
     */
    MAIN_HAND
}
