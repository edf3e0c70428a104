// Stand-in for Minecraft 26.1, not the real game: the client's level of one dimension and the biomes set in it.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class Level {
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, ResourceKey<Biome>> biomes = new HashMap<>();

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public boolean isClientSide() {
        return true;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return new Holder<>(biomes.get(pos));
    }

    public void setBiome(BlockPos pos, ResourceKey<Biome> biome) {
        biomes.put(pos, biome);
    }
}
