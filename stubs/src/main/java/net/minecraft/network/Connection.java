// Stand-in for Minecraft 26.1, not the real game: a connection that only knows its address and sends nothing.
package net.minecraft.network;

import java.net.SocketAddress;

public final class Connection {
    private final SocketAddress remoteAddress;

    public Connection(SocketAddress remoteAddress) {
        this.remoteAddress = remoteAddress;
    }

    public SocketAddress getRemoteAddress() {
        return remoteAddress;
    }
}
