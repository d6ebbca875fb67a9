package net.fabricmc.fabric.api.attachment.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.mojang.serialization.Codec;

import net.minecraft.resources.Identifier;

/** Stand-in for the loader API's attachment registry. */
public final class AttachmentRegistry {
	/**
	 * Only this stub has this list; it collects each type given a codec, for tests to read.
	 */
	public static final List<AttachmentType<?>> PERSISTENT = new ArrayList<>();

	private AttachmentRegistry() {}

	public static <A> AttachmentType<A> create(Identifier id, Consumer<Builder<A>> consumer) {
		Builder<A> builder = new Builder<>();
		consumer.accept(builder);
		AttachmentType<A> type = new AttachmentType<>(id, builder.initializer, builder.codec);
		if (builder.codec != null) {
			PERSISTENT.add(type);
		}
		return type;
	}

	public static final class Builder<A> {
		private Supplier<A> initializer;
		private Codec<A> codec;

		public Builder<A> initializer(Supplier<A> initializer) {
			this.initializer = initializer;
			return this;
		}

		public Builder<A> persistent(Codec<A> codec) {
			this.codec = codec;
			return this;
		}
	}
}
