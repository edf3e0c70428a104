// Stand-in for Minecraft 26.1, not the real game: a server of the multiplayer list.
package net.minecraft.client.multiplayer;

public final class ServerData {
    public String ip;

    public ServerData(String ip) {
        this.ip = ip;
    }
}
