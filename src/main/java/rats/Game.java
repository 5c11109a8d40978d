/*
 * Sets up the MIDlet on its first start. It builds the controller, whose constructor loads the
 * game screen's images, and then the main menu. It prepares a round, puts the controller in the
 * drop phase and starts the controller's thread. Later starts only show the game screen again.
 */
package rats;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The MIDlet: creates the controller with its game screen and the main menu, and switches the
 * display between the two.
 */
public class Game extends MIDlet {

	/** Round logic and timing; holds the game screen. */
	Controller controller;

	/** Settings and character screen. */
	MainMenu mainMenu;

	/** Creates the screens once, starts a first round and shows the game screen. */
	protected void startApp() throws MIDletStateChangeException {
		// startApp can run again after a pause; the null check keeps the screens and the ticking
		// thread from being created twice.
		if (controller == null) {
			try {
				controller = new Controller(this);
			} catch (IOException e) {
				// A failed image read is passed on as a MIDletStateChangeException with the same
				// message.
				throw new MIDletStateChangeException(e.getMessage());
			}
			mainMenu = new MainMenu(this);
			controller.game.prepareRound();
			controller.setPhase(GameConfig.phaseDrop);
			controller.start();
		}
		closeMenu();
	}

	protected void pauseApp() {}

	/** Stops the controller's thread. */
	protected void destroyApp(boolean unconditional) {
		if (controller != null) {
			controller.stop();
		}
	}

	/** Shows the main menu. */
	void openMenu() {
		Display.getDisplay(this).setCurrent(mainMenu);
	}

	/** Shows the game screen. */
	void closeMenu() {
		Display.getDisplay(this).setCurrent(controller.game);
	}
}
