/*
 * Picks the illustration texture for a journal entry. A biome in the minecraft namespace whose
 * path appears in the fixed name set gets its own image under illustrations/biomes. Anything else
 * falls back to a generic image, chosen first by dimension and then by keywords in the biome path.
 */
package de.obnevio.explorersjournal;

import java.util.Locale;
import java.util.Set;

import net.minecraft.resources.Identifier;

final class JournalIllustration {
    /**
     * Whitespace-separated names are split into a set. Set.of throws on duplicates, so repeating a
     * name here would make loading the class fail. Each name needs a matching PNG under
     * textures/gui/illustrations/biomes.
     */
    private static final Set<String> VANILLA_BIOMES = Set.of("""
            the_void plains sunflower_plains snowy_plains ice_spikes desert swamp mangrove_swamp
            forest flower_forest birch_forest dark_forest pale_garden old_growth_birch_forest
            old_growth_pine_taiga old_growth_spruce_taiga taiga snowy_taiga savanna savanna_plateau
            windswept_hills windswept_gravelly_hills windswept_forest windswept_savanna jungle
            sparse_jungle bamboo_jungle badlands eroded_badlands wooded_badlands meadow cherry_grove
            grove snowy_slopes frozen_peaks jagged_peaks stony_peaks river frozen_river beach
            snowy_beach stony_shore warm_ocean lukewarm_ocean deep_lukewarm_ocean ocean deep_ocean
            cold_ocean deep_cold_ocean frozen_ocean deep_frozen_ocean mushroom_fields dripstone_caves
            lush_caves deep_dark sulfur_caves nether_wastes warped_forest crimson_forest soul_sand_valley
            basalt_deltas the_end end_highlands end_midlands small_end_islands end_barrens
            """.trim().split("\\s+"));

    private JournalIllustration() {
    }

    static Identifier forEntry(JournalEntry entry) {
        Identifier biome = Identifier.parse(entry.biomeId);
        String path = biome.getPath();

        if ("minecraft".equals(biome.getNamespace())
            && VANILLA_BIOMES.contains(path)) {
            return Identifier.fromNamespaceAndPath(
                    "explorersjournal",
                    "textures/gui/illustrations/biomes/" + path + ".png");
        }

        String type;

        // Nether and End entries take the dimension image before any keyword test, so a biome path
        // there never reaches the keyword chain.
        if ("minecraft:the_nether".equals(entry.dimensionId)) {
            type = "nether";
        } else if ("minecraft:the_end".equals(entry.dimensionId)) {
            type = "end";
        } else {
            String fallbackPath = path.toLowerCase(Locale.ROOT);

            // The first matching group wins, so order decides overlaps: a modded frozen_river
            // contains both frozen and river and becomes snow, and a snowy plains path never
            // reaches plains. Paths that match nothing become forest.
            if (has(fallbackPath, "snow", "frozen", "ice", "cold")) {
                type = "snow";
            } else if (has(fallbackPath, "ocean", "river", "beach", "shore")) {
                type = "ocean";
            } else if (has(fallbackPath, "jungle", "swamp", "mangrove", "marsh")) {
                type = "jungle";
            } else if (has(fallbackPath, "desert", "badlands", "savanna", "mesa", "arid")) {
                type = "desert";
            } else if (has(fallbackPath, "peak", "mountain", "hill", "windswept", "stony", "cave")) {
                type = "mountain";
            } else if (has(fallbackPath, "plains", "meadow", "field", "flower", "prairie")) {
                type = "plains";
            } else {
                type = "forest";
            }
        }

        return Identifier.fromNamespaceAndPath(
                "explorersjournal",
                "textures/gui/illustrations/" + type + ".png");
    }

    /**
     * Returns true when any fragment occurs anywhere in the path as a plain substring, so hill
     * also matches hills and foothill.
     */
    private static boolean has(
            String path,
            String... fragments) {
        for (String fragment : fragments) {
            if (path.contains(fragment)) {
                return true;
            }
        }

        return false;
    }
}
