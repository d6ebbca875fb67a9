/*
 * Common entry point: logs startup, then registers the pocket attachment, the debug commands and
 * the drop-rule event listeners.
 */
package net.selreren.deeppockets;

import net.fabricmc.api.ModInitializer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DeepPocketsMod implements ModInitializer {
	public static final Logger LOGGER = LogManager.getLogger(DeepPocketsMod.class);
	public static final String MODID = "deep_pockets";

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Deep Pockets");
		// Empty method; calling it loads PocketStorage so its POCKETS attachment is registered.
		PocketStorage.init();
		DeepPocketsCommands.register();
		PocketDropRules.register();
	}
}
