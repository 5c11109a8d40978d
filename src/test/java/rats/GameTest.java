/*
 * Runs the real MIDlet once per JVM in MicroEmulator's headless mode and shares it across tests:
 * started launches it on its own thread, polls until the game screen is shown and records what
 * startApp left. Each test then gets a fresh MainMenu on the display over a ready round, drives it
 * through keyPressed with raw key codes, and checks the cursor, selection, phase and shown screen.
 * Drawing tests render to an off-screen 176 by 220 image and probe pixel colours.
 */
package rats;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** The game's jobs, run in MicroEmulator's headless mode, and the menu rules they rest on. */
public class GameTest {

	static Game game;
	/** What the display showed and the phase, right after the start. */
	static Displayable startScreen;
	static byte startPhase;

	/** Starts rats.Game in MicroEmulator once for the test JVM and returns it. */
	static synchronized Game started() throws InterruptedException {
		// The game is static so the emulator starts only once; synchronized keeps two callers from
		// launching it twice.
		if (game == null) {
			new Thread(new Runnable() {
				public void run() {
					// Headless.main runs the emulator with rats.Game as its MIDlet, so it gets its
					// own thread and the test thread stays free to poll.
					Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "rats.Game"});
				}
			}).start();
			// Polls up to 200 times at 50 ms, about ten seconds, for the MIDlet to appear.
			for (int i = 0; i < 200 && !(MIDletBridge.getCurrentMIDlet() instanceof Game); i++) {
				Thread.sleep(50);
			}
			game = (Game) MIDletBridge.getCurrentMIDlet();
			// Display.getDisplay is not thread-safe until the MIDlet's first setCurrent has shown
			for (int i = 0; i < 200 && (game.controller == null || !game.controller.game.isShown()); i++) {
				Thread.sleep(50);
			}
			// The screen and phase are captured before any test runs, since setUp and later tests
			// change both.
			startScreen = current();
			startPhase = game.controller.phase;
		}
		return game;
	}

	static Displayable current() {
		return Display.getDisplay(game).getCurrent();
	}

	/** Waits until the display shows the screen, as setCurrent may take effect later. */
	static void assertShown(Displayable screen) throws InterruptedException {
		// Polls up to 40 times at 50 ms, about two seconds, and the final assertSame then reports
		// which screen is current.
		for (int i = 0; i < 40 && current() != screen; i++) {
			Thread.sleep(50);
		}
		assertSame(screen, current());
	}

	/** Something drawn on a Graphics. */
	interface Drawing {
		void draw(Graphics g);
	}

	/** Pixels of a black 176 x 220 image after the drawing. */
	static int[] pixels(Drawing drawing) {
		// The width of 176 fixes the row stride of y * 176 + x used by every rgb index in these
		// tests.
		Image image = Image.createImage(176, 220);
		Graphics g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, 176, 220);
		drawing.draw(g);
		int[] rgb = new int[176 * 220];
		image.getRGB(rgb, 0, 176, 0, 0, 176, 220);
		return rgb;
	}

	/** Whether a pixel of the colour lies in the rectangle. */
	static boolean has(int[] rgb, int color, int x, int y, int w, int h) {
		// Scans rows y to y+h-1 and columns x to x+w-1; the rectangle must lie inside the image.
		for (int j = y; j < y + h; j++) {
			for (int i = x; i < x + w; i++) {
				if ((rgb[j * 176 + i] & 0xFFFFFF) == color) {
					return true;
				}
			}
		}
		return false;
	}

	GameScreen screen;
	MainMenu menu;

	/** A new main menu as the game creates it, shown over a ready round with the first character. */
	@Before
	public void setUp() throws InterruptedException {
		screen = started().controller.game;
		// Replacing mainMenu gives each test a menu in its starting state, since the shared MIDlet
		// keeps the last test's menu.
		game.mainMenu = new MainMenu(game);
		menu = game.mainMenu;
		// The screen's fields are reset as well, since earlier tests change the character, ready
		// and gameOver.
		screen.selectedCharacter = 0;
		screen.ready = true;
		screen.gameOver = false;
		game.openMenu();
		assertShown(menu);
	}

	void press(int... keys) {
		for (int key : keys) {
			menu.keyPressed(key);
		}
	}

	/** Asserts which menu holds the cursor at which index; the other is parked at its size. */
	void assertCursor(Menu active, int index) {
		// The inactive menu's index must equal its size, a value that Menu.paint never draws as a
		// cursor.
		Menu other = active == menu.settingsMenu ? menu.characterMenu : menu.settingsMenu;
		assertTrue(active.active);
		assertFalse(other.active);
		assertEquals(index, active.getIndex());
		assertEquals(other.size(), other.getIndex());
	}

	@Test
	public void startShowsGameScreenWithFirstRound() {
		assertSame(screen, startScreen);
		assertEquals(GameConfig.phaseDrop, startPhase);
		assertNotNull(game.mainMenu);
	}

	@Test
	public void cursorMovesAndWrapsThroughBothMenus() {
		// After setUp the cursor is in the settings menu at 0. The sequence checks that it crosses
		// from the end of one menu to the start of the other in both directions, and wraps between
		// the last character item and settings.
		press(-2);
		assertCursor(menu.characterMenu, 0);
		press(Canvas.KEY_NUM8, -4);
		assertCursor(menu.characterMenu, 2);
		press(-2);
		assertCursor(menu.settingsMenu, 0);
		press(-1);
		assertCursor(menu.characterMenu, 2);
		press(Canvas.KEY_NUM2, -3);
		assertCursor(menu.characterMenu, 0);
		press(-1);
		assertCursor(menu.settingsMenu, 0);
	}

	@Test
	public void selectOnSoundTogglesItAndTheGameMenu() throws InterruptedException {
		// KEY_NUM5 turns Sound off and leaves for the game screen with inMenu false; -5 turns
		// Sound back on and returns to the menu.
		press(Canvas.KEY_NUM5);
		assertFalse(menu.settingsMenu.isItemOn(0));
		assertFalse(screen.inMenu);
		assertShown(screen);
		press(-5);
		assertTrue(menu.settingsMenu.isItemOn(0));
		assertTrue(screen.inMenu);
		assertShown(menu);
	}

	@Test
	public void selectOnCharacterSelectsItAlone() {
		// Selecting the third character clears the first; then selecting the second clears the
		// third, while the settings item stays on.
		press(-2, -2, -2, Canvas.KEY_STAR);
		assertEquals(2, menu.characterMenu.getSelectedValue());
		assertFalse(menu.characterMenu.isItemOn(0));
		press(-1, -6);
		assertEquals(1, menu.characterMenu.getSelectedValue());
		assertFalse(menu.characterMenu.isItemOn(2));
		assertTrue(menu.settingsMenu.isItemOn(0));
	}

	@Test
	public void backWithNewCharacterRestartsTheRound() throws InterruptedException {
		// Confetti is switched off first, so its later active state shows that the restart turned
		// it on.
		game.controller.setPhase(GameConfig.phaseRun);
		screen.confetti.setActive(false);
		press(-2, -2, -2, -5, -7);
		// A changed character restarts the round: the phase goes back to drop and inMenu is false.
		assertEquals(2, screen.selectedCharacter);
		assertEquals(GameConfig.phaseDrop, game.controller.phase);
		assertFalse(screen.inMenu);
		assertTrue(screen.confetti.active);
		assertShown(screen);
	}

	@Test
	public void backResumesWithSameCharacterOrOverRound() throws InterruptedException {
		game.controller.setPhase(GameConfig.phaseDrop);
		// With the same character, leaving the menu resumes in the run phase and inMenu stays set.
		press(Canvas.KEY_POUND);
		assertEquals(GameConfig.phaseRun, game.controller.phase);
		assertTrue(screen.inMenu);
		assertShown(screen);

		game.openMenu();
		game.controller.setPhase(GameConfig.phaseDrop);
		screen.gameOver = true;
		// Even with a new character, a round that is over is not restarted: gameOver stays true
		// and the phase becomes run.
		press(-2, -2, -5, -11);
		assertEquals(1, screen.selectedCharacter);
		assertEquals(GameConfig.phaseRun, game.controller.phase);
		assertTrue(screen.gameOver);
		assertShown(screen);
	}

	@Test
	public void paintDrawsFrameMenusCursorAndSelectionFrames() {
		Drawing paint = new Drawing() {
			public void draw(Graphics g) {
				menu.paint(g);
			}
		};
		int[] rgb = pixels(paint);
		// Pixel (1,1) holds the frame colour; the next checks look for the expected colours inside
		// rectangles, with the red selection frames one column left of the items at x 40.
		assertEquals(0xE77B25, rgb[176 + 1] & 0xFFFFFF);
		assertTrue(has(rgb, 0x000000, 6, 200, 40, 14));
		assertTrue(has(rgb, 0x000000, 130, 200, 40, 14));
		assertTrue(has(rgb, 0x990000, 40, 6, 84, 20));
		assertTrue(has(rgb, 0x990000, 40, 54, 84, 20));
		// the cursor's colour on Sound only; Sound and Quick framed
		assertTrue(has(rgb, 0x003366, 40, 26, 84, 20));
		assertFalse(has(rgb, 0x003366, 40, 74, 84, 60));
		assertTrue(has(rgb, 0x990000, 40, 74, 84, 60));
		assertEquals(0xFF0000, rgb[26 * 176 + 39] & 0xFFFFFF);
		assertEquals(0xFF0000, rgb[74 * 176 + 39] & 0xFFFFFF);
		assertNotEquals(0xFF0000, rgb[94 * 176 + 39] & 0xFFFFFF);

		// Moving the cursor moves its colour from the Sound row to the row at y 114.
		press(-1);
		rgb = pixels(paint);
		assertFalse(has(rgb, 0x003366, 40, 26, 84, 20));
		assertTrue(has(rgb, 0x003366, 40, 114, 84, 20));
	}

	@Test
	public void gameScreenDrawsCentredTextBurstsAndOpensMenuOnKey() throws InterruptedException {
		screen.prepareRound();
		// The controller's thread is left three tick delays to run, so the first particle must
		// have moved.
		int y = screen.confetti.posY[0];
		Thread.sleep(3 * GameConfig.tickDelay);
		assertNotEquals(y, screen.confetti.posY[0]);

		// Confetti is switched off while painting so its particles cannot cover the probed text
		// pixels, then switched back on for later tests.
		screen.confetti.setActive(false);
		int[] rgb = pixels(new Drawing() {
			public void draw(Graphics g) {
				screen.paint(g);
			}
		});
		screen.confetti.setActive(true);
		// Each line's first lit pixel sits at its centred left edge and top, with background just
		// left of it and, for the first line, just above it.
		int left = (176 - screen.font.measureString(GameConfig.textPressAnyKey)) / 2;
		int top = 220 / 2 - screen.font.getCellHeight();
		assertEquals(0xFFFFFF, rgb[top * 176 + left] & 0xFFFFFF);
		assertEquals(GameConfig.colorBackground, rgb[top * 176 + left - 1] & 0xFFFFFF);
		assertEquals(GameConfig.colorBackground, rgb[(top - 1) * 176 + left] & 0xFFFFFF);
		left = (176 - screen.font.measureString(GameConfig.textToContinue)) / 2;
		top += screen.font.getCellHeight();
		assertEquals(0xFFFFFF, rgb[top * 176 + left] & 0xFFFFFF);
		assertEquals(GameConfig.colorBackground, rgb[top * 176 + left - 1] & 0xFFFFFF);

		game.closeMenu();
		assertShown(screen);
		// keyPressed is called directly; any key code opens the menu.
		screen.keyPressed(Canvas.KEY_NUM1);
		assertShown(menu);
	}
}
