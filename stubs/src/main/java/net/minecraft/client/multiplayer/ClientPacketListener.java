// Stand-in for Minecraft 26.1, not the real game: the client's side of a connection.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;

public final class ClientPacketListener {
    private final Connection connection;

    public ClientPacketListener(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }
}
