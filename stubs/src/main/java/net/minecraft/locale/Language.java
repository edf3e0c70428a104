// Stand-in for Minecraft 26.1, not the real game: English texts of the loaded mods and the vanilla keys the mod uses.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    /**
     * Only these two vanilla keys exist; other vanilla keys fall back here, where the game has
     * their English text.
     */
    private static final Map<String, String> TEXTS = new HashMap<>(Map.of("gui.cancel", "Cancel", "gui.done", "Done"));

    private Language() {
    }

    public static void load(String namespace) throws IOException {
        InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                TEXTS.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    public static String getOrDefault(String key, String fallback) {
        return TEXTS.getOrDefault(key, fallback);
    }
}
