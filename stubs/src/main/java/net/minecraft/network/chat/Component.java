// Stand-in for Minecraft 26.1, not the real game: literal or translated text, resolved by getString().
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.IllegalFormatException;

import net.minecraft.locale.Language;

public final class Component {
    private final String key;
    private final String fallback;
    private final Object[] args;

    private Component(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(null, text, new Object[0]);
    }

    public static Component empty() {
        return literal("");
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, null, args);
    }

    public static Component translatableWithFallback(String key, String fallback) {
        return new Component(key, fallback, new Object[0]);
    }

    /** The text: the key's translation with its %s arguments filled in, else the fallback, else the key itself. */
    public String getString() {
        if (key == null) return fallback;
        String template = Language.getOrDefault(key, fallback == null ? key : fallback);
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component text ? text.getString() : arg).toArray();
        try {
            return String.format(template, values);
        } catch (IllegalFormatException exception) {
            return template;
        }
    }
}
