/*
 * Shows a paged book screen with three modes: an atlas of vanilla biomes per dimension category, a
 * list of map markers, and a set of seven seals earned from biome discovery counts. Journal
 * entries and markers are copied from the store in init, and every later count, filter and card is
 * computed from those copies each frame. The selected category and the zero-based spread index are
 * the only state that clicks change; tabs, arrows and showDimension update them. Layout positions
 * are fractions of a book rectangle with an 882:440 aspect ratio, and mouseClicked tests the same
 * rectangles that rendering draws.
 */
package de.obnevio.explorersjournal;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

final class JournalExtraScreen extends Screen {
    /**
     * Each tab is this wide; tabX adds a 3-pixel gap between tabs, and drawTabs and mouseClicked
     * both use a tab height of 15.
     */
    private static final int TAB_WIDTH = 58;

    /**
     * The ordinal plus one is passed to JournalNavigation.render, so reordering the constants
     * changes which navigation item is shown as active.
     */
    enum Mode { ATLAS, MARKERS, SEALS }

    /**
     * Parallel to SEAL_KEYS and SEAL_TEXTURES by index, and sealProgress gives each index its own
     * rule, so all three arrays must keep the same seven-entry order.
     */
    private static final int[] SEAL_TARGETS = {1, 10, 25, 55, 5, 5, 65};
    private static final String[] SEAL_KEYS = {"first", "ten", "twentyfive", "overworld", "nether", "end", "all"};
    /**
     * Only indices 4 and 5 use the nether and end images; the rest share the compass image.
     */
    private static final Identifier[] SEAL_TEXTURES = {sealTexture("compass"), sealTexture("compass"),
            sealTexture("compass"), sealTexture("compass"), sealTexture("nether"), sealTexture("end"),
            sealTexture("compass")};
    private final JournalStore store;
    private final Mode mode;
    private JournalCategory category;
    /**
     * Stays empty until init copies the store's data, so the lists are never null.
     */
    private List<JournalEntry> entries = List.of();
    private List<JournalMarker> markers = List.of();
    private List<JournalCategory> categories = List.of();
    /**
     * Zero-based spread index; each spread holds four items and is labelled as book pages page*2+1
     * and page*2+2.
     */
    private int page;

    JournalExtraScreen(JournalStore store, JournalCategory category, Mode mode) {
        super(Component.translatable("explorersjournal.nav." + mode.name().toLowerCase(Locale.ROOT)));
        this.store = store;
        // A null category falls back to OVERWORLD. Atlas mode is also moved off OTHER because its
        // tab row only offers the three dimensions.
        this.category = category == null ? JournalCategory.OVERWORLD : category;
        this.mode = mode;
        if (mode == Mode.ATLAS && this.category == JournalCategory.OTHER) {
            this.category = JournalCategory.OVERWORLD;
        }
    }

