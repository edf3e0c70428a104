/*
 * Holds the single line-spacing setting as one shared instance. It is read from settings.json in
 * the explorersjournal config folder when the class loads and written back on demand. Every value
 * passing through setLineSpacing, including loaded ones, is clamped to 7–13. Saving writes a
 * temporary file beside the target and moves it over, so a failed write leaves the old file
 * intact.
 */
package de.obnevio.explorersjournal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

final class JournalSettings {
    static final int DEFAULT_LINE_SPACING = 8;
    static final int MIN_LINE_SPACING = 7;
    static final int MAX_LINE_SPACING = 13;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance()
            .getConfigDir().resolve("explorersjournal").resolve("settings.json");
    /**
     * Must stay below GSON and FILE: static fields initialise in order, and load reads FILE.
     */
    private static final JournalSettings INSTANCE = load();
    private int lineSpacing = DEFAULT_LINE_SPACING;

    static JournalSettings get() {
        return INSTANCE;
    }

    int lineSpacing() {
        return lineSpacing;
    }

    void setLineSpacing(int value) {
        // Clamps rather than rejects: 20 becomes 13 and 3 becomes 7.
        lineSpacing = Math.max(MIN_LINE_SPACING, Math.min(MAX_LINE_SPACING, value));
    }

    void save() {
        Path temporary = null;
        try {
            Files.createDirectories(FILE.getParent());
            temporary = Files.createTempFile(FILE.getParent(), "settings-", ".tmp");
            // Gson skips static fields, so only lineSpacing is written.
            Files.writeString(temporary, GSON.toJson(this), StandardCharsets.UTF_8);
            try {
                Files.move(temporary, FILE,
                        StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ignored) {
                Files.move(temporary, FILE, StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException exception) {
            System.err.println("[Explorer's Journal] Einstellungen konnten nicht gespeichert werden: " + FILE);
            exception.printStackTrace();
        } finally {
            // After a successful move the temporary file is gone and this does nothing; after a
            // failure it removes the leftover.
            if (temporary != null) {
                try {
                    Files.deleteIfExists(temporary);
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static JournalSettings load() {
        JournalSettings settings = new JournalSettings();
        if (!Files.exists(FILE)) {
            return settings;
        }

        try (Reader reader = Files.newBufferedReader(FILE, StandardCharsets.UTF_8)) {
            // A missing key keeps the default. Malformed JSON, a non-object root or a non-numeric
            // value is caught below, and the defaults are returned.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            if (json.has("lineSpacing")) {
                settings.setLineSpacing(json.get("lineSpacing").getAsInt());
            }
        } catch (IOException | RuntimeException exception) {
            System.err.println("[Explorer's Journal] Einstellungen konnten nicht gelesen werden: " + FILE);
            exception.printStackTrace();
        }

        return settings;
    }
}
