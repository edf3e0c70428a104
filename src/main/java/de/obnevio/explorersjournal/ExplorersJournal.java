/*
 * Registers the journal item in the item registry as part of class initialization, stacking to
 * one, and on common initialization adds one stack of it to the tools and utilities creative tab.
 * The item has no behaviour of its own; using it is handled by the client initializer.
 */
package de.obnevio.explorersjournal;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class ExplorersJournal implements ModInitializer {
	public static final String MOD_ID = "explorersjournal";
	public static final Identifier JOURNAL_ID = Identifier.fromNamespaceAndPath(MOD_ID, "explorers_journal");
	public static final ResourceKey<Item> JOURNAL_KEY = ResourceKey.create(Registries.ITEM, JOURNAL_ID);
	/**
	 * The registry key is also set on the item properties, so the item and its registry entry
	 * share the same id.
	 */
	public static final Item JOURNAL = Registry.register(
			BuiltInRegistries.ITEM,
			JOURNAL_KEY,
			new Item(new Item.Properties().setId(JOURNAL_KEY).stacksTo(1)));

	@Override
	public void onInitialize() {
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
				.register(output -> output.accept(new ItemStack(JOURNAL)));
	}
}
