/*
 * Shows discovered biome entries as a two-page book, filtered by dimension tab and paged four
 * entries at a time. The constructor picks the starting tab from the given dimension id. It adds
 * an extra tab when that dimension, or any entry, falls outside the three fixed ones. init then
 * reloads the entries from the store and clamps the page. Layout is recomputed from the screen
 * size through bookWidth and the helpers built on it, and rendering and clicks share the same
 * entryCard, tabX and pageButtonX geometry, so hit areas match what is drawn. Clicking a card
 * opens a detail screen on the filtered list.
 */
package de.obnevio.explorersjournal;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

final class ExplorersJournalScreen extends Screen {
    /**
     * One spread shows four entries: slots 0–1 fill the left sheet and slots 2–3 the right, as
     * entryCard splits them by ENTRIES_PER_SHEET.
     */
    private static final int ENTRIES_PER_PAGE = 4;
    private static final int ENTRIES_PER_SHEET = 2;
    private static final int TAB_WIDTH = 58;
    private static final int TAB_GAP = 3;
    private static final int TAB_HEIGHT = 15;
    /**
     * Gives day, abbreviated month and year in the default locale; drawEntry upper-cases the
     * result and uses the system time zone.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd MMM yyyy")
            .withLocale(Locale.getDefault());

    private final JournalStore store;
    /**
     * Replaced by a fresh store snapshot in init; the constructor's list is kept only when store
     * is null.
     */
    private List<JournalEntry> entries;
    /**
     * Holds the tab order; index i here is both the i-th drawn tab and the i-th click target.
     */
    private final List<JournalCategory> categories;
    private JournalCategory category;
    /**
     * Zero-based spread index: spread p shows visible entries 4p to 4p+3 and is labelled as pages
     * 2p+1 and 2p+2.
     */
    private int page;

    ExplorersJournalScreen(JournalStore store, List<JournalEntry> entries, String currentDimensionId) {
        super(Component.translatable("explorersjournal.screen.title"));
        this.store = store;
        this.entries = entries;
        category = JournalCategory.forDimension(currentDimensionId);
        categories = new ArrayList<>(List.of(
                JournalCategory.OVERWORLD, JournalCategory.NETHER, JournalCategory.END));
        // OTHER gets a tab only when the starting dimension or at least one entry belongs to it.
        if (category == JournalCategory.OTHER || entries.stream()
                .anyMatch(entry -> JournalCategory.forDimension(entry.dimensionId) == JournalCategory.OTHER)) {
            categories.add(JournalCategory.OTHER);
        }
    }

