package net.fabricmc.fabric.api.attachment.v1;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

/** Stand-in for the loader API's attachment type. */
public record AttachmentType<A>(Identifier identifier, Supplier<A> initializer, Codec<A> persistenceCodec) {
}
