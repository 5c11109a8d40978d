/*
 * Holds one menu row's label, position, font and selection flag, and draws the label and, when
 * selected, a red frame round it. The position is set apart from setup, through setPosition or
 * setLocation, which do the same thing.
 */
package rats;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Menu item visual representation.
 */
public class MenuItem {
	
	// Geometry
	private short posX, posY;
	private short width, height;

	// Logic
	private boolean selected = false;
	private String label;
	
	private int index;

	final Game game;

	// Visual style
	private boolean visible = true;
	private Font font;
	private byte fontSize;

	MenuItem(Game gameRef) {
		game = gameRef;
	}

	/** Initialize menu item. */
	public void setup(short wx, short hx, String str, int id, byte size) {
		width = wx; height = hx;
		label = str; index = id; fontSize = size;
		// Font.getFont takes only the MIDP size constants, so size must be Font.SIZE_SMALL,
		// SIZE_MEDIUM or SIZE_LARGE or this call throws IllegalArgumentException.
		font  = Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,fontSize);
	}

	/** Mark item as selected/unselected. */
	public void setSelected(boolean state) {
		selected = state;
	} 
	
	public void setPosition(short x, short y) {
		posX = x; posY = y;
	}

	/** Draws the label in the item's font and the given colour. */
	public void paint(Graphics g, int color) {
		if (!visible) return;
		g.setColor(color);
		g.setFont(font);
		g.drawString(label, posX + 4, posY + 2, Graphics.TOP | Graphics.LEFT);
	}

	/** Render selection frame. */
	public void paintHighlight(Graphics g) {
		if (!visible || !selected) return;
		g.setColor(0xFF0000); 
		// The frame has a fixed 84 by 19 size whatever width and height hold; the second rectangle
		// sits one pixel inside the first to thicken the line.
		g.drawRect(posX - 1, posY, 84, 19);
		g.drawRect(posX, posY + 1, 83, 17);
	}
	
	public void setLocation(short x, short y) {
		posX = x; posY = y;
	}
	
	public boolean isVisible() {
		return visible;
	}
	
	public void setVisible(boolean flag) {
		visible = flag;
	}

	public void toggleSelected() {
		selected = !selected;
	}

	public boolean isSelected() {
		return selected;
	}


}
