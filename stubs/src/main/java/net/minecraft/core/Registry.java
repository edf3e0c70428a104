// Stand-in for Minecraft 26.1, not the real game: values stored under their keys.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> {
    private final Map<Identifier, T> values = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // A repeated key overwrites here; the game's registry refuses it with an exception.
        registry.values.put(key.identifier(), value);
        return value;
    }

    public T get(Identifier id) {
        return values.get(id);
    }

    public Identifier getKey(T value) {
        return values.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
