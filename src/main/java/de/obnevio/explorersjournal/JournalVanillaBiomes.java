/*
 * Holds fixed lists of vanilla biome ids for the overworld, the Nether and the End, each written
 * as whitespace-separated short names and expanded by ids into "minecraft:" identifiers once, at
 * class load. forCategory returns the same unmodifiable list on every call, and an empty one for
 * OTHER.
 */
package de.obnevio.explorersjournal;

import java.util.Arrays;
import java.util.List;

final class JournalVanillaBiomes {
    private static final List<String> OVERWORLD = ids("""
            the_void plains sunflower_plains snowy_plains ice_spikes desert swamp
            mangrove_swamp forest flower_forest birch_forest dark_forest pale_garden
            old_growth_birch_forest old_growth_pine_taiga old_growth_spruce_taiga taiga
            snowy_taiga savanna savanna_plateau windswept_hills windswept_gravelly_hills
            windswept_forest windswept_savanna jungle sparse_jungle bamboo_jungle badlands
            eroded_badlands wooded_badlands meadow cherry_grove grove snowy_slopes
            frozen_peaks jagged_peaks stony_peaks river frozen_river beach snowy_beach
            stony_shore warm_ocean lukewarm_ocean deep_lukewarm_ocean ocean deep_ocean
            cold_ocean deep_cold_ocean frozen_ocean deep_frozen_ocean mushroom_fields
            dripstone_caves lush_caves deep_dark sulfur_caves
            """);
    private static final List<String> NETHER = ids(
            "nether_wastes warped_forest crimson_forest soul_sand_valley basalt_deltas");
    private static final List<String> END = ids(
            "the_end end_highlands end_midlands small_end_islands end_barrens");

    private JournalVanillaBiomes() {
    }

    // The vanilla biomes of a chapter's dimension, in atlas order; the overworld's include the_void.
    static List<String> forCategory(JournalCategory category) {
        // The switch expression has no default, so a new JournalCategory constant stops this from
        // compiling until it gets its own case.
        return switch (category) {
            case OVERWORLD -> OVERWORLD;
            case NETHER -> NETHER;
            case END -> END;
            case OTHER -> List.of();
        };
    }

    private static List<String> ids(String paths) {
        // trim removes leading whitespace, which would otherwise make split return an empty first
        // element and so a bare "minecraft:" id; trailing whitespace is dropped by split either
        // way. For example, "plains  desert" gives minecraft:plains and minecraft:desert.
        return Arrays.stream(paths.trim().split("\\s+")).map(path -> "minecraft:" + path).toList();
    }
}
