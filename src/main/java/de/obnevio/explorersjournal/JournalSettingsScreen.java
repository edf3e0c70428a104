/*
 * Settings form for line spacing. The slider and the reset button change only a draft value, which
 * the preview lines use for their vertical offsets. Done copies the draft into the shared settings
 * and saves them, while Cancel and closing return to the parent without writing anything.
 */
package de.obnevio.explorersjournal;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

final class JournalSettingsScreen extends Screen {
    private final Screen parent;
    /**
     * Starts from the stored value and is not reset by init, so resizing keeps an unsaved choice.
     */
    private int draftSpacing = JournalSettings.get().lineSpacing();

    JournalSettingsScreen(Screen parent) {
        super(Component.translatable("explorersjournal.config.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        int panelWidth = Math.min(270, width - 32);
        int x = (width - panelWidth) / 2;
        int sliderY = previewY() + 47;
        addRenderableWidget(new SpacingSlider(x, sliderY, panelWidth, draftSpacing));

        // On short windows the footer drops below the slider instead of overlapping it.
        int footerY = Math.max(sliderY + 28, height - 30);
        // Three buttons sit with 4-pixel gaps, and the last takes the remainder so the row fills
        // the panel. At 270 wide, third is 87 and Done is 270 - 182 = 88.
        int third = (panelWidth - 8) / 3;
        addRenderableWidget(Button.builder(
                Component.translatable("explorersjournal.config.reset"),
                button -> {
                    draftSpacing = JournalSettings.DEFAULT_LINE_SPACING;
                    // Rebuilding reruns init, which creates a fresh slider at the default
                    // position.
                    rebuildWidgets();
                }).bounds(x, footerY, third, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> onClose())
                .bounds(x + third + 4, footerY, third, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> {
                    JournalSettings.get().setLineSpacing(draftSpacing);
                    JournalSettings.get().save();
                    minecraft.setScreenAndShow(parent);
                })
                .bounds(x + 2 * (third + 4), footerY, panelWidth - 2 * (third + 4), 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.fill(0, 0, width, height, 0xED17141B);
        graphics.centeredText(font, title, width / 2, Math.max(13, previewY() - 31), 0xFFEBD8B2);
        graphics.centeredText(font, Component.translatable("explorersjournal.config.hint"),
                width / 2, Math.max(27, previewY() - 16), 0xFFC7B9A7);

        int panelWidth = Math.min(270, width - 32);
        int x = (width - panelWidth) / 2;
        int y = previewY();
        graphics.fill(x, y, x + panelWidth, y + 37, 0xFFEAD6AD);
        graphics.fill(x, y, x + 3, y + 37, 0xFF277070);
        drawPreviewText(graphics, Component.translatable("explorersjournal.config.preview_biome"),
                x + 13, y + 3, 0.72f, 0xFF352A21);
        // Each following line is offset by draftSpacing, so the preview shows the spacing the
        // slider selects.
        drawPreviewText(graphics, Component.translatable("explorersjournal.config.preview_date"),
                x + 13, y + 3 + draftSpacing, 0.65f, 0xFF277070);
        drawPreviewText(graphics, Component.literal("X 1280  Y 63  Z -665"),
                x + 13, y + 3 + draftSpacing * 2, 0.65f, 0xFF6A5742);
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    private void drawPreviewText(GuiGraphicsExtractor graphics, Component text, int x, int y, float scale, int color) {
        // Translating before scaling keeps the position unscaled so only the glyphs shrink. The
        // push and pop keep the transform from reaching later drawing.
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(scale, scale);
        graphics.text(font, text, 0, 0, color, false);
        graphics.pose().popMatrix();
    }

    private int previewY() {
        return Math.max(45, height / 2 - 50);
    }

    @Override
    public void onClose() {
        minecraft.setScreenAndShow(parent);
    }

    /**
     * Non-static, so applyValue can write the screen's draftSpacing.
     */
    private final class SpacingSlider extends AbstractSliderButton {
        SpacingSlider(int x, int y, int width, int current) {
            // Maps the spacing into the slider's 0–1 range: the default 8 starts at (8 - 7) / 6 ≈
            // 0.17.
            super(x, y, width, 20, Component.empty(),
                    (current - JournalSettings.MIN_LINE_SPACING)
                            / (double) (JournalSettings.MAX_LINE_SPACING - JournalSettings.MIN_LINE_SPACING));
            updateMessage();
        }

        private int selected() {
            // Rounds to the nearest whole spacing; 0.5 gives 7 + 3 = 10.
            return JournalSettings.MIN_LINE_SPACING + (int) Math.round(
                    value * (JournalSettings.MAX_LINE_SPACING - JournalSettings.MIN_LINE_SPACING));
        }

        @Override
        protected void updateMessage() {
            setMessage(Component.translatable("explorersjournal.config.line_spacing", selected()));
        }

        @Override
        protected void applyValue() {
            // Runs as the slider moves, so the preview updates live before Done.
            draftSpacing = selected();
        }
    }
}
