// Stand-in for Fabric Loader, not the real thing: the common entrypoint of fabric.mod.json's "main".
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
