// Stand-in for Minecraft 26.1, not the real game: draws nothing, but records the texts, images and widgets of a frame.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public final class GuiGraphicsExtractor {
    /** What was drawn where on screen: kind is text, image, missing image, or a widget's class. */
    public record Drawn(String kind, String label, int x, int y, int width, int height) {
        @Override
        public String toString() {
            return kind + " \"" + label + "\" at " + x + "," + y + " size " + width + "x" + height;
        }
    }

    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Drawn> drawn = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    /**
     * Empty here, so fills leave no entry in drawn(); the game's fill adds a colored rectangle to
     * the frame.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void blit(Object pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        boolean exists = GuiGraphicsExtractor.class.getResource(
                "/assets/" + texture.getNamespace() + "/" + texture.getPath()) != null;
        record(exists ? "image" : "missing image", texture.toString(), x, y, width, height);
    }

    /**
     * Color and shadow are ignored and only the text's bounds are recorded.
     */
    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        String string = text.getString();
        record("text", string, x, y, font.width(string), Font.LINE_HEIGHT - 1);
    }

    public void centeredText(Font font, Component text, int centerX, int y, int color) {
        text(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    public void record(String kind, String label, int x, int y, int width, int height) {
        Vector2f from = pose.transformPosition(x, y, new Vector2f());
        Vector2f to = pose.transformPosition(x + width, y + height, new Vector2f());
        drawn.add(new Drawn(kind, label, Math.round(from.x), Math.round(from.y),
                Math.round(to.x - from.x), Math.round(to.y - from.y)));
    }
}
