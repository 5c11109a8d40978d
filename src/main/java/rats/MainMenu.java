/*
 * Full-screen canvas showing two stacked menus, a one-item settings menu and a three-item
 * character menu, with one cursor that moves through both. moveDown and moveUp step within the
 * active menu; stepping past either end hands the cursor to the other menu and wraps round,
 * leaving the menu it left with its index parked at its item count. Keys move the cursor,
 * highlight the current item, or leave by telling the game's controller which phase to enter, and
 * every key ends with a repaint.
 */
package rats;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class MainMenu extends Canvas {

	/** Menu key constants. */
	public int keySoftLeft  = -6; // 'Select'
	public int keySoftRight = -7; // 'Back'

	// device key codes
	public int keyBack  = -10;
	public int keyUp    = -1;
	public int keyDown  = -2;
	public int keyRight = -4;
	public int keyLeft  = -3;
	public int keyFire  = -5;
	
	/** Game reference. */
    final Game game;

    /** Settings menu. */
    public Menu settingsMenu;

    /** Character menu. */
    public Menu characterMenu;

    /** Constructor — initializes settings & character menus. */
	MainMenu(Game gameRef) {
		// Full-screen mode lets the canvas cover the soft-key area, where paint draws its own
		// Select and Back labels.
		setFullScreenMode(true);
		
		game = gameRef;
		
		/* init sub-menus */
		settingsMenu = new Menu(
			this,
			GameConfig.settingsIndex,
			"Settings",
			(short) 64, (short) 40,
			(short) 6,
			0x990000,
			0x990000,
			0x003366
		);
		settingsMenu.addItem("Sound", true);
		settingsMenu.active = true;
		// The cursor starts on the settings menu's first item.
		settingsMenu.setIndex((byte)0);
		
		characterMenu = new Menu(
			this,
			GameConfig.characterIndex,
			"Character",
			(short) 84, (short) 40,
			(short) 54,
			0x990000,
			0x990000,
			0x003366
		);
		characterMenu.addItem("Quick", true);
		characterMenu.addItem("Smart", false);
		characterMenu.addItem("Strong", false);
		// Index equal to the item count is the same value moveDown and moveUp leave on a menu the
		// cursor has left.
		characterMenu.setIndex(characterMenu.size());
	}

	/** Move cursor down (Settings → Characters → Settings...). */
	private void moveDown() {
		if (settingsMenu.active) {
			// From Sound at index 0 this gives 1, equal to the settings menu's size, so the cursor
			// passes to Quick at index 0.
			byte idx = (byte)(settingsMenu.getIndex() + 1);
			settingsMenu.setIndex(idx);
			if (idx == settingsMenu.size()) {
				settingsMenu.active = false;
				
				characterMenu.active = true;
				characterMenu.setIndex((byte)0);
				// The return is needed: without it the block below would see the character menu
				// just made active and move its cursor a second time.
				return;
			}
		}
		if (characterMenu.active) {
			byte idx = (byte)(characterMenu.getIndex() + 1);
			characterMenu.setIndex(idx);
			// Past Strong, index 3 equals the size, so the cursor wraps back to the settings menu.
			if (idx == characterMenu.size()) {
				characterMenu.active = false;
				
				settingsMenu.active = true;
				settingsMenu.setIndex((byte)0);
			}
		}
	}

	/** Move cursor up (Characters → Settings → ...). */
	private void moveUp() {
		if (settingsMenu.active) {
			byte idx = (byte)(settingsMenu.getIndex() - 1);
			
			// The byte cast turns 0 - 1 into -1, which marks stepping above the first item.
			if (idx < 0) {
				settingsMenu.setIndex(settingsMenu.size());
				settingsMenu.active = false;
				
				characterMenu.active = true;
				characterMenu.setIndex((byte)(characterMenu.size() - 1));
				return;
			}
			settingsMenu.setIndex(idx);
		}
		if (characterMenu.active) {
			byte idx = (byte)(characterMenu.getIndex() - 1);
			
			if (idx < 0) {
				characterMenu.setIndex(characterMenu.size());
				characterMenu.active = false;
				
				settingsMenu.active = true;
				settingsMenu.setIndex((byte)(settingsMenu.size() - 1));
				return;
			}
			characterMenu.setIndex(idx);
		}
	}

	/** Handle FIRE key (Enter/Select). */
	private void selectItem() {
		if (settingsMenu.active) {
			settingsMenu.highlight(settingsMenu.getIndex());
			
			// Only item 0, Sound, decides between opening and closing the game menu; the character
			// choice is just highlighted here and read when leaving.
			if (settingsMenu.isItemOn(0)) {
				game.controller.game.inMenu = true;
				game.openMenu();
			}
			else {
				game.controller.game.inMenu = false;
				game.closeMenu();
			}
		}
		if (characterMenu.active) {
			characterMenu.highlight(characterMenu.getIndex());
		}
	}

	/** Keyboard handling for Canvas. */
	protected void keyPressed(int keyCode) {
		if (keyCode == keyDown   || keyCode == keyRight || keyCode == Canvas.KEY_NUM8) {
			moveDown();
		} else if (keyCode == keyLeft || keyCode == keyUp || keyCode == Canvas.KEY_NUM2) {
			moveUp();
		} else if (keyCode == Canvas.KEY_NUM5  || keyCode == keySoftLeft || keyCode == Canvas.KEY_STAR || keyCode == keyFire) {
			selectItem();
		} else if (keyCode == keySoftRight || keyCode == Canvas.KEY_POUND || keyCode == -8 || keyCode == -11) {
            game.controller.game.setInMenu(true);
            // A new round is prepared and the drop phase entered only when a game is ready, not
            // over, and the chosen character differs from the current one; otherwise the choice is
            // stored and play goes to the run phase.
            if (game.controller.game.ready && !game.controller.game.gameOver && game.controller.game.selectedCharacter != characterMenu.getSelectedValue()) {
            	game.controller.game.selectedCharacter = characterMenu.getSelectedValue();
            	game.controller.game.closeMenu();
            	game.controller.game.prepareRound();
            	game.controller.setPhase(GameConfig.phaseDrop);
            }
            else {
            	game.controller.game.selectedCharacter = characterMenu.getSelectedValue();
            	game.controller.setPhase(GameConfig.phaseRun);
            }
		}
		repaint();
		// serviceRepaints blocks until the pending paint has run, so the screen shows the key's
		// effect before keyPressed returns.
		serviceRepaints();
	}

	protected void keyReleased(int keyCode) {}

	/** Draw all menus and frame elements. */
	public void paint(Graphics g) {
		g.setColor(GameConfig.colorBackground);
		g.fillRect(0, 0, getWidth(), getHeight());

		// main frame
		g.setColor(0x8A3D00); g.drawRect(3, 3, getWidth()-4, getHeight()-4);
		g.setColor(0xE36500); g.drawRect(2, 2, getWidth()-4, getHeight()-4);
		g.setColor(0xE77B25); g.drawRect(1, 1, getWidth()-4, getHeight()-4);
		g.setColor(0x000000);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.drawString(GameConfig.textSelect, 6, getHeight() - 6, Graphics.BOTTOM | Graphics.LEFT);
		g.drawString(GameConfig.textBack, getWidth()-6, getHeight() - 6, Graphics.BOTTOM | Graphics.RIGHT);
		
		settingsMenu.paint(g);
		characterMenu.paint(g);
	}
}
