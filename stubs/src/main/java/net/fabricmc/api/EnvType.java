package net.fabricmc.api;

/** Stand-in for the loader's side. */
public enum EnvType {
	CLIENT, SERVER
}
