// Stand-in for Minecraft 26.1, not the real game: the signed-in player, offline only.
package net.minecraft.client;

import java.util.UUID;

public record User(String name, UUID profileId) {
    public UUID getProfileId() {
        return profileId;
    }
}
