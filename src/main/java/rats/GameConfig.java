/*
 * Holds the engine's shared settings as public static fields of an abstract class that is never
 * instantiated: resource folders, phase and item codes, colours, menu layout numbers, UI strings,
 * bitmap font tables and gameplay tables and limits. No field is final, so any class can change a
 * value at run time and every later read sees it. charTable and glyphWidths match BitmapFont's
 * codeTable and charWidths: BitmapFont indexes only as many characters of charTable as glyphWidths
 * has entries and reads each width by position, so a character added to one table needs its width
 * at the same place in the other. For example '0' is the tenth character and glyphWidths[9] gives
 * it 5 px.
 */
package rats;

/**
 * Engine configuration & shared constants.
 */
abstract class GameConfig {
	
	// -------------------------------------------------------------------------
	// Resource paths
	// -------------------------------------------------------------------------
	public static String systemImagePath   = "/images/system/";
	/**
	 * Each folder prefix ends in a slash, so a file name can be appended directly.
	 */
	public static String userImagePath     = "/images/user/";
	public static String particleImagePath = "/images/user/particles/";
	
	// -------------------------------------------------------------------------
	// Game phase constants
	// -------------------------------------------------------------------------
    public static byte phaseIdle   = 0;
    /**
     * Phase codes passed to the controller's setPhase; MainMenu uses phaseRun and phaseDrop when
     * leaving the menu.
     */
    public static byte phaseRun    = 1;
    public static byte phaseDrop   = 2;
    public static byte phaseSettle = 3;
    public static byte phaseClear  = 4;
    public static byte phaseOver   = 5;
    
    // -------------------------------------------------------------------------
 	// Item kind constants
    // -------------------------------------------------------------------------
    public static byte itemKind0 = 0;
    public static byte itemKind1 = 1;
    public static byte itemKind2 = 2;
    public static byte itemKind3 = 3;
    public static byte itemKind4 = 4;
    public static byte itemKind5 = 5;
    public static byte itemKind6 = 6;
    public static byte itemKind7 = 7;
    
    // -------------------------------------------------------------------------
 	// Common UI colors
    // -------------------------------------------------------------------------
    public static int colorHighlight  = 0xFFCA4E;
    /**
     * Same value as colorHighlight; MainMenu fills its whole canvas with this colour before
     * drawing anything else.
     */
    public static int colorBackground = 0xFFCA4E;
    
    // -------------------------------------------------------------------------
 	// Menu indices and defaults
    // -------------------------------------------------------------------------
    public static byte settingsIndex  = 0;
    /**
     * Passed as the second constructor argument of the settings and character Menu objects built
     * in MainMenu.
     */
    public static byte characterIndex = 1;
    public static byte itemsPerPage   = 10;
    /** Height in pixels of a menu's title row and of each of its items. */
    public static short menuRowHeight = 20;
    
    public static byte defaultSpeed = 1;
    public static byte mediumSpeed  = 2;
    public static byte fastSpeed    = 3;
    
    public static byte maxLevelSlow = 4;

    public static byte rowCount = 10;
    public static byte columnCount = 10;
    public static byte cellCount = 10;
    public static byte gridSize = 10;

    public static byte startPage  = 0;
    public static byte startLevel = 0;
    public static byte defaultLevel = 1;

    public static short tickDelay = 250;
    public static short tickStep  = 5;
    
    // -------------------------------------------------------------------------
 	// Localization strings
    // -------------------------------------------------------------------------
        // Меню/заголовки
       public static String textContinue = "\u041F\u0440\u043E\u0434\u043E\u043B\u0436\u0438\u0442\u044C";
       /**
        * Non-ASCII text is written as Unicode escapes, which Java resolves before parsing, so
        * these strings come out the same whatever encoding the source file is saved in.
        */
       public static String textNewGame  = "\u041D\u043E\u0432\u0430\u044F \u0438\u0433\u0440\u0430";
       public static String textSettings = "\u041D\u0430\u0441\u0442\u0440\u043E\u0439\u043A\u0438";
       public static String textRecords  = "\u0420\u0435\u043A\u043E\u0440\u0434\u044B";
       public static String textHelp     = "\u041F\u043E\u043C\u043E\u0449\u044C";
       public static String textExit     = "\u0412\u044B\u0445\u043E\u0434";

