/*
 * Maps dimension ids to the journal's chapters, each carrying a book texture, a label key and two
 * colours. forDimension scans the constants and falls back to OTHER for any id not matched,
 * including null. contains uses the same lookup, so every entry belongs to exactly one category.
 */
package de.obnevio.explorersjournal;

import net.minecraft.resources.Identifier;

enum JournalCategory {
    OVERWORLD("minecraft:overworld", "open_journal.png", "explorersjournal.category.overworld",
            0xFF266B70, 0xFF173F46),
    NETHER("minecraft:the_nether", "nether_journal.png", "explorersjournal.category.nether",
            0xFFB34A2C, 0xFF4F211D),
    END("minecraft:the_end", "end_journal.png", "explorersjournal.category.end",
            0xFF8859AA, 0xFF382848),
    /**
     * OTHER has no id, so forDimension reaches it only through the fallback; it reuses the
     * overworld texture.
     */
    OTHER(null, "open_journal.png", "explorersjournal.category.other", 0xFF967248, 0xFF453527);

    final String dimensionId;
    final Identifier texture;
    final String labelKey;
    final int accentColor;
    final int tabColor;

    JournalCategory(String dimensionId, String texture, String labelKey,
            int accentColor, int tabColor) {
        this.dimensionId = dimensionId;
        // File names resolve to explorersjournal:textures/gui/<name>.
        this.texture = Identifier.fromNamespaceAndPath("explorersjournal",
                "textures/gui/" + texture);
        this.labelKey = labelKey;
        this.accentColor = accentColor;
        this.tabColor = tabColor;
    }

    static JournalCategory forDimension(String dimensionId) {
        for (JournalCategory category : values()) {
            if (category.dimensionId != null && category.dimensionId.equals(dimensionId)) {
                return category;
            }
        }
        return OTHER;
    }

    boolean contains(JournalEntry entry) {
        return forDimension(entry.dimensionId) == this;
    }
}
