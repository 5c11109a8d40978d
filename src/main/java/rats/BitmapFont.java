package rats;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Simple bitmap font renderer.
 * 
 * Glyphs are arranged in a fixed-size grid inside one {@link Image}, and a
 * special code table (codeTable) maps characters to their cell index inside
 * this image.
 * 
 * NOTE
 * - No dynamic scaling is performed here.
 * - The font image itself must already be prepared with the desired size.
 */
class BitmapFont {

  protected int imageWidth;
  protected int imageHeight;
  protected int cellWidth;
  protected int cellHeight;
  protected int columns;
  protected int rows;

  /**
   * Position in codeTable is the glyph's cell number in the atlas, counted row by row; inserting a
   * character shifts every later glyph, so the image and the widths must change with it.
   */
  protected String codeTable;
  protected Image image;
  /**
   * One advance width per codeTable entry, in the same order. buildIndex reads codeTable at every
   * index of this array, so it must not be longer than the table.
   */
  protected int[] charWidths;
  protected Hashtable charIndexMap = new Hashtable();

  /**
   * Creates a bitmap font backed by a single font image and a character glyph map.
   *
   * @param image     font atlas image (grid of glyphs)
   * @param codeTable string with characters; index of a char in this string
   *                  defines its glyph position in the atlas
   * @param cellWidth  width of a single glyph cell in pixels
   * @param cellHeight height of a single glyph cell in pixels
   * @param charWidths advance width (in pixels) for each character in {@code codeTable}
   */
  public BitmapFont(Image image, String codeTable, int cellWidth, int cellHeight, int[] charWidths) {
    this.image = image;
    this.codeTable = codeTable;
    
    this.imageWidth  = image.getWidth();
    this.imageHeight = image.getHeight();
    this.cellWidth   = cellWidth;
    this.cellHeight  = cellHeight;
    // Integer division drops a partial cell: a 100 px wide image with 9 px cells gives 11 columns.
    this.columns     = imageWidth / cellWidth;
    this.rows        = imageHeight / cellHeight;
    
    /* widths are read by position in the code table */
    this.charWidths = charWidths; 

    // Needs codeTable and charWidths set first.
    buildIndex();
  }

  /**
   * Builds the cache: char -> "char index in string".
   */
  public void buildIndex() {
    charIndexMap.clear();

    for (int c = 0; c < charWidths.length; c++) {
      // Keys are one-character strings and values boxed Integers, because Hashtable holds only
      // objects.
      charIndexMap.put(codeTable.substring(c,c+1), new Integer(c));
      System.out.println(c);
      System.out.println(charWidths[c]);
      System.out.println("-----------");
    }
  }

  /** Draws a string using the current bitmap font. */
  public void drawString(Graphics g, String s, int x, int y) {
    int len = s.length();
    int currX = x; // current X position (X = left edge)
    
    for (int i = 0; i < len; i++) {
      // short reference to currently processed character
      String chS = s.substring(i,i+1);
      
      try {
        drawChar(g, chS, currX, y);
      } catch (Exception e) {
        // missing glyphs are skipped
      }

      // pixel width of printed character, determines the next X position
	  try {
        // A character missing from the map throws here and advances 4 px instead; space is handled
        // this way when it is not in codeTable.
        currX = currX + charWidths[((Integer) charIndexMap.get(chS)).intValue()];
        
      } catch (Exception e) {
        // just in case, so the string won't concatenate entirely on one point when error occurs
      	  currX = currX+4;
      }

    }

  }
    
  /**
   * Draws a single character at given top-left position.
   */
  protected void drawChar(Graphics g, String ch, int x, int y) throws Exception {
    // spaces have no glyph
    if (ch.equals(" ")) {
      return;
    }
    
    // look for character in table
    // First match wins, so a character listed twice always uses its first cell.
    for (int i = 0; i < this.codeTable.length(); i++) {
      if (this.codeTable.substring(i,i+1).equals(ch)) {
        // With 10 columns, index 25 is column 5, row 2, so sx = 5 * cellWidth and sy = 2 *
        // cellHeight.
        int sx = i % columns * cellWidth;
        int sy = i / columns * cellHeight;
               
        // The clip limits drawing to one cell while the whole atlas is drawn shifted so that cell
        // lands at (x, y). The clip is left set afterwards.
        g.setClip(x, y, cellWidth, cellHeight);
        g.drawImage(image, x - sx, y - sy, Graphics.LEFT | Graphics.TOP);
            
        return;
      }
    }

    throw new Exception("There is no"+ch+"character in codeTable");
  }

  /** Measures the pixel width for the given string. */
  public int measureString(String str) {
    int strLen = 0;
    int glyphIndex = 0;

    for (int i = 0; i < str.length(); i++) {
      try {
        glyphIndex = ((Integer) charIndexMap.get(str.substring(i,i+1))).intValue();
      } catch (Exception e) {
        // a character missing from the map, space included, takes index 4, whose width is the 4 px
        // drawString advances
        glyphIndex = 4;
      } finally {
        strLen = strLen + charWidths[glyphIndex];
      }
    }

    return strLen;
  }

  /** Returns the height of the font cell in pixels. */
  public int getCellHeight() {
    return cellHeight;
  }

}
