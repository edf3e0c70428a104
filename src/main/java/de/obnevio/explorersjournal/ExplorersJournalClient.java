/*
 * Records the biomes the player enters into a journal store chosen per world and player, and opens
 * the journal screen when the journal item is used. Every tenth client tick, tick makes sure the
 * store matches the current world. It then adds an entry whenever the biome at the player's
 * position differs from the last one recorded. Leaving a world clears all fields, so rejoining
 * opens the store again and records the starting biome.
 */
package de.obnevio.explorersjournal;

import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.LevelResource;

import org.jetbrains.annotations.Nullable;

public final class ExplorersJournalClient implements ClientModInitializer {
	@Nullable private String worldIdentity;
	@Nullable private JournalStore store;
	@Nullable private ResourceKey<Biome> activeBiome;
	/**
	 * Counts client ticks up to 10, so biome checks run once every 10 ticks.
	 */
	private int tickCounter;

	@Override
	public void onInitializeClient() {
		ClientTickEvents.END_CLIENT_TICK.register(this::tick);
		UseItemCallback.EVENT.register((player, level, hand) -> {
			if (!player.getItemInHand(hand).is(ExplorersJournal.JOURNAL)) return InteractionResult.PASS;
			if (level.isClientSide()) {
				Minecraft client = Minecraft.getInstance();
				ensureStore(client);
				JournalStore journal = store;
				// With no store the screen gets a null store and an empty list.
				List<JournalEntry> entries = journal == null ? List.of() : journal.snapshot();
				String dimensionId = level.dimension().identifier().toString();
				// The screen change is queued on the client rather than made inside the use
				// callback.
				client.execute(() -> client.setScreenAndShow(new ExplorersJournalScreen(journal, entries, dimensionId)));
			}
			// Using the journal returns SUCCESS on both sides, so the use is consumed.
			return InteractionResult.SUCCESS;
		});
	}

	private void tick(Minecraft client) {
		if (client.player == null || client.level == null) {
			worldIdentity = null; store = null; activeBiome = null; tickCounter = 0; return;
		}
		if (++tickCounter < 10) return;
		tickCounter = 0;
		ensureStore(client);
		if (store == null) return;
		ResourceKey<Biome> biome = client.level.getBiome(client.player.blockPosition()).unwrapKey().orElse(null);
		// Only a change of biome is recorded; staying in one biome adds nothing more.
		if (biome == null || biome.equals(activeBiome)) return;
		activeBiome = biome;
		BlockPos pos = client.player.blockPosition();
		store.discover(new JournalEntry(
				biome.identifier().toString(),
				client.level.dimension().identifier().toString(),
				pos.getX(),
				pos.getY(),
				pos.getZ(),
				System.currentTimeMillis()));
	}

	private void ensureStore(Minecraft client) {
		String identity = identifyWorld(client);
		if (identity == null) return;
		if (!identity.equals(worldIdentity)) {
			worldIdentity = identity;
			store = JournalStore.open(FabricLoader.getInstance().getConfigDir(), identity);
			// Clearing activeBiome makes the next check record the current biome into the newly
			// opened store.
			activeBiome = null;
		}
	}

	@Nullable
	private String identifyWorld(Minecraft client) {
		if (client.player == null || client.level == null) return null;
		String playerId = client.getUser().getProfileId().toString();
		IntegratedServer local = client.getSingleplayerServer();
		// The player's profile id ends every identity, so different accounts in the same world or
		// server get separate stores.
		if (local != null) return "singleplayer:" + local.getWorldPath(LevelResource.ROOT).toAbsolutePath().normalize() + ":" + playerId;
		ServerData remote = client.getCurrentServer();
		if (remote != null && remote.ip != null && !remote.ip.isBlank()) return "multiplayer:" + remote.ip.toLowerCase(Locale.ROOT) + ":" + playerId;
		// Used when there is no local server and no usable server address, for example a
		// connection without a server entry.
		if (client.getConnection() != null) return "connection:" + client.getConnection().getConnection().getRemoteAddress() + ":" + playerId;
		return null;
	}
}
