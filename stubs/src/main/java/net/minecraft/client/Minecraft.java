// Stand-in for Minecraft 26.1, not the real game: the client, its world, player and screen, driven by the host's commands.
package net.minecraft.client;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class Minecraft {
    /** An 854x480 window at GUI scale 2. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Font font = new Font();
    public Player player;
    public Level level;
    public Screen screen;
    private final Thread gameThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final User user = new User("Player",
            UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8)));
    private IntegratedServer singleplayerServer;
    private ServerData currentServer;
    private ClientPacketListener connection;
    private int mouseX;
    private int mouseY;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        if (Thread.currentThread() == gameThread) task.run();
        else tasks.add(task);
    }

    /**
     * Screens always get the fixed 427x240 size; the game instead passes the window's current
     * GUI-scaled width and height.
     */
    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public User getUser() {
        return user;
    }

    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    public ServerData getCurrentServer() {
        return currentServer;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /** Enters the singleplayer world kept in saves/NAME of the game folder. */
    public void joinWorld(String name) {
        leave();
        singleplayerServer = new IntegratedServer(FabricLoader.getInstance().getGameDir().resolve("saves").resolve(name));
        enter();
    }

    /** Enters a server of the multiplayer list; nothing is contacted. */
    public void joinServer(String address) {
        leave();
        currentServer = new ServerData(address);
        int colon = address.lastIndexOf(':');
        connection = new ClientPacketListener(new Connection(colon < 0
                ? InetSocketAddress.createUnresolved(address, 25565)
                : InetSocketAddress.createUnresolved(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)))));
        enter();
    }

    private void enter() {
        player = new Player();
        level = new Level(dimension("overworld"));
    }

    private static ResourceKey<Level> dimension(String id) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.parse(id));
    }

    /** Back to the title screen. */
    public void leave() {
        setScreenAndShow(null);
        player = null;
        level = null;
        singleplayerServer = null;
        currentServer = null;
        connection = null;
    }

    /** The player stands at the position in the dimension, and the level reports the biome there. */
    public void moveTo(String dimension, String biome, BlockPos pos) {
        ResourceKey<Level> key = dimension(dimension);
        if (!level.dimension().equals(key)) level = new Level(key);
        level.setBiome(pos, ResourceKey.create(Registries.BIOME, Identifier.parse(biome)));
        player.setPos(pos);
    }

    /**
     * Only queued tasks and end-of-tick listeners run here; unlike the game's tick, nothing in the
     * world, player or screen advances, and START_CLIENT_TICK listeners are not invoked.
     */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    /** A right click with the held item: the first listener that does not pass decides. */
    public InteractionResult useItem() {
        for (UseItemCallback listener : UseItemCallback.EVENT.listeners()) {
            InteractionResult result = listener.interact(player, level, InteractionHand.MAIN_HAND);
            if (result != InteractionResult.PASS) return result;
        }
        return InteractionResult.PASS;
    }

    public void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        // Every click is passed as a single press with doubleClick false, where the game's mouse
        // handler detects double clicks.
        if (screen != null) screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
    }

    /** What the open screen's next frame draws. */
    public List<GuiGraphicsExtractor.Drawn> frame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (screen != null) screen.extractRenderState(graphics, mouseX, mouseY, 0);
        return graphics.drawn();
    }
}
