// Stand-in for Minecraft 26.1, not the real game: nothing is rendered here.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final Object GUI_TEXTURED = "gui_textured";

    private RenderPipelines() {
    }
}
