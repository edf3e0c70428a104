/*
 * Keeps one world's journal of discovered biome entries and named map markers in a JSON file whose
 * name is the SHA-256 hex of a world identity string. The open factory loads and validates that
 * file and decides whether the store may write. Every mutating method is synchronized, changes the
 * in-memory lists, and then calls save, which rewrites the whole file through a temporary file.
 * Reads hand out copies, so callers never hold the live lists.
 */
package de.obnevio.explorersjournal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

final class JournalStore {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private final Path file;
	private final List<JournalEntry> entries;
	private final List<JournalMarker> markers;
	/**
	 * False when the file existed but could not be parsed or validated; every mutator then returns
	 * without changing anything.
	 */
	private final boolean writable;

	private JournalStore(Path file, List<JournalEntry> entries, List<JournalMarker> markers, boolean writable) {
		this.file = file;
		this.entries = entries;
		this.markers = markers;
		this.writable = writable;
	}

	static JournalStore open(Path configDir, String identity) {
		// Hashing gives a fixed 64-character hex name whatever characters the identity holds.
		Path file = configDir.resolve("explorersjournal").resolve("worlds").resolve(sha256(identity) + ".json");
		// A missing file is a fresh journal: empty and writable, with nothing written until the
		// first change.
		if (!Files.exists(file)) return new JournalStore(file, new ArrayList<>(), new ArrayList<>(), true);
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
			// The markers array is optional, so a file with only entries still loads.
			if (!root.has("entries") || !root.get("entries").isJsonArray() || root.has("markers") && !root.get("markers").isJsonArray()) {
				throw new IllegalStateException("Invalid journal lists");
			}
			List<JournalEntry> loaded = GSON.fromJson(root.get("entries"), new TypeToken<List<JournalEntry>>() {
			}.getType());
			List<JournalMarker> loadedMarkers = root.has("markers")
					? GSON.fromJson(root.get("markers"), new TypeToken<List<JournalMarker>>() {
					}.getType())
					: null;
			// Any null entry or marker, or a missing required field, rejects the whole file rather
			// than dropping the bad items.
			if (loaded == null || loaded.stream().anyMatch(entry -> entry == null || entry.biomeId == null || entry.dimensionId == null)
					|| loadedMarkers != null && loadedMarkers.stream().anyMatch(marker -> marker == null || marker.id == null
					|| marker.name == null || marker.dimensionId == null)) {
				throw new IllegalStateException("Invalid journal entries");
			}
			return new JournalStore(file, new ArrayList<>(loaded),
					loadedMarkers == null ? new ArrayList<>() : new ArrayList<>(loadedMarkers), true);
		} catch (IOException | RuntimeException exception) {
			// An unreadable journal is opened read-only so the file on disk is never overwritten.
			System.err.println("[Explorer's Journal] Tagebuch konnte nicht gelesen werden; Datei bleibt unverändert: " + file);
			exception.printStackTrace();
			// Both I/O errors and parse or validation failures land here.
			return new JournalStore(file, new ArrayList<>(), new ArrayList<>(), false);
		}
	}

	synchronized boolean discover(JournalEntry entry) {
		if (!writable) return false;
		// Duplicates are checked by biome id alone, so the same biome in another dimension counts
		// as already discovered.
		if (entries.stream().anyMatch(existing -> entry.biomeId.equals(existing.biomeId))) return false;
		entries.add(entry);
		save();
		return true;
	}

	synchronized List<JournalEntry> snapshot() {
		return entries.stream().map(JournalEntry::copy).toList();
	}

	synchronized List<JournalMarker> markerSnapshot() {
		return markers.stream()
				.filter(marker -> marker != null && marker.id != null && marker.name != null && marker.dimensionId != null)
				.map(JournalMarker::copy)
				.toList();
	}

	synchronized boolean saveMarker(JournalMarker marker) {
		if (!writable) return false;
		if (marker == null || marker.id == null || marker.dimensionId == null || marker.name == null) return false;
		// Line breaks become spaces before the length check. For example, " Base\ncamp " becomes
		// "Base camp", 9 characters.
		String name = marker.name.strip().replace('\n', ' ').replace('\r', ' ');
		if (name.isEmpty()) return false;
		if (name.length() > 32) name = name.substring(0, 32);
		JournalMarker copy = marker.copy();
		copy.name = name;
		// An unknown or null icon falls back to star.
		if (!List.of("camp", "star", "portal", "treasure").contains(copy.icon)) copy.icon = "star";
		for (int i = 0; i < markers.size(); i++) {
			// An existing id is replaced even when 128 markers are stored. Only new markers count
			// against the cap.
			if (copy.id.equals(markers.get(i).id)) {
				markers.set(i, copy);
				save();
				return true;
			}
		}
		if (markers.size() >= 128) return false;
		markers.add(copy);
		save();
		return true;
	}

	synchronized void deleteMarker(String id) {
		if (!writable) return;
		// The file is rewritten only when something was actually removed.
		if (markers.removeIf(marker -> marker != null && id.equals(marker.id))) save();
	}

	synchronized void updateNote(String biomeId, String dimensionId, String note) {
		if (!writable) return;
		String normalized = note == null ? "" : note.replace("\r", "");
		// Carriage returns are stripped first, so only the remaining characters count toward the
		// 500 limit.
		if (normalized.length() > 500) normalized = normalized.substring(0, 500);
		for (JournalEntry entry : entries) {
			if (biomeId.equals(entry.biomeId) && dimensionId.equals(entry.dimensionId)) {
				// An unchanged note causes no disk write.
				if (!entry.note().equals(normalized)) {
					entry.note = normalized;
					save();
				}
				return;
			}
		}
	}

	/**
	 * Failures are only logged, so the in-memory change stays visible in snapshots even when it
	 * never reached disk.
	 */
	private void save() {
		if (!writable) return;
		Path temporary = null;
		try {
			// Write to a temporary file first, then move it over the journal.
			Files.createDirectories(file.getParent());
			// The temporary file is created in the target's own directory, so the move stays on
			// one filesystem.
			temporary = Files.createTempFile(file.getParent(), "journal-", ".tmp");
			JsonObject root = new JsonObject();
			root.addProperty("format", 3);
			root.add("entries", GSON.toJsonTree(entries));
			root.add("markers", GSON.toJsonTree(markers));
			Files.writeString(temporary, GSON.toJson(root), StandardCharsets.UTF_8);
			try {
				Files.move(temporary, file, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			} catch (AtomicMoveNotSupportedException ignored) {
				Files.move(temporary, file, StandardCopyOption.REPLACE_EXISTING);
			}
		} catch (IOException exception) {
			System.err.println("[Explorer's Journal] Tagebuch konnte nicht gespeichert werden: " + file);
			exception.printStackTrace();
		} finally {
			// After a successful move the temporary file is gone and this does nothing. After a
			// failure it removes the partial file.
			if (temporary != null) {
				try {
					Files.deleteIfExists(temporary);
				} catch (IOException ignored) {
				}
			}
		}
	}

	private static String sha256(String value) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
			StringBuilder result = new StringBuilder(digest.length * 2);
			// Each of the 32 digest bytes becomes two lowercase hex digits, for example a byte of
			// 10 becomes "0a", giving 64 characters.
			for (byte b : digest) result.append(String.format("%02x", b));
			return result.toString();
		} catch (NoSuchAlgorithmException impossible) {
			// Every Java platform must provide SHA-256, so this is not expected to happen.
			throw new IllegalStateException(impossible);
		}
	}
}