    @Override
    protected void init() {
        // Screen.init runs on open and on each resize, so entries are reloaded each time. The page
        // is clamped afterwards because the new snapshot may hold fewer entries.
        if (store != null) {
            entries = store.snapshot();
        }
        page = Math.min(page, maxPage());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(0, 0, width, height, 0xB5151010);
        int x = bookX();
        int y = bookY();
        int w = bookWidth();
        int h = bookHeight();
        // Stretches the whole 882x440 book texture to the computed book size, whose aspect
        // bookHeight keeps at 882:440.
        graphics.blit(RenderPipelines.GUI_TEXTURED, category.texture,
                x, y, 0, 0, w, h, 882, 440, 882, 440);
        drawCategoryTabs(graphics, mouseX, mouseY);

        List<JournalEntry> visibleEntries = visibleEntries();
        int headerY = y + Math.round(h * 0.26F);
        drawCenteredText(graphics, Component.translatable(
                        "explorersjournal.screen.chapter",
                        Component.translatable(category.labelKey)),
                x + Math.round(w * 0.32F), headerY, Math.round(w * 0.25F), 0.6F, category.accentColor);
        drawCenteredText(graphics, Component.translatable("explorersjournal.screen.open_hint"),
                x + Math.round(w * 0.32F), headerY + 11, Math.round(w * 0.25F), 0.53F, category.tabColor);
        // The singular key is used for exactly one entry; zero and larger counts use the plural
        // form.
        String progressKey = visibleEntries.size() == 1
                ? "explorersjournal.screen.progress_one" : "explorersjournal.screen.progress";
        drawCenteredText(graphics,
                Component.translatable(progressKey, visibleEntries.size()),
                x + Math.round(w * 0.68F), headerY, Math.round(w * 0.25F), 0.6F, category.tabColor);

        if (visibleEntries.isEmpty()) {
            drawCenteredText(graphics, Component.translatable("explorersjournal.screen.empty"),
                    x + Math.round(w * 0.31F), y + Math.round(h * 0.52F), Math.round(w * 0.27F),
                    0.64F, category.tabColor);
        } else {
            // For 6 visible entries on spread 1, start is 4 and the loop draws only slots 0 and 1,
            // leaving the right sheet empty.
            int start = page * ENTRIES_PER_PAGE;
            for (int slot = 0; slot < ENTRIES_PER_PAGE && start + slot < visibleEntries.size(); slot++) {
                drawEntry(graphics, visibleEntries.get(start + slot), entryCard(slot), mouseX, mouseY);
            }
            // The continue hint fills the right sheet when its first slot (start + 2) has no
            // entry, for example spread 0 with two entries.
            int nextIndex = start + ENTRIES_PER_SHEET;
            if (nextIndex >= visibleEntries.size()) {
                drawCenteredText(graphics, Component.translatable("explorersjournal.screen.continue"),
                        x + Math.round(w * 0.69F), y + Math.round(h * 0.53F), Math.round(w * 0.28F),
                        0.64F, category.tabColor);
            }
        }
        int footerY = footerY();
        drawPageBadge(graphics, Component.translatable(
                        "explorersjournal.screen.page", page * 2 + 1),
                x + Math.round(w * 0.30F), footerY);
        drawPageBadge(graphics, Component.translatable(
                        "explorersjournal.screen.page", page * 2 + 2),
                x + Math.round(w * 0.70F), footerY);

        // Arrows appear only when there is a spread to move to; mouseClicked repeats the same
        // checks, so hidden arrows cannot be clicked.
        if (page > 0) {
            drawPageButton(graphics, pageButtonX(false), footerY,
                    isOver(mouseX, mouseY, pageButtonX(false), footerY, 14, 12), false);
        }
        if (page < maxPage()) {
            drawPageButton(graphics, pageButtonX(true), footerY,
                    isOver(mouseX, mouseY, pageButtonX(true), footerY, 14, 12), true);
        }
        // Navigation is anchored to the book's bottom edge, y + h.
        JournalNavigation.render(graphics, font, width, y + h, mouseX, mouseY, 0, category);
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubleClick) {
        // Only the left button is handled. Checks run in the order navigation, tabs, page arrows,
        // entry cards, and the first hit consumes the click.
        if (click.button() == 0) {
            if (JournalNavigation.click(this, store, category, width, bookY() + bookHeight(),
                    click.x(), click.y())) {
                return true;
            }
            for (int i = 0; i < categories.size(); i++) {
                if (isOver(click.x(), click.y(), tabX(i), tabY(), TAB_WIDTH, TAB_HEIGHT)) {
                    category = categories.get(i);
                    // Categories hold different entry counts, so the page restarts at 0 rather
                    // than keeping an index that may exceed the new maxPage.
                    page = 0;
                    return true;
                }
            }
            int footerY = footerY();
            if (page > 0 && isOver(click.x(), click.y(), pageButtonX(false), footerY, 14, 12)) {
                page--;
                return true;
            }
            if (page < maxPage() && isOver(click.x(), click.y(), pageButtonX(true), footerY, 14, 12)) {
                page++;
                return true;
            }
            // The filtered list is rebuilt here so the slot index matches what extractRenderState
            // drew for the same page and category.
            List<JournalEntry> visible = visibleEntries();
            int start = page * ENTRIES_PER_PAGE;
            for (int slot = 0; slot < ENTRIES_PER_PAGE && start + slot < visible.size(); slot++) {
                EntryCard card = entryCard(slot);
                if (isOver(click.x(), click.y(), card.x, card.y, card.width, card.height)) {
                    // The detail screen receives the filtered list and the entry's index within
                    // it, with this screen as its parent.
                    minecraft.setScreenAndShow(new BiomeDetailScreen(this, store, visible, start + slot));
                    return true;
                }
            }
        }
        return super.mouseClicked(click, doubleClick);
    }

