package net.selreren.deeppockets;

/**
 * Geometry of the pocket panel: 3 columns × 9 rows of 18px cells inside a 7px border,
 * placed to the right of the menu. The panel starts at x=178, is 68px wide and 176px tall;
 * slot[0] sits at (186, 8).
 */
public final class PocketLayout {
	public static final int COLS = 3;
	public static final int ROWS = 9;
	public static final int CELL = 18;
	public static final int BORDER = 7;

	public static final int SLOT_X0 = 186;
	public static final int SLOT_Y0 = 8;
	/**
	 * 186 - 7 - 1 = 178.
	 */
	public static final int PANEL_LEFT = SLOT_X0 - BORDER - 1;
	public static final int PANEL_TOP = 0;
	/**
	 * 3 * 18 + 2 * 7 = 68; the height below is 9 * 18 + 14 = 176.
	 */
	public static final int PANEL_W = COLS * CELL + BORDER * 2;
	public static final int PANEL_H = ROWS * CELL + BORDER * 2;

	private PocketLayout() {}

	/**
	 * Column is i % 3 and row is i / 3. For example, i = 4 gives (204, 26).
	 */
	public static int slotX(int i) { return SLOT_X0 + (i % COLS) * CELL; }
	public static int slotY(int i) { return SLOT_Y0 + (i / COLS) * CELL; }

	/**
	 * Background cell origin, 1px up and left of the slot: cell 0 is at (185, 7), slot 0 at (186,
	 * 8).
	 */
	public static int cellX(int i) { return PANEL_LEFT + BORDER + (i % COLS) * CELL; }
	public static int cellY(int i) { return PANEL_TOP + BORDER + (i / COLS) * CELL; }

	/**
	 * 178 + 68 = 246, the right edge of the pocket panel.
	 */
	public static int combinedWidth() { return PANEL_LEFT + PANEL_W; }

	/**
	 * Half-open bounds, offset by the screen's GUI origin.
	 */
	public static boolean isOverPanel(double mx, double my, int guiLeft, int guiTop) {
		return mx >= guiLeft + PANEL_LEFT && mx < guiLeft + PANEL_LEFT + PANEL_W
				&& my >= guiTop + PANEL_TOP && my < guiTop + PANEL_TOP + PANEL_H;
	}
}
