package net.fabricmc.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the loader's marker of side-only code. */
@Retention(RetentionPolicy.CLASS)
public @interface Environment {
	EnvType value();
}
