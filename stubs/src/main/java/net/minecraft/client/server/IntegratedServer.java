// Stand-in for Minecraft 26.1, not the real game: the singleplayer server only knows its world folder.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.LevelResource;

public final class IntegratedServer {
    private final Path worldFolder;

    public IntegratedServer(Path worldFolder) {
        this.worldFolder = worldFolder;
    }

    public Path getWorldPath(LevelResource resource) {
        return worldFolder.resolve(resource.id());
    }
}