    private void drawEntry(GuiGraphicsExtractor graphics, JournalEntry entry, EntryCard card,
            int mouseX, int mouseY) {
        // The fallback name comes from the id path: "dark_forest" becomes "Dark forest". It is
        // shown only when no translation exists for biome.<namespace>.<path>.
        Identifier biome = Identifier.parse(entry.biomeId);
        String path = biome.getPath().replace('_', ' ');
        String fallback = Character.toUpperCase(path.charAt(0)) + path.substring(1);
        Component name = Component.translatableWithFallback(
                "biome." + biome.getNamespace() + "." + biome.getPath(), fallback);
        boolean hovered = isOver(mouseX, mouseY, card.x, card.y, card.width, card.height);
        int border = hovered ? 0xFFC39457 : 0xBFA68460;
        // Layers are drawn in order: an offset shadow, the paper fill (brighter when hovered), a
        // one-pixel border on each side, then a category-coloured strip on the left.
        graphics.fill(card.x + 1, card.y + 2, card.x + card.width + 1, card.y + card.height + 1,
                0x352A1A0D);
        graphics.fill(card.x, card.y, card.x + card.width, card.y + card.height,
                hovered ? 0xDCF9EACA : 0xA8F2DFB7);
        graphics.fill(card.x, card.y, card.x + card.width, card.y + 1, border);
        graphics.fill(card.x, card.y + card.height - 1, card.x + card.width,
                card.y + card.height, border);
        graphics.fill(card.x, card.y, card.x + 1, card.y + card.height, border);
        graphics.fill(card.x + card.width - 1, card.y, card.x + card.width,
                card.y + card.height, border);
        graphics.fill(card.x + 2, card.y + 2, card.x + 4, card.y + card.height - 2,
                category.accentColor);

        int pictureX = card.x + 6;
        // Centres the 16-pixel-high frame vertically; inside it the whole 384x192 illustration is
        // stretched to 28x14.
        int pictureY = card.y + (card.height - 16) / 2;
        graphics.fill(pictureX - 1, pictureY - 1, pictureX + 29, pictureY + 16, 0xFFB89058);
        graphics.blit(RenderPipelines.GUI_TEXTURED, JournalIllustration.forEntry(entry),
                pictureX, pictureY, 0, 0, 28, 14, 384, 192, 384, 192);

        int textX = card.x + 40;
        // Text starts 40 px into the card after the picture and stops 9 px before the right edge,
        // leaving room for the › marker.
        int textWidth = card.width - 49;
        String[] nameLines = splitName(name.getString(), textWidth, 0.70F);
        // A second name line pushes the date and coordinates down by 7 px.
        int extraNameLine = nameLines.length == 2 ? 7 : 0;
        // Spacing is capped so two more lines fit in the card: a 31-px card with a one-line name
        // allows at most (31-10)/2 = 10.
        int lineSpacing = Math.min(JournalSettings.get().lineSpacing(),
                (card.height - 10 - extraNameLine) / 2);
        for (int line = 0; line < nameLines.length; line++) {
            drawText(graphics, Component.literal(nameLines[line]), textX,
                    card.y + 3 + line * 7, textWidth, nameLines.length == 2 ? 0.70F : 0.73F,
                    0xFF352719, false);
        }
        // discoveredAt is read as epoch milliseconds and shown in the system time zone.
        String date = DATE.format(Instant.ofEpochMilli(entry.discoveredAt).atZone(ZoneId.systemDefault()))
                .toUpperCase(Locale.ROOT);
        drawText(graphics, Component.literal(date), textX,
                card.y + 3 + lineSpacing + extraNameLine, textWidth, 0.59F, category.accentColor, false);
        drawText(graphics, Component.translatable("explorersjournal.screen.coordinates",
                entry.x, entry.y, entry.z), textX, card.y + 3 + lineSpacing * 2 + extraNameLine,
                textWidth, 0.54F, 0xFF6A5742, false);
        drawText(graphics, Component.literal("›"), card.x + card.width - 9, card.y + card.height / 2 - 4,
                7, 0.70F, hovered ? 0xFF7A4923 : category.accentColor, false);
    }

