/*
 * Drives the game loop: start sets running and spawns a thread whose run calls tick and then
 * sleeps GameConfig.tickDelay ms, until stop clears running or the thread is interrupted. Each
 * tick moves the game screen's confetti and repaints the screen, except in the idle phase.
 */
package rats;

import java.io.IOException;

/**
 * Holds the game screen and the current phase, and ticks every {@link GameConfig#tickDelay} ms on
 * its own thread.
 */
class Controller implements Runnable {

	/** The game screen. */
	final GameScreen game;

	/** Current phase, one of GameConfig.phase*. */
	byte phase = GameConfig.phaseIdle;

	/** Cleared by stop to end the thread. */
	boolean running;

	/** Creates the game screen; fails when its images cannot be read. */
	Controller(Game gameRef) throws IOException {
		game = new GameScreen(gameRef);
	}

	/** Sets the current phase. */
	void setPhase(byte newPhase) {
		phase = newPhase;
	}

	/** Starts ticking on a new thread. */
	void start() {
		running = true;
		new Thread(this).start();
	}

	/** Ends the ticking thread after its current tick. */
	void stop() {
		running = false;
	}

	/** Ticks until stopped. */
	public void run() {
		while (running) {
			tick();
			try {
				Thread.sleep(GameConfig.tickDelay);
			} catch (InterruptedException e) {
				// An interrupt ends the loop at once without clearing running.
				return;
			}
		}
	}

	/** Moves the confetti and repaints the game screen unless the game is idle. */
	void tick() {
		// In the idle phase the confetti does not move and no repaint is asked for, so the screen
		// keeps its last frame.
		if (phase != GameConfig.phaseIdle) {
			game.confetti.update();
			game.repaint();
		}
	}
}
