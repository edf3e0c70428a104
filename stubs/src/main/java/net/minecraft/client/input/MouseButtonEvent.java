// Stand-in for Minecraft 26.1, not the real game: a mouse click in GUI coordinates, button 0 the left one.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
