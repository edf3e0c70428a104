// Stand-in for Fabric Loader, not the real thing: the entrypoint of fabric.mod.json's "client".
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
