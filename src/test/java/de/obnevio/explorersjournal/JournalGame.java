package de.obnevio.explorersjournal;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/** The stand-in game, started once for all tests as Main starts it, in a fresh game folder. */
final class JournalGame {
    static final Path GAME_DIR;
    static final Minecraft MC;

    static {
        try {
            // All test classes share this one game and folder, so worlds, journals and settings
            // carry over between tests.
            GAME_DIR = Files.createTempDirectory("explorersjournal-game");
            MC = Main.start(GAME_DIR);
        } catch (Exception exception) {
            // Static initializers cannot throw checked exceptions; after this error, each later
            // use of the class fails with NoClassDefFoundError.
            throw new ExceptionInInitializerError(exception);
        }
    }

    private JournalGame() {
    }

    /** Walks into each biome ("dimension biome" pairs, or a biome of the overworld) for ten ticks. */
    static void explore(String... biomes) {
        int step = 0;
        for (String biome : biomes) {
            String[] parts = biome.contains(" ") ? biome.split(" ") : new String[]{"minecraft:overworld", biome};
            // step restarts each call, so the biomes stand at X 100, 200, ... and Z -1, -2, ...;
            // the first always lands at X 100 Y 64 Z -1.
            MC.moveTo(parts[0], parts[1], new BlockPos(100 * ++step, 64, -step));
            // A visit needs ten ticks to be recorded; nine are not enough.
            for (int tick = 0; tick < 10; tick++) MC.tick();
        }
    }

    static void openJournal() {
        MC.player.setMainHandItem(new ItemStack(ExplorersJournal.JOURNAL));
        MC.useItem();
    }

    /** The open screen's frame; no text in it may be a raw translation key, no image missing. */
    static List<Drawn> frame() {
        List<Drawn> frame = MC.frame();
        for (Drawn drawn : frame) {
            assertFalse(drawn.label().contains("explorersjournal.") || drawn.kind().equals("missing image"), drawn::toString);
        }
        return frame;
    }

    static Drawn find(String label) {
        return frame().stream().filter(drawn -> drawn.label().equals(label)).findFirst()
                .orElseThrow(() -> new AssertionError("not drawn: " + label + " in " + MC.frame()));
    }

    static boolean shows(String label) {
        return frame().stream().anyMatch(drawn -> drawn.label().equals(label));
    }

    static void click(String label) {
        Drawn drawn = find(label);
        // Clicks the centre, rounded down: a box at x 20 with width 45 is clicked at x 42.
        MC.click(drawn.x() + drawn.width() / 2, drawn.y() + drawn.height() / 2);
    }

    /** The journal file of a world ("singleplayer:PATH") or server ("multiplayer:ADDRESS") for this player. */
    static Path journalFile(String world) throws Exception {
        String identity = world + ":" + MC.getUser().getProfileId();
        // The file is named by the SHA-256 of "world:profile id", written as 64 hex digits.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(identity.getBytes(StandardCharsets.UTF_8));
        return GAME_DIR.resolve("config/explorersjournal/worlds").resolve(HexFormat.of().formatHex(digest) + ".json");
    }

    static String singleplayer(String name) {
        return "singleplayer:" + GAME_DIR.resolve("saves").resolve(name).toAbsolutePath().normalize();
    }

    static JsonObject journal(String world) throws Exception {
        return JsonParser.parseString(Files.readString(journalFile(world))).getAsJsonObject();
    }
}
