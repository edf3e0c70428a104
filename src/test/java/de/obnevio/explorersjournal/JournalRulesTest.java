/*
 * Checks the mod's rules that need no running game. These are which chapter a dimension id falls
 * into, which illustration an entry gets, and how many vanilla biomes each chapter lists. Those
 * counts are the numbers the seals and the atlas count against.
 */
package de.obnevio.explorersjournal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class JournalRulesTest {
    @Test
    void dimensionsMapToChapters() {
        assertEquals(JournalCategory.OVERWORLD, JournalCategory.forDimension("minecraft:overworld"));
        assertEquals(JournalCategory.NETHER, JournalCategory.forDimension("minecraft:the_nether"));
        assertEquals(JournalCategory.END, JournalCategory.forDimension("minecraft:the_end"));
        assertEquals(JournalCategory.OTHER, JournalCategory.forDimension("twilightforest:twilight_forest"));
        // A null dimension id falls into OTHER rather than failing.
        assertEquals(JournalCategory.OTHER, JournalCategory.forDimension(null));
    }

    private static String illustration(String biomeId, String dimensionId) {
        // Only the two ids matter for the illustration; coordinates and time are zero.
        return JournalIllustration.forEntry(new JournalEntry(biomeId, dimensionId, 0, 0, 0, 0L)).getPath();
    }

    @Test
    void moddedBiomesFallBackToTheirKindOfIllustration() {
        String dir = "textures/gui/illustrations/";
        assertEquals(dir + "biomes/plains.png", illustration("minecraft:plains", "minecraft:overworld"));
        // Unknown biomes take the picture of their kind. In the overworld or a modded dimension
        // the kind comes from a word of the path, as frozen, peak and grove here. In the nether
        // and the end it comes from the dimension.
        assertEquals(dir + "snow.png", illustration("mymod:frozen_beach", "minecraft:overworld"));
        assertEquals(dir + "mountain.png", illustration("mymod:volcanic_peak", "minecraft:overworld"));
        assertEquals(dir + "forest.png", illustration("mymod:crystal_grove", "mymod:crystal_world"));
        assertEquals(dir + "nether.png", illustration("mymod:ashen_plains", "minecraft:the_nether"));
        assertEquals(dir + "end.png", illustration("mymod:void_ocean", "minecraft:the_end"));
    }

    @Test
    void vanillaBiomesAddUpToTheSealTargets() {
        List<String> overworld = JournalVanillaBiomes.forCategory(JournalCategory.OVERWORLD);
        // The overworld list has 56 ids with the_void; without it there are 55, the overworld
        // seal's target.
        assertEquals(55, overworld.stream().filter(id -> !id.equals("minecraft:the_void")).count());
        assertEquals(56, overworld.size());
        assertEquals(5, JournalVanillaBiomes.forCategory(JournalCategory.NETHER).size());
        assertEquals(5, JournalVanillaBiomes.forCategory(JournalCategory.END).size());
        assertTrue(JournalVanillaBiomes.forCategory(JournalCategory.OTHER).isEmpty());
        Set<String> all = new HashSet<>(overworld);
        all.addAll(JournalVanillaBiomes.forCategory(JournalCategory.NETHER));
        all.addAll(JournalVanillaBiomes.forCategory(JournalCategory.END));
        // 66 is 56 + 5 + 5, so no id appears in two lists.
        assertEquals(66, all.size());
        // Every vanilla biome has a picture of its own under biomes/, never a fallback.
        for (String id : all) assertTrue(illustration(id, "minecraft:overworld").contains("/biomes/"), id);
    }
}
