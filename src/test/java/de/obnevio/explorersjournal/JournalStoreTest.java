/*
 * Tests JournalStore on its own, opened on a temporary config folder. It covers how the store
 * cleans notes and markers and how it keeps markers under a cap. It also checks that the store
 * refuses to touch a file it cannot read, and what comes back when the same world is opened again.
 */
package de.obnevio.explorersjournal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JournalStoreTest {
    /**
     * JUnit gives each test a new empty folder, so no journal carries over between tests.
     */
    @TempDir
    Path config;

    private static JournalEntry plains() {
        // Discovered at 1, 2, 3 at time 42; these values are checked again after reopening.
        return new JournalEntry("minecraft:plains", "minecraft:overworld", 1, 2, 3, 42L);
    }

    @Test
    void notesLoseCarriageReturnsAndStopAt500() {
        JournalStore store = JournalStore.open(config, "world");
        store.discover(plains());
        // The \r is dropped and the note is cut to 500 characters: a, newline and b take 3,
        // leaving 497 x.
        store.updateNote("minecraft:plains", "minecraft:overworld", "a\r\nb" + "x".repeat(600));
        // The same biome in another dimension matches no entry, so the plains note is untouched.
        store.updateNote("minecraft:plains", "minecraft:the_nether", "another dimension's entry");
        assertEquals("a\nb" + "x".repeat(497), store.snapshot().get(0).note());
    }

    @Test
    void markersNeedANameAndKeepToTheirRules() {
        JournalStore store = JournalStore.open(config, "world");
        // A name of only whitespace is refused.
        assertFalse(store.saveMarker(new JournalMarker(" \n ", "camp", "minecraft:overworld", 0, 0, 0)));
        // The name is trimmed, its newline becomes a space, and it is cut to 32 characters; the
        // unknown icon banana becomes star.
        assertTrue(store.saveMarker(new JournalMarker("  Old\nmill " + "x".repeat(40), "banana", "minecraft:overworld", 0, 0, 0)));
        JournalMarker saved = store.markerSnapshot().get(0);
        assertEquals(("Old mill " + "x".repeat(40)).substring(0, 32), saved.name);
        assertEquals("star", saved.icon);

        saved.name = "Mill";
        saved.icon = "camp";
        // Saving a marker whose id is already stored replaces it, so the count stays 1.
        assertTrue(store.saveMarker(saved));
        assertEquals(1, store.markerSnapshot().size());
        assertEquals("Mill", store.markerSnapshot().get(0).name);
        assertEquals("camp", store.markerSnapshot().get(0).icon);

        // 127 more bring the store to 128 markers; there a new marker is refused, but saving an
        // existing one still succeeds.
        for (int i = 1; i < 128; i++) assertTrue(store.saveMarker(new JournalMarker("m" + i, "star", "minecraft:overworld", i, 0, 0)));
        assertFalse(store.saveMarker(new JournalMarker("one too many", "star", "minecraft:overworld", 0, 0, 0)));
        assertTrue(store.saveMarker(saved));
        store.deleteMarker(saved.id);
        assertEquals(127, store.markerSnapshot().size());
        assertTrue(store.markerSnapshot().stream().noneMatch(marker -> marker.id.equals(saved.id)));
    }

    @Test
    void unreadableJournalIsOpenedReadOnlyAndLeftAsItWas() throws Exception {
        JournalStore.open(config, "world").discover(plains());
        Path file;
        try (var files = Files.list(config.resolve("explorersjournal/worlds"))) {
            file = files.findFirst().orElseThrow();
        }
        // An entry without a biomeId makes the file unreadable.
        byte[] broken = "{\"entries\": [{\"dimensionId\": \"minecraft:overworld\"}]}".getBytes();
        Files.write(file, broken);

        JournalStore store = JournalStore.open(config, "world");
        // The store opens empty: discover and saveMarker return false, and updateNote does
        // nothing.
        assertTrue(store.snapshot().isEmpty());
        assertFalse(store.discover(plains()));
        assertFalse(store.saveMarker(new JournalMarker("Home", "camp", "minecraft:overworld", 0, 0, 0)));
        store.updateNote("minecraft:plains", "minecraft:overworld", "note");
        // The broken file must still hold exactly the bytes written, so nothing in it was
        // overwritten.
        assertArrayEquals(broken, Files.readAllBytes(file));
    }

    @Test
    void reopenedJournalGivesBackEntriesAndMarkers() {
        JournalStore store = JournalStore.open(config, "world");
        store.discover(plains());
        store.updateNote("minecraft:plains", "minecraft:overworld", "windy");
        JournalMarker home = new JournalMarker("Home", "portal", "minecraft:the_nether", -5, 70, 9);
        store.saveMarker(home);

        JournalStore reopened = JournalStore.open(config, "world");
        JournalEntry entry = reopened.snapshot().get(0);
        assertEquals(List.of("minecraft:plains", "minecraft:overworld", "windy"), List.of(entry.biomeId, entry.dimensionId, entry.note()));
        assertEquals(List.of(1, 2, 3, 42L), List.of(entry.x, entry.y, entry.z, entry.discoveredAt));
        JournalMarker marker = reopened.markerSnapshot().get(0);
        // The marker keeps its id after reopening, so later edits still replace it.
        assertEquals(List.of(home.id, "Home", "portal", "minecraft:the_nether"), List.of(marker.id, marker.name, marker.icon, marker.dimensionId));
        assertEquals(List.of(-5, 70, 9), List.of(marker.x, marker.y, marker.z));
    }
}