    private record EntryCard(int x, int y, int width, int height) {
    }

    private EntryCard entryCard(int slot) {
        int w = bookWidth();
        int h = bookHeight();
        // Slots 0–1 lie on the left sheet and slots 2–3 on the right, and localSlot picks the
        // upper or lower card. With a 360x180 book, each card is 121x31 px and the left column
        // starts 47 px in.
        boolean right = slot >= ENTRIES_PER_SHEET;
        int localSlot = slot % ENTRIES_PER_SHEET;
        return new EntryCard(
                bookX() + Math.round(w * (right ? 0.535F : 0.130F)),
                bookY() + Math.round(h * (localSlot == 0 ? 0.360F : 0.550F)),
                Math.round(w * 0.335F), Math.round(h * 0.170F));
    }

    private void drawPageBadge(GuiGraphicsExtractor graphics, Component label, int centerX, int y) {
        int badgeWidth = 43;
        int left = centerX - badgeWidth / 2;
        graphics.fill(left, y, left + badgeWidth, y + 12, 0xFFAC8248);
        graphics.fill(left + 1, y + 1, left + badgeWidth - 1, y + 11, 0xFF203D43);
        drawCenteredText(graphics, label, centerX, y + 3, badgeWidth - 6, 0.72F, 0xFFFFE8BE);
    }

    private void drawPageButton(GuiGraphicsExtractor graphics, int x, int y, boolean hovered,
            boolean right) {
        graphics.fill(x, y, x + 14, y + 12, hovered ? 0xFFFFD69B : 0xFFAC8248);
        graphics.fill(x + 1, y + 1, x + 13, y + 11, hovered ? 0xFF38565A : 0xFF203D43);
        int color = hovered ? 0xFFFFFFFF : 0xFFFFE8BE;
        // Draws a 7-row triangle. reach runs 0,1,2,3,2,1,0, so rows grow from a fixed left edge
        // (x+4) to point right, or from a fixed right edge (x+10) to point left.
        for (int row = 0; row < 7; row++) {
            int reach = 3 - Math.abs(row - 3);
            int left = right ? x + 4 : x + 9 - reach;
            graphics.fill(left, y + 3 + row, left + reach + 1, y + 4 + row, color);
        }
    }

    // Breaks a name that is too wide at the space giving the most evenly sized two lines.
    private String[] splitName(String name, int maxWidth, float scale) {
        // The fit test uses the two-line scale, so a name kept on one line may still be shrunk
        // further by drawText at its larger scale.
        if (font.width(name) * scale <= maxWidth) {
            return new String[]{name};
        }
        int bestSplit = -1;
        int bestDifference = Integer.MAX_VALUE;
        // Each space is tried in turn, and a split is skipped when either half would overflow at
        // the given scale. If no split fits, the name stays on one line and drawText shrinks it.
        for (int split = name.indexOf(' '); split > 0; split = name.indexOf(' ', split + 1)) {
            String first = name.substring(0, split);
            String second = name.substring(split + 1);
            int firstWidth = font.width(first);
            int secondWidth = font.width(second);
            if (Math.max(firstWidth, secondWidth) * scale > maxWidth) {
                continue;
            }
            int difference = Math.abs(firstWidth - secondWidth);
            if (difference < bestDifference) {
                bestDifference = difference;
                bestSplit = split;
            }
        }
        return bestSplit < 0 ? new String[]{name} : new String[]{
                name.substring(0, bestSplit), name.substring(bestSplit + 1)};
    }

