// Stand-in for Minecraft 26.1, not the real game: a widget's bounds, label, clicks and keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Only the bounds are checked; the game's widget also requires it to be active and
        // visible.
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void onClick(double mouseX, double mouseY) {
    }

    public void charTyped(char character) {
    }

    public void keyPressed(String key) {
    }

    /** Label or value, as a frame shows it. */
    protected String shown() {
        return message.getString();
    }

    public void extractRenderState(GuiGraphicsExtractor graphics) {
        graphics.record(getClass().getSimpleName(), shown(), x, y, width, height);
    }
}
