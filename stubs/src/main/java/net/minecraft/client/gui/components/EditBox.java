// Stand-in for Minecraft 26.1, not the real game: one line of typed text, up to its maximum length.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setValue(String value) {
        // Stored as given; the game's box cuts the value to its maximum length.
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public void charTyped(char character) {
        if (value.length() < maxLength) value += character;
    }

    @Override
    public void keyPressed(String key) {
        if (key.equals("backspace") && !value.isEmpty()) value = value.substring(0, value.length() - 1);
    }

    @Override
    protected String shown() {
        return value;
    }
}
