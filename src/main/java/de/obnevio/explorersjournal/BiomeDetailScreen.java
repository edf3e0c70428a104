/*
 * Shows one journal entry at a time as a page on a book texture, with the biome name, its picture,
 * discovery date and coordinates on the left and an editable notes box on the right. The notes box
 * is built in init and refilled from the entry's stored note only when notesBox is null. Footer
 * clicks go back or move one page within the entries list. Paging and closing first write the
 * typed note to the entry and the store. Every position is a fraction of the book rectangle, which
 * is sized from the window.
 */
package de.obnevio.explorersjournal;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

final class BiomeDetailScreen extends Screen {
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault());
	private final Screen parent;
	private final JournalStore store;
	private final List<JournalEntry> entries;
	/**
	 * Position in entries of the shown entry. The arrows are drawn and clickable only while a
	 * neighbour exists, so it stays within 0 to size minus one.
	 */
	private int index;
	/**
	 * Null before the first init and after changePage. That null tells init to load the note of
	 * the current entry instead of keeping typed text.
	 */
	private MultiLineEditBox notesBox;

	BiomeDetailScreen(Screen parent, JournalStore store, List<JournalEntry> entries, int index) {
		super(Component.translatable("explorersjournal.screen.title"));
		this.parent = parent;
		this.store = store;
		this.entries = entries;
		this.index = index;
	}

	@Override
	protected void init() {
		// Without a store no notes box is built. The page then shows the unavailable message, and
		// saveNote returns early.
		if (store == null) return;
		// When init runs again, for example on a window resize, the old widget still exists, so
		// unsaved typed text is carried into the new box.
		String note = notesBox == null ? current().note() : notesBox.getValue();
		int x = bookX(), y = bookY(), w = bookWidth(), h = bookHeight();
		notesBox = MultiLineEditBox.builder()
				.setX(x + Math.round(w * 0.55F)).setY(y + Math.round(h * 0.34F))
				.setPlaceholder(Component.translatable("explorersjournal.detail.notes_placeholder"))
				.setTextColor(0xFF3D2E26).setTextShadow(false).setShowBackground(false).setShowDecorations(false)
				.build(font, Math.round(w * 0.31F), Math.round(h * 0.39F), Component.translatable("explorersjournal.detail.notes"));
		notesBox.setCharacterLimit(500);
		notesBox.setValue(note);
		addRenderableWidget(notesBox);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
		JournalEntry entry = current();
		JournalCategory category = JournalCategory.forDimension(entry.dimensionId);
		int x = bookX(), y = bookY(), w = bookWidth(), h = bookHeight();

		graphics.fill(0, 0, width, height, 0xB5151010);
		// The 882x440 texture is drawn to fill the book rectangle, whose height bookHeight keeps
		// in the same ratio.
		graphics.blit(RenderPipelines.GUI_TEXTURED, category.texture, x, y, 0, 0, w, h, 882, 440, 882, 440);

		Identifier biome = Identifier.parse(entry.biomeId);
		String path = biome.getPath().replace('_', ' ');
		// Used when no translation exists: "minecraft:dark_forest" gives path "dark forest" and
		// fallback "Dark forest".
		String fallback = Character.toUpperCase(path.charAt(0)) + path.substring(1);
		Component name = Component.translatableWithFallback("biome." + biome.getNamespace() + "." + biome.getPath(), fallback);
		drawCenteredText(graphics, name, x + Math.round(w * 0.30F), y + Math.round(h * 0.23F), Math.round(w * 0.30F), 0.70F, category.tabColor);

		int pictureX = x + Math.round(w * 0.14F), pictureY = y + Math.round(h * 0.34F);
		int pictureW = Math.round(w * 0.32F), pictureH = Math.round(h * 0.28F);
		graphics.blit(RenderPipelines.GUI_TEXTURED, JournalIllustration.forEntry(entry), pictureX, pictureY, 0, 0, pictureW, pictureH, 384, 192, 384, 192);

		// discoveredAt is epoch milliseconds, shown as a medium-style date in the system time
		// zone.
		String date = DATE.format(Instant.ofEpochMilli(entry.discoveredAt).atZone(ZoneId.systemDefault()));
		drawCenteredText(graphics, Component.translatable("explorersjournal.detail.discovered", date), x + Math.round(w * 0.30F), y + Math.round(h * 0.65F), Math.round(w * 0.31F), 0.62F, category.accentColor);
		drawCenteredText(graphics, Component.translatable("explorersjournal.screen.coordinates", entry.x, entry.y, entry.z), x + Math.round(w * 0.30F), y + Math.round(h * 0.71F), Math.round(w * 0.31F), 0.61F, 0xFF685744);

		drawCenteredText(graphics, Component.translatable("explorersjournal.detail.notes"), x + Math.round(w * 0.70F), y + Math.round(h * 0.23F), Math.round(w * 0.26F), 0.70F, category.tabColor);
		if (store == null) drawCenteredText(graphics, Component.translatable("explorersjournal.detail.unavailable"), x + Math.round(w * 0.70F), y + Math.round(h * 0.50F), Math.round(w * 0.29F), 0.61F, 0xFF685744);
		drawCenteredText(graphics, Component.translatable("explorersjournal.detail.saved_on_close"), x + Math.round(w * 0.70F), y + Math.round(h * 0.68F), Math.round(w * 0.29F), 0.53F, 0xFF685744);

		int footerY = y + Math.round(h * 0.75F);
		drawCenteredText(graphics, Component.translatable("explorersjournal.detail.back"), x + Math.round(w * 0.28F), footerY, Math.round(w * 0.24F), 0.65F, category.accentColor);
		if (index > 0) drawCenteredText(graphics, Component.literal("◀"), x + Math.round(w * 0.58F), footerY, 14, 0.69F, category.accentColor);
		drawCenteredText(graphics, Component.translatable("explorersjournal.detail.count", index + 1, entries.size()), x + Math.round(w * 0.70F), footerY, Math.round(w * 0.11F), 0.58F, category.tabColor);
		if (index + 1 < entries.size()) drawCenteredText(graphics, Component.literal("▶"), x + Math.round(w * 0.82F), footerY, 14, 0.69F, category.accentColor);
		super.extractRenderState(graphics, mouseX, mouseY, delta);
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
		if (event.button() == 0) {
			int x = bookX(), y = bookY() + Math.round(bookHeight() * 0.75F), w = bookWidth();
			// All footer hit boxes start 3 pixels above the text row and are 15 tall. With w =
			// 360, back spans x+58 to x+144 around its text centre at x+101.
			if (isOver(event.x(), event.y(), x + Math.round(w * 0.16F), y - 3, Math.round(w * 0.24F), 15)) { onClose(); return true; }
			if (index > 0 && isOver(event.x(), event.y(), x + Math.round(w * 0.54F), y - 3, 20, 15)) { changePage(-1); return true; }
			if (index + 1 < entries.size() && isOver(event.x(), event.y(), x + Math.round(w * 0.78F), y - 3, 20, 15)) { changePage(1); return true; }
		}
		return super.mouseClicked(event, doubleClick);
	}

	/**
	 * The note must be saved before index moves, because saveNote writes to current(). Nulling
	 * notesBox makes the rebuild load the next entry's note.
	 */
	private void changePage(int amount) { saveNote(); index += amount; notesBox = null; rebuildWidgets(); }
	private void saveNote() {
		if (store == null || notesBox == null) return;
		JournalEntry entry = current();
		// The list entry is updated as well as the store, so returning to this page in the same
		// screen shows the edited note. The store is keyed by biome and dimension.
		entry.note = notesBox.getValue();
		store.updateNote(entry.biomeId, entry.dimensionId, entry.note);
	}
	@Override
	public void onClose() { saveNote(); minecraft.setScreenAndShow(parent); }
	@Override
	public boolean isPauseScreen() { return false; }
	private JournalEntry current() { return entries.get(index); }

	/**
	 * The scale is preferredScale unless the text would exceed maxWidth. For example, 200-pixel
	 * text with maxWidth 108 and preferred 0.70 uses 108/200 = 0.54. The width floor of 1 avoids
	 * dividing by zero on empty text. Drawing at minus half the width centres the text on centerX.
	 */
	private void drawCenteredText(GuiGraphicsExtractor graphics, Component text, int centerX, int y, int maxWidth, float preferredScale, int color) {
		int textWidth = Math.max(1, font.width(text));
		float scale = Math.min(preferredScale, maxWidth / (float) textWidth);
		graphics.pose().pushMatrix();
		graphics.pose().translate(centerX, y);
		graphics.pose().scale(scale, scale);
		graphics.text(font, text, -textWidth / 2, 0, color, false);
		graphics.pose().popMatrix();
	}
	/**
	 * The book is at most 360 wide, keeps 16 pixels each side and 14 above and below, and takes
	 * the smaller fit. For a window of 854x200, byHeight is round(172 * 882/440) = 345, so the
	 * width is 345 and the height is 172.
	 */
	private int bookWidth() {
		int byWidth = Math.min(360, width - 32);
		int byHeight = Math.round((height - 28) * 882F / 440F);
		return Math.min(byWidth, byHeight);
	}
	private int bookHeight() { return Math.round(bookWidth() * 440F / 882F); }
	private int bookX() { return (width - bookWidth()) / 2; }
	private int bookY() { return (height - bookHeight()) / 2; }
	/**
	 * The right and bottom edges are excluded, so boxes placed side by side never both match.
	 */
	private static boolean isOver(double mouseX, double mouseY, int x, int y, int w, int h) { return mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h; }
}
