package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

/** Stand-in for the mod loader: a java agent applying mixin configs; it calls the entrypoints. */
public final class Loader {
	private static boolean started;
	private static List<JsonObject> mods;

	private Loader() {}

	public static void premain(String args, Instrumentation instrumentation) throws Exception {
		MixinEnvironment.setCompatibilityLevel(MixinEnvironment.CompatibilityLevel.MAX_SUPPORTED);
		MixinBootstrap.init();
		IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
		MixinExtrasBootstrap.init();
		mods = readMods();
		for (JsonObject mod : mods) {
			// Fabric also accepts a mixin entry as an object with a config and an environment.
			// This stub reads only plain strings and adds every listed config.
			mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
		}
		// One JVM runs the client and the integrated server, so both sides' mixins apply.
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			@Override
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
					byte[] bytes) {
				if (loader == null || name.matches("(java|jdk|sun|com/sun|org/(spongepowered|objectweb|apache|junit|"
						+ "joml)|com/(google|llamalad7))/.*")) {
					return null;
				}
				try {
					return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
				} catch (Throwable t) {
					// A class must never load without its mixins.
					t.printStackTrace();
					Runtime.getRuntime().halt(1);
					return null;
				}
			}
		});
	}

	/** Calls the main, then the client entrypoints, once. */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		for (String kind : List.of("main", "client")) {
			for (JsonObject mod : mods) {
				JsonElement entrypoints = mod.getAsJsonObject("entrypoints").get(kind);
				for (JsonElement entrypoint : entrypoints == null ? List.<JsonElement>of() : entrypoints.getAsJsonArray()) {
					// Fabric also accepts entrypoints as objects with an adapter, or as static
					// members named with ::. This stub takes only a class name and its no-argument
					// constructor.
					Object instance = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
					if (instance instanceof ModInitializer main) {
						main.onInitialize();
					} else {
						((ClientModInitializer) instance).onInitializeClient();
					}
				}
			}
		}
	}

	private static List<JsonObject> readMods() throws IOException {
		List<JsonObject> mods = new ArrayList<>();
		for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
			try (Reader json = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				mods.add(JsonParser.parseReader(json).getAsJsonObject());
			}
		}
		return mods;
	}
}
