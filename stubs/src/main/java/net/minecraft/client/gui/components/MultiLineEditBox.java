// Stand-in for Minecraft 26.1, not the real game: an edit box where enter starts a new line, with a placeholder.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Built on the one-line EditBox here, unlike the game's multi-line box, which is a scrolling text
 * area.
 */
public class MultiLineEditBox extends EditBox {
    private final Component placeholder;

    private MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(font, x, y, width, height, message);
        this.placeholder = placeholder;
        setMaxLength(Integer.MAX_VALUE);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * There is no check for a negative limit here; the game's text area throws
     * IllegalArgumentException for one.
     */
    public void setCharacterLimit(int limit) {
        setMaxLength(limit);
    }

    @Override
    public void keyPressed(String key) {
        if (key.equals("enter")) charTyped('\n');
        else super.keyPressed(key);
    }

    @Override
    protected String shown() {
        return getValue().isEmpty() ? placeholder.getString() : getValue();
    }

    /** Colours, shadow, background and decorations are taken and not drawn here. */
    public static final class Builder {
        private int x;
        private int y;
        private Component placeholder = Component.empty();

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setPlaceholder(Component placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setTextColor(int color) {
            return this;
        }

        public Builder setTextShadow(boolean shadow) {
            return this;
        }

        public Builder setShowBackground(boolean show) {
            return this;
        }

        public Builder setShowDecorations(boolean show) {
            return this;
        }

        public MultiLineEditBox build(Font font, int width, int height, Component message) {
            return new MultiLineEditBox(font, x, y, width, height, placeholder, message);
        }
    }
}
