/*
 * Client-side entry point, loaded only in the client environment; its initializer performs no
 * work.
 */
package net.selreren.deeppockets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class DeepPocketsModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
	}
}
