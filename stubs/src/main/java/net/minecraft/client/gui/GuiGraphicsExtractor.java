package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's GUI drawing: records each draw, in screen coordinates. */
public class GuiGraphicsExtractor {
	public final List<Draw> draws = new ArrayList<>();
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public Matrix3x2fStack pose() { return pose; }

	public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
			int textureWidth, int textureHeight) {
		// A texture missing from the classpath throws here, while the game draws its
		// missing-texture pattern instead.
		if (GuiGraphicsExtractor.class.getClassLoader().getResource(
				"assets/" + texture.namespace() + "/" + texture.path()) == null) {
			throw new IllegalStateException("Missing texture: " + texture);
		}
		record(texture, x, y, x + width, y + height);
	}

	public void fill(int x1, int y1, int x2, int y2, int color) { record(color, x1, y1, x2, y2); }
	public void item(ItemStack stack, int x, int y) { record(stack, x, y, x + 16, y + 16); }

	private void record(Object what, int x1, int y1, int x2, int y2) {
		Vector2f from = pose.transformPosition(x1, y1, new Vector2f());
		Vector2f to = pose.transformPosition(x2, y2, new Vector2f());
		draws.add(new Draw(what, Math.round(from.x), Math.round(from.y), Math.round(to.x), Math.round(to.y)));
	}

	public record Draw(Object what, int x1, int y1, int x2, int y2) {
	}
}
