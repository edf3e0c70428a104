/*
 * Mutable record of a named map marker: an icon key, a dimension id and block coordinates,
 * identified by a random UUID string assigned at construction.
 */
package de.obnevio.explorersjournal;

import java.util.UUID;

final class JournalMarker {
    String id = UUID.randomUUID().toString();
    String name;
    String icon;
    String dimensionId;
    int x;
    int y;
    int z;

    JournalMarker(String name, String icon, String dimensionId, int x, int y, int z) {
        this.name = name;
        this.icon = icon;
        this.dimensionId = dimensionId;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Keeps the same id, so the copy stands for the same marker.
     */
    JournalMarker copy() {
        JournalMarker result = new JournalMarker(name, icon, dimensionId, x, y, z);
        result.id = id;
        return result;
    }
}
