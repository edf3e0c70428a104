/*
 * Drives the mod through the single game that JournalGame starts for all tests, as a player would.
 * Tests join a world or server, walk between biomes with ticks, open the journal, and click, type
 * and resize on its screens. Tests that need a journal join a world of their own name, so each
 * reads a separate journal file. The game, its open screen and settings.json are shared by all of
 * them. Assertions go by drawn labels and by the JSON written to the game folder, so layout,
 * translations and saved fields are all checked.
 */
package de.obnevio.explorersjournal;

import static de.obnevio.explorersjournal.JournalGame.MC;
import static de.obnevio.explorersjournal.JournalGame.click;
import static de.obnevio.explorersjournal.JournalGame.explore;
import static de.obnevio.explorersjournal.JournalGame.find;
import static de.obnevio.explorersjournal.JournalGame.journal;
import static de.obnevio.explorersjournal.JournalGame.journalFile;
import static de.obnevio.explorersjournal.JournalGame.openJournal;
import static de.obnevio.explorersjournal.JournalGame.shows;
import static de.obnevio.explorersjournal.JournalGame.singleplayer;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

/** The jobs of the mod, run through the stand-in game as the player would. */
class JournalJobsTest {
    @Test
    void journalItemIsRegisteredAndListedInToolsAndUtilities() {
        // The lookup by id must return the very object held in ExplorersJournal.JOURNAL, not
        // merely an equal item.
        Item item = BuiltInRegistries.ITEM.get(Identifier.parse("explorersjournal:explorers_journal"));
        assertSame(ExplorersJournal.JOURNAL, item);
        assertEquals(1, item.getMaxStackSize());
        // The name is read through the translations loaded at start, so a missing language entry
        // would fail here.
        assertEquals("Explorer's Journal", Component.translatable(item.getDescriptionId()).getString());
        // The journal has to be among the stacks the Tools and Utilities tab displays.
        assertTrue(CreativeModeTabs.displayItems(CreativeModeTabs.TOOLS_AND_UTILITIES).stream().anyMatch(stack -> stack.is(item)));
    }

    @Test
    void ticksRecordEachNewBiomeOncePerWorldOrServer() throws Exception {
        // Leaves whatever world an earlier test joined before this test joins its own.
        MC.leave();
        MC.tick();
        MC.joinWorld("ticks");
        MC.moveTo("minecraft:overworld", "minecraft:plains", new BlockPos(10, 64, -20));
        // Nine ticks in plains must not yet write the journal file; the tenth tick, below, is the
        // first that records the biome.
        for (int tick = 0; tick < 9; tick++) MC.tick();
        assertFalse(Files.exists(journalFile(singleplayer("ticks"))));
        // Taken just before the recording tick, so discoveredAt must be this time or later.
        long before = System.currentTimeMillis();
        MC.tick();
        // Visits desert at x 100, plains again at x 200 and nether wastes at x 300 in the nether,
        // each for ten ticks.
        explore("minecraft:desert", "minecraft:plains", "minecraft:the_nether minecraft:nether_wastes");

        JsonArray entries = journal(singleplayer("ticks")).getAsJsonArray("entries");
        // Three entries, not four: the second plains visit adds nothing.
        assertEquals(3, entries.size());
        JsonObject plains = entries.get(0).getAsJsonObject();
        assertEquals("minecraft:plains", plains.get("biomeId").getAsString());
        assertEquals("minecraft:overworld", plains.get("dimensionId").getAsString());
        // z is still -20 from the first visit, so a revisit does not move the recorded place;
        // entries also keep discovery order, putting the nether biome third.
        assertEquals(-20, plains.get("z").getAsInt());
        assertTrue(plains.get("discoveredAt").getAsLong() >= before);
        assertEquals("minecraft:the_nether", entries.get(2).getAsJsonObject().get("dimensionId").getAsString());

        // Plains counts as new again in another world and on a server, each with its own file.
        MC.joinWorld("ticks-other");
        explore("minecraft:plains");
        assertEquals(1, journal(singleplayer("ticks-other")).getAsJsonArray("entries").size());
        MC.joinServer("Play.Example.org");
        explore("minecraft:plains");
        // The server address was given in mixed case, but its journal is keyed by the lower-case
        // form.
        assertEquals(1, journal("multiplayer:play.example.org").getAsJsonArray("entries").size());
    }

