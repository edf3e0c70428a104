/*
 * Holds one mutable biome discovery: the biome and dimension ids, a block position, the discovery
 * time in epoch milliseconds as read by the journal screen, and a free-text note.
 */
package de.obnevio.explorersjournal;

final class JournalEntry {
    String biomeId;
    String dimensionId;
    int x;
    int y;
    int z;
    long discoveredAt;
    String note;

    JournalEntry(String biomeId, String dimensionId, int x, int y, int z, long discoveredAt) {
        this.biomeId = biomeId;
        this.dimensionId = dimensionId;
        this.x = x;
        this.y = y;
        this.z = z;
        this.discoveredAt = discoveredAt;
        this.note = "";
    }

    /**
     * Null notes read as empty, and copy stores that normalised value.
     */
    String note() {
        return note == null ? "" : note;
    }

    JournalEntry copy() {
        JournalEntry result = new JournalEntry(biomeId, dimensionId, x, y, z, discoveredAt);
        result.note = note();
        return result;
    }
}
