package net.minecraft.core;

import java.util.ArrayList;
import java.util.Objects;

/** Stand-in for the game's list that holds no nulls. */
public class NonNullList<E> extends ArrayList<E> {
	public static <E> NonNullList<E> create() {
		return new NonNullList<>();
	}

	public static <E> NonNullList<E> withSize(int size, E fill) {
		NonNullList<E> list = create();
		for (int i = 0; i < size; i++) {
			list.add(fill);
		}
		return list;
	}

	@Override
	public boolean add(E element) {
		return super.add(Objects.requireNonNull(element));
	}

	@Override
	public E set(int index, E element) {
		return super.set(index, Objects.requireNonNull(element));
	}
}
