/*
 * Runs a fixed pool of ten sprite particles that burst up from one point, fall under gravity and
 * come to rest. reset picks each particle's kind and random start speed and turns the effect on,
 * update moves all particles one tick, and draw paints them from one shared sprite sheet through a
 * clip rectangle. draw splits particles by direction, so the caller paints rising ones and falling
 * or resting ones in two separate passes.
 */
package rats;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Simple sprite-based particle effect.
 */
public class Confetti {
    int count = 10;
    int gravity = 1;
    /**
     * Sprite sheet rectangles, one per kind 0 to 4: kind k's frame starts at (frameX[k],
     * frameY[k]) and is frameWidth[k] by frameHeight[k] pixels.
     */
    int frameX[] = new int[] {0,27,58,83,83};
    int frameY[] = new int[] {0, 0, 0, 0,14};
    
    
    int frameWidth[] = new int[] {27,31,25,11,20};
    int frameHeight[] = new int[] {15,22,28,12,12};
    
    int posX[] = new int[count];
    int posY[] = new int[count];
    
    int velX[] = new int[count];
    int velY[] = new int[count];
    int maxY[] = new int[count]; 
    
    
    int kind[] = new int[count]; 
    boolean active = false;
    
    Image image = null;
    
    Random random = new Random();
    
    public Confetti(Image bitmap) {
    	image = bitmap;
    }
    
    public void update() {
        for (int j = 0; j < count; j++) {
            posX[j] = posX[j] + velX[j];
            posY[j] = posY[j] + velY[j];
        }

        for (int j = 0; j < count; j++) {

            // Gravity adds to velY each tick until a particle passes its maxY; then it
            // stops.
            if (posY[j] <= maxY[j]) { 
                velY[j] = velY[j] + gravity;
            } else {
                velX[j] = 0;
                velY[j] = 0;
                
                // Kind 3 turns into kind 4 once the particle has landed, so a burst reset with
                // allKinds false changes frame when it stops.
                if (kind[j] == 3) {
                	kind[j] = 4;
                }
            }
        }
    }
    
    public void reset(boolean allKinds) {
    	active = true;
    	
    	if (allKinds) {
        	for (int i = 0; i < count; i++) {
        		// Only kinds 0 to 2 come from this branch; kind 3 comes from the branch below and
        		// kind 4 only from update.
        		kind[i] = Math.abs(random.nextInt()) % 3;
        	}
    	}
    	else {
        	for (int i = 0; i < count; i++) {
        		kind[i] = 3; 
        	}
    	}
    	    	
        for (int j = 0; j < count; j++) {
            // Centres each sprite on x = 64; kind 0, 27 px wide, starts at 64 - 13 = 51.
            posX[j] = 64 - frameWidth[kind[j]]/2;
            posY[j] = 40 ;

            // velX falls in -3..3 and velY in -14..-8; with gravity 1 a particle launched at -8
            // moves up for eight ticks before turning.
            velX[j] = Math.abs(random.nextInt()) % 7 - 3;
            velY[j] = -8 - Math.abs(random.nextInt()) % 7;

            maxY[j] = 150 + Math.abs(random.nextInt()) % 10;
        }
    }
    
    public void draw(Graphics g, boolean above) {
    	
    	if (!active) return;
    	
    	if (above) {
	        for (int j = 0; j < count; j++) {
	        	// velY < 0 means still rising; resting particles have velY 0 and are drawn in the
	        	// other pass.
	        	if (velY[j] < 0) {
                    g.setClip(posX[j], posY[j], frameWidth[kind[j]], frameHeight[kind[j]]);
                    g.drawImage(image, posX[j] - frameX[kind[j]], posY[j] - frameY[kind[j]], 0);       		
	        	}
	        }
    	}
    	else {
	        for (int j = 0; j < count; j++) {
	        	if (velY[j] >= 0) {
                    g.setClip(posX[j], posY[j], frameWidth[kind[j]], frameHeight[kind[j]]);
                    g.drawImage(image, posX[j] - frameX[kind[j]], posY[j] - frameY[kind[j]], 0);       		
	        	}
	        }
    	}
        
        // Restores a full-screen clip, or later drawing would stay limited to the last sprite's
        // rectangle.
        g.setClip(0, 0, 176, 220);
    }

    public void setActive(boolean state) {
    	active = state;
    }
}
