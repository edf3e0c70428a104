/*
 * Draws and hit-tests a row of four tabs just below the book. render and click compute the same
 * geometry independently, so a change to width, gap or offset must be made in both. A click on the
 * first tab opens the main journal screen; the other three open the extras screen in the mode
 * matching their position.
 */
package de.obnevio.explorersjournal;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

final class JournalNavigation {
    private static final String[] KEYS = {
            "index", "atlas", "markers", "seals"
    };

    private JournalNavigation() {
    }

    static void render(
            GuiGraphicsExtractor graphics,
            Font font,
            int width,
            int bookBottom,
            int mouseX,
            int mouseY,
            int selected,
            JournalCategory category) {
        // Each tab is at most 74 wide. At width 300 it is min(74, 66) = 66, the row spans 4 * 66 +
        // 9 = 273, and it starts at (300 - 273) / 2 = 13.
        int buttonWidth = Math.min(74, (width - 36) / 4);
        int gap = 3;
        int startX = (width - (buttonWidth * 4 + gap * 3)) / 2;
        int y = bookBottom + 2;

        for (int i = 0; i < 4; i++) {
            int x = startX + i * (buttonWidth + gap);
            boolean hovered = over(mouseX, mouseY, x, y, buttonWidth, 13);
            Component label = Component.translatable("explorersjournal.nav." + KEYS[i]);
            JournalButtonArt.menu(
                    graphics,
                    font,
                    label,
                    x, y, buttonWidth, 13,
                    category,
                    selected == i,
                    hovered);
        }
    }

    static boolean click(
            Screen current,
            JournalStore store,
            JournalCategory category,
            int width,
            int bookBottom,
            double mouseX,
            double mouseY) {
        int buttonWidth = Math.min(74, (width - 36) / 4);
        int gap = 3;
        int startX = (width - (buttonWidth * 4 + gap * 3)) / 2;

        for (int i = 0; i < 4; i++) {
            int x = startX + i * (buttonWidth + gap);
            if (!over(mouseX, mouseY, x, bookBottom + 2, buttonWidth, 13)) {
                continue;
            }

            Minecraft minecraft = Minecraft.getInstance();
            if (i == 0) {
                // Without a store the index opens with an empty entry list.
                minecraft.setScreenAndShow(
                        new ExplorersJournalScreen(store,
                                store == null
                                        ? List.of()
                                        : store.snapshot(),
                                category.dimensionId));
            } else {
                // Tab i maps to Mode.values()[i - 1], so Mode's declaration order must match
                // atlas, markers, seals.
                minecraft.setScreenAndShow(new JournalExtraScreen(
                        store,
                        category,
                        JournalExtraScreen.Mode.values()[i - 1]));
            }

            return true;
        }

        return false;
    }

    private static boolean over(
            double mx,
            double my,
            int x,
            int y,
            int w,
            int h) {
        // Bounds are half-open: the right and bottom edges and the 3-pixel gaps belong to no tab.
        return mx >= x && mx < x + w
                && my >= y && my < y + h;
    }
}