       // Экран
       public static String textDemo       = "Demo";
       public static String textPrev       = "Prev";
       public static String textNext       = "Next";
       public static String textScorePrefix= "Score: ";
       public static String textRun        = "Run";
       public static String textPrepare    = "Prepare";
       public static String textThrow      = "Throw";
       public static String textQuickPrefix = "Quick - ";
       public static String textSmartPrefix = "Smart - ";
       public static String textStrongPrefix = "Strong - ";

       // LSK/RSK - интерфейс в углах
       public static String textBack   = "Back";
       /**
        * textSelect and textBack label the left and right soft-key corners drawn by
        * MainMenu.paint.
        */
       public static String textSelect = "Select";
       public static String textSms    = "SMS";
       
       public static String textPressAnyKey = "Press any key";
       public static String textToContinue  = "to continue";
       public static String textVersion     = "Version: 1.1.9";

       /**
        * Character table for glyphs in the bitmap font (including Cyrillic).
        */
       public static String charTable = "!()*+,-./0123456789:;<=>?@"
           + "ABCDEFGHIJKL"
           + "MNOPQRSTUVWXYZ[\\]_abcdefghijklmnopqrstuvwxyz"
           + "\u0457"
           + "\u0410\u0411\u0412\u0413\u0414\u0415\u0416\u0417"
           + "\u0418\u0419\u041A\u041B\u041C\u041D\u041E\u041F"
           + "\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427"
           + "\u0428\u0429\u042A\u042B\u042C\u042D\u042E\u042F"
           + "\u0430\u0431\u0432\u0433\u0434\u0435\u0436\u0437"
           + "\u0438\u0439\u043A\u043B\u043C\u043D\u043E\u043F"
           + "\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447"
           + "\u0448\u0449\u044A\u044B\u044C\u044D\u044E\u044F"
           + "#\u00A9";
       
       /** Glyph pixel widths for BitmapFont, in charTable order. */
       public static int[] glyphWidths = new int[]{2,3,3,3,4,2,3,2,3,5,       3,5,5,5,5,5,5,5,5,2,2,4,4,4,5,9,    7,7,7,7,6,6,7,7,2,5,  6,5,9,7,7,7,7,7,6,6,  6,6,8,6,6,6,3,3,3,6,  5,5,5,5,5,3,5,5,2,2,  5,2,8,5,6,5,5,3,5,3,  5,5,6,4,4,4,4,6,7,7,
      		                                  6,8,6,8,6,7,7,6,6,9,  7,7,7,7,7,6,6,8,6,7,  6,8,9,8,8,7,7,8,7,5,  5,5,4,7,5,8,5,5,5,5,  5,6,5,6,5,5,5,4,4,8,  4,6,5,8,9,6,7,5,5,7,  5,8};
      		                                  		                                  
       // -------------------------------------------------------------------------
   	   // Tables
   	   // -------------------------------------------------------------------------
       public static int[] speedTable = new int[]       {70,    60,    50};
       /**
        * speedTable, delayTable and stepTable each hold three entries that line up by position.
        */
       public static int[] delayTable = new int[]       {5000,  6000,  7000};
       public static int[] stepTable = new int[]        {3,     3,     5};

       /**
        * Each of these tables has three rows of two numbers, matching the three entries of the
        * tables above.
        */
       public static int[][] sizeTable = new int[][]    {{100, 50},{30, 15}, {40, 20}};
       public static int[][] boardSizeTable = new int[][]{{200,100},{300, 150},{100, 50}};
       public static int[][] pairTable = new int[][]    {{3,2},{4,2}, {8,4}};
       
       // -------------------------------------------------------------------------
   	   // Gameplay rules / limits
   	   // -------------------------------------------------------------------------
       public static int maxRounds       = 6;
       public static int maxScore        = 300;
       public static int pointsPerRound  = 40;

       public static int bonusPoints = 10;
       public static int penaltyPoints = 10;

       public static int columnsPerRow = 4;
       public static int rowsPerBoard  = 9;
       public static int startLives    = 6;

       public static int maxItems   = 20;
       public static int comboLimit = 2;

       public static int defaultLevelIndex = 1;
       public static int defaultDifficulty = 2;
     
}
