/*
 * Checks drawing rules by rendering onto the black 176 by 220 image from GameTest.pixels, after
 * GameTest.started has brought up the emulator that Image needs. The font test measures and draws
 * strings. The confetti test builds its own burst, steps it and reads its particle arrays
 * directly.
 */
package rats;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The rules BitmapFont and Confetti follow on the game screen. */
public class FontAndConfettiTest {

	/** Whether the pass of the confetti (rising particles when above) draws anything. */
	static boolean drawsIn(final Confetti confetti, final boolean above) {
		int[] rgb = GameTest.pixels(new GameTest.Drawing() {
			public void draw(Graphics g) {
				confetti.draw(g, above);
			}
		});
		for (int i = 0; i < rgb.length; i++) {
			// Only the RGB bits are compared, since getRGB also returns alpha; any pixel that is
			// not black counts as drawn.
			if ((rgb[i] & 0xFFFFFF) != 0) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void spaceAndUnknownCharacterAdvanceFourWithoutGlyph() throws InterruptedException {
		final BitmapFont font = GameTest.started().controller.game.font;
		// A glyph A is 7 wide and a space advances 4, so "A A" measures 18.
		assertEquals(7 + 4 + 7, font.measureString("A A"));
		final String[] texts = {"A A", "A~A"};
		for (int t = 0; t < texts.length; t++) {
			final String text = texts[t];
			int[] rgb = GameTest.pixels(new GameTest.Drawing() {
				public void draw(Graphics g) {
					font.drawString(g, text, 0, 0);
				}
			});
			// The same pixels must hold for "A~A", so an unknown character advances like a space
			// and draws nothing.
			assertEquals(text, 0xFFFFFF, rgb[9] & 0xFFFFFF);
			assertEquals(text, 0, rgb[10] & 0xFFFFFF);
			assertEquals(text, 0xFFFFFF, rgb[11] & 0xFFFFFF);
			assertEquals(text, 0xFFFFFF, rgb[11 * 176 + 20] & 0xFFFFFF);
			assertEquals(text, 0, rgb[12 * 176 + 20] & 0xFFFFFF);
			assertEquals(text, 0, rgb[21] & 0xFFFFFF);
		}
	}

	@Test
	public void uniformBurstRisesLandsInItsLandedFrameAndStops() throws Exception {
		GameTest.started();
		Confetti confetti = new Confetti(Image.createImage(GameConfig.particleImagePath + "confetti.png"));
		// reset(false) gives a uniform burst, unlike the reset(true) in prepareRound; at first
		// only the rising pass draws.
		confetti.reset(false);
		assertTrue(drawsIn(confetti, true));
		assertFalse(drawsIn(confetti, false));
		// Forty updates must be enough for every particle to pass its maxY, stop and switch to
		// kind 4.
		for (int i = 0; i < 40; i++) {
			confetti.update();
		}
		for (int j = 0; j < confetti.count; j++) {
			assertTrue(confetti.posY[j] > confetti.maxY[j]);
			assertEquals(0, confetti.velY[j]);
			assertEquals(4, confetti.kind[j]);
		}
		// A further update must leave a landed particle in place, and now only the lower pass
		// draws.
		int x = confetti.posX[0], y = confetti.posY[0];
		confetti.update();
		assertEquals(x, confetti.posX[0]);
		assertEquals(y, confetti.posY[0]);
		assertFalse(drawsIn(confetti, true));
		assertTrue(drawsIn(confetti, false));
	}
}