    @Test
    void journalOpensOnTheCurrentChapterWithTabsAndPages() {
        MC.joinWorld("index");
        // The five overworld biomes stand at x 100 to 500 and z -1 to -5; crimson forest is
        // visited last, in the nether.
        explore("plains", "desert", "forest", "taiga", "swamp", "minecraft:the_nether minecraft:crimson_forest");
        openJournal();
        // The journal opens on the chapter of the dimension the player is in, showing just that
        // chapter's one biome.
        assertTrue(shows("Chapter: Nether") && shows("Crimson forest") && shows("1 biome found"));
        assertFalse(shows("Plains"));

        click("Overworld");
        assertTrue(shows("Chapter: Overworld") && shows("5 biomes found") && shows("Plains") && shows("X 100  Y 64  Z -1"));
        // The first spread shows four entries, Plains to Taiga; Swamp, the fifth, is not on it.
        assertTrue(shows("Taiga") && !shows("Swamp") && shows("Page 1"));
        // A fixed screen point that must follow the arrow if the layout moves it; one click goes
        // from Page 1 to Page 3, a whole two-page spread.
        MC.click(325, 170); // the right page arrow
        assertTrue(shows("Swamp") && !shows("Plains") && shows("Page 3"));
    }

    @Test
    void entryPageKeepsNotesWhenTurnedOrLeft() throws Exception {
        MC.joinWorld("notes");
        explore("plains", "desert");
        openJournal();
        click("Plains");
        // The detail page counts Plains as entry 1 of the chapter's 2.
        assertTrue(MC.screen instanceof BiomeDetailScreen && shows("1 / 2"));
        // The empty note box draws its placeholder, and that is what gets clicked to focus it.
        click("Write your notes here...");
        MC.screen.charsTyped("Sunny");
        MC.screen.keyPressed("enter");
        MC.screen.charsTyped("hills");
        // Rebuilding clears the widgets and the focus, so the screen itself must keep the typed
        // note across the resize.
        MC.screen.init(MC, 480, 270); // the window changes size
        click("▶");
        assertTrue(shows("Desert") && shows("2 / 2"));
        JsonArray entries = journal(singleplayer("notes")).getAsJsonArray("entries");
        // Turning the page has already written the note to the journal file.
        assertEquals("Sunny\nhills", entries.get(0).getAsJsonObject().get("note").getAsString());

        click("◀");
        assertTrue(shows("Plains"));
        click("Sunny\nhills");
        MC.screen.keyPressed("backspace");
        click("Back to index");
        assertTrue(MC.screen instanceof ExplorersJournalScreen);
        entries = journal(singleplayer("notes")).getAsJsonArray("entries");
        // Going back to the index saves as well, here the note with its last character removed.
        assertEquals("Sunny\nhill", entries.get(0).getAsJsonObject().get("note").getAsString());
    }

    @Test
    void atlasCountsDiscoveredVanillaBiomesAndOpensThem() {
        MC.joinWorld("atlas");
        explore("plains", "cherry_grove", "terralith:moonlight_grove");
        openJournal();
        click("Atlas");
        // Only vanilla overworld biomes count, so the modded moonlight grove is left out of 2 of
        // 56; undiscovered ones are drawn as question marks.
        assertTrue(shows("2 / 56 discovered") && shows("Plains") && shows("?  ?  ?"));
        click("Plains");
        // The detail pages still cover all three discovered entries, the modded one included.
        assertTrue(MC.screen instanceof BiomeDetailScreen && shows("1 / 3"));
    }

