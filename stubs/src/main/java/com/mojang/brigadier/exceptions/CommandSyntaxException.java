package com.mojang.brigadier.exceptions;

/** Stand-in for Brigadier's exception for a command that cannot run. */
public class CommandSyntaxException extends Exception {
	public CommandSyntaxException(String message) {
		super(message);
	}
}