    private void drawCategoryTabs(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        for (int i = 0; i < categories.size(); i++) {
            JournalCategory tab = categories.get(i);
            int x = tabX(i);
            int y = tabY();
            boolean selected = category == tab;
            boolean hovered = isOver(mouseX, mouseY, x, y, TAB_WIDTH, TAB_HEIGHT);
            JournalButtonArt.tab(graphics, font, tab, x, y, TAB_WIDTH, TAB_HEIGHT, selected, hovered);
        }
    }

    private List<JournalEntry> visibleEntries() {
        return entries.stream().filter(category::contains).toList();
    }

    private int tabX(int index) {
        // Centres the tab row across the whole screen. Three tabs take 3*58+2*3 = 180 px, so on an
        // 854-px-wide screen they start at 337 and step by 61.
        int totalWidth = categories.size() * TAB_WIDTH + (categories.size() - 1) * TAB_GAP;
        return (width - totalWidth) / 2 + index * (TAB_WIDTH + TAB_GAP);
    }

    private int tabY() {
        // Tabs start 8 px above the book, overlapping its top edge.
        return bookY() - 8;
    }

    private void drawCenteredText(GuiGraphicsExtractor graphics, Component text, int centerX, int y,
            int maxWidth, float preferredScale, int color) {
        // Width is at least 1 so empty text cannot divide by zero. The scale drops below the
        // preferred one only when the text would exceed maxWidth.
        int textWidth = Math.max(1, font.width(text));
        float scale = Math.min(preferredScale, maxWidth / (float) textWidth);
        graphics.pose().pushMatrix();
        graphics.pose().translate(centerX, y);
        graphics.pose().scale(scale, scale);
        // Drawing at -textWidth/2 in scaled space keeps the text centred on centerX at any scale.
        graphics.text(font, text, -textWidth / 2, 0, color, false);
        graphics.pose().popMatrix();
    }

    private void drawText(GuiGraphicsExtractor graphics, Component text, int x, int y, int maxWidth,
            float preferredScale, int color, boolean shadow) {
        int textWidth = Math.max(1, font.width(text));
        float scale = Math.min(preferredScale, maxWidth / (float) textWidth);
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(scale, scale);
        graphics.text(font, text, 0, 0, color, shadow);
        graphics.pose().popMatrix();
    }

    private int maxPage() {
        // Integer division gives the last spread index: 9 entries give 8/4 = 2, and an empty list
        // gives 0.
        return Math.max(0, (visibleEntries().size() - 1) / ENTRIES_PER_PAGE);
    }

    private int bookWidth() {
        // Width is limited to 360 px, to a 16-px margin on each side, and to whatever keeps the
        // 882:440 book within the height minus 28. On an 854x480 screen every limit but 360 is
        // larger, so the book is 360x180.
        int byWidth = Math.min(360, width - 32);
        int byHeight = Math.round((height - 28) * 882.0F / 440.0F);
        return Math.min(byWidth, byHeight);
    }

    private int bookHeight() {
        return Math.round(bookWidth() * 440.0F / 882.0F);
    }

    private int bookX() {
        return (width - bookWidth()) / 2;
    }

    private int bookY() {
        return (height - bookHeight()) / 2;
    }

    private int footerY() {
        return bookY() + Math.round(bookHeight() * 0.755F);
    }

    private int pageButtonX(boolean right) {
        return bookX() + Math.round(bookWidth() * (right ? 0.800F : 0.160F));
    }

    private static boolean isOver(double mouseX, double mouseY, int x, int y, int w, int h) {
        // Bounds are half-open, so the right and bottom edges count as outside.
        return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the game running behind the journal in single player.
        return false;
    }
}
