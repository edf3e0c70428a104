// Stand-in for the Minecraft 26.1 launcher, not the real game: loads the mod by its fabric.mod.json,
// then plays the game's part from commands typed on standard input (see the README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of("");
        // Only --gameDir is read, defaulting to the working folder; the game's own launcher parses
        // many more options.
        for (int i = 0; i + 1 < args.length; i++) if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
        Minecraft minecraft = start(gameDir);
        // Commands read line by line from standard input take the place of the game window and its
        // render loop.
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                System.out.println(run(minecraft, line));
            } catch (RuntimeException exception) {
                System.out.println("error: " + exception);
            }
        }
    }

    /** What Fabric Loader does as the game starts: the mod's main, then its client entrypoint, and its language. */
    public static Minecraft start(Path gameDir) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        loader.setGameDir(gameDir);
        Minecraft minecraft = new Minecraft();
        String modId = loader.loadMod();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        Language.load(modId);
        return minecraft;
    }

    /** Mod Menu's config button: the mod's config screen, over the open screen. */
    public static void openConfig(Minecraft minecraft) {
        // Takes the first "modmenu" entrypoint with no mod id check; get(0) throws
        // IndexOutOfBoundsException when none is declared.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        minecraft.setScreenAndShow(modMenu.getModConfigScreenFactory().create(minecraft.screen));
    }

    private static String run(Minecraft minecraft, String line) {
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).strip();
        switch (words[0]) {
            case "join" -> {
                if (words[1].equals("world")) minecraft.joinWorld(words[2]);
                else minecraft.joinServer(words[2]);
                return "in " + words[1] + " " + words[2] + " as " + minecraft.getUser().name();
            }
            case "leave" -> {
                minecraft.leave();
                return "title screen";
            }
            case "goto" -> {
                BlockPos pos = new BlockPos(Integer.parseInt(words[3]), Integer.parseInt(words[4]), Integer.parseInt(words[5]));
                minecraft.moveTo(words[1], words[2], pos);
                return "at " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " in " + words[1] + ", biome " + words[2];
            }
            case "tick" -> {
                int count = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < count; i++) minecraft.tick();
                return count + " ticks";
            }
            case "hold" -> {
                Item item = BuiltInRegistries.ITEM.get(Identifier.parse(words[1]));
                if (item == null) return "no item " + words[1];
                minecraft.player.setMainHandItem(new ItemStack(item));
                return "holding " + describe(item);
            }
            case "use" -> {
                return minecraft.useItem() + ", " + screen(minecraft);
            }
            case "creative" -> {
                StringBuilder tab = new StringBuilder("Tools & Utilities:");
                for (ItemStack stack : CreativeModeTabs.displayItems(CreativeModeTabs.TOOLS_AND_UTILITIES)) {
                    tab.append("\n  ").append(describe(stack.getItem()));
                }
                return tab.toString();
            }
            case "click" -> minecraft.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "type" -> minecraft.screen.charsTyped(rest);
            case "key" -> minecraft.screen.keyPressed(words[1]);
            case "config" -> openConfig(minecraft);
            case "show" -> {
                StringBuilder frame = new StringBuilder(screen(minecraft));
                minecraft.frame().forEach(drawn -> frame.append("\n  ").append(drawn));
                return frame.toString();
            }
            default -> {
                return "unknown command " + words[0];
            }
        }
        return screen(minecraft);
    }

    private static String describe(Item item) {
        return BuiltInRegistries.ITEM.getKey(item) + " \"" + Component.translatable(item.getDescriptionId()).getString()
                + "\" (stacks to " + item.getMaxStackSize() + ")";
    }

    private static String screen(Minecraft minecraft) {
        return minecraft.screen == null ? "no screen open"
                : "screen " + minecraft.screen.getClass().getSimpleName() + " \"" + minecraft.screen.getTitle().getString() + "\"";
    }
}
