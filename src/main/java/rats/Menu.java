/*
 * Keeps one column of MenuItems for the main menu. addItem stacks items one menuRowHeight apart
 * below the title, highlight changes the selection according to the menu's id, and paint draws the
 * title and then each item with its label colour and selection frame. The cursor index is stored
 * without bounds checks. Callers move it and park it at size() to hide the cursor, a value paint
 * never matches. Settings items toggle on their own, while the character menu keeps one item
 * selected.
 */
package rats;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A titled column of {@link MenuItem}s on the main menu. The cursor index picks one item; an index
 * equal to size() shows no cursor.
 */
class Menu {

	/** Screen holding this menu. */
	final MainMenu parent;

	/** GameConfig.settingsIndex (items toggle) or GameConfig.characterIndex (one item selected). */
	final byte id;

	final String title;

	/** Width of each item, and the left edge and top of the title. */
	final short width, posX, posY;

	/** Colours of the title, the item labels and the label under the cursor. */
	final int titleColor, itemColor, cursorColor;

	final Vector items = new Vector();

	/** Set while this menu holds the cursor. */
	boolean active = false;

	/** Cursor index. */
	byte index = 0;

	Menu(MainMenu parentRef, byte menuId, String titleText, short w, short x, short y,
			int colorTitle, int colorItem, int colorCursor) {
		parent = parentRef;
		id = menuId;
		title = titleText;
		width = w; posX = x; posY = y;
		titleColor = colorTitle; itemColor = colorItem; cursorColor = colorCursor;
	}

	/** Adds an item below the others; on is its selected state. */
	public void addItem(String label, boolean on) {
		MenuItem item = new MenuItem(parent.game);
		item.setup(width, GameConfig.menuRowHeight, label, items.size(), (byte) Font.SIZE_MEDIUM);
		// items.size() is read before addElement, so item n sits n+1 rows below posY: the first
		// item is one row below the title's top.
		item.setPosition(posX, (short) (posY + (items.size() + 1) * GameConfig.menuRowHeight));
		item.setSelected(on);
		items.addElement(item);
	}

	public void setIndex(byte i) {
		index = i;
	}

	public byte getIndex() {
		return index;
	}

	public byte size() {
		return (byte) items.size();
	}

	private MenuItem item(int i) {
		return (MenuItem) items.elementAt(i);
	}

	/** Settings: toggles item i. Character: makes item i the only selected one. */
	public void highlight(int i) {
		// Settings items toggle on their own, so the method returns before the exclusive loop.
		if (id == GameConfig.settingsIndex) {
			item(i).toggleSelected();
			return;
		}
		// Every other item is cleared, so item i ends up the only one selected; an out-of-range i
		// clears them all.
		for (int j = 0; j < items.size(); j++) {
			item(j).setSelected(j == i);
		}
	}

	public boolean isItemOn(int i) {
		return item(i).isSelected();
	}

	/** Index of the first selected item, or -1. */
	public int getSelectedValue() {
		// Returns the lowest selected index, which in the character menu is the only one.
		for (int j = 0; j < items.size(); j++) {
			if (item(j).isSelected()) {
				return j;
			}
		}
		return -1;
	}

	/** Draws the title, the labels (the one under the cursor in the cursor colour) and the frames of the selected items. */
	public void paint(Graphics g) {
		g.setColor(titleColor);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		g.drawString(title, posX, posY, Graphics.TOP | Graphics.LEFT);
		for (int j = 0; j < items.size(); j++) {
			// The frame is painted after the label so it lies on top.
			item(j).paint(g, j == index ? cursorColor : itemColor);
			item(j).paintHighlight(g);
		}
	}
}
