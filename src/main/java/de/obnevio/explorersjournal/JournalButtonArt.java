/*
 * Draws the brass-and-leather style shared by the journal's category tabs and menu buttons as
 * stacked inset rectangles. They are painted back to front, so each fill overwrites part of the
 * one before. Both entry points choose colours from the selected and hovered flags, with selected
 * taking precedence. Each finishes with a label passed through centered, which shrinks text to fit
 * like the screen's own helpers but adds a shadow.
 */
package de.obnevio.explorersjournal;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

final class JournalButtonArt {
    private static final int SHADOW = 0xA0120C0B;
    private static final int BRASS_DARK = 0xFF684525;
    private static final int BRASS = 0xFFC19355;
    private static final int BRASS_LIGHT = 0xFFF2D39A;
    private static final int LEATHER = 0xFF202E32;
    private static final int LEATHER_HOVER = 0xFF34484A;
    private static final int PARCHMENT = 0xFFFFE9C7;

    private JournalButtonArt() {
    }

    static void tab(GuiGraphicsExtractor graphics, Font font, JournalCategory category,
            int x, int y, int width, int height, boolean selected, boolean hovered) {
        // The shadow is offset 2 px right and down, so it shows past the bottom and right edges
        // once the body is drawn over it.
        graphics.fill(x + 2, y + 2, x + width + 2, y + height + 2,
                SHADOW);
        // The top bevel narrows upward (inset 4, then 2) to round the tab's upper corners.
        graphics.fill(x + 4, y, x + width - 4, y + 1, BRASS_LIGHT);
        graphics.fill(x + 2, y + 1, x + width - 2, y + 2, BRASS);
        graphics.fill(x + 1, y + 2, x + width - 1, y + height, BRASS_DARK);
        // Selected tabs take the category's tab colour; otherwise hovering lightens the leather.
        graphics.fill(x + 2, y + 3, x + width - 2, y + height - 1,
                selected ? category.tabColor : hovered ? LEATHER_HOVER : LEATHER);
        graphics.fill(x + 3, y + 3, x + width - 3, y + 4,
                selected || hovered ? BRASS_LIGHT : BRASS);
        graphics.fill(x + 3, y + height - 2, x + width - 3, y + height - 1,
                selected ? BRASS_LIGHT : BRASS_DARK);
        // Only the selected tab gets an accent-coloured underline along its bottom row.
        if (selected) {
            graphics.fill(x + 5, y + height - 1, x + width - 5, y + height,
                    category.accentColor);
        }
        centered(graphics, font, Component.translatable(category.labelKey),
                x + width / 2, y + 5, width - 12, 0.65F, PARCHMENT);
    }

    /**
     * Uses the same layering as tab, but with a one-pixel horizontal shadow offset, a full-height
     * outer frame and a caller-supplied label. The top highlight shows the category accent when
     * selected.
     */
    static void menu(GuiGraphicsExtractor graphics, Font font, Component label,
            int x, int y, int width, int height, JournalCategory category,
            boolean selected, boolean hovered) {
        graphics.fill(x + 1, y + 2, x + width + 1, y + height + 2, SHADOW);
        graphics.fill(x + 1, y, x + width - 1, y + height,
                selected || hovered ? BRASS_LIGHT : BRASS);
        graphics.fill(x + 2, y + 1, x + width - 2, y + height - 1, BRASS_DARK);
        graphics.fill(x + 3, y + 2, x + width - 3, y + height - 2,
                selected ? category.tabColor : hovered ? LEATHER_HOVER : LEATHER);
        graphics.fill(x + 4, y + 2, x + width - 4, y + 3,
                selected ? category.accentColor : BRASS);
        graphics.fill(x + 4, y + height - 3, x + width - 4, y + height - 2, BRASS_DARK);
        centered(graphics, font, label, x + width / 2, y + 4, width - 12, 0.67F,
                selected ? PARCHMENT : 0xFFEAD6B4);
    }

    private static void centered(GuiGraphicsExtractor graphics, Font font, Component label,
            int centerX, int y, int maxWidth, float preferredScale, int color) {
        // As in the screen's helpers, width is floored at 1 and the scale shrinks only when the
        // label would overflow maxWidth.
        int textWidth = Math.max(1, font.width(label));
        float scale = Math.min(preferredScale, maxWidth / (float) textWidth);
        graphics.pose().pushMatrix();
        graphics.pose().translate(centerX, y);
        graphics.pose().scale(scale, scale);
        graphics.text(font, label, -textWidth / 2, 0, color, true);
        graphics.pose().popMatrix();
    }
}
