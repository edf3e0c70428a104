// Stand-in for Fabric Loader, not the real thing: reads the mod's fabric.mod.json and creates its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Map<String, List<Object>> entrypoints = new LinkedHashMap<>();
    private Path gameDir = Path.of("").toAbsolutePath();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getGameDir() {
        return gameDir;
    }

    /** The host's --gameDir. */
    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Reads fabric.mod.json from the classpath, creates each entrypoint by its class name and returns the mod id. */
    public String loadMod() throws IOException, ReflectiveOperationException {
        try (Reader reader = new InputStreamReader(
                FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> kind : mod.getAsJsonObject("entrypoints").entrySet()) {
                for (JsonElement name : kind.getValue().getAsJsonArray()) {
                    // Each entry is taken only as a class name and built with its no-argument
                    // constructor; Fabric Loader also accepts Class::member references and object
                    // entries naming an adapter.
                    entrypoints.computeIfAbsent(kind.getKey(), key -> new ArrayList<>()).add(
                            Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                }
            }
            return mod.get("id").getAsString();
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        return entrypoints.getOrDefault(key, List.of()).stream().map(type::cast).toList();
    }
}
