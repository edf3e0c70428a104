/*
 * Form screen for creating or editing a map marker. Edits go into a copy of the marker, so
 * cancelling leaves the original untouched. Save parses the fields into that copy and hands it to
 * the store, delete removes the original by id, and every exit returns to the parent screen. The
 * layout is centred on a book image sized to the window.
 */
package de.obnevio.explorersjournal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

final class JournalMarkerEditScreen extends Screen {
    /**
     * Icon keys cycled by the icon button; their order defines iconIndex.
     */
    private static final String[] ICONS = {"camp", "star", "portal", "treasure"};
    private final Screen parent;
    private final JournalStore store;
    private final JournalMarker original;
    private final JournalMarker draft;
    private EditBox nameField;
    private EditBox xField;
    private EditBox yField;
    private EditBox zField;
    private Button iconButton;
    private Component status = Component.empty();
    private int iconIndex;

    JournalMarkerEditScreen(Screen parent, JournalStore store, JournalMarker existing) {
        super(Component.translatable(existing == null
                ? "explorersjournal.markers.new"
                : "explorersjournal.markers.edit"));
        this.parent = parent;
        this.store = store;
        this.original = existing;

        // A new marker starts at the player's block position in the current dimension, or at the
        // origin in the overworld when no player or level is loaded.
        if (existing != null) {
            this.draft = existing.copy();
        } else {
            Minecraft client = Minecraft.getInstance();
            BlockPos pos = client.player == null ? BlockPos.ZERO : client.player.blockPosition();
            String dimension = client.level == null
                    ? "minecraft:overworld"
                    : client.level.dimension().identifier().toString();
            this.draft = new JournalMarker("", "star", dimension, pos.getX(), pos.getY(), pos.getZ());
        }

        // An icon not in ICONS leaves iconIndex at 0, so such a marker shows and saves as camp; a
        // new marker's star selects index 1.
        for (int i = 0; i < ICONS.length; i++) {
            if (ICONS[i].equals(draft.icon)) {
                iconIndex = i;
            }
        }
    }

    @Override
    protected void init() {
        int x = (width - 242) / 2;
        int y = bookY();
        // init runs again when the window resizes, so values already typed are read from the old
        // boxes before they are replaced.
        String typedName = nameField == null ? draft.name : nameField.getValue();
        nameField = new EditBox(font, x, y + 54, 242, 15, Component.translatable("explorersjournal.markers.name"));
        nameField.setMaxLength(32);
        nameField.setValue(typedName);
        addRenderableWidget(nameField);
        xField = coordinateBox(x, y + 84, xField, draft.x, "X");
        yField = coordinateBox(x + 82, y + 84, yField, draft.y, "Y");
        zField = coordinateBox(x + 164, y + 84, zField, draft.z, "Z");
        addRenderableWidget(xField);
        addRenderableWidget(yField);
        addRenderableWidget(zField);
        iconButton = Button.builder(iconLabel(), button -> {
            // Wraps from the last icon back to the first.
            iconIndex = (iconIndex + 1) % ICONS.length;
            iconButton.setMessage(iconLabel());
        }).bounds(x, y + 104, 242, 15).build();
        addRenderableWidget(iconButton);
        int footer = y + 137;
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> onClose())
                .bounds(x, footer, original == null ? 118 : 78, 15).build());
        if (original != null) {
            addRenderableWidget(Button.builder(Component.translatable("explorersjournal.markers.delete"), button -> {
                if (store != null) {
                    store.deleteMarker(original.id);
                }
                onClose();
            }).bounds(x + 82, footer, 78, 15).build());
        }
        addRenderableWidget(Button.builder(Component.translatable("explorersjournal.markers.save"), button -> save())
                .bounds(original == null ? x + 124 : x + 164, footer,
                        original == null ? 118 : 78, 15).build());
        setInitialFocus(nameField);
    }

    private EditBox coordinateBox(int x, int y, EditBox previous, int value, String label) {
        EditBox field = new EditBox(font, x, y, 78, 15, Component.literal(label));
        // Eleven characters fit the longest int, -2147483648.
        field.setMaxLength(11);
        field.setValue(previous == null ? Integer.toString(value) : previous.getValue());
        return field;
    }

    private Component iconLabel() {
        return Component.translatable("explorersjournal.markers.icon",
                Component.translatable("explorersjournal.markers.icon." + ICONS[iconIndex]));
    }

    private void save() {
        try {
            // A coordinate that is not an integer or lies outside int range, such as 99999999999,
            // throws NumberFormatException and shows the coordinate error. Surrounding spaces are
            // stripped first.
            draft.name = nameField.getValue().strip();
            draft.icon = ICONS[iconIndex];
            draft.x = Integer.parseInt(xField.getValue().strip());
            draft.y = Integer.parseInt(yField.getValue().strip());
            draft.z = Integer.parseInt(zField.getValue().strip());
            // A null store or a refused save reports the name error and keeps the screen open.
            if (store == null || !store.saveMarker(draft)) {
                status = Component.translatable("explorersjournal.markers.invalid_name");
                return;
            }

            // After a save, an extras-screen parent receives the marker's dimension through
            // showDimension before it is shown again.
            if (parent instanceof JournalExtraScreen extra) {
                extra.showDimension(draft.dimensionId);
            }
            onClose();
        } catch (NumberFormatException exception) {
            status = Component.translatable("explorersjournal.markers.invalid_coordinates");
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(0, 0, width, height, 0xD5151010);
        JournalCategory category = JournalCategory.forDimension(draft.dimensionId);
        graphics.blit(RenderPipelines.GUI_TEXTURED, category.texture, bookX(), bookY(), 0.0F, 0.0F,
                bookWidth(), bookHeight(), 882, 440,
                882, 440);
        int x = (width - 242) / 2;
        int y = bookY();
        graphics.fill(x - 8, y + 25, x + 250, y + 132, 0xFFF4E5C4);
        graphics.centeredText(font, title, width / 2, y + 30, category.accentColor);
        graphics.text(font, Component.translatable("explorersjournal.markers.name"), x, y + 44, 0xFF352719, false);
        graphics.text(font, Component.translatable("explorersjournal.markers.coordinates"),
                x, y + 74, 0xFF352719, false);
        // Dimensions without a known category show their raw id instead of a translated label.
        graphics.text(font, category == JournalCategory.OTHER
                        ? Component.literal(draft.dimensionId)
                        : Component.translatable(category.labelKey),
                x, y + 121, 0xFF765E45, false);
        // The status line is drawn only once a save attempt has set a message.
        if (!status.getString().isEmpty()) {
            graphics.centeredText(font, status, width / 2, y + 157, 0xFFE57B65);
        }
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    private int bookWidth() {
        // The result is the largest width that fits 360, a 16-pixel margin on each side, and the
        // height minus 28 scaled to the 882:440 texture ratio. At 400 by 200 this gives min(360,
        // 368, 345) = 345, and bookHeight then rounds 345 * 440 / 882 to 172.
        return Math.min(Math.min(360, width - 32), Math.round((height - 28) * 882.0F / 440.0F));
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

    @Override
    public void onClose() {
        minecraft.setScreenAndShow(parent);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
