// Stand-in for Minecraft 26.1, not the real game: every character advances by the same width.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public static final int ADVANCE = 6;
    public static final int LINE_HEIGHT = 9;

    public int width(String text) {
        // A fixed 6 per character, unlike Minecraft's per-glyph widths: "Plains" is 36.
        return text.length() * ADVANCE;
    }

    public int width(Component text) {
        return width(text.getString());
    }
}
