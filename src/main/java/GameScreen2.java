/*
 * Runs the front end of the game on one full-screen canvas: splash sprites and a fade from white,
 * a scrolling three-layer background with lightning, a scripted intro, a rotating main menu, and
 * typewriter text pages for instructions, about, highscores, options and loading a save. It also
 * runs the save-game, highscore name-entry, world-intro and game-completed screens, and a
 * block-dropping loading animation. showScreen picks a screen by target number, then loops every
 * 30 ms, advancing scroll, lightning and typed text, while paint draws from the same public fields
 * and ticks frameCounter, the count that the intro script, text pacing and blinking read.
 * keyPressed holds the same lock as paint; it moves between screens by changing mode,
 * menuSelection and the text flags, and clears running to end the loop. The loading animation is
 * drawn while exiting is set, with startRepaintThread supplying the repaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen2 extends GameCanvas  {
    /**
     * Set when a showScreen loop finishes; from then on each loop pass repaints
     * Apocalypse.instance.gameCanvas instead of this canvas.
     */
    public boolean ready = false;
    /**
     * Screen phase read by paint and keyPressed: 0 splash and fade, 1 background only, 2 text box,
     * 3 rotating menu. showScreen first stores its target here, and a value of 6 or more makes
     * keyPressed's general path set exiting and end the loop.
     */
    public int mode = -1;
    
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_OVER = 3;
    public static final int STATE_WON = 4;
    public static final int STATE_LOADING = 5;
    /**
     * Flags of the load-game page: the prompt is open, Yes is highlighted, and an answer was
     * given.
     */
    public boolean inLoadPrompt = false;
    public boolean loadSelectedYes = false;
    public boolean loadDone = false;
    public boolean saveGamePrompt = false;
    /**
     * Gray level of the loading blocks; each loading frame raises it by 3 from 0 (0, 3, ..., 252,
     * then 255, where it stays). resetLoadState and showScreen put it back to 0.
     */
    public int fadeLevel ;
    public int spacing = 5;
    
    public static final int BUTTON_UP = 6;
    public static final int BUTTON_DOWN = 7;
    public static final int BUTTON_OK = 8;
    public static final int BUTTON_NEXT = 9;
    
    public int startDelay = 50;
    
    /**
     * 13 columns by 11 rows, the 143 cells the loading animation walks through; uncovered cells
     * are set to 0, and covered ones to 1 once rowsFinished is set.
     */
    public int [][] tileGrid = new int[13][11];
    
    public boolean pendingRedraw = false;
    /**
     * Key code shown for each OPTION_* index from 1 to 7; index 0, the sound row, holds no key.
     * Each entry mirrors the first element of the matching Apocalypse key array.
     */
    public int [] keyBindings = new int[8];
    public int pendingKey = -1;
 
    /**
     * Tiled behind text boxes and behind the wait screen.
     */
    public Image alphaTile;
    
    public AnimatedSprite [] splashSprites = new AnimatedSprite[2];
    public AnimatedSprite arrowSprite;
    
    /**
     * splashIndex picks the splash sprite paint shows; showScreen sets it to Integer.MAX_VALUE
     * after the last sprite so paint skips the splash branch and can reach the fade branch.
     */
    public int splashIndex, frameCounter;
    /**
     * Until showScreen sets this, paint draws only the dark top strip.
     */
    public boolean splashActive = false;
    /**
     * Keeps the showScreen loop going; keyPressed clears it to hand control back to whoever called
     * showScreen.
     */
    public boolean running;
    
    public Image bgTopImage, bgMidImage, bgBotImage;
    public AnimatedSprite lightningSprite;
    /**
     * Drawn on the name grid's done cell ('1') and delete cell ('0').
     */
    public AnimatedSprite okSprite = ResourceLoader.getSprite("flueben.kspr");
    public AnimatedSprite backSprite = ResourceLoader.getSprite("tilbage.kspr");
    /**
     * When set, the splash repaints go to world instead of this canvas.
     */
    public boolean fromMenu;
    public Game world;
    /**
     * Shown centered on white for 1.5 seconds before the splash sprites, when set.
     */
    public Image overlayImage;
    /**
     * Tick at which the current lightning flash began.
     */
    public int lightningStartFrame = -1;
    /**
     * Per-pass scroll of the three background layers in thousandths of a pixel, that is 0.5, 0.8
     * and 1.5 pixels, so lower layers move faster.
     */
    public int [] scrollSpeeds = { 500, 800, 1500 };
    /**
     * Layer offsets in thousandths of a pixel, kept between -80000 and 0 by the loop's wrap.
     */
    public int [] scrollOffsets = new int[3];
    public int lightningFrame = -1;
    /**
     * Lightning position in thousandths of a pixel: 20*1000 is 20 pixels. The loop moves
     * lightningX with the top layer and divides both by 1000 when it places the sprite.
     */
    public int lightningX = 20 * 1000;
    public int lightningY = 45 * 1000;
    /**
     * Counts down by 4900 per loop pass; 36 passes leave 3600 and the 37th pass takes it below 0,
     * after which the full-screen text box can open.
     */
    public int introTimer = 180000;
    
    public Image logoImage;
    public int [] rowWidths = { 0, Config.screenWidth, Config.screenWidth, 0 };
    public int [] rowHeights = { 0, 0, Config.screenHeight, Config.screenHeight };
    /**
     * Corners of the options highlight band, computed from the 17/20-margin box. keyPressed shifts
     * menuYs by lineHeight as the option cursor moves, and paint fills the band from menuXs[0],
     * menuYs[1]-5.
     */
    public int [] menuXs;
    public int [] menuYs;
    
    public static int OPTION_SOUND = 0;
    
    public static int OPTION_LEFT = 1;
    public static int OPTION_RIGHT = 2;
    public static int OPTION_JUMP_LEFT = 3;
    public static int OPTION_JUMP_RIGHT = 4;
    public static int OPTION_JUMP = 5;
    public static int OPTION_DUCK = 6;
    public static int OPTION_FIRE = 7;
    
    public int lastOption = OPTION_LEFT;
    public int optionCursor = OPTION_SOUND;
    /**
     * Mirrors the "sound" preference, where 0 means on and -1 off.
     */
    public boolean soundOn = false;
    
    /**
     * Starts a thread that repaints Apocalypse.instance.gameCanvas every 40 ms for as long as
     * exiting stays true, which drives paint's loading animation. exiting must already be true
     * when the thread first checks it, or the thread ends at once. It also puts the name-entry
     * cursor back on the top-left cell.
     */
    public  void startRepaintThread() {
        cursorPos[0] = 0;
        cursorPos[1] = 0;
        Runnable r = new Runnable() {
            public void run() {
                while (exiting) {
                    try {
                        Thread.sleep(40);
                    } catch (Exception e) {
                    }
                    Apocalypse.instance.gameCanvas.repaint();
                }
            }
        };
        new Thread(r).start();
    }
    
    /**
     * Pitch of text lines, menu rows and soft-key labels; the text box geometry below is built
     * from it.
     */
    public int lineHeight = 15;
    
    /**
     * Intro text box geometry indexed by introIndex: entry 0 is one line at (2,185), 160 wide;
     * entry 1 is six lines (90 pixels) high ending at y 190, so it starts at y 100.
     */
    public int [] textBoxX = { 2,   2 ,  50,  80   };
    public int [] textBoxY = { 185, 190 - lineHeight* 6, 190  ,   190  };
    public int [] textBoxWidth = { 160, 140,  120,   120  };
    public int [] textBoxHeight = { lineHeight, lineHeight*6,  lineHeight,    lineHeight  };
    
    /**
     * Only entries 0 and 1 are filled, by the constructor.
     */
    public String [] introTexts = new String[textBoxX.length];
    public int introIndex;
    public String currentText = "";
    
    /**
     * Index in currentText of the next character to type.
     */
    public int textPos;
    /**
     * Ticks the text box takes to unroll; typing also waits until more than this many ticks have
     * passed since textStartTick.
     */
    public static final int MAX_PAGE_LINES = 20;
    public StringBuffer [] textLines = new StringBuffer[11];
    /**
     * lineIndex and lineX are the typing cursor's line and pixel offset, which paint uses to place
     * the cursor bar.
     */
    public int lineIndex;
    public int lineX;
    public Rect textBox;
    /**
     * Scratch buffer holding the rest of the current word while its width is measured.
     */
    public StringBuffer wordBuffer = new StringBuffer("");
    
    /**
     * Captured from the Graphics in paint; the typing loop measures words with it. Typing waits
     * more than 20 ticks after textStartTick, and by then the unroll branch of paint has stored
     * it.
     */
    public Font font;
    /**
     * Tick of the last '.' typed; typing halts for 40 ticks after it, and paint blinks the cursor
     * during the pause.
     */
    public int lastPauseTick = -1;
    /**
     * Tick at which the current text box opened, or -1 before any box opened.
     */
    public int textStartTick = -1;
    
    /**
     * Toggled from the options page; while set, a right key in the menu closes it instead of
     * rotating.
     */
    public boolean submenuOpen = false;

    /**
     * Seven labels indexed by the MENU_* constants; the menu's left and right keys wrap across all
     * seven.
     */
    public String [] menuItems = new String [7];
    /**
     * -1 during the intro, -2 while a text page opened from the menu is shown, otherwise the
     * MENU_* index shown in the rotating menu.
     */
    public int menuSelection = -1;
    public int openTicks;
    public int revealStep;
    /**
     * Which menu page is open; closing a page with the back key restores the menu with this item
     * selected.
     */
    public int screenType;
    
    public static final int MENU_START = 0;
    public static final int MENU_HIGHSCORE = 1;
    public static final int MENU_INSTRUCTIONS = 2;
    public static final int MENU_ABOUT = 3;
    public static final int MENU_OPTIONS = 4;
    public static final int MENU_EXIT = 5;

    public static final int MENU_LOAD_GAME = 6;
    
    /**
     * Array assignment copies only the reference, so these are the TextTables arrays themselves.
     */
    public String [] highscoreNames = TextTables.highscoreNames;
    public String [] highscoreScores = TextTables.highscoreScores;
    /**
     * Brightness of the white fade after the splash; showScreen lowers it by 5 per step.
     */
    public int fadeAlpha = 255;
    
    /**
     * advanceText makes the typing loop run many characters per pass until a page fills or the
     * text ends; textDone marks a finished page once past tick 600; cursorVisible is cleared when
     * a page finishes; awaitingKey means the options page is capturing a key.
     */
    public boolean advanceText = false, textDone = false, cursorVisible = true, awaitingKey = false;
    /**
     * Set when a screen hands over to gameplay; paint then draws the loading animation, and
     * keyPressed ignores further keys.
     */
    public boolean exiting = false;
    /**
     * loadProgress out of loadTotal sets the loading percentage and how many of the 143 blocks
     * have been launched.
     */
    public int loadProgress;
    public int loadTotal;
    public int loadFrame, loadStep;
    /**
     * loadRowsDone is the number of blocks due; lastLoadRows and rowsDelta find how many are new
     * since the last frame.
     */
    public int loadRowsDone, lastLoadRows, rowsDelta, loadDelay;
    public boolean rowsFinished;
    /**
     * One entry per grid cell: {x cell index, current y, target y, 8}; -1 throughout means not yet
     * launched.
     */
    public int [][] fallingBlocks = new int[143][4];
    /**
     * Y the first block must reach before covered cells count as finished; paint sets it to col*16
     * for the last column that still has an uncovered cell.
     */
    public int blockFloorY = 12;
    /**
     * Length of the two green lines that wipe across the loading bar.
     */
    public int wipeX ;
    
    /**
     * Control which soft-key label (Next or Ok) paint shows on text pages.
     */
    public boolean nextEnabled = true, okEnabled = true;
    public boolean nameEntry = false;
    
    /**
     * 4 rows by 8 columns of character codes; cursorPos is {column, row} into it.
     */
    public int [][] nameGrid = new int[4][8];
    public int [] cursorPos = new int[2];
    /**
     * Tick at which a letter was added, starting the expanding box around the cursor; -1 when
     * idle.
     */
    public int blinkStartTick = -1;
    public String enteredName = "";
    /**
     * Save prompt state: Yes is highlighted, and an answer was given.
     */
    public boolean saveChoiceYes = false, saveDone = false;
    
    /**
     * Flags for the world-intro, loading-style and game-completed screens; showScreen sets each
     * one only for its own target.
     */
    public boolean worldIntro = false;
    public boolean loadingScreen = false;
    public boolean gameCompleted = false;
    
    /**
     * Builds the canvas in full-screen mode, fills the name grid, rewinds the loading state with a
     * total of 50, copies the current key bindings and loads the strings and images. All image and
     * sprite loads share one try block whose exceptions are ignored, so any of those fields can
     * stay null; paint checks bgTopImage and lightningSprite for that case.
     */
    public GameScreen2(boolean isGameCanvas) {
       // GameCanvas(false) keeps key events flowing to keyPressed rather than suppressing them.
       super(false);
        setFullScreenMode( true );
        
        // A stored "sound" of 0 means on; any other value means off.
        if(Preferences.getInt("sound")==0)soundOn=true;else soundOn=false;
        
        // letters A-Z, space, dot, delete ('0'), done ('1') and unused cells ('#')
        for (int row = 0; row<nameGrid.length; row++) {
            for (int col = 0; col<nameGrid[row].length; col++) {
                        // Cell number is col + row*8; for example row 3, column 4 is cell 28, the
                        // delete cell, and row 3, columns 6 and 7 are the two '#' cells.
                        if ((col+row*nameGrid[row].length)<=25) nameGrid[row][col] = 65+(col+row*nameGrid[row].length);
                        if ((col+row*nameGrid[row].length)==26) nameGrid[row][col] = 32;
                        if ((col+row*nameGrid[row].length)==27) nameGrid[row][col] = 46;
                        if ((col+row*nameGrid[row].length)==28) nameGrid[row][col] = 48;
                        if ((col+row*nameGrid[row].length)==29) nameGrid[row][col] = 49;
                        if ((col+row*nameGrid[row].length)==30) nameGrid[row][col] = 35;
                        if ((col+row*nameGrid[row].length)==31) nameGrid[row][col] = 35;

            }
            
        }
        
        // loadTotal must be nonzero before paint runs, because the loading branch divides by it.
        resetLoadState(50);
        
        keyBindings[OPTION_DUCK] = Apocalypse.keyDuck[0];
        keyBindings[OPTION_JUMP] = Apocalypse.keyJump[0];
        keyBindings[OPTION_LEFT] = Apocalypse.keyLeft[0];
        keyBindings[OPTION_RIGHT] = Apocalypse.keyRight[0];
        keyBindings[OPTION_FIRE] = Apocalypse.keyFire[0];
        keyBindings[OPTION_JUMP_LEFT] = Apocalypse.keyJumpLeft[0];
        keyBindings[OPTION_JUMP_RIGHT] = Apocalypse.keyJumpRight[0];
        
        introTexts[0] = Strings.get("IntroText1");
        introTexts[1] = Strings.get("IntroText2");
        
        menuItems[MENU_START] = Strings.get("Start");
        menuItems[MENU_INSTRUCTIONS] = Strings.get("Instructions_menu");
        menuItems[MENU_ABOUT] = Strings.get("About_menu");
        menuItems[MENU_OPTIONS] = Strings.get("Options");
        menuItems[MENU_EXIT] = Strings.get("Exit");
        
        menuItems[MENU_HIGHSCORE] = Strings.get("Highscore");
        menuItems[MENU_LOAD_GAME] = Strings.get("LoadGame");
        int marginX = 17;
        int marginY = 20;
        textBox = new Rect(marginX, marginY, Config.screenWidth-2*marginX, Config.screenHeight-2*marginY);
        
        menuXs = new int [] {textBox.x, textBox.x + textBox.width, textBox.x + textBox.width, textBox.x};
        menuYs = new int [] {textBox.y + lineHeight, textBox.y + lineHeight, textBox.y + 2*lineHeight, textBox.y + 2*lineHeight};
        textBox = new Rect(50, 190, 120, lineHeight );
        
        // Every line starts as an empty buffer, so append and toString never meet null.
        for (int line = 0; line<textLines.length; line++) textLines[line] = new StringBuffer("");
        
        try {
            arrowSprite = ResourceLoader.getSprite("arrow.kspr");

            // Centers the arrow on y 137, the same row where paint draws the menu item.
            arrowSprite.y = 102 - arrowSprite.height / 2 + 35;
            
            splashSprites[0] = ResourceLoader.getSprite("jambasplash.kspr");
            splashSprites[1] = ResourceLoader.getSprite("kiloosplash.kspr");
            
            bgTopImage = Image.createImage("/res/bgTop.png");
            bgMidImage = Image.createImage("/res/bgMid.png");
            bgBotImage = Image.createImage("/res/bgBot.png");
            alphaTile = Image.createImage("/res/alpha.png");
            logoImage = Image.createImage("/res/logo.png");
            
            lightningSprite = ResourceLoader.getSprite("lightning.kspr");
            lightningSprite.setPosition(10, 30);
        } catch (Exception ex) { }
        
        frameCounter = 0;
    }
    
    /**
     * Rewinds the loading animation: block data back to -1, floor and wipe back to their start,
     * counters and fade to 0, and loadTotal set to total. paint divides by total, so it must not
     * be 0.
     */
    public void resetLoadState(int total) {
        rowsFinished = false;
        // A fresh array, so a previous load's block positions cannot leak into the next one.
        fallingBlocks = new int[143][4];
        blockFloorY = 12;
        wipeX = 0;
        loadProgress = 0;
        loadTotal = 0;
        loadFrame = 0;
        loadStep = 0;
        loadRowsDone = 0;
        lastLoadRows = 0;
        rowsDelta = 0;
        loadDelay = 0;
        loadTotal = total;
        fadeLevel = 0;
        for (int row = 0; row<fallingBlocks.length; row++) {
            for (int col = 0; col<fallingBlocks[row].length; col++) {
                fallingBlocks[row][col] = -1;
            }
        }
        
    }

    
    /**
     * Draws one frame from the shared state. While exiting is set and progress reaches 1%, it
     * draws only the loading animation. Otherwise it draws the splash steps, then the background
     * and lightning, then the text box and menu while running, or a wait screen when not. Most
     * paths advance frameCounter; the splash and fade returns do not.
     */
    synchronized public void  paint(Graphics g) {
        g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
        // loading animation: blocks drop in as the load progresses
        if (exiting  && 102400 / loadTotal * loadProgress >> 10 > 0) {
            g.setColor(0);
            g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
            g.setColor(0xffffff);
            boolean rowsArrived = false;
            int block = 0;
            
            // 146432 is 143*1024, so this scales progress to a count of blocks: for total 50 and
            // progress 25, 146432/50 is 2928, times 25 is 73200, and >>10 gives 71 blocks.
            loadRowsDone = (146432 / loadTotal * loadProgress) >> 10;
            // Blocks are launched only when the count changes; rowsFinished is cleared so the grid
            // is not marked again until the new blocks reach the floor.
            if (loadRowsDone != lastLoadRows) {
                rowsDelta = loadRowsDone - lastLoadRows;
                lastLoadRows = loadRowsDone;
                rowsArrived = true;
                rowsFinished = false;
            }
            
            // Cells are walked column by column, each from row 10 up to row 0; the last
            // loadRowsDone cells of that walk count as covered.
            for (int col = 0; col<13; col++) {
                for (int row = 10; row>=0; row--) {
                    if (block >= 143 - ((146432 / loadTotal * loadProgress) >> 10)) {
                        if (rowsFinished) tileGrid[col][row] = 1;

                        // The first covered cell anchors the launch of every new block; clearing
                        // rowsArrived afterwards means the launch runs once per change.
                        if (rowsArrived) {
                            for (int i = loadRowsDone-rowsDelta; i<loadRowsDone; i++) {
                                // Each new block steps one row further from the anchor, wrapping
                                // into the next column when it passes row 0. For example, with the
                                // anchor at row 1, the third new block (offset 2) gets row -1,
                                // becomes row 10 in the next column, and starts at y -200+90 =
                                // -110.
                                int subrow = row - (i-(loadRowsDone-rowsDelta));
                                int adjustCol = col;
                                if (subrow < 0) {
                                    subrow += 11;
                                    ++adjustCol;
                                 }
                                fallingBlocks[i][0] = subrow;
                                fallingBlocks[i][1] = -200+(i-(loadRowsDone-rowsDelta))*45;
                                fallingBlocks[i][2] = (adjustCol*16);
                                fallingBlocks[i][3] = 8;
                            }
                            rowsArrived = false;
                        }
                    }
                    else {
                        // Uncovered cells are cleared, and the floor follows the last column that
                        // still has one.
                        tileGrid[col][row] = 0;
                        blockFloorY =(col*16);
                    }
                    
                    block++;
                }
            }
            int landed = 0;

            // The loop includes loadRowsDone itself, one entry past the filled count, but stops at
            // the last of the 143 blocks once the load is complete.
            for (int i = 0; i<=loadRowsDone && i<fallingBlocks.length; i++) {
                g.setColor(fadeLevel, fadeLevel, fadeLevel);
                // Blocks move down 11 pixels per frame and are clamped at their target, so landed
                // counts the blocks that have landed.
                if (fallingBlocks[i][2]!=-1) fallingBlocks[i][1] += 11;
                // Once the first block reaches the floor, the next frame marks the covered cells
                // in tileGrid.
                if (fallingBlocks[0][1] >= blockFloorY) rowsFinished = true;
                if (fallingBlocks[i][1] >= fallingBlocks[i][2]) fallingBlocks[i][1] = fallingBlocks[i][2];
                // The cell index in [0] sets x, and [1] is the current y.
                g.fillRect(fallingBlocks[i][0]*16, fallingBlocks[i][1], 16, 16);
                if (fallingBlocks[i][1] == fallingBlocks[i][2]) landed++;

            }
            
            g.setColor(0,fadeLevel,0);
            g.setColor(0, 40, 0);
            g.fillRect(0, 49, Config.screenWidth, 19);
            g.setColor(0, 180, 0);
            g.drawLine(0, 49, wipeX, 49);
            g.drawLine(Config.screenWidth, 68, Config.screenWidth - wipeX, 68);
            // Eases toward 196 by a quarter of the remaining distance: 49, 85, 112, 133, 148, 160
            // and so on. The shift reaches 0 once less than 4 pixels remain, so wipeX stops just
            // short of 196.
            if (wipeX < 196) wipeX += (196-wipeX) >> 2;
            g.setColor(0, 255, 0);
            // The text appears from the sixth loading frame, when wipeX first exceeds 150.
            if (wipeX > 150) {
                g.setFont(Apocalypse.getFont());
                // From 96% up the label reads 100%.
                if (102400 / loadTotal * loadProgress >> 10 < 96) {
                    g.drawString(Strings.get("Loading")+String.valueOf(102400 / loadTotal * loadProgress >> 10)+"%", 0, 50, 0);
                } else
                    g.drawString(Strings.get("Loading")+String.valueOf(100)+"%", 0, 50, 0);
            }
            // Once 140 blocks are counted as landed, a last block is drawn at a fixed cell.
            if (landed>=140) {
                g.setColor(fadeLevel, fadeLevel, fadeLevel);
            fallingBlocks[142][0] = 10 ;
            fallingBlocks[142][1] = 0;
            g.fillRect(fallingBlocks[142][0]*16, fallingBlocks[142][1], 16, 16);
            }
            // Raises the gray until it passes 252; the last step goes from 252 to 255.
            if (fadeLevel<253) {
                fadeLevel += 3;
            }
            
            frameCounter++;
            return;
        }
        g.setColor(460551);
        g.fillRect(0, 0, Config.screenWidth, 16);
        // Nothing more is drawn until showScreen turns the splash on.
        if (!splashActive) return;
        if (overlayImage != null) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(overlayImage, (getWidth()-overlayImage.getWidth())/2, (getHeight()-overlayImage.getHeight())/2, Graphics.TOP | Graphics.LEFT);
            return;
        }
        // Draws the current splash sprite centered on white; splashSprites may already be null
        // after the splash sequence, hence the check.
        if (splashSprites!=null && splashIndex<splashSprites.length) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight());
            splashSprites[splashIndex].setPosition((getWidth()-splashSprites[splashIndex].getWidth())/2, (getHeight()-splashSprites[splashIndex].getHeight())/2);
            splashSprites[splashIndex].paint(g);
            return;
        }
        
        // The white fade after the splash; showScreen lowers fadeAlpha in steps of 5.
        if (mode==0 && splashIndex==Integer.MAX_VALUE) {
            if (fadeAlpha>5) {
                g.setColor(fadeAlpha, fadeAlpha, fadeAlpha);
                g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
                return;
            }
        }
        
        // Each layer is tiled four times 80 pixels apart from its offset, so a layer covers from
        // offset to offset+320 pixels.
        for (int j = 0; j < 4; j++) {
            if (bgTopImage!=null) {
                g.drawImage(bgTopImage, scrollOffsets[0]/1000 + j * 80, 16, 0);
                g.drawImage(bgMidImage, scrollOffsets[1]/1000 + j * 80, 97, 0);
                g.drawImage(bgBotImage, scrollOffsets[2]/1000 + j * 80, 178, 0);
            } else {
                g.setColor(0x000000);
                g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
            }
        }
            
        if (lightningSprite!=null) {
            lightningSprite.paint( g );
        }
        // openTicks is the number of ticks since the text box opened. With MAX_PAGE_LINES at 20,
        // the box reveals height/20 pixels per tick; for a 164-pixel box that is 8.
        openTicks =  frameCounter - textStartTick;
        revealStep = textBox.height / MAX_PAGE_LINES;
            
        if (running) {
            
            // text box unrolls downwards during its first ticks
            if (openTicks <= MAX_PAGE_LINES && textStartTick!=-1) {
                g.setColor(0x000000);
                // The clip grows by revealStep per tick: 5 ticks into an 8-pixel step shows the
                // top 40 pixels.
                g.setClip(textBox.x, textBox.y, textBox.width, openTicks*revealStep);
                // Dims the box with alphaTile repeated 3 across and 5 down from its corner; the
                // clip trims the excess.
                for (int i=0;i<3;i++) {
                    for (int j=0;j<5;j++)
                        g.drawImage(alphaTile, textBox.x+i*alphaTile.getWidth(), textBox.y+j*alphaTile.getHeight(), 0);
                }
                g.setColor(0x003c14);
                g.fillRect(textBox.x, textBox.y, textBox.width, lineHeight);
                font = g.getFont();
            }
            
            // After the unroll, the full box is drawn each frame with the typed lines, cursor and
            // per-screen extras.
            if (mode == 2 && openTicks > MAX_PAGE_LINES) {
            g.setFont(Apocalypse.getFont());
            g.setColor(0x000000);
            g.setClip(textBox.x, textBox.y, textBox.width, textBox.height);
            for (int i=0;i<3;i++) {
                for (int j=0;j<5;j++)
                    g.drawImage(alphaTile, textBox.x+i*alphaTile.getWidth(), textBox.y+j*alphaTile.getHeight(), 0);
            }
            g.setColor(0x003c14);
            g.fillRect(textBox.x, textBox.y, textBox.width, lineHeight);
            // Highlight band for the selected option row, positioned by menuYs.
            if (screenType==MENU_OPTIONS)g.fillRect(menuXs[0], menuYs[1]-5, menuXs[1],lineHeight );
            g.setColor(0x00ff00);
            
           for (int line = 0; line<textLines.length; line++) {
                if (line == 0) g.setColor(0, 255, 100);
                else {
                    g.setColor(0, 180, 0);
                    if (screenType == MENU_OPTIONS ) g.setColor(0, 180, 0);
                    }
                g.drawString(textLines[line].toString(), textBox.x,
                        textBox.y + line * lineHeight - 2 , Graphics.TOP | Graphics.LEFT);
            }
            
            font = g.getFont();
            
            // For 40 ticks after a '.', the cursor shows on 3 of every 8 frames; otherwise it
            // stays on while cursorVisible holds.
            if (frameCounter - lastPauseTick <= 40) {
                if (frameCounter % 8 < 3 && cursorVisible) {
                    g.fillRect(textBox.x + lineX, textBox.y + lineIndex*lineHeight, 4, lineHeight);
                }
            } else {
                if (cursorVisible) g.fillRect(textBox.x + lineX, textBox.y + lineIndex*lineHeight, 4, lineHeight);
            }
            // The current game's values are shown once the prompt page has finished typing, that
            // is once cursorVisible has been cleared.
            if (saveGamePrompt && !saveDone) {
               if(!cursorVisible) {
                   if (frameCounter % 6 >= 3) g.setColor(0xffffff);
                   else g.setColor(0, 180, 0);
                   
                   g.setColor(0, 180, 0);
                   
                   g.drawString(String.valueOf(world.world), textBox.x+80, textBox.y+4*lineHeight-2, Graphics.TOP | Graphics.LEFT);
                    g.drawString(String.valueOf(world.stage), textBox.x+80, textBox.y+5*lineHeight-2, Graphics.TOP | Graphics.LEFT);
                    g.drawString(String.valueOf(world.hero.lives), textBox.x+80, textBox.y+6*lineHeight-2, Graphics.TOP | Graphics.LEFT);
                    // Energy is shown as a percentage: 16384 gives (16384*100>>10)/16 = 1600/16 =
                    // 100%.
                    g.drawString(String.valueOf((world.hero.energy*100>>10)/16) +"%", textBox.x+80, textBox.y+7*lineHeight-2, Graphics.TOP | Graphics.LEFT);
                    g.drawString(String.valueOf(world.score), textBox.x+80, textBox.y+8*lineHeight-2, Graphics.TOP | Graphics.LEFT);


                    // The chosen answer blinks: its highlight is drawn when frameCounter%6 is 3, 4
                    // or 5.
                    if (saveChoiceYes) {
                        if (frameCounter%6>2) g.fillRect(textBox.x+50, textBox.y+10*lineHeight, font.stringWidth(Strings.get("Yes")), lineHeight);
                    }
                    else if (frameCounter%6>2) g.fillRect(textBox.x+90, textBox.y+10*lineHeight, font.stringWidth(Strings.get("No")), lineHeight);
                    g.drawString(Strings.get("Yes"), textBox.x+50, -2+(textBox.y+10*lineHeight) , Graphics.TOP | Graphics.LEFT);
                    g.drawString(Strings.get("No"), textBox.x+90, -2+(textBox.y+10*lineHeight) , Graphics.TOP | Graphics.LEFT);
               }
                
                // Ok label while the prompt is still typing.
                if (!textDone) {
                    g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
                    g.setColor(0xffffff);
                    g.drawString(Strings.get("Ok"), 0, 202-lineHeight, Graphics.TOP | Graphics.LEFT);
                }
                
                // This screen counts its own frame and returns, skipping the menu and label
                // drawing below.
                frameCounter++;
                
                return;
            }
            
            if (nameEntry) {
                if (!cursorVisible) {
                    
                    if (frameCounter % 6 >= 3) g.setColor(0xffffff);
                   else g.setColor(0, 180, 0);
                    // Cursor box on the grid cell, alternating white and green every 3 frames;
                    // cells sit 15 pixels apart across and 17 down.
                    g.drawRect(22+cursorPos[0]*15, 59+cursorPos[1]*17, 11, 15);
                    g.setColor(0, 180, 0);

                        for (int col = 0; col<nameGrid[0].length; col++) {
                            for (int row = 0; row<nameGrid.length; row++) {
                                
                                // Cells 0..27 draw their character; cell 29 ('1', done) shows
                                // okSprite and cell 28 ('0', delete) shows backSprite. The '#'
                                // cells (30 and 31) are not drawn.
                                if ((col+row*nameGrid[row].length)<=27) g.drawString(String.valueOf((char)nameGrid[row][col]), 25+col*15, 58+row*17, Graphics.TOP | Graphics.LEFT);
                                if ((col+row*nameGrid[row].length)==29) {
                                    okSprite.setPosition(22+col*15,60+row*17);
                                    okSprite.paint( g );
                                }
                                if ((col+row*nameGrid[row].length)==28) {
                                    backSprite.setPosition(22+col*15,60+row*17);
                                    backSprite.paint( g );
                                }
                            }
                        }
                    
                    // After a letter is added the box grows for 2 ticks at each size (15x19,
                    // 19x23, 23x27), then blinkStartTick returns to -1.
                    if (blinkStartTick != -1) {
                    if (frameCounter-blinkStartTick < 2) g.drawRect(20+cursorPos[0]*15, 57+cursorPos[1]*17, 15, 19);
                    else if (frameCounter-blinkStartTick>=2 && frameCounter-blinkStartTick<4) g.drawRect(18+cursorPos[0]*15, 55+cursorPos[1]*17, 19, 23);
                    else if (frameCounter-blinkStartTick>=4 && frameCounter-blinkStartTick<6) g.drawRect(16+cursorPos[0]*15, 53+cursorPos[1]*17, 23, 27);
                    else blinkStartTick = -1;
                    }
                    // The name typed so far, below the grid.
                    g.drawString(enteredName, 25, 168, Graphics.TOP | Graphics.LEFT);
   
                }
                
                // Ok label until the soft-left key has been pressed on this screen.
                if (okEnabled && !textDone) {
                    g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
                    g.setColor(0xffffff);
                    g.drawString(Strings.get("Ok"), 0, 202-lineHeight, Graphics.TOP | Graphics.LEFT);
                }
                frameCounter++;
                return;
            }
            
            if (screenType==MENU_OPTIONS) {
                String s = "";
                if (soundOn) s = Strings.get("On"); else s=Strings.get("Off");
                
                g.drawString(s, textBox.x + textBox.width - font.stringWidth(s), -2+textBox.y + lineHeight , Graphics.TOP | Graphics.LEFT);
                
                // Each binding is right-aligned on text line option+1; for OPTION_FIRE (7) that is
                // textBox.y + 8*15 - 2, or 118 pixels below the box top.
                g.drawString(keyToString(keyBindings[OPTION_LEFT]), ((textBox.x + textBox.width) - font.stringWidth(keyToString(keyBindings[OPTION_LEFT]))), -2+(textBox.y + lineHeight*(OPTION_LEFT + 1)) , Graphics.TOP | Graphics.LEFT);
                
                g.drawString(keyToString(keyBindings[OPTION_RIGHT]), ((textBox.x + textBox.width) - font.stringWidth(keyToString(keyBindings[OPTION_RIGHT]))), -2+(textBox.y + lineHeight*(OPTION_RIGHT + 1)) , Graphics.TOP | Graphics.LEFT);
                
                g.drawString(keyToString(keyBindings[OPTION_JUMP_LEFT]), ((textBox.x + textBox.width) - font.stringWidth(keyToString(keyBindings[OPTION_JUMP_LEFT]))), -2+(textBox.y + lineHeight*(OPTION_JUMP_LEFT + 1)) , Graphics.TOP | Graphics.LEFT);
                
                g.drawString(keyToString(keyBindings[OPTION_JUMP_RIGHT]), ((textBox.x + textBox.width) - font.stringWidth(keyToString(keyBindings[OPTION_JUMP_RIGHT]))), -2+(textBox.y + lineHeight*(OPTION_JUMP_RIGHT + 1)) , Graphics.TOP | Graphics.LEFT);
                
                g.drawString(keyToString(keyBindings[OPTION_JUMP]), ((textBox.x + textBox.width) - font.stringWidth(keyToString(keyBindings[OPTION_JUMP]))), -2+(textBox.y + lineHeight*(OPTION_JUMP + 1)) , Graphics.TOP | Graphics.LEFT);
                
                g.drawString(keyToString(keyBindings[OPTION_DUCK]), ((textBox.x + textBox.width) - font.stringWidth(keyToString(keyBindings[OPTION_DUCK]))), -2+(textBox.y + lineHeight*(OPTION_DUCK + 1)) , Graphics.TOP | Graphics.LEFT);
                
                g.drawString(keyToString(keyBindings[OPTION_FIRE]), ((textBox.x + textBox.width) - font.stringWidth(keyToString(keyBindings[OPTION_FIRE]))), -2+(textBox.y + lineHeight*(OPTION_FIRE + 1)) , Graphics.TOP | Graphics.LEFT);
                
                // While capturing a key, PressKey shows on frames where frameCounter%16 is 8 to
                // 15.
                if (awaitingKey) {
                    g.setColor(255, 255, 255);

                    if (frameCounter%16>7)g.drawString(Strings.get("PressKey"),(textBox.x + textBox.width) / 2 - font.stringWidth(Strings.get("PressKey"))/2, -2+textBox.y + 10 * lineHeight , Graphics.TOP | Graphics.LEFT);

                    g.setColor(0, 180, 0);
                }
            }
            
            // Values of the stored save, read from Preferences and drawn beside the labels once
            // the page has typed.
            if (screenType==MENU_LOAD_GAME && textDone && inLoadPrompt && !loadDone) {
                g.drawString(String.valueOf(Preferences.getInt("Level")), textBox.x+80, -2+textBox.y+3*lineHeight, Graphics.TOP | Graphics.LEFT);
                    g.drawString(String.valueOf(Preferences.getInt("Stage")), textBox.x+80, -2+textBox.y+4*lineHeight, Graphics.TOP | Graphics.LEFT);
                    g.drawString(String.valueOf(Preferences.getInt("Lives")), textBox.x+80, -2+textBox.y+5*lineHeight, Graphics.TOP | Graphics.LEFT);
                    g.drawString(String.valueOf((Preferences.getInt("Energy")*100>>10)/16) +"%", -2+textBox.x+80, textBox.y+6*lineHeight, Graphics.TOP | Graphics.LEFT);
                    g.drawString(String.valueOf(Preferences.getInt("Score")), textBox.x+80, -2+textBox.y+7*lineHeight, Graphics.TOP | Graphics.LEFT);
                g.drawString(Strings.get("WantToLoad"), textBox.x+10, -2+textBox.y+9*lineHeight, Graphics.TOP | Graphics.LEFT);
                
                if (loadSelectedYes) {
                    if (frameCounter%6>2) g.fillRect(textBox.x+50, textBox.y+10*lineHeight, font.stringWidth(Strings.get("Yes")), lineHeight);
                } else 
                    if (frameCounter%6>2) g.fillRect(textBox.x+90, textBox.y+10*lineHeight, font.stringWidth(Strings.get("No")), lineHeight);
                g.drawString(Strings.get("Yes"), textBox.x+50, -2+(textBox.y+10*lineHeight) , Graphics.TOP | Graphics.LEFT);
                g.drawString(Strings.get("No"), textBox.x+90, -2+(textBox.y+10*lineHeight) , Graphics.TOP | Graphics.LEFT);
                
            }
            
            if (screenType == MENU_HIGHSCORE) {
                
                g.drawString(String.valueOf(highscoreNames[0]), (textBox.x + textBox.width) -2- font.stringWidth(String.valueOf(highscoreNames[0])), -2+textBox.y + 2 * lineHeight , Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(highscoreNames[1]), (textBox.x + textBox.width) -2- font.stringWidth(String.valueOf(highscoreNames[1])), -2+textBox.y + 3 * lineHeight , Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(highscoreNames[2]), (textBox.x + textBox.width) -2- font.stringWidth(String.valueOf(highscoreNames[2])), -2+textBox.y + 4 * lineHeight , Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(highscoreNames[3]), (textBox.x + textBox.width) -2- font.stringWidth(String.valueOf(highscoreNames[3])), -2+textBox.y + 5 * lineHeight , Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(highscoreNames[4]), (textBox.x + textBox.width) -2- font.stringWidth(String.valueOf(highscoreNames[4])), -2+textBox.y + 6 * lineHeight , Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(highscoreNames[5]), (textBox.x + textBox.width) -2- font.stringWidth(String.valueOf(highscoreNames[5])), -2+textBox.y + 7 * lineHeight , Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(highscoreNames[6]), (textBox.x + textBox.width)-2 - font.stringWidth(String.valueOf(highscoreNames[6])), -2+textBox.y + 8 * lineHeight , Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(highscoreNames[7]), (textBox.x + textBox.width) -2- font.stringWidth(String.valueOf(highscoreNames[7])), -2+textBox.y + 9 * lineHeight , Graphics.TOP | Graphics.LEFT);
                g.drawString(String.valueOf(highscoreNames[8]), (textBox.x + textBox.width) -2- font.stringWidth(String.valueOf(highscoreNames[8])), -2+textBox.y + 10 * lineHeight , Graphics.TOP | Graphics.LEFT);
            }
            
        // Soft-key labels on text pages: Back on the right, hidden on the four special screens; on
        // the left, Next once a page is done, or Ok while it is typing.
        if(menuSelection==-2) {
            g.setColor(0xffffff);
            g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
            if (!worldIntro && !nameEntry && !saveGamePrompt && !gameCompleted) g.drawString(Strings.get("Back"), Config.screenWidth-font.stringWidth(Strings.get("Back")), 202-lineHeight, Graphics.TOP | Graphics.LEFT);
            if (textDone) {
                if (nextEnabled) g.drawString(Strings.get("Next"), 0, 202-lineHeight, Graphics.TOP | Graphics.LEFT);
            }
            else if (okEnabled) g.drawString(Strings.get("Ok"), 0, 202-lineHeight, Graphics.TOP | Graphics.LEFT);
        }
        
        // Ok label for skipping the intro, after tick 450.
        if (menuSelection == -1 && frameCounter > 450) {
            g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
            g.setColor(0xffffff);
            g.drawString(Strings.get("Ok"), 0, 202-lineHeight, Graphics.TOP | Graphics.LEFT);
        }
        else if (okEnabled && frameCounter>500 && (worldIntro || saveGamePrompt)) {
            g.setClip(0, 0, Config.screenWidth, Config.screenHeight);
            g.setColor(0xffffff);
            g.drawString(Strings.get("Ok"), 0, 202-lineHeight, Graphics.TOP | Graphics.LEFT);
        }
        }
        // Rotating menu: the current item, arrows either side, and the logo.
        if (mode == 3) {
            
            g.setFont(Apocalypse.getFont());
            font = g.getFont();
            g.setColor(0x000000);
            g.fillRect(0, 127, Config.screenWidth, 20);
            g.setColor(0x00ff00);
            
            // The item is centered on x 88, at y (102-7)+35-2 = 128 with a 15-pixel line height,
            // inside the black strip from y 127.
            g.drawString(menuItems[menuSelection], 88 - font.stringWidth(menuItems[menuSelection]) / 2, -2+(102 - lineHeight/2)+35, Graphics.TOP | Graphics.LEFT);
            
            // Frame 0 of the arrow goes at x 40 on the left, frame 1 ends at x 136 on the right.
            arrowSprite.y = 102 - arrowSprite.height / 2 + 35;
            arrowSprite.x = 40;
            arrowSprite.setFrame(0);
            arrowSprite.paint(g);
            arrowSprite.x = 136 - arrowSprite.width;
            arrowSprite.setFrame(1);
            arrowSprite.paint(g);
            g.drawImage(logoImage, (getWidth()-logoImage.getWidth())/2, 20, 0);
        }
        
        } else {
            // When not running, a dimmed Please Wait screen is shown, or plain black while
            // loadingScreen is set.
            if (!loadingScreen) {
                for (int i=0;i<5;i++) {
                    for (int j=0;j<5;j++)
                        g.drawImage(alphaTile, i*alphaTile.getWidth(), j*alphaTile.getHeight(), 0);
                    }
            g.setColor(0x00ff00);
                g.drawString(Strings.get("PleaseWait"), 88 - font.stringWidth(Strings.get("PleaseWait")) / 2, 100 - lineHeight / 2, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(0x000000);
                g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
            }
        }
        frameCounter++;
    }
    
    /**
     * Drops the lightning frames and background images; afterwards paint fills black in place of
     * the backgrounds, and both paint and the loop skip lightning.
     */
    public void releaseResources() {
        for (int i=0;i<lightningSprite.frames.length;i++) {
            lightningSprite.frames[i] = null;
        }
        lightningSprite = null;
        bgTopImage = null;
        bgMidImage = null;
        bgBotImage = null;
        
        System.gc();
        
    }
 
    /**
     * world supplies the stage number for world intros and the values in the save prompt, and
     * becomes the display and repaint target in places.
     */
    public void setWorld(Game w) {
        world = w;
    }
    /**
     * Selects whether the splash sprites repaint world or this canvas.
     */
    public void setFromMenu(boolean f) {
        fromMenu=f;
    }
    
    // Shows the given screen and runs its animation and text loop until it is closed.
    public void showScreen(String text, boolean reset, int target) {
        // Target 3 goes straight to the menu with Start selected.
        if (target == 3)
            menuSelection = 0;
        
        // Loading progress starts again from 0 for the screen about to run.
        fadeLevel=0;
        
        loadProgress = 0;
        mode = target;
        // Targets pick the screen: 3 menu, 4 highscore name entry, 5 save prompt, 6 to 8 the intro
        // for worlds 1 to 3, 9 game completed. Any other target plays the splash and fade first.
        // Each special flag is set for its own target and cleared otherwise, so at most one holds
        // afterwards.
        if (target==9) {
            Preferences.getInt("sound");
            loadingScreen = true;
            resetText(false);
            // " \n" breaks the text into lines for the typing loop.
            currentText = Strings.get("GameCompleted")+" \n"+Strings.get("IntroWorldComplete");
            gameCompleted = true;
            nextEnabled = true;
            menuSelection = -2;
        } else
            gameCompleted = false;
        if (target==5) {
            loadingScreen = true;
            resetText(false);
            saveGamePrompt = true;
            currentText = Strings.get("SaveGame")+" \n"+" \n"+Strings.get("Level")+" \n"+Strings.get("Stage")+" \n"+Strings.get("Lifes")+" \n"+Strings.get("Energy")+" \n"+Strings.get("Score");
            okEnabled = true;
        } else
            saveGamePrompt = false;
        if (target==4) {
                loadingScreen = true;
                resetText(false);
                currentText = Strings.get("HighscoreWon");
                nameEntry = true;
                enteredName = "";
                okEnabled = true;
        } else nameEntry = false;
        if (target==6 || target==7 || target == 8) {
        
        loadingScreen = true;
        worldIntro = true;
        resetText(false);
        // Reads world.stage, so setWorld must have run before targets 6 to 8.
        if (target==6) currentText = Strings.get("GetReady")+" \n"+Strings.get("World")+Strings.get("World1")+" \n"+Strings.get("StageIntro")+world.stage+" \n"+Strings.get("IntroWorld1");
        if (target==7) currentText = Strings.get("GetReady")+" \n"+Strings.get("World")+Strings.get("World2")+" \n"+Strings.get("StageIntro")+world.stage+" \n"+Strings.get("IntroWorld2");
        if (target==8) currentText = Strings.get("GetReady")+" \n"+Strings.get("World")+Strings.get("World3")+" \n"+Strings.get("StageIntro")+world.stage+" \n"+Strings.get("IntroWorld3");
        Preferences.getInt("sound");
            
        okEnabled = true;
        
            } else {
            worldIntro = false;
        }
        
        // The splash path: overlay, then each splash sprite for 1.5 seconds, then the fade.
        if( target!=3 && target!=4 && target!=5 && target!=6 &&
                target!=7 && target!=8 && target!=9) {
            mode = 0;
            
            if (splashSprites!=null) {
                if (overlayImage!=null) {
                    splashActive = true;
                    repaint();
                    try {
                    	Thread.sleep(1500);
                    } catch (Exception ex) {}

                }
                overlayImage = null;
                for (int i = 0; i < splashSprites.length; i++)
                {
                    splashActive = true;
                    splashIndex = i;
                    if (!fromMenu)repaint();
                    else world.repaint();
                    
                    try {
                    	Thread.sleep(1500);
                    } catch (Exception ex) {}
                }
                 // Sentinel value so paint leaves the splash branch.
                 splashIndex = Integer.MAX_VALUE;
            }
       
            // The fade runs 50 steps of 5, from 255 down to 5, with 20 ms between them, so about
            // one second.
            fadeAlpha = 255;
            while (fadeAlpha>6) {
                repaint();
            
            try {
            	Thread.sleep(20);
            } catch (Exception ex) {}
            fadeAlpha-=5;
               
            }
            
            // Background-only phase; the splash sprites are released because they are not shown
            // again.
            mode = 1;
            
        for (int i = 0; i < splashSprites.length; i++) {
            splashSprites[i] = null;
        }
        splashSprites = null;
        
        System.gc();
        
        }

        running = true;
        
        // One pass every 30 ms; paint advances frameCounter separately, so the ticks seen per pass
        // depend on how often the screen repaints.
        while (running) {
            try {
            	Thread.sleep(30);
            } catch (Exception ex) {}
            
            // scripted intro sequence
            if (frameCounter < 500) {
                
                // Intro script: tick 50 opens box 0, tick 150 closes it, tick 250 opens box 1,
                // tick 450 loads IntroText3 and returns to background only. Each step fires only
                // on a pass that sees exactly that tick.
                if (frameCounter == 50) {
                    mode = 2;
                    textStartTick = frameCounter;
                    currentText = introTexts[introIndex];
                    textBox.x = textBoxX[introIndex];
                    textBox.y = textBoxY[introIndex];
                    textBox.width = textBoxWidth[introIndex];
                    textBox.height = textBoxHeight[introIndex];
                    introIndex++;
                }
                if (frameCounter == 150) {
                    resetText(false);
                    mode = 1;
                }
                
                if (frameCounter == 250) {
                    mode = 2;
                    textStartTick = frameCounter;
                    currentText = introTexts[introIndex];
                    textBox.x = textBoxX[introIndex];
                    textBox.y = textBoxY[introIndex];
                    textBox.width = textBoxWidth[introIndex];
                    textBox.height = textBoxHeight[introIndex];
                    introIndex++;
                }
                if (frameCounter == 450) {
                    currentText = Strings.get("IntroText3");
                    mode = 1;

                    resetText(false);
                }
            }
            
            // After the timer runs out and tick 500 is reached, every pass outside the menu
            // rebuilds the full-screen box with margins 17 and 15 and shows it in mode 2; an
            // already set textStartTick is kept.
            if (introTimer > 0) introTimer -= 4900;
            else  {
                if (frameCounter >= 500 && mode != 3) {
                    int marginX = 17;
                    int marginY = 15;
                    textBox = new Rect(marginX, marginY, Config.screenWidth-2*marginX, Config.screenHeight-2*marginY);
                    mode = 2;
                    okEnabled = true;
                    if (textStartTick == -1) textStartTick = frameCounter;
                }
            }
            
            // The lightning moves with the top layer so the flash stays fixed against that layer.
            scrollOffsets[0] -= scrollSpeeds[0];
            lightningX -= scrollSpeeds[0];
            scrollOffsets[1] -= scrollSpeeds[1];
            scrollOffsets[2] -= scrollSpeeds[2];
            // Wrapping by one 80-pixel tile keeps the offsets between -80 and 0; the lightning
            // gets the same shift so it stays aligned.
            if (scrollOffsets[0] < -80 * 1000) {
                scrollOffsets[0] += 80 * 1000;
                lightningX += 80 * 1000;
            }
            if (scrollOffsets[1] < -80 * 1000) scrollOffsets[1] += 80 * 1000;
            if (scrollOffsets[2] < -80 * 1000) scrollOffsets[2] += 80 * 1000;
            
            if (lightningSprite!=null) {
                // A flash starts only when none is running and the random draw is below 40; the
                // transform is picked by a second draw against 512.
                if (Apocalypse.random() < 40 && lightningFrame == -1 && !lightningSprite.isVisible()) {
                    lightningX = Apocalypse.random() * Config.screenWidth;
                    lightningStartFrame = frameCounter;
                    lightningSprite.setVisible(true);
                    if (Apocalypse.random() < 512) lightningSprite.setTransform(0);
                    else lightningSprite.setTransform(1);
                }
                // Elapsed ticks 0 to 8 show frames 0 to 4 for 2 ticks each; past 8 the flash is
                // hidden and a new one may start.
                lightningFrame = frameCounter - lightningStartFrame;
                if (lightningFrame <= 4*2 && lightningFrame != -1) lightningSprite.setFrame(lightningFrame/2);
                else if (lightningFrame > 4*2) {
                    lightningFrame = -1;
                    lightningSprite.setVisible(false);
                }
                lightningSprite.setPosition(lightningX / 1000, lightningY / 1000);
            }
            
            // types the current text into the box, word-wrapping and paging
            int textUpdates = 0;
            // Without advanceText the body runs once per pass, since textUpdates becomes 1; with
            // it, each run counts a tick itself and continues until a page fills or the text ends.
            while ((advanceText || textUpdates == 0) && !textDone) {
                if (!advanceText) textUpdates++;
                else frameCounter++;
                if (mode == 2) {
                    // A character is typed only in mode 2, while text remains, outside a 40-tick
                    // '.' pause, and more than 20 ticks after the box opened, after its unroll.
                    if (frameCounter % 1 == 0 && textPos<currentText.length() && frameCounter - lastPauseTick > 40 && frameCounter - textStartTick > 20 && textStartTick != -1) {
                        if ( currentText.charAt(textPos) =='.' || 
                                currentText.charAt(textPos) == '\n') {
                            // A '.' is typed and starts the pause.
                            if (currentText.charAt(textPos) == '.') {
                                lastPauseTick = frameCounter;
                                textLines[lineIndex].append(currentText.charAt(textPos++));
                            } else if (currentText.charAt(textPos) == '\n') {
                                lineIndex++;
                                if (lineIndex == textLines.length) {
                                    if (frameCounter > 600) textDone = true;
                                    if (!advanceText) resetText(true);
                                    advanceText = false;
                                    cursorVisible = false;
                                    // textPos-- and the textPos++ below cancel, so this newline is
                                    // read again on the next run.
                                    textPos--;
                                    textUpdates++;
                                    lineIndex = 1;
                                }
                                textPos++;
                            }
                        } else {
                            // Collects the rest of the current word up to and including its space;
                            // the wrap test below is repeated at every character of the word.
                            int sub = textPos;
                            char subChar = '1';
                            while (subChar != ' ' && sub < currentText.length()) {
                                subChar = currentText.charAt(sub);
                                wordBuffer.append(currentText.charAt(sub));
                                sub++;
                            }
                            // The line moves on when the cursor is already past the box edge plus
                            // 5 pixels, or when the rest of the word would take it past that edge.
                            if (lineX > textBox.width+5) {
                                lineIndex++;
                                if (lineIndex == textLines.length) {
                                    if (frameCounter > 600) textDone = true;
                                    if (!advanceText && !textDone) resetText(true);
                                    advanceText = false;
                                    cursorVisible = false;
                                    textPos--;
                                    textUpdates++;
                                    lineIndex = 1;
                                }
                            } else if (lineX + font.stringWidth(wordBuffer.toString()) > textBox.width+5) {
                                lineIndex++;
                                if (lineIndex == textLines.length) {
                                    if (frameCounter > 600) textDone = true;
                                    if (!advanceText && !textDone) resetText(true);
                                    advanceText = false;
                                    cursorVisible = false;
                                    textPos--;
                                    textUpdates++;
                                    lineIndex = 1;
                                }
                            }
                            // Only one character is appended per run; the word was gathered just
                            // to measure it.
                            wordBuffer = new StringBuffer("");
                            textLines[lineIndex].append(currentText.charAt(textPos));
                            textPos++;
                        }
                        // The cursor follows the end of the current line.
                        lineX = font.stringWidth(textLines[lineIndex].toString());
                        
                        // End of text: Next is hidden; past tick 600 the text counts as done,
                        // skipping stops and textPos returns to 0, which a later confirm key reads
                        // to restart from the beginning.
                        if (textPos == currentText.length()) {
                            
                            nextEnabled = false;
                        if (frameCounter > 600 && !textDone) textDone = true;
                        if (!advanceText && frameCounter > 600 && !textDone) { resetText(false); lineIndex = 0; }
                        if (frameCounter > 600) { advanceText = false; textUpdates++; textPos = 0;}
                        cursorVisible = false;
                    }
                }
            }
            }
            if (ready)
            Apocalypse.instance.gameCanvas.repaint();
            else repaint();
    }
        // ready switches later loops to repainting Apocalypse.instance.gameCanvas.
        System.gc();
        ready = true;
    }
    
    
    /**
     * Key releases are ignored.
     */
    public synchronized void keyReleased(int keyCode) {
    }
    
    /**
     * Routes a key through the screens in a fixed order: game completed, world intro, save prompt,
     * name entry, loading, modes 6 and up, key capture, menu rotation, options, load prompt, then
     * the general confirm and back keys. Most branches return once they act. It shares paint's
     * lock, and name entry calls it again to replay keys.
     */
    public synchronized void keyPressed(int keyCode) {
        
        if (gameCompleted) {
            if (Apocalypse.isKey(keyCode, Apocalypse.softRightKeys)) {
                return;
            } 
            else
                if (Apocalypse.isKey(keyCode, Apocalypse.fireKeys)) {
                    // Leaving here keeps the key from the mode 6+ branch below, whose exiting flag
                    // only a stage load clears: while the screen is still in mode 9 the menu would
                    // then ignore every key.
                    running = false;
                    return;
                }
        }
        
        System.out.println("--------------KEYPRESSED: "+keyCode);
        // Soft-left on a world intro speeds up typing, or once the text is done hands the display
        // to world and sets exiting so the loading animation runs.
        if (worldIntro)
            if (Apocalypse.isKey(keyCode, Apocalypse.softLeftKeys)) {
                if (textDone) {
                Display.getDisplay(Apocalypse.instance).setCurrent(world);
                running = false;
                exiting = true;
                worldIntro = false;
                return;
                } else {
                    advanceText = true;
                }
            }
        
        // Save prompt: left picks Yes and right picks No; fire answers once the page has typed;
        // soft-left speeds up typing.
        if (saveGamePrompt && !inLoadPrompt) {
            // After the result message, any key closes the prompt and ends the loop.
            if (saveDone) {
                saveGamePrompt = false;
                saveDone = false;
                running = false;
                textDone = false;
                return;
            }
            if (Apocalypse.isKey(keyCode, Apocalypse.leftKeys)) {
                saveChoiceYes = true;
                return;
            } else if (Apocalypse.isKey(keyCode, Apocalypse.rightKeys)) {
                saveChoiceYes = false;
                return;
            } 
            
            if (Apocalypse.isKey(keyCode, Apocalypse.fireKeys)) {
                if (textDone) {
                    if (saveChoiceYes) {
                        Apocalypse.instance.saveGame();
                        currentText = Strings.get("GameSaved");
                        resetText(true);
                        mode = 2;
                        textDone = false;
                    } else {
                        currentText = Strings.get("GameNotSaved");
                        resetText(true);
                        mode = 2;
                        textDone = false;
                    }
                    saveDone = true;
                    return;
                }
            }
            
            if (Apocalypse.isKey(keyCode, Apocalypse.softLeftKeys)) {
                if (!textDone)
                advanceText = true;
            }
        }
        
        if (nameEntry) {
            // Soft-left before the heading finishes speeds it up and hides the Ok label.
            if (Apocalypse.isKey(keyCode, Apocalypse.softLeftKeys))
                if (!textDone) {
                    advanceText = true;
                    okEnabled = false;
                }
            if (textDone) {
                
                // unused grid cells ('#') are skipped by moving on
                if (Apocalypse.isKey(keyCode, Apocalypse.leftKeys)) {
                    // Java's % keeps the sign, so (0-1)%8 is -1 and becomes 7. A move onto a '#'
                    // cell replays the opposite key, so the cursor ends where it started: right
                    // from column 5 of row 3 lands on '#' and is moved back to column 5.
                    cursorPos[0] = (cursorPos[0]-1) % nameGrid[0].length;
                    if (cursorPos[0] < 0) cursorPos[0]+=nameGrid[0].length;
                    if (nameGrid[cursorPos[1]][cursorPos[0]] == '#') keyPressed(Apocalypse.rightKeys[0]);
                }
                
                if (Apocalypse.isKey(keyCode, Apocalypse.rightKeys)) {
                    cursorPos[0] = (cursorPos[0]+1) % nameGrid[0].length;
                    if (nameGrid[cursorPos[1]][cursorPos[0]] == '#') keyPressed(Apocalypse.leftKeys[0]);
                }
                
                if (Apocalypse.isKey(keyCode, Apocalypse.upKeys)) {
                    cursorPos[1] = (cursorPos[1]-1) % nameGrid .length;
                    if (cursorPos[1] < 0) cursorPos[1]+=nameGrid .length;
                    if (nameGrid[cursorPos[1]][cursorPos[0]] == '#') keyPressed(Apocalypse.downKeys[0]);
                }
                
                if (Apocalypse.isKey(keyCode, Apocalypse.downKeys)) {
                    cursorPos[1] = (cursorPos[1]+1) % nameGrid .length;
                    if (nameGrid[cursorPos[1]][cursorPos[0]] == '#') keyPressed(Apocalypse.upKeys[0]);
                }
                
                if (Apocalypse.isKey(keyCode, Apocalypse.fireKeys)) {
                    
                    if (nameGrid[cursorPos[1]][cursorPos[0]] == 0) return;
                    else if (nameGrid[cursorPos[1]][cursorPos[0]] == '1') {
                        Apocalypse.highscores.addEntry(enteredName, Apocalypse.instance.gameCanvas.getScore());
                        Apocalypse.highscores.save();
                        
                        mode = 3;
                        nameEntry = false;
                        menuSelection = 1;
                        textDone = false;
                        keyPressed(keyCode);
                        return;
                    } else if (nameGrid[cursorPos[1]][cursorPos[0]] == '0' && enteredName.length()>0) {
                        enteredName=enteredName.substring(0, enteredName.length()-1);
                        return;
                    } 
                    // Names are capped at 10 characters.
                    if (enteredName.length()<10) {
                        if (nameGrid[cursorPos[1]][cursorPos[0]] != '0') {
                        enteredName += (char)nameGrid[cursorPos[1]][cursorPos[0]];
                        blinkStartTick = frameCounter;
                        }
                    }

                }
            }
            // Every key is consumed while the name grid is open.
            return;            
        }

        // Keys are ignored while the loading animation runs.
        if (exiting) return;
        
        if (mode >= 6) {
            exiting = true;
            running = false;
            return;
        }
        
        // Only keys that keyToString can label (digits, '*' and '#') are taken; any other key
        // leaves the capture waiting.
        if (awaitingKey) {
            if (keyToString(keyCode) != "") {
                keyBindings[optionCursor] = keyCode;
            awaitingKey = false;
            if (optionCursor == OPTION_DUCK) Apocalypse.keyDuck = new int[] { keyCode } ;
            if (optionCursor == OPTION_JUMP) Apocalypse.keyJump = new int[] { keyCode } ;
            if (optionCursor == OPTION_LEFT) Apocalypse.keyLeft= new int[] { keyCode } ;
            if (optionCursor == OPTION_RIGHT) Apocalypse.keyRight= new int[] { keyCode } ;
            if (optionCursor == OPTION_FIRE) Apocalypse.keyFire = new int[] { keyCode } ;
            if (optionCursor == OPTION_JUMP_LEFT) Apocalypse.keyJumpLeft = new int[] { keyCode } ;
            if (optionCursor == OPTION_JUMP_RIGHT) Apocalypse.keyJumpRight = new int[] { keyCode } ;
            }
            return;
        }
        
        if (mode >= 6) return;
        
        // Rotation wraps: left from Start (0) goes to item 6, Load Game, and right from 6 back to
        // 0.
        if (Apocalypse.isKey(keyCode, Apocalypse.leftKeys) && mode == 3) {
            menuSelection--;
            if (menuSelection < 0) menuSelection = menuItems.length - 1;
        }
        
        if (Apocalypse.isKey(keyCode, Apocalypse.rightKeys) && mode == 3) {
            if (submenuOpen) {
                submenuOpen = !submenuOpen;
                return;
            }
            menuSelection++;
            if (menuSelection == menuItems.length) menuSelection = 0;
        }
        
        if (screenType==MENU_OPTIONS && mode==2) {
            
            // Fire on a key row (cursor 1 to 7) starts capturing a key for it.
            if (Apocalypse.isKey(keyCode, Apocalypse.fireKeys) && optionCursor+1 > 1 && optionCursor+1 < 9) {
                    awaitingKey = true;
                    return;
                    
            }
            
            // The DefaultKeys row restores the standard arrays and refreshes the shown bindings.
            if (optionCursor == 8  && Apocalypse.isKey(keyCode, Apocalypse.fireKeys)) {
                Apocalypse.keyDuck = Apocalypse.downKeys;
                Apocalypse.keyJump = Apocalypse.upKeys;
                Apocalypse.keyJumpLeft = new int[] { Canvas.KEY_NUM1 };
                Apocalypse.keyJumpRight = new int[] { Canvas.KEY_NUM3 };
                Apocalypse.keyLeft = Apocalypse.leftKeys;
                Apocalypse.keyRight = Apocalypse.rightKeys;
                Apocalypse.keyFire = Apocalypse.fireKeys;

                keyBindings[OPTION_DUCK] = Apocalypse.keyDuck[0];
                keyBindings[OPTION_JUMP] = Apocalypse.keyJump[0];
                keyBindings[OPTION_LEFT] = Apocalypse.keyLeft[0];
                keyBindings[OPTION_RIGHT] = Apocalypse.keyRight[0];
                keyBindings[OPTION_FIRE] = Apocalypse.keyFire[0];
                keyBindings[OPTION_JUMP_LEFT] = Apocalypse.keyJumpLeft[0];
                keyBindings[OPTION_JUMP_RIGHT] = Apocalypse.keyJumpRight[0];
                
            }
            
            // Any key other than the back key, pressed on the options page, is handled here and
            // consumed; the back key falls through to save the bindings and return to the menu.
            if (!Apocalypse.isKey(keyCode, Apocalypse.softRightKeys) || mode!=2 || menuSelection!=-2 || awaitingKey) {
            
            // The cursor stays within 0 to 8, and the highlight band follows it by one line.
            if (Apocalypse.isKey(keyCode, Apocalypse.downKeys) && !awaitingKey && optionCursor+1 <= 8) {
                optionCursor++;
                for (int i=0;i<menuYs.length;i++) menuYs[i]+=lineHeight;
            }
            
            if (Apocalypse.isKey(keyCode, Apocalypse.upKeys) && !awaitingKey && optionCursor-1 >= 0) {
                optionCursor--;
                for (int i=0;i<menuYs.length;i++) menuYs[i]-=lineHeight;
            }
            
            // Sound is stored as 0 for on and -1 for off, matching what the constructor reads.
            if (Apocalypse.isKey(keyCode, Apocalypse.fireKeys) && optionCursor == OPTION_SOUND) {
                soundOn = !soundOn;
                if (soundOn) { Preferences.setInt("sound", 0); Apocalypse.soundEnabled = true; }
                else { Preferences.setInt("sound", -1); Apocalypse.soundEnabled = false; }
            }
            
            if (Apocalypse.isKey(keyCode, Apocalypse.fireKeys) && optionCursor == OPTION_LEFT) {
                submenuOpen = !submenuOpen;
            }
            
            if (Apocalypse.isKey(keyCode, Apocalypse.softLeftKeys) && !awaitingKey)
            advanceText = true;
            
            return;
            }
            
            // back from the options screen stores the key bindings
                    mode = 3;
                    // Returning to the menu selects the Options item again.
                    menuSelection = screenType;
                    submenuOpen = false;
                    inLoadPrompt = false;
                    textDone = false;
                    
                    if (screenType == MENU_OPTIONS) {
                        Preferences.setInt("keyLeft",Apocalypse.keyLeft[0]);
                        Preferences.setInt("keyRight",Apocalypse.keyRight[0]);
                        Preferences.setInt("keyJumpLeft",Apocalypse.keyJumpLeft[0]);
                        Preferences.setInt("keyJumpRight",Apocalypse.keyJumpRight[0]);
                        Preferences.setInt("keyFire",Apocalypse.keyFire[0]);
                        Preferences.setInt("keyDuck",Apocalypse.keyDuck[0]);
                        Preferences.setInt("keyJump",Apocalypse.keyJump[0]);
                        Preferences.save();
                    }
        }
        
        // Load prompt, once typed: left picks Yes, right picks No, soft-left speeds up typing, and
        // fire answers.
        if (inLoadPrompt && textDone) {
            if (Apocalypse.isKey(keyCode, Apocalypse.leftKeys)) {
                loadSelectedYes = true;
                return;
            } else if (Apocalypse.isKey(keyCode, Apocalypse.rightKeys)) {
                loadSelectedYes = false;
                return;
            } else if (Apocalypse.isKey(keyCode, Apocalypse.softLeftKeys)) {
                advanceText = true;
            } if (Apocalypse.isKey(keyCode, Apocalypse.fireKeys)) {
                if (loadSelectedYes) {
                    // Loading the save ends the loop; No shows a message page instead.
                    Apocalypse.instance.loadGame();
                    textDone = false;
                    running = false;
                    inLoadPrompt = false;
                } else {
                    currentText = Strings.get("LoadGame")+"\n"+Strings.get("GameNotLoaded");
                    resetText(false);
                    mode = 2;
                    textDone = false;
                }
                loadDone = true;
                return;
            }
        }
        
        // Confirm keys: on a text page they speed up typing, or once a page is done show the next
        // page; in the menu they open the selected item.
        if (Apocalypse.isKey(keyCode, Apocalypse.softLeftKeys) || Apocalypse.isKey(keyCode, Apocalypse.fireKeys)) {
            if (menuSelection == -2 && mode==2) {
                if (!textDone) {
                    advanceText = true;
                }
                if (textDone)
                    if (nextEnabled) {
                    textDone = false;
                    
                    // textPos is 0 once the whole text has been typed, so Next starts again from
                    // the top; otherwise it turns the page and keeps the heading.
                    if (textPos == 0) resetText(false);
                    else {
                        resetText(true);
                    }
                    }
            } else {
                if (nextEnabled)
                textDone = false;
                
            }
            
            if (mode == 3) {
                
                // Start ends the loop so the caller can begin the game.
                if (menuSelection == MENU_START) {
                    screenType = MENU_START;
                    textDone = false;
                    running = false;
                }
                if (menuSelection == MENU_INSTRUCTIONS) {
                    screenType = MENU_INSTRUCTIONS;
                    currentText = Strings.get("Instructions_menu")+"\n"+Strings.get("Instructions");
                    resetText(false);
                    mode = 2;
                    menuSelection=-2;
                }
                
                if (menuSelection == MENU_HIGHSCORE) {
                    screenType = MENU_HIGHSCORE;
                    currentText = Strings.get("Highscore")+"\n "+" \n"+highscoreScores[0]+" \n"+highscoreScores[1]+" \n"+highscoreScores[2]+" \n"+highscoreScores[3]+" \n"+highscoreScores[4]+" \n"+highscoreScores[5]+" \n"+highscoreScores[6]+" \n"+highscoreScores[7]+" \n"+highscoreScores[8];
                    resetText(false);
                    mode = 2;
                    menuSelection=-2;
                }
                
                if (menuSelection == MENU_ABOUT) {
                    screenType = MENU_ABOUT;
                    currentText = Strings.get("About_menu")+"\n"+Strings.get("About");
                    resetText(false);
                    mode = 2;
                    menuSelection=-2;
                }
                
                if (menuSelection == MENU_OPTIONS) {
                    nextEnabled = false;
                    okEnabled = true;
                    screenType = MENU_OPTIONS;
                    currentText = Strings.get("Options")+"\n"+Strings.get("Vibration")+" \n"+Strings.get("MoveLeft")+"\n"+Strings.get("MoveRight")+" \n"+Strings.get("JumpLeft")+" \n"+Strings.get("JumpRight")+" \n"+Strings.get("Jump")+"\n"+Strings.get("Duck")+"\n"+Strings.get("Fire")+" \n"+Strings.get("DefaultKeys");
                    resetText(false);
                    mode = 2;
                    menuSelection=-2;
                }
                
                if (menuSelection == MENU_LOAD_GAME) {
   
                    screenType = MENU_LOAD_GAME;
                    currentText = Strings.get("LoadGame")+"\n"+Strings.get("AvailGame")+" \n\n"+Strings.get("Level")+" \n"+Strings.get("Stage")+" \n"+Strings.get("Lifes")+" \n"+Strings.get("Energy")+" \n"+Strings.get("Score");
                    resetText(false);
                    mode = 2;
                    inLoadPrompt = true;
                    loadDone = false;
                    menuSelection=-2;
                }
                
                if (menuSelection == MENU_EXIT) {
                    screenType = MENU_EXIT;
                    // Exit clears the display and destroys the app.
                    Display.getDisplay(Apocalypse.instance).setCurrent(null);
                    Apocalypse.instance.destroyApp(true);
                }
            }
            
            // skip the intro and go straight to the menu
            if (mode == 2 && menuSelection==-1 || frameCounter < 500 && frameCounter > 15) {
            // Jumping ahead 1500 ticks passes both the intro script (ticks below 500) and the
            // tick-600 rule, so tick 100 becomes 1600 and the menu opens on Start.
            frameCounter += 1500;
                 int marginX = 17;
                 int marginY = 20;
                textBox = new Rect(marginX, marginY, Config.screenWidth-2*marginX, Config.screenHeight-2*marginY);
                
                menuSelection = MENU_START;
            mode = 3;
            }
        }
 
        // Ok stays hidden only on the options page in text mode.
        if (screenType != MENU_OPTIONS || mode == 3)
            okEnabled = true;
        
        // The back key on a text page returns to the menu with that page's item selected; if a
        // page was left finished part-way, Next is re-enabled for the next visit.
        if (Apocalypse.isKey(keyCode, Apocalypse.softRightKeys) && mode==2 && menuSelection == -2) {
            
            if (textDone)
            if (textPos != currentText.length())
            nextEnabled = true;
            
                    mode = 3;
                    menuSelection = screenType;
                    textDone = false;
                    inLoadPrompt = false;
                    loadDone = false;
        }
        
    }
    
    private void resetText(boolean keepText) {
        textDone = false;
        cursorVisible = true;
        advanceText = false;
        if (!keepText) textPos = 0;
        lineX = 0;
        lineIndex = 0;
        int linesIndexed = 0;
        if (keepText) {
            linesIndexed = 1;
            lineIndex =1;
        }
        for (int line = linesIndexed; line < textLines.length; line++) textLines[line] = new StringBuffer("");
    }
    
    /**
     * Sending frameCounter back to 0 replays the intro schedule and the tick-500 and tick-600
     * rules.
     */
    public void resetTimer() {
        frameCounter = 0;
    }
    
    /**
     * MIDP's KEY_NUM0 to KEY_NUM9, KEY_STAR and KEY_POUND equal the character codes of '0' to '9',
     * '*' and '#', so those keys get a one-character label; every other code gets "", which the
     * options page shows as blank and key capture rejects.
     */
    public String keyToString(int keyCode) {
            if (keyCode == '0') {
                return "0";
        } else if (keyCode == '1') {
                return "1";
        } else if (keyCode == '2') {
                return "2";
        } else if (keyCode == '3') {
                return "3";
        } else if (keyCode == '4') {
                return "4";
        } else if (keyCode == '5') {
                return "5";
        } else if (keyCode == '6') {
                return "6";
        } else if (keyCode == '7') {
                return "7";
        } else if (keyCode == '8') {
                return "8";
        } else if (keyCode == '9') {
                return "9";
        } else if (keyCode == '#') {
                return "#";
        } else if (keyCode == '*') {
                return "*";
        } else
                return "";
}

}