    @Override
    protected void init() {
        // A null store gives empty lists. The snapshots are taken again each time init runs, so a
        // marker saved in the edit screen shows up when this screen returns.
        entries = store == null ? List.of() : store.snapshot();
        markers = store == null ? List.of() : store.markerSnapshot();
        // Copied into an ArrayList because OTHER may be appended on the next line.
        categories = new ArrayList<>(List.of(JournalCategory.OVERWORLD, JournalCategory.NETHER, JournalCategory.END));
        // The OTHER tab appears only in marker mode, and only when it is already selected or when
        // at least one marker's dimension maps to OTHER.
        if (mode == Mode.MARKERS && (category == JournalCategory.OTHER || markers.stream().anyMatch(marker -> JournalCategory.forDimension(marker.dimensionId) == JournalCategory.OTHER))) {
            categories.add(JournalCategory.OTHER);
        }
        // Clamps the page in case the item count shrank since the last init, for example after a
        // marker was deleted.
        page = Math.min(page, maxPage());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(0, 0, width, height, 0xB5151010);
        // The 882x440 book texture is stretched into the computed book rectangle, so every
        // fraction below is relative to that size.
        graphics.blit(RenderPipelines.GUI_TEXTURED, category.texture, bookX(), bookY(), 0, 0, bookWidth(), bookHeight(), 882, 440, 882, 440);
        if (mode != Mode.SEALS) drawTabs(graphics, mouseX, mouseY);
        // The header row sits at 26% of the book height. The title is centred at 32% of the width
        // and the progress text at 69%.
        int headerY = bookY() + Math.round(bookHeight() * 0.26f);
        drawCentered(graphics, getTitle(), bookX() + Math.round(bookWidth() * 0.32f), headerY,
                Math.round(bookWidth() * 0.27f), 0.65f, category.accentColor);
        Component progress = switch (mode) {
            case ATLAS -> Component.translatable("explorersjournal.atlas.progress", discoveredCount(),
                    JournalVanillaBiomes.forCategory(category).size());
            case MARKERS -> Component.translatable("explorersjournal.markers.progress", visibleMarkers().size());
            case SEALS -> Component.translatable("explorersjournal.seals.progress", unlockedSeals(), SEAL_KEYS.length);
        };
        drawCentered(graphics, progress, bookX() + Math.round(bookWidth() * 0.69f), headerY,
                Math.round(bookWidth() * 0.28f), 0.6f, category.tabColor);
        // Index of the first item on this spread: page 2 starts at item 8.
        int start = page * 4;
        int count = itemCount();
        // Only marker mode has an empty-state message; atlas and seal lists are never empty for
        // their categories here.
        if (mode == Mode.MARKERS && count == 0) {
            int pageCenterX = bookX() + Math.round(bookWidth() * 0.30f);
            int emptyY = bookY() + Math.round(bookHeight() * 0.52f);
            int pageTextWidth = Math.round(bookWidth() * 0.28f);
            drawCentered(graphics, Component.translatable("explorersjournal.markers.empty"),
                    pageCenterX, emptyY, pageTextWidth, 0.68f, category.tabColor);
            drawCentered(graphics, Component.translatable("explorersjournal.markers.empty_hint"),
                    pageCenterX, emptyY + 13, pageTextWidth, 0.57f, category.tabColor);
        }
        // Stops at the item count, so the last spread may show fewer than four cards.
        for (int slot = 0; slot < 4 && start + slot < count; slot++) {
            Card card = card(slot);
            switch (mode) {
                case ATLAS -> drawAtlasCard(graphics, JournalVanillaBiomes.forCategory(category).get(start + slot), card, mouseX, mouseY);
                case MARKERS -> drawMarkerCard(graphics, visibleMarkers().get(start + slot), card, mouseX, mouseY);
                case SEALS -> drawSealCard(graphics, start + slot, card, mouseX, mouseY);
            }
        }
        int footerY = footerY();
        // For page 1, the badges read 3 and 4.
        drawBadge(graphics, Component.translatable("explorersjournal.screen.page", page * 2 + 1), bookX() + Math.round(bookWidth() * 0.30f), footerY);
        drawBadge(graphics, Component.translatable("explorersjournal.screen.page", page * 2 + 2), bookX() + Math.round(bookWidth() * 0.70f), footerY);
        // Each arrow is drawn only when a spread exists in that direction; mouseClicked uses the
        // same conditions.
        if (page > 0) drawArrow(graphics, arrowX(false), footerY, false, over(mouseX, mouseY, arrowX(false), footerY, 14, 12));
        if (page < maxPage()) drawArrow(graphics, arrowX(true), footerY, true, over(mouseX, mouseY, arrowX(true), footerY, 14, 12));
        if (mode == Mode.MARKERS) {
            // The add button is 74x14, centred at 69% of the book width; mouseClicked tests the
            // identical rectangle, so both must change together.
            int x = bookX() + Math.round(bookWidth() * 0.69f) - 37, y = bookY() + Math.round(bookHeight() * 0.30f);
            graphics.fill(x, y, x + 74, y + 14, category.accentColor);
            graphics.fill(x + 1, y + 1, x + 73, y + 13, 0xFF203D43);
            drawCentered(graphics, Component.translatable("explorersjournal.markers.add"), x + 37, y + 3,
                    68, 0.69f, 0xFFFFE9C5);
        }
        JournalNavigation.render(graphics, font, width, bookY() + bookHeight(), mouseX, mouseY, mode.ordinal() + 1, category);
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button is handled here; other buttons go straight to the superclass.
        if (event.button() != 0) return super.mouseClicked(event, doubleClick);
        double mx = event.x(), my = event.y();
        // Navigation clicks are checked first, so they take precedence over tabs, arrows and
        // cards.
        if (JournalNavigation.click(this, store, category, width, bookY() + bookHeight(), mx, my)) return true;
        // The hit box matches drawTabs. Switching category resets the page, since the new category
        // may have fewer items.
        if (mode != Mode.SEALS) for (int i = 0; i < categories.size(); i++) if (over(mx, my, tabX(i), bookY() - 8, TAB_WIDTH, 15)) { category = categories.get(i); page = 0; return true; }
        if (page > 0 && over(mx, my, arrowX(false), footerY(), 14, 12)) { page--; return true; }
        if (page < maxPage() && over(mx, my, arrowX(true), footerY(), 14, 12)) { page++; return true; }
        // A null marker asks the edit screen to create a new one.
        if (mode == Mode.MARKERS && over(mx, my, bookX() + Math.round(bookWidth() * 0.69f) - 37, bookY() + Math.round(bookHeight() * 0.30f), 74, 14)) { minecraft.setScreenAndShow(new JournalMarkerEditScreen(this, store, null)); return true; }
        int start = page * 4;
        for (int slot = 0; slot < 4 && start + slot < itemCount(); slot++) {
            Card card = card(slot);
            if (over(mx, my, card.x, card.y, card.w, card.h)) {
                if (mode == Mode.MARKERS) minecraft.setScreenAndShow(new JournalMarkerEditScreen(this, store, visibleMarkers().get(start + slot)));
                else if (mode == Mode.ATLAS) {
                    String id = JournalVanillaBiomes.forCategory(category).get(start + slot);
                    // The detail screen receives only entries in the current category and the
                    // index of the first entry whose biome matches. An undiscovered biome has no
                    // match, but the click is still consumed below.
                    List<JournalEntry> known = entries.stream().filter(category::contains).toList();
                    for (int i = 0; i < known.size(); i++) if (id.equals(known.get(i).biomeId)) { minecraft.setScreenAndShow(new BiomeDetailScreen(this, store, known, i)); return true; }
                }
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    private void drawAtlasCard(GuiGraphicsExtractor graphics, String biomeId, Card card, int mouseX, int mouseY) {
        // A biome counts as found only if an entry has the same id and falls in the current
        // category, matching discoveredCount.
        boolean found = entries.stream().anyMatch(entry -> biomeId.equals(entry.biomeId) && category.contains(entry));
        drawCardBackground(graphics, card, over(mouseX, mouseY, card.x, card.y, card.w, card.h) && found);
        // A throwaway entry with zero coordinates, used only to look up the biome's illustration.
        JournalEntry preview = new JournalEntry(biomeId, category.dimensionId, 0, 0, 0, 0L);
        int px = card.x + 6, py = card.y + (card.h - 16) / 2;
        graphics.fill(px - 1, py - 1, px + 29, py + 16, 0xFF9E7A49);
        // The 384x192 illustration is scaled down to a 28x14 thumbnail.
        graphics.blit(RenderPipelines.GUI_TEXTURED, JournalIllustration.forEntry(preview), px, py, 0, 0, 28, 14, 384, 192, 384, 192);
        // Undiscovered biomes keep the thumbnail but darken it and hide the name.
        if (!found) graphics.fill(px, py, px + 28, py + 14, 0xB0121720);
        Component name = found ? biomeName(biomeId) : Component.literal("?  ?  ?");
        drawText(graphics, name, card.x + 40, card.y + 5, card.w - 45, 0.72f, found ? 0xFF352719 : 0xFF766A5A);
        drawText(graphics, Component.translatable(found ? "explorersjournal.atlas.discovered"
                        : "explorersjournal.atlas.undiscovered"), card.x + 40, card.y + 16,
                card.w - 45, 0.57f, found ? category.accentColor : 0xFF756453);
    }

    private void drawMarkerCard(GuiGraphicsExtractor graphics, JournalMarker marker, Card card, int mouseX, int mouseY) {
        drawCardBackground(graphics, card, over(mouseX, mouseY, card.x, card.y, card.w, card.h));
        graphics.fill(card.x + 6, card.y + 5, card.x + 26, card.y + 25, category.accentColor);
        graphics.fill(card.x + 7, card.y + 6, card.x + 25, card.y + 24, 0xFF203D43);
        drawMarkerSymbol(graphics, marker.icon, card.x + 16, card.y + 15);
        drawText(graphics, Component.literal(marker.name), card.x + 32, card.y + 4, card.w - 38, 0.74f, 0xFF352719);
        drawText(graphics, Component.translatable("explorersjournal.screen.coordinates", marker.x, marker.y, marker.z),
                card.x + 32, card.y + 17, card.w - 38, 0.55f, category.accentColor);
    }

    private void drawSealCard(GuiGraphicsExtractor graphics, int index, Card card, int mouseX, int mouseY) {
        // A seal is unlocked once its progress reaches its target; for seal 1 that means 10
        // discovered biomes.
        boolean unlocked = sealProgress(index) >= SEAL_TARGETS[index];
        drawCardBackground(graphics, card, over(mouseX, mouseY, card.x, card.y, card.w, card.h));
        int px = card.x + 5, py = card.y + (card.h - 27) / 2;
        graphics.blit(RenderPipelines.GUI_TEXTURED, SEAL_TEXTURES[index], px, py, 0, 0, 27, 27, 256, 256, 256, 256);
        if (!unlocked) graphics.fill(px, py, px + 27, py + 27, 0xAC25202A);
        drawText(graphics, Component.translatable("explorersjournal.seal." + SEAL_KEYS[index]),
                card.x + 35, card.y + 4, card.w - 40, 0.73f, unlocked ? 0xFF352719 : 0xFF75695D);
        drawText(graphics, Component.translatable("explorersjournal.seals.count", sealProgress(index), SEAL_TARGETS[index]),
                card.x + 35, card.y + 17, card.w - 40, 0.58f, unlocked ? category.accentColor : 0xFF75695D);
    }

    private void drawCardBackground(GuiGraphicsExtractor g, Card c, boolean hover) {
        int border = hover ? 0xFFC39457 : 0xBFA68460;
        // A faint shadow offset one pixel right and two down is drawn before the card body.
        g.fill(c.x + 1, c.y + 2, c.x + c.w + 1, c.y + c.h + 1, 0x352A1A0D);
        g.fill(c.x, c.y, c.x + c.w, c.y + c.h, hover ? 0xDCF9EACA : 0xA8F2DFB7);
        g.fill(c.x, c.y, c.x + c.w, c.y + 1, border);
        g.fill(c.x, c.y + c.h - 1, c.x + c.w, c.y + c.h, border);
        g.fill(c.x, c.y, c.x + 1, c.y + c.h, border);
        g.fill(c.x + c.w - 1, c.y, c.x + c.w, c.y + c.h, border);
    }

    private void drawTabs(GuiGraphicsExtractor graphics, int mx, int my) {
        for (int i = 0; i < categories.size(); i++) {
            JournalCategory tab = categories.get(i);
            int x = tabX(i), y = bookY() - 8;
            JournalButtonArt.tab(graphics, font, tab, x, y, TAB_WIDTH, 15, category == tab, over(mx, my, x, y, TAB_WIDTH, 15));
        }
    }

    private void drawBadge(GuiGraphicsExtractor graphics, Component label, int centerX, int y) {
        graphics.fill(centerX - 21, y, centerX + 22, y + 12, 0xFFAC8248);
        graphics.fill(centerX - 20, y + 1, centerX + 21, y + 11, 0xFF203D43);
        drawCentered(graphics, label, centerX, y + 3, 37, 0.72f, 0xFFFFE8BE);
    }

    private void drawArrow(GuiGraphicsExtractor graphics, int x, int y, boolean right, boolean hover) {
        graphics.fill(x, y, x + 14, y + 12, hover ? 0xFFFFD69B : 0xFFAC8248);
        graphics.fill(x + 1, y + 1, x + 13, y + 11, hover ? 0xFF38565A : 0xFF203D43);
        // Draws a seven-row triangle: reach runs 0,1,2,3,2,1,0. A right arrow grows rightward from
        // x+4, and a left arrow grows leftward so its rows end at x+9.
        for (int row = 0; row < 7; row++) {
            int reach = 3 - Math.abs(row - 3);
            int left = right ? x + 4 : x + 9 - reach;
            graphics.fill(left, y + 3 + row, left + reach + 1, y + 4 + row, 0xFFFFE8BE);
        }
    }

    private Component biomeName(String id) {
        // Prefers the "biome.<namespace>.<path>" translation. The fallback swaps underscores for
        // spaces and capitalises the first letter, so minecraft:dark_forest becomes "Dark forest".
        Identifier biome = Identifier.parse(id);
        String path = biome.getPath().replace('_', ' ');
        return Component.translatableWithFallback("biome." + biome.getNamespace() + "." + biome.getPath(),
                Character.toUpperCase(path.charAt(0)) + path.substring(1));
    }

    private static Identifier sealTexture(String name) {
        return Identifier.fromNamespaceAndPath("explorersjournal", "textures/gui/seals/" + name + ".png");
    }

    private void drawMarkerSymbol(GuiGraphicsExtractor graphics, String icon, int cx, int cy) {
        int gold = 0xFFFFD98E;
        // Any icon other than the three named ones falls through to the default four-pointed star.
        switch (icon) {
            case "portal" -> {
                graphics.fill(cx - 5, cy - 7, cx + 6, cy + 7, gold);
                graphics.fill(cx - 3, cy - 5, cx + 4, cy + 5, 0xFF875BB4);
                graphics.fill(cx - 2, cy - 4, cx + 3, cy + 4, 0xFF3C6A9C);
            }
            case "camp" -> {
                // Tent roof: row r spans 2r+1 pixels, from 1 wide at the top to 11 wide at row 5.
                for (int row = 0; row < 6; row++) graphics.fill(cx - row, cy - 5 + row, cx + row + 1, cy - 4 + row, gold);
                graphics.fill(cx - 6, cy + 2, cx + 7, cy + 5, gold);
                graphics.fill(cx - 1, cy + 1, cx + 2, cy + 5, 0xFF203D43);
            }
            case "treasure" -> {
                for (int row = 0; row < 7; row++) {
                    // Diamond shape: reach is 0,2,4,6,4,2,0, so the widest row is 13 pixels.
                    int reach = 6 - Math.abs(row - 3) * 2;
                    graphics.fill(cx - reach, cy - 4 + row, cx + reach + 1, cy - 3 + row, gold);
                }
                graphics.fill(cx - 1, cy - 2, cx + 2, cy + 2, 0xFF30B8BF);
            }
            default -> {
                graphics.fill(cx - 1, cy - 7, cx + 2, cy + 8, gold);
                graphics.fill(cx - 7, cy - 1, cx + 8, cy + 2, gold);
                graphics.fill(cx - 3, cy - 3, cx + 4, cy + 4, gold);
                graphics.fill(cx - 1, cy - 1, cx + 2, cy + 2, 0xFF30B8BF);
            }
        }
    }

    private List<JournalMarker> visibleMarkers() {
        // Markers are grouped by mapping their dimension id to a category, so a marker in an
        // unknown dimension lands under OTHER.
        return markers.stream().filter(marker -> JournalCategory.forDimension(marker.dimensionId) == category).toList();
    }

    private int discoveredCount() {
        // Counts distinct vanilla biome ids with at least one matching entry, so repeated entries
        // for one biome count once.
        return (int) JournalVanillaBiomes.forCategory(category).stream().filter(id -> entries.stream().anyMatch(entry -> id.equals(entry.biomeId) && category.contains(entry))).count();
    }
    // Seals 0-2 count every discovered vanilla biome, 3-5 one dimension each (void excluded), 6 all three dimensions.
    private int sealProgress(int index) {
        if (index == 3) return countCategory(JournalCategory.OVERWORLD);
        if (index == 4) return countCategory(JournalCategory.NETHER);
        if (index == 5) return countCategory(JournalCategory.END);
        // Seals 0 to 2 share this total and differ only in their targets of 1, 10 and 25.
        if (index < 3) return discoveredVanilla(JournalCategory.OVERWORLD) + discoveredVanilla(JournalCategory.NETHER) + discoveredVanilla(JournalCategory.END);
        return countCategory(JournalCategory.OVERWORLD) + countCategory(JournalCategory.NETHER) + countCategory(JournalCategory.END);
    }
    private int countCategory(JournalCategory selected) {
        // The same as discoveredVanilla, except that minecraft:the_void is skipped in every
        // category.
        return (int) JournalVanillaBiomes.forCategory(selected).stream().filter(id -> !"minecraft:the_void".equals(id)).filter(id -> entries.stream().anyMatch(entry -> id.equals(entry.biomeId) && selected.contains(entry))).count();
    }
    private int discoveredVanilla(JournalCategory selected) {
        return (int) JournalVanillaBiomes.forCategory(selected).stream().filter(id -> entries.stream().anyMatch(entry -> id.equals(entry.biomeId) && selected.contains(entry))).count();
    }
    /**
     * Recomputes every seal's progress on each call, which happens once per rendered frame in seal
     * mode.
     */
    private int unlockedSeals() { int count = 0; for (int i = 0; i < SEAL_KEYS.length; i++) if (sealProgress(i) >= SEAL_TARGETS[i]) count++; return count; }
    private int itemCount() { return switch (mode) { case ATLAS -> JournalVanillaBiomes.forCategory(category).size(); case MARKERS -> visibleMarkers().size(); case SEALS -> SEAL_KEYS.length; }; }
    /**
     * Seven seals give (7-1)/4 = 1, so two spreads. With zero items, (0-1)/4 truncates to 0 and
     * the max keeps the result at 0.
     */
    private int maxPage() { return Math.max(0, (itemCount() - 1) / 4); }
    /**
     * Resets the page because the new category's list may be shorter.
     */
    void showDimension(String dimensionId) { category = JournalCategory.forDimension(dimensionId); page = 0; }
    /**
     * Width is capped at 360 px, keeps 16 px margins, and fits 28 px less than the screen height
     * at 882:440. For a 400x200 screen, min(360, 368, round(172*2.0045)=345) gives 345.
     */
    private int bookWidth() { return Math.min(Math.min(360, width - 32), Math.round((height - 28) * 882f / 440f)); }
    /**
     * Continuing the 400x200 example, 345*440/882 rounds to a height of 172.
     */
    private int bookHeight() { return Math.round(bookWidth() * 440f / 882f); }
    private int bookX() { return (width - bookWidth()) / 2; }
    private int bookY() { return (height - bookHeight()) / 2; }
    private int footerY() { return bookY() + Math.round(bookHeight() * 0.755f); }
    private int arrowX(boolean right) { return bookX() + Math.round(bookWidth() * (right ? 0.80f : 0.16f)); }
    /**
     * Centres the tab row across the full screen; with three tabs the row is 3*58+2*3 = 180 wide.
     */
    private int tabX(int index) { int total = categories.size() * TAB_WIDTH + (categories.size() - 1) * 3; return (width - total) / 2 + index * (TAB_WIDTH + 3); }
    private record Card(int x, int y, int w, int h) {}
    /**
     * Slots 0 and 1 sit on the left page at 13% of the width, and slots 2 and 3 on the right page
     * at 53.5%. Even slots sit at 36% of the height and odd slots at 55%.
     */
    private Card card(int slot) { boolean right = slot >= 2; return new Card(bookX() + Math.round(bookWidth() * (right ? 0.535f : 0.13f)), bookY() + Math.round(bookHeight() * (slot % 2 == 0 ? 0.36f : 0.55f)), Math.round(bookWidth() * 0.335f), Math.round(bookHeight() * 0.17f)); }
    /**
     * The scale shrinks text to fit maxWidth but never goes above preferredScale. The width floor
     * of 1 avoids dividing by zero for empty text, and the x offset of -textWidth/2 centres it in
     * scaled space.
     */
    private void drawCentered(GuiGraphicsExtractor g, Component text, int x, int y, int maxWidth, float preferredScale, int color) { int textWidth = Math.max(1, font.width(text)); float scale = Math.min(preferredScale, maxWidth / (float) textWidth); g.pose().pushMatrix(); g.pose().translate(x, y); g.pose().scale(scale, scale); g.text(font, text, -textWidth / 2, 0, color, false); g.pose().popMatrix(); }
    private void drawText(GuiGraphicsExtractor g, Component text, int x, int y, int maxWidth, float preferredScale, int color) { int textWidth = Math.max(1, font.width(text)); float scale = Math.min(preferredScale, maxWidth / (float) textWidth); g.pose().pushMatrix(); g.pose().translate(x, y); g.pose().scale(scale, scale); g.text(font, text, 0, 0, color, false); g.pose().popMatrix(); }
    /**
     * The right and bottom edges are exclusive, so adjacent rectangles never both report a hit.
     */
    private static boolean over(double mx, double my, int x, int y, int w, int h) { return mx >= x && mx < x + w && my >= y && my < y + h; }
    /**
     * Closing returns to the main journal with a fresh snapshot, opened on the current category's
     * dimension.
     */
    @Override public void onClose() { minecraft.setScreenAndShow(new ExplorersJournalScreen(store, store == null ? List.of() : store.snapshot(), category.dimensionId)); }
    @Override public boolean isPauseScreen() { return false; }
}
