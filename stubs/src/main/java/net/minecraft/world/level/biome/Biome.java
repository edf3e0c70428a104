// Stand-in for Minecraft 26.1, not the real game: biomes are only known by their keys here.
package net.minecraft.world.level.biome;

public final class Biome {
    private Biome() {
    }
}