    @Test
    void markersAreAddedCheckedEditedAndDeleted() {
        MC.joinWorld("markers");
        explore("plains");
        openJournal();
        click("Markers");
        assertTrue(shows("No markers yet"));
        click("+ New marker");
        assertEquals("New Marker", MC.screen.getTitle().getString());
        // The name field has the focus when the form opens; spaces alone count as no name.
        MC.screen.charsTyped("   ");
        click("Save");
        assertTrue(shows("Please enter a name"));
        // The X field starts at the player's x, 100 from the first explore step; typing x makes it
        // 100x, which Save refuses.
        click("100");
        MC.screen.charsTyped("x");
        click("Save");
        assertTrue(shows("Coordinates must be whole numbers"));
        click("100x");
        MC.screen.keyPressed("backspace");
        // The name field draws its three spaces; Base is typed after them, and the saved name
        // comes out trimmed to Base.
        click("   ");
        MC.screen.charsTyped("Base");
        MC.screen.init(MC, 480, 270); // the window changes size
        // One click moves the icon from Star to Portal, as the edit form shows later.
        click("Icon: Star");
        click("Save");
        assertTrue(shows("Base") && shows("X 100  Y 64  Z -1") && shows("1 placed"));

        click("Base");
        assertEquals("Edit Marker", MC.screen.getTitle().getString());
        assertTrue(shows("Icon: Portal"));
        click("Base");
        MC.screen.charsTyped(" camp");
        click("Save");
        // Editing replaces the marker, so still only one is placed.
        assertTrue(shows("Base camp") && shows("1 placed"));
        click("Base camp");
        click("Delete");
        assertTrue(shows("No markers yet"));
    }

    @Test
    void sealsShowProgressAndUnlocked() {
        MC.joinWorld("seals");
        explore("plains", "desert", "the_void", "minecraft:the_nether minecraft:nether_wastes");
        openJournal();
        click("Seals");
        // One of 7 seals is unlocked; progress is not capped at the target, so 4 biomes show
        // against a target of 1.
        assertTrue(shows("1 / 7 seals") && shows("First Steps") && shows("4 / 1 biomes") && shows("4 / 10 biomes"));
        // Only plains and desert count toward 55: the_void is outside that list, and nether wastes
        // belongs to the nether.
        assertTrue(shows("2 / 55 biomes"));
    }

    @Test
    void navigationSwitchesPagesAndKeepsTheChapter() {
        MC.joinWorld("nav");
        explore("minecraft:the_end minecraft:end_highlands");
        openJournal();
        for (String page : new String[]{"Atlas", "Markers", "Seals"}) {
            click(page);
            assertEquals(page, MC.screen.getTitle().getString());
        }
        click("Atlas");
        // The atlas follows the End chapter the journal opened on, with its 5 vanilla End biomes.
        assertTrue(shows("1 / 5 discovered"));
        click("Index");
        assertTrue(shows("Chapter: The End") && shows("End highlands"));
    }

    @Test
    void modMenuSettingsSetTheLineSpacingOfTheIndexCards() throws Exception {
        MC.joinWorld("settings");
        explore("plains");
        openJournal();
        // Kept so the test can check that the config screen returns to this very screen.
        Screen journal = MC.screen;
        Main.openConfig(MC);
        // Reset makes the slider show 8 first, whatever an earlier test saved.
        click("Reset");
        Drawn slider = find("Line spacing: 8");
        // The slider sets its value from where the click falls along it, so the middle gives 0.5,
        // which the screen maps to 10.
        MC.click(slider.x() + slider.width() / 2, slider.y() + 5);
        assertTrue(shows("Line spacing: 10"));
        click("Done");
        assertSame(journal, MC.screen);
        assertEquals(10, savedLineSpacing());
        // With spacing 10, a card's coordinate line sits 20 pixels below its name.
        assertEquals(20, find("X 100  Y 64  Z -1").y() - find("Plains").y());

        Main.openConfig(MC);
        click("Reset");
        assertTrue(shows("Line spacing: 8"));
        // Cancel drops the reset, so both the file and the live setting stay 10.
        click("Cancel");
        assertEquals(10, savedLineSpacing());
        assertEquals(10, JournalSettings.get().lineSpacing());
    }

    /**
     * A missing settings file or lineSpacing field makes the calling test fail with an exception.
     */
    private static int savedLineSpacing() throws Exception {
        String json = Files.readString(JournalGame.GAME_DIR.resolve("config/explorersjournal/settings.json"));
        return JsonParser.parseString(json).getAsJsonObject().get("lineSpacing").getAsInt();
    }

    @Test
    void lineSpacingIsClamped() {
        // Restored at the end, since every test shares the settings of the one game.
        int saved = JournalSettings.get().lineSpacing();
        JournalSettings.get().setLineSpacing(99);
        assertEquals(JournalSettings.MAX_LINE_SPACING, JournalSettings.get().lineSpacing());
        JournalSettings.get().setLineSpacing(-1);
        assertEquals(JournalSettings.MIN_LINE_SPACING, JournalSettings.get().lineSpacing());
        JournalSettings.get().setLineSpacing(saved);
    }
}
