/*
 * Shows the play view. The constructor loads the font atlas and the confetti sheet, and
 * prepareRound resets the round flags and restarts the burst. paint layers the background, the
 * confetti's lower pass, two centred text lines and then the confetti's upper pass. The
 * controller's thread moves the confetti and calls repaint. Keys only send the MIDlet to the main
 * menu, and setInMenu records the state and puts this screen back on the display.
 */
package rats;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen play canvas: draws its text with a {@link BitmapFont} between the two passes of a
 * {@link Confetti} burst; any key opens the main menu.
 */
class GameScreen extends Canvas {

	/** Game reference. */
	final Game midlet;

	/** Set while the game is in its menu. */
	boolean inMenu;

	/** Set once a round is prepared. */
	boolean ready;

	/** Set when a round is over. */
	boolean gameOver;

	/** Index of the selected character in the main menu's Character menu. */
	int selectedCharacter;

	/** Font for the screen's text. */
	final BitmapFont font;

	/** Burst played on each new round. */
	final Confetti confetti;

	/** Loads the font atlas and the confetti sheet. */
	GameScreen(Game gameRef) throws IOException {
		setFullScreenMode(true);
		midlet = gameRef;
		font = new BitmapFont(Image.createImage(GameConfig.systemImagePath + "font.png"),
			GameConfig.charTable, 10, 12, GameConfig.glyphWidths);
		confetti = new Confetti(Image.createImage(GameConfig.particleImagePath + "confetti.png"));
	}

	/** Sets the in-menu state and shows this screen. */
	void setInMenu(boolean state) {
		inMenu = state;
		// The MIDlet's closeMenu sets the display to this screen, so setting inMenu either way
		// also shows the game.
		midlet.closeMenu();
	}

	/** Leaves the menu and shows this screen. */
	void closeMenu() {
		setInMenu(false);
	}

	/** Starts a new round with a new confetti burst. */
	void prepareRound() {
		ready = true;
		gameOver = false;
		confetti.reset(true);
	}

	/** Any key opens the main menu. */
	protected void keyPressed(int keyCode) {
		midlet.openMenu();
	}

	/** Draws the falling confetti, the centred text, then the rising confetti. */
	protected void paint(Graphics g) {
		g.setColor(GameConfig.colorBackground);
		g.fillRect(0, 0, getWidth(), getHeight());
		confetti.draw(g, false);
		// The first line ends at the vertical centre and the second starts there: for a height of
		// 220 and a cell height h, the lines start at 110 - h and 110.
		int y = getHeight() / 2 - font.getCellHeight();
		// Each line is centred from its measured width: a 100-pixel line on a 176-pixel screen
		// starts at x 38.
		font.drawString(g, GameConfig.textPressAnyKey,
			(getWidth() - font.measureString(GameConfig.textPressAnyKey)) / 2, y);
		font.drawString(g, GameConfig.textToContinue,
			(getWidth() - font.measureString(GameConfig.textToContinue)) / 2, y + font.getCellHeight());
		confetti.draw(g, true);
	}
}
