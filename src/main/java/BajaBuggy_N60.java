/*
 * Runs a timer-driven buggy race game on a full-screen canvas. startApp loads the saved high-score
 * string from the record store, builds the canvas and ten opponent cars, and schedules
 * ScreenChanger every 100 ms. Each tick repaints the canvas or animates the online scorecard or
 * score-submission form, chosen by gameState. Race logic runs inside the canvas paint methods, so
 * every repaint both advances and draws one frame. The canvas, opponent cars and forms share state
 * through the MIDlet's fields, and keyPressed moves between menu pages (indexMenuPage) and the
 * race screen (fScreen).
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Holds all shared game state as fields; the canvas, Cars, forms and timer task each keep a
 * reference to this object and read or write those fields directly instead of through accessors.
 */
public class BajaBuggy_N60 extends MIDlet{
    //------Score-------
    public int s_c;//collision
    /**
     * Penalty counters that feed the score formula in GamePaint once the race ends: s_c grows by
     * one per opponent collision, s_t by two for each frame spent off the road edges, and s_m by
     * one for each racing frame a steering key is held. reset() zeroes all three.
     */
    public int s_t;//tyre
    public int s_m;//move left/right
    //------Graphics-------
    Timer timer;
    /**
     * The canvas and three forms are swapped onto the display; gameState tells ScreenChanger which
     * one to drive: 2 repaints the canvas, 1 animates showScore, 4 animates submitPoints, and 3
     * (set while entername is shown) drives nothing.
     */
    ScreenChanger screen_changer;
    Display display;
    GCanvas GC;
    ShowScore showScore;
    Entername entername;
    SubmitPoints submitPoints;

    /**
     * Ten opponent cars, created in startApp and re-initialised by GCanvas.reset(); GamePaint
     * draws them every race frame in index order 9 down to 0.
     */
    Cars[] cars = new Cars[10];
        /**
         * Timer period in milliseconds; each tick requests one repaint, and since the race
         * advances inside painting, frame counters such as the clock and fuel count these painted
         * frames.
         */
        private final int TimerTime = 100;
        String store;
        public int openlevel;
        private int W;
        private int H;
        byte fSound;
        byte fVibration;
        String[] sndnm = {"/title.mid", "/grab.mid", "/levelchange.mid", "/gameover.mid" };
        String[] sndty = {"audio/mid", "audio/mid", "audio/mid", "audio/mid", "audio/mid"};
        Player player;
        InputStream is;
        /**
         * Toggled by the right softkey during the race. While true, paint draws only the pause
         * banner and skips GamePaint, so no race counters or positions change until it is cleared.
         */
        boolean PAUSE = false;
        //io
        boolean isOnline = false;
        //------Game Data-------
        int rtmp;
        /**
         * Created in the GCanvas constructor; roadAni draws from it every 60 racing frames to pick
         * the next curve state.
         */
        Random rnd;

        //images
        public Image[][] car = new Image[3][14];
        /**
         * user holds the 14 frames of the player's chosen buggy, loaded on the car-select page
         * from the same /c{n}-{frame}.gif files that fill car[color] for opponents, so frame
         * numbers mean the same in both; userCar draws only frames 0-4.
         */
        public Image[] user = new Image[14];
        public Image[] imgIntro = new Image[4];
        public Image[] smoke = new Image[5];
        public Image[] imgmenu = new Image[3];
        public Image[] imgcar = new Image[3];
        public Image[] pitstop = new Image[6];
        public Image[] road = new Image[9];
        public Image[] spd = new Image[4];
        public Image[] no = new Image[3];
        public Image[] mudani = new Image[3];
        public Image[] stone = new Image[5];
        public Image[] tree = new Image[5];
        public Image girl1,girl2,bgsky,tyre,time,gmmou,arrow,carframe,light,distance,fuel,menufinal,man1,man2,disbar,finish,finish5,finish4,finish1,finish2,finish3,green,red,fire1,lmenu;
        /**
         * Two loading-screen images: loading[1] is drawn whole or through a clip window while the
         * progress bar fills.
         */
        private Image[] loading = new Image[2];
        /**
         * Intro and menu scratch state: cx1 and cx2 are the x positions of the two intro images
         * sliding apart, carlgt1..3 count the rating lights on the car-select page, strg picks the
         * first main-menu label (0 Start Game, 1 Continue, 2 Play Again) and what selecting it
         * does, and smk cycles the player's smoke frame 0-4.
         */
        public int cx1 =0,cx2=88,abcd = 144,firep = 140,jmptm = 0,resetRoad = 0,carx,cary,carlgt1 = 0,carlgt2 = 0,carlgt3 = 0,a1,a2,a3,strg = 0,smk = 0;
        /**
         * Race view state: rd is the road frame and rt the curve state from -2 to 2 (negative
         * draws the road mirrored), tr and tr1 index tree and stone sprites with sft and sft1
         * their sideways shift, c1x and c1y place the player, cr is the player's frame, gmctr
         * counts race frames, skx/skx1 and mounx/mounx1 place two copies each of sky and mountains
         * for wrap-around scrolling, and fuel2 counts used fuel units out of 14.
         */
        public int rdx,rdy,rd,rt,tr,sft,tr1 = 2,tr2 = 0,sft1,c1x,c1y,cr,gmctr,skx,skx1,mounx,mounx1,ldd = 0,fuelx = 8,fuel1 = 0,fuel2 = 0,tybst = 0;
        /**
         * speed runs from 0 to 300. sppd1 is the number of speedometer bars, and sppd2 sets the
         * animation rate: scenery, road and steering step only on frames where gmctr % (sppd2/2)
         * is 0, so 12 steps every 6th frame and 2 steps every frame. sppd2 is only ever set
         * between 2 and 12, so that divisor is never zero.
         */
        public int spdx = 64,spdy = 188,speed = 0,sppd1 = 0,sppd2 = 12,sppd3,sppd4;
        /**
         * tyr1 is tyre condition from 200 down to 0, where 0 ends the race; tyr2 is how many tyre
         * icons Carinfo draws and tyrex where the first one goes.
         */
        public int tyrex,tyr1 = 200,tyr2 = 0;
        /**
         * posi is the race position, recomputed each racing frame as 11 minus the opponents behind
         * the player; disbarx is the progress marker's x, moving from 65 to 154 where the race is
         * finished; finsh slides the end banner in; barStep counts progress steps; cool is the
         * collision cooldown counter.
         */
        public int posi = 1,disbarx = 65,finsh = 0,barStep = 1,cool = 0;
        /**
         * Screen positions per sprite frame: treex/treey are indexed by tr and stonex/stoney by
         * tr1, one entry per tree or stone image.
         */
        public int[] treex = {54,44,35,18,-20},treey = {87,89,87,86,106},stonex = {124,129,136,147,166},stoney = {94,95,98,106,123},linex = {63,58,52,41,17}, liney = {99,104,111,122,154};
        /**
         * Pit-stop layout: man1x/man1y and man2x/man2y place the two crew images for pose man 0-2,
         * and ptx/pty place pitstop frame ptrim.
         */
        public int[] man1x = {-16,-9,-9},man1y = {128,130,139},man2x = {13,39,50},man2y = {114,122,139},ptx = {51,39,26,2,-16,-3},pty = {88,88,88,86,95,92};
        public String timee;
        /**
         * lt, rgt, up and dn are held-key flags: keyPressed sets them to 1 and keyReleased clears
         * them, so GamePaint steers on every racing frame a key is held. blink counts the player's
         * post-collision flicker.
         */
        public int lt,rgt,up,dn,blink, posit;
        /**
         * start is 0 during the countdown and 1 once racing; most per-frame movement, wear and
         * timing happen only when it is 1.
         */
        public byte start = 0,gameover = 0,fo = 0;
        /**
         * strt counts countdown frames and, after the start, is reused as the offset of the
         * departing flag image whose y is gy. gover becomes 1 when the race ends. distnce sums
         * speed over racing frames and disusr = distnce/45 is the distance compared with opponents
         * and pit positions. secs, mins and hrs form the race clock, advanced once per racing
         * frame.
         */
        public int strt = 0,gy = 102,gover = 0,disusr = 0,distnce = 0,secs = 0,mins = 0,hrs = 0;
        /**
         * load and load1 drive the loading animation; pitMissed is set when the player reaches the
         * pit without keeping left, ptrim is the pitstop animation frame and man the crew pose.
         */
        private int load,load1,pitTaken,pitMissed,ptrim = 0,totdis = 0,man =0 ;
        /**
         * Counts up by 2 per frame once the pit decision is reached; the pit logic in drawBg runs
         * only while it is below 44.
         */
        private int item=0,pitTime= 0;
        private int mudx,mudy;
        /**
         * Race score computed in GamePaint after the race ends; lower is better, since compositor
         * keeps the table in ascending order and the default table is filled with 50000.
         */
        private int scr = 10;//Score
        int sound;
        int screenHeight;
        int screenWidth;
        int  introAct;
        /**
         * Starts at 2 so the first timer ticks repaint the canvas.
         */
        int gameState=2;
        int lifes;
        /**
         * Single digit stored as the last character of the saved string.
         */
        int  yourlevel;
        /**
         * Record store name; the whole save is one UTF string kept in record 1.
         */
        static final String DBNAME = "BajaBuggy_N60";
        //Highscores
        String GName[]={"A","B","C","D","E"};
        /**
         * Top-five table in rank order, lowest score first; GName[i] goes with GScore[i]. These
         * defaults stay until restartGame parses a saved string.
         */
        int GScore[]={50000,50000,50000,50000,50000};

        /**
         * Raw save string read by getGameData; stays null while nothing has been stored.
         */
        String gameData ;
        /**
         * Player details as name::email::country::, each field followed by '::'. The initial six
         * colons split into three empty fields in Entername.
         */
        String infostr;
        String gName;
        String tempscr;
        static final int SCORE_DIV = 5;
        //ScreenSetting
        public int indexMenuPage = 0;
        /**
         * 1-based index of the highlighted menu row: row i is drawn highlighted when i equals
         * indexMenuItem - 1.
         */
        public int indexMenuItem = 1;
        /**
         * 1 routes paint and keys to the menu pages, 2 to the race.
         */
        public int fScreen ;

        /**
         * showScore is built with the MIDlet; the canvas and opponents are built later in
         * startApp.
         */
        public BajaBuggy_N60() {
                infostr = "::::::";
                display = Display.getDisplay(this);
                showScore=new ShowScore(this);
        }
     /**
      * Reads record 1 into gameData. The store is created if missing; when it holds no records
      * gameData is left unchanged. Any exception is swallowed, so a failure leaves the built-in
      * high scores in place.
      */
     public void getGameData()
    {
        System.out.println("getgamedata");
        RecordStore rs=null;
        try
        {
            rs=RecordStore.openRecordStore(DBNAME, true);
            if(rs != null)
            {
                if(rs.getNumRecords()!=0)
                {
                    // Record IDs start at 1, and SaveGameData keeps the save in that single
                    // record.
                    byte[] bt=rs.getRecord(1);
                    ByteArrayInputStream bis = new ByteArrayInputStream(bt);
                    DataInputStream dis = new DataInputStream(bis);
                    // readUTF matches the length-prefixed writeUTF used by SaveGameData.
                    gameData=dis.readUTF();
                    dis.close();
                    bis.close();
                    rs.closeRecordStore();
                }


            }
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Loads the save and splits it into the five names and scores, infostr and yourlevel. The
     * format puts a different delimiter after each field, so each is cut between two indexOf
     * results. Example: "A@10/B*20~C^30(D)40!E#50%x::y::z::0" gives GName A..E, GScore 10..50,
     * infostr "x::y::z::" and yourlevel 0. A parse error is printed and stops at the failing
     * field, keeping the fields assigned before it.
     */
    public void restartGame() {
        System.out.println("restartGame");
        getGameData();
        // An empty or missing save keeps the default table.
        if(gameData != null && !gameData.equals(""))
        {
            try{
                GName[0]=gameData.substring(0,gameData.indexOf('@'));
                GScore[0]=Integer.parseInt(gameData.substring(gameData.indexOf('@')+1,gameData.indexOf('/')));
                GName[1]=gameData.substring(gameData.indexOf('/')+1,gameData.indexOf('*'));
                GScore[1]=Integer.parseInt(gameData.substring(gameData.indexOf('*')+1,gameData.indexOf('~')));
                GName[2]=gameData.substring(gameData.indexOf('~')+1,gameData.indexOf('^'));
                GScore[2]=Integer.parseInt(gameData.substring(gameData.indexOf('^')+1,gameData.indexOf('(')));
                GName[3]=gameData.substring(gameData.indexOf('(')+1,gameData.indexOf(')'));
                GScore[3]=Integer.parseInt(gameData.substring(gameData.indexOf(')')+1,gameData.indexOf('!')));
                GName[4]=gameData.substring(gameData.indexOf('!')+1,gameData.indexOf('#'));
                GScore[4]=Integer.parseInt(gameData.substring(gameData.indexOf('#')+1,gameData.indexOf('%')));
                // Everything after '%' except the final character, which holds the level digit.
                infostr=gameData.substring(gameData.indexOf('%')+1,gameData.length()-1);

                yourlevel=Integer.parseInt(gameData.substring(gameData.length()-1));
            }
            catch(Exception e)
            {
                System.out.println(e);   
            }
        }
    }
    /* Save Game Data */
    public void SaveGameData() {
        System.out.println("savegamedata");
        // Writes the table, infostr and yourlevel as one UTF string, replacing record 1 or adding
        // it when the store is empty. An IOException is rethrown as RecordStoreException so one
        // handler prints it and closes the store.
        RecordStore rs=null;
        try
        {
            rs=RecordStore.openRecordStore(DBNAME, true);
            try {
                // Same layout restartGame parses; yourlevel is appended with no separator, which
                // is why restartGame reads it as the last character.
                String finalString =""+GName[0]+"@"+GScore[0]+"/"
                +GName[1]+"*"+GScore[1]+"~"
                +GName[2]+"^"+GScore[2]+"("
                +GName[3]+")"+GScore[3]+"!"
                +GName[4]+"#"+GScore[4]+"%"
                +infostr+
                yourlevel;
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                DataOutputStream d = new DataOutputStream(bo);
                d.writeUTF(finalString);
                byte[] b=bo.toByteArray();
                if(rs != null)
                {
                    // addRecord on an empty store creates record 1, the ID getGameData and later
                    // saves use.
                    if(rs.getNumRecords()!=0)
                    {
                        rs.setRecord(1, b, 0, b.length);
                    }
                    else
                    {
                        rs.addRecord(b, 0, b.length);
                    }
                }
                d.close();
                bo.close();
                rs.closeRecordStore();
            } catch (IOException ex) {
                throw new RecordStoreException();
            }
        }
        catch(RecordStoreException e)
        {
            System.out.println(e);
            try {
                // The close is repeated here because the failure may come before the close at the
                // end of the try block.
                if(rs != null) rs.closeRecordStore();
            } catch(RecordStoreException x) {}
        }
    }
   /**
    * Order matters: restartGame loads the saved table before any screen shows it, the canvas
    * constructor records the screen size and creates the random generator, the cars must exist
    * before setup, and the timer starts last so its first tick finds GC in place.
    */
   public void startApp() {
          restartGame();
          screen_changer=new ScreenChanger(this);
          try {
                    display = Display.getDisplay(this);
                    GC= new GCanvas(this) ;
                    for(int i=0;i<10;i++) {
						cars[i]=new Cars();
                    }
                    // Arguments are colour, lane, top speed, acceleration and starting block; dis
                    // starts at block*1000, so discar starts at 0 for cars 0 and 4, 25 for cars 5
                    // and 1, 50 for cars 8, 6 and 2, and 75 for cars 3, 7 and 9. GCanvas.reset
                    // repeats this table.
                    cars[0].setup(0,1,200,4,0);
                    cars[4].setup(1,2,211,4,0);
                    cars[5].setup(2,2,220,4,1);
                    cars[8].setup(2,0,232,4,2);
                    cars[1].setup(1,1,237,4,1);
                    cars[6].setup(0,2,245,4,2);
                    cars[2].setup(2,1,250,4,2);
                    cars[3].setup(0,1,255,4,3);
                    cars[7].setup(1,2,258,4,3);
                    cars[9].setup(0,0,260,4,3);
                    // Menu page 0 is still selected, so the first paint loads all images.
                    fScreen = 1;
                    display.setCurrent(GC);


          } catch(Exception exception1) {


          }
          timer=new Timer();
          // The first tick runs at once, then one every TimerTime ms on the timer's own background
          // thread.
          timer.schedule(screen_changer, 0, TimerTime);
		  
   }

   public void pauseApp() {
   }

   public void destroyApp(boolean force) {
   }
   /**
    * Draws every screen and runs the race: paint dispatches on fScreen to MenuPaint or GamePaint,
    * GamePaint calls roadAni, drawBg, userCar, each car's cars() and Carinfo in that order each
    * frame, and keyPressed/keyReleased change menu pages and the steering flags those methods
    * read.
    */
   public static class GCanvas extends FullCanvas {

                private final BajaBuggy_N60 game;
                byte pau;
                private int countLoading;
                public Image imgMenu;
                public byte sel, sel1;
                byte fSound, fVibration;
                int r;
                int reset, gameend;
                /**
                 * Selected buggy 0-2; indexes imgcar and strcar on page 40 and picks which
                 * /c{car_cnt+1}-*.gif frames are loaded into user when the race starts.
                 */
                public int car_cnt;

                // Class Constants for Keys
                public final int _LEFT = -3;

                /**
                 * Each direction is handled as either its negative navigation key code or the
                 * matching number key, listed together in keyPressed and keyReleased.
                 */
                public final int _KEY4 = FullCanvas.KEY_NUM4;

                public final int _RIGHT = -4;

                public final int _KEY6 = FullCanvas.KEY_NUM6;

                public final int _UP = -1;

                public final int _KEY2 = FullCanvas.KEY_NUM2;

                public final int _DOWN = -2;

                public final int _KEY8 = FullCanvas.KEY_NUM8;

                public final int _FIRE = -5;

                public final int _KEY5 = FullCanvas.KEY_NUM5;

                public final int _KEY1 = FullCanvas.KEY_NUM1;

                public final int _KEY3 = FullCanvas.KEY_NUM3;

                // Main Menu
                private String[] strMenus = {
                        "Start Game", "The Challenge", "Instructions", "Top score",
                        "Global Scorecard", "About Examplesoft", "Quit"
                };
    /**
     * Page 10 menu, opened by the left softkey during a race.
     */
    private String strMenuContinue[]={
        "New Game", "Continue", "Menu"
    };
    /**
     * Page 9 menu after a race. This list and strMenuContinue both have three entries, so
     * keyPressed wraps page 10 with this list's length too.
     */
    private String strNewGame[]={
        "Restart","Main Menu", "Quit"
    };
    /**
     * Buggy names indexed by car_cnt.
     */
    private String[] strcar= {
            "SAND RAIL","BUSH ROVER","X-MAX"
    };

                /**
                 * The screen size is copied into the MIDlet here, before any paint, because the
                 * drawing and wrap-around code reads game.W and game.H.
                 */
                public GCanvas(BajaBuggy_N60 game) { 
                        this.game = game;
                    countLoading=0;
                    imgMenu = null;
                    sel = sel1 = 0;
                        reset = 1;
                        car_cnt = 0;
                        game.W = getWidth();
                        game.H = getHeight();
                        game.rnd = new Random();
                        game.a1 = 0;
                        game.a2= -game.W;
                        // Player start position; reset() later puts the car at 60,140.
                        game.c1x = 66;
                        game.c1y = 136;

                }

                public void paint(Graphics g) {
                    if(game.fScreen == 1) {
                        MenuPaint(g);
                    }
                    else if(game.fScreen == 2) {
                        // While paused only the banner is drawn, so the race does not advance.
                        if (!game.PAUSE)
                            GamePaint(g);
                        else {
                            g.setColor(0,0,0);
                            g.fillRect(2, game.H/2-20,game.W-2,20);
                            g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
                            g.setColor(255,255,255);
                            g.drawString("- pause -", game.W/2, game.H/2-18, Graphics.HCENTER|Graphics.TOP);
                        }
                    }
                }

                /**
                 * Draws the current menu page. Page 0 loads every image and moves to page 1; page
                 * 1 shows the loading bar and then the intro; the other pages are menus and text
                 * screens; painting page 7 ends the MIDlet.
                 */
                public void MenuPaint(Graphics g) {
					DirectGraphics dg = DirectUtils.getDirectGraphics(g);
					switch(game.indexMenuPage) {
                        case 0:
                                try {
                                        // Images load on the first paint rather than at start-up.
                                        // An exception is only printed and the page still moves to
                                        // 1, so images after the failing one stay null.
                                        game.imgIntro[0] = Image.createImage("/i1.jpg");
                                        game.imgIntro[1] = Image.createImage("/i2.gif");
                                        game.imgIntro[2] = Image.createImage("/i3.gif");
                                        game.imgIntro[3] = Image.createImage("/i5.jpg");
                                        game.imgmenu[0] = Image.createImage("/menu0.gif");
                                        game.imgmenu[1] = Image.createImage("/menu1.gif");
                                        game.imgmenu[2] = Image.createImage("/menu2.gif");
                                        game.imgcar[0] = Image.createImage("/car1.jpg");                                        
                                        game.imgcar[1] = Image.createImage("/car2.jpg");                                        
                                        game.imgcar[2] = Image.createImage("/car3.jpg");
                                        game.arrow = Image.createImage("/arrow.gif");
                                        game.carframe = Image.createImage("/carframe.gif");
                                        game.light = Image.createImage("/light.gif");
                                        game.time = Image.createImage("/time.gif");
                                        game.distance = Image.createImage("/distance.gif");
                                        game.man1 = Image.createImage("/man1.gif");
                                        game.man2 = Image.createImage("/man2.gif");
                                        game.lmenu = Image.createImage("/lmenu.gif");

                                        for(int i = 0;i < game.pitstop.length; i ++) {
                                            game.pitstop[i] = Image.createImage("/p" + (i+1) + ".gif");
                                        }
                                        game.loading[0]=Image.createImage("/loading1.png");
                                        game.loading[1]=Image.createImage("/loading2.png");

                                        for(int i =0;i<game.smoke.length; i++) {
                                            game.smoke[i] =Image.createImage("/smoke"+i+".gif");
                                        }
                                        for(int i = 0;i < 3; i++) {
                                            for(int j = 0; j < 14; j++) {
                                                // car[i][j] comes from /c{i+1}-{j}.gif, giving three
                                                // colours of 14 frames each.
                                                game.car[i][j] =Image.createImage("/c"+(i+1)+"-"+j+".gif");
                                            }
                                        }
                                        game.disbar = Image.createImage("/blue.gif");
                                        game.girl1 = Image.createImage("/girl1.gif");
                                        game.girl2 = Image.createImage("/girl2.gif");
                                        game.fuel = Image.createImage("/fuel.gif");
                                        game.gmmou = Image.createImage("/gmmou.gif");
                                        game.bgsky = Image.createImage("/bgsky.jpg");
                                        game.tyre = Image.createImage("/tyre.gif");
                                        for(int i =0; i< game.spd.length ; i++) {
                                            game.spd[i] = Image.createImage("/spd"+(i+1)+".gif");
                                        }
                                        for(int i =0; i< game.tree.length;i++) {
                                            game.tree[i] = Image.createImage("/tr"+(i+1)+".gif");
                                        }
                                        for(int i = 0; i< game.road.length; i++) {
                                            game.road[i] =Image.createImage("/road"+(i+1)+".jpg");
                                        }
                                        for(int i =0;i <game.mudani.length; i++) {
                                            game.mudani[i] =Image.createImage("/mudani"+(i+1)+".gif");
                                        }
                                        for(int i = 0; i< game.stone.length; i++) {
                                            game.stone[i] =Image.createImage("/ston"+(i+1)+".gif");
                                        }
                                        for(int i = 0;i< game.no.length; i++) {
                                            game.no[i] = Image.createImage("/no"+(i+1)+".gif");
                                        }
                                        game.menufinal = Image.createImage("/menufinal.gif");
                                        game.fire1 = Image.createImage("/presss.png");
                                        game.finish = Image.createImage("/finish.gif");
                                        game.finish1 = Image.createImage("/finish1.gif");
                                        game.finish2 = Image.createImage("/finish2.gif");
                                        game.finish3 = Image.createImage("/finish3.gif");
                                        game.finish4= Image.createImage("/finish4.gif");
                                        game.finish5= Image.createImage("/finish5.gif");
                                        // The second sky and mountain copies start one image width
                                        // to the right of the first, so together they cover the
                                        // strip that drawBg scrolls.
                                        game.mounx1 = game.mounx + game.gmmou.getWidth();
                                        game.skx1 = game.skx + game.bgsky.getWidth();


                                }
                                catch(Exception e) {
                                    e.printStackTrace();
                                    System.out.println("E"+e);

                                }
                                // Page 0 runs once; the next paint shows page 1.
                                game.indexMenuPage = 1;
                                break;
                        case 1:
                                // Loading runs for load 0..47, one step per paint. ldd goes up at
                                // load 10, 20, 30 and 40, so the bar ends 27*4 = 108 px wide,
                                // exactly filling the 108 px outline.
                                if(game.load <48)
                                    {
                                        if(game.load%10 == 0 && game.load!= 0) {
                                            game.ldd = game.ldd + 1;
                                        }
                                        game.load = game.load + 1;
                                        g.setColor(255,255,255);
                                        g.drawRect(0,0,game.W,game.H);
                                        g.drawImage(game.loading[0],game.W/2,game.H/2,Graphics.HCENTER | Graphics.VCENTER);
                                        // load1 cycles 1, 2, 3, 0 every three frames; 1 and 2
                                        // reveal part of loading[1] through a clip, 3 draws it
                                        // whole. The clip is restored to the full screen after
                                        // each clipped draw so later drawing is not cut off.
                                        if(game.load1 == 1)
                                            {
                                                g.setClip(35,76,10,10);
                                                g.drawImage(game.loading[1],28,52,Graphics.LEFT | Graphics.TOP);
                                                g.setClip(0,0,game.W,game.H);
                                            }
                                        if(game.load1 == 2)
                                            {
                                                g.setClip(28,64,18,21);
                                                g.drawImage(game.loading[1],28,52,Graphics.LEFT | Graphics.TOP);
                                                g.setClip(0,0,game.W,game.H);
                                            }
                                        if(game.load1 == 3)
                                            {
                                                g.drawImage(game.loading[1],28,52,Graphics.LEFT | Graphics.TOP);
                                            }
                                        if(game.load%3 == 0)
                                            {
                                                game.load1 = game.load1 + 1;
                                            }
                                        if(game.load1 >= 4)
                                            {
                                                game.load1 = 0;
                                            }
                                        g.setColor(255,0,0);
                                        g.drawRect(34,172, 108, 11);
                                        g.fillRect(34,172, 27*game.ldd,11);
                                    }
                                else
                                {
                                        // After loading, the intro: cx2 starts at 88 and cx1 at 0,
                                        // and they move 11 px apart per frame while cx2 < 165, so
                                        // after 7 frames cx2 is 165 and cx1 is -77; the prompt
                                        // then appears, and select on page 1 opens the main menu.
                                        g.drawImage(game.imgIntro[0], 0, 0, 20);
                                        g.drawImage(game.imgIntro[3],0,0,20);
                                        if(game.cx2 <165)
                                            {
                                                game.cx1 = game.cx1 - 11;
                                                game.cx2 = game.cx2 + 11;
                                            }
                                        g.drawImage(game.imgIntro[2], 0, 136, 20);
                                        // The left image is the same image mirrored horizontally.
                                        dg.drawImage(game.imgIntro[1], game.cx1, 136,20, DirectGraphics.FLIP_HORIZONTAL);
                                        if(game.cx2 <165)
                                            {
                                                g.drawImage(game.imgIntro[1], game.cx2, 136,20);
                                            }
                                        else
                                        {
                                                g.drawImage(game.imgIntro[1],165,136,20);
                                        }
                                        if(game.cx2>163)
                                            {
                                                g.drawImage(game.fire1, game.W/2, 204, Graphics.VCENTER | Graphics.HCENTER);
                                            }
                                }
                                

                                break;
                        case 2:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.drawImage(game.imgmenu[1],24,63,20);
                                for(int i = 0; i < strMenus.length; i++) {
                                    // strMenus[0] is relabelled from strg on each paint: Play
                                    // Again after a race, Continue after leaving a race through
                                    // the page 10 menu, otherwise Start Game. Rows are 17 px
                                    // apart.
                                    if(game.strg== 2) {
                                        strMenus[0] = "Play Again";
                                    }
                                    else if(game.strg == 1) {
                                        strMenus[0] = "Continue";
                                    }
                                    else {
                                    strMenus[0] = "Start Game";
                                    }
                                    if(i == game.indexMenuItem - 1){
                                    g.drawImage(game.imgmenu[2], 24, 62+(i*17), 20);
                                    }
                                    g.setColor(0,255,0);
                                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                    g.drawString(strMenus[i], game.W/2, 67+(i*17),Graphics.TOP | Graphics.HCENTER);
                                }
                                break;
                        case 3:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                                g.setColor(255,255,255);
                                g.drawString("Instructions", game.W/2, game.H/2-45, Graphics.TOP | Graphics.HCENTER);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                g.drawString("You can control the buggy", game.W/2, 80,Graphics.TOP | Graphics.HCENTER);
                                g.drawString("using the following keys.", game.W/2, 92,Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Movements:", game.W/2, 116,Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Key LEFT/4 :Turn Left", game.W/2, 128,Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Key RIGHT/6 :Turn Right", game.W/2, 140,Graphics.TOP | Graphics.HCENTER);
                                g.drawString("",game.W/2,140,Graphics.TOP|Graphics.HCENTER);
                                g.drawString("",game.W/2,152,Graphics.TOP|Graphics.HCENTER);
                                g.drawString("",game.W/2,174,Graphics.TOP|Graphics.HCENTER);
                                g.drawString("",game.W/2,186,Graphics.TOP|Graphics.HCENTER);
                                break;
                        case 4:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.setColor(255,255,255);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                                g.drawString("Top Score", game.W/2, game.H/2-50, Graphics.TOP | Graphics.HCENTER);
                                // A header row plus five rank rows, 20 px apart; a separator goes
                                // under every row except the last.
                                String [] Place={"Top5","1","2","3","4","5"};
                                String [] NamesColumn={"Name",game.GName[0],game.GName[1],game.GName[2],game.GName[3],game.GName[4]};
                                String [] ScoreColumn={"Score",(""+game.GScore[0]),(""+game.GScore[1]),(""+game.GScore[2]),(""+game.GScore[3]),(""+game.GScore[4])};
                                
                                g.setColor(0xFFFFFF);
                                g.drawRoundRect(10,70,game.W-20,game.H-85,30,25);
                                for (int ii = 0; ii < NamesColumn.length; ii++)
                                {
                                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                    g.setColor(255,0,0);
                                    g.drawString(Place[ii], 35, 78+(ii*20), Graphics.TOP | Graphics.HCENTER);
                                    g.drawString(NamesColumn[ii], 70, 78+(ii*20), Graphics.TOP | Graphics.HCENTER);
                                    g.drawString(ScoreColumn[ii], 140, 78+(ii*20), Graphics.TOP | Graphics.HCENTER);
                                    g.setColor(0xFFFFFF);
                                    if (ii < NamesColumn.length - 1)
                                    {
                                        g.drawLine(10, 90+(ii*20), game.W-10, 90+(ii*20));
                                    }
                                }
                                break;
                        case 5:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                                g.setColor(255,255,255);
                                g.drawString("Global Scorecard", game.W/2, game.H/2-45, Graphics.TOP | Graphics.HCENTER);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                g.drawString("Retrieval of Global Scorecard", game.W/2, game.H/2-10, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("will depend on carrier networks", game.W/2, game.H/2+5,Graphics.TOP | Graphics.HCENTER);
                                g.drawString("and handset compatibility", game.W/2, game.H/2+20, Graphics.TOP | Graphics.HCENTER);
                                // The labels match keyPressed: the left softkey (-6) on page 5
                                // opens the online scorecard and the right softkey (-7) returns to
                                // the main menu.
                                g.drawString("No", game.W-7, game.H-16, Graphics.TOP | Graphics.RIGHT);
                                g.drawString("Yes", 7, game.H-16, Graphics.TOP | Graphics.LEFT);
                                break;
                        case 6:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                                g.setColor(255,255,255);
                                g.drawString("About Examplesoft", game.W/2, game.H/2-45, Graphics.TOP | Graphics.HCENTER);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                g.drawString("Did you know that Fugu is a", game.W/2, 85, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("fatal delicacy? ", game.W/2, 97, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Now experience the same heart", game.W/2, 109, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("pounding but yet deliciously ", game.W/2, 121, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("prepared menu of games @ ", game.W/2, 133, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(0x0000FF);
                                g.drawString("www.examplesoft.example.", game.W/2, 145, Graphics.TOP | Graphics.HCENTER);
                                g.setColor(255,255,255);
                                g.drawString("What are\u00a0you waiting for?", game.W/2, 167, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Get Hooked!", game.W/2, 179, Graphics.TOP | Graphics.HCENTER);
                                break;
                        case 7:
                                game.destroyApp(false);
                                game.notifyDestroyed();
                                break;
                        case 8:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                                g.setColor(255,255,255);
                                g.drawString("Challenge", game.W/2, game.H/2-45, Graphics.TOP | Graphics.HCENTER);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                g.drawString("Get behind the wheel of the", game.W/2, 80, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("state of the art dune buggies ", game.W/2, 92, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("and hit the dirt track at this", game.W/2, 104, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("years challenge.The premiere off", game.W/2, 116, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("road endurance race pits man", game.W/2, 128, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("and machine elements.Who will", game.W/2, 140, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("be victorious,its upto you.", game.W/2, 152, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Dont forget to pit for a change", game.W/2, 174, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("of tyres and refuelling.", game.W/2, 186, Graphics.TOP | Graphics.HCENTER);
                                break;
                        case 9:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.drawImage(game.lmenu,24,63,20);
                                for(int i = 0; i < strNewGame.length; i++) {
                                    if(i == game.indexMenuItem - 1) {
                                    g.drawImage(game.imgmenu[2], 24, 62+(i*17), 20);
                                    }
                                    g.setColor(0,255,0);
                                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                    g.drawString(strNewGame[i], game.W/2, 67+(i*17),Graphics.TOP | Graphics.HCENTER);
                                }
                                break;
            case 10:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.drawImage(game.lmenu,24,63,20);
                                for(int i = 0; i < strMenuContinue.length; i++) {
                                    if(i == game.indexMenuItem - 1) {
                                    g.drawImage(game.imgmenu[2], 24, 62+(i*17), 20);
                                    }
                                    g.setColor(0,255,0);
                                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                    g.drawString(strMenuContinue[i], game.W/2, 67+(i*17),Graphics.TOP | Graphics.HCENTER);
                                }
                                break;
            case 11:
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
                                g.setColor(255,255,255);
                                g.drawString("Submit your score", game.W/2, game.H/2-45, Graphics.TOP | Graphics.HCENTER);
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                g.drawString("Submit your score to compete", game.W/2, 80, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("with gamers all round the globe.", game.W/2, 92, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("(This feature will depend on", game.W/2, 104, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("carrier networks and handset", game.W/2, 116, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("compatibility.)", game.W/2, 128, Graphics.TOP | Graphics.HCENTER);
                                g.drawString("Exit", game.W-7, game.H-16, Graphics.TOP | Graphics.RIGHT);
                                // On page 11 the left softkey opens name entry for online
                                // submission; the right softkey opens it for a local save or skips
                                // to page 9, depending on the score.
                                g.drawString("Continue", 7, game.H-16, Graphics.TOP | Graphics.LEFT);
                                break;
            case 40:
                                g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                g.setColor(0,255,0);
                                g.drawImage(game.imgmenu[0], 0, 0, 20);
                                // Car-select page. carlgt1..3 rise by one each paint up to the
                                // chosen car's ratings (car 0: 3, 2, 5; car 1: 4, 5, 3; car 2: 4,
                                // 5, 4), so the lights fill in over a few frames; changing car
                                // resets them to 0 to replay the fill.
                                g.drawString("SELECT BajaBuggy", game.W/2, 55, 17);
                                g.drawImage(game.imgcar[car_cnt],49,78,20);
                                g.drawImage(game.carframe,45,74,20);
                                g.setColor(250,100,5);
                                g.drawString(strcar[car_cnt],game.W/2,140,17);
                                g.setColor(255,255,255);
                                g.drawString("Engine :", 40, 155, 20);
                                g.drawString("Top-speed :", 40, 170, 20);
                                g.drawString("Handling :", 40, 185, 20);
                                // Arrows show only where another car exists in that direction.
                                if(car_cnt != 0)
                                        {
                                                dg.drawImage(game.arrow,31,97,20,DirectGraphics.FLIP_HORIZONTAL);
                                        }
                                if(car_cnt != 2)
                                        {
                                                g.drawImage(game.arrow,135,97,20);
                                        }
                                game.carx = 89;
                                game.cary = 157;
                                game.carlgt1 = game.carlgt1 + 1;
                                game.carlgt2 = game.carlgt2 + 1;
                                game.carlgt3 = game.carlgt3 + 1;
                                if(car_cnt == 0)
                                        {
                                                if(game.carlgt1 >= 3) {
                                                  game.carlgt1 = 3;
                                                }
                                                if(game.carlgt2 >= 2)
                                                {
                                                       game.carlgt2 = 2;
                                                }
                                                if(game.carlgt3 >= 5)
                                                {
                                                     game.carlgt3 = 5;
                                                 }
                                        }
                                if(car_cnt == 1) {
                                        if(game.carlgt1 >= 4) {
                                         game.carlgt1 = 4;
                                         }
                                        if(game.carlgt2 >= 5) {
                                          game.carlgt2 = 5;
                                          }
                                        if(game.carlgt3 >= 3) {
                                                                game.carlgt3 = 3;
                                                                }
                                                        }
                                if(car_cnt == 2) {
                                                        if(game.carlgt1 >= 4) {
                                                                game.carlgt1 = 4;
                                                              }
                                                        if(game.carlgt2 >= 5) {
                                                                game.carlgt2 = 5;
                                                        }
                                                        if(game.carlgt3 >= 4) {
                                                                game.carlgt3=4;
                                                               }
                                     }

                                // Three rows of lights 12 px apart for Engine, Top-speed and
                                // Handling, each row 15 px below the last; carx is reset to 89
                                // before each row.
                                for(int i = 0; i < game.carlgt1; i++) {
                                           g.drawImage(game.light, game.carx-8, game.cary, 20);
                                         game.carx = game.carx+12;
                                  }
                                game.carx= 89;
                                for(int i = 0; i < game.carlgt2; i++) {
                                           g.drawImage(game.light, game.carx+13, game.cary+15, 20);
                                      game.carx = game.carx+12;
                                                }
                                game.carx = 89;
                                for(int i = 0; i < game.carlgt3; i++) {
                                           g.drawImage(game.light, game.carx+2, game.cary+30, 20);
                                    game.carx = game.carx+12;
                                }
                    break;
            default:
    break;
}
}

/**
 * Runs and draws one race frame. While racing, speed rises by 3 and held steering keys move the
 * car; road, background, countdown, flag, player, opponents and HUD are drawn, and Carinfo updates
 * fuel, tyres, position, distance and clock and may set gover. Once gover is 1 the score is
 * computed and a still scene with the result banner is drawn instead.
 */
public void GamePaint (Graphics g){
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);
    g.setColor(0,255,255);
    g.fillRect(0,0,game.W,game.H);
    if(game.gover == 0) {
          if(game.start == 1)
                     {
                                // No cap here; Carinfo clamps speed to 300 later in the same
                                // frame, and collisions, off-road driving and the pit stop lower
                                // it.
                                game.speed = game.speed + 3;
                                if( game.rgt == 1)
                                {
                                      right();
                                }
                                if( game.lt == 1)
                                    {
                                        left();
                                      }
                   }
        // roadAni runs first because it advances gmctr and sets rt, sft and sft1, which drawBg,
        // userCar and the cars read in this same frame.
        roadAni(g);
        drawBg(g);
                   // Countdown by strt, which counts paints from 1: no[2] on frames 2-4, no[1] on
                   // 5-9, no[0] on 10-14, the second flag image on 15-17, and on frame 17 start
                   // becomes 1 and strt returns to 0.
                   if(game.start == 0 ) {
                                game.strt = game.strt + 1;
                                if(game.strt < 15) {
                                       g.drawImage(game.girl1,150,102,20);
                                     }
                                  if(game.strt > 1 && game.strt < 5) {
                                            g.drawImage(game.no[2],73,58,20);
                                     }
                               if(game.strt >= 5 && game.strt < 10) {
                                           g.drawImage(game.no[1],73,58,20);
                                      }
                               if(game.strt >= 10 && game.strt < 15) {
                                            g.drawImage(game.no[0],73,58,20);
                                     }
                               if(game.strt >= 15 && game.strt <18) {
                                           g.drawImage(game.girl2,150,game.gy,20);
                                    }
                               if(game.strt >= 17 ) {
                                          game.start = 1;
                                           game.strt = 0;
                                     }
                  }
                    // Collision cooldown: cars() sets cool to 1 on a hit; it counts up here each
                    // frame and returns to 0 at 10, and collisions are tested only while it is 0,
                    // so one hit cannot register again for about nine frames.
                    if(game.cool != 0) {

                  game.cool = game.cool+1;
                            if(game.cool%10 == 0)
    {
    game.cool = 0;
                            }
               }
              // After the start, strt grows by 16 on each animation step above speed 20, sliding
              // the flag image down and right by that offset.
              if(game.start == 1 && game.gy <= game.H-55) {
                            if(game.gmctr%(game.sppd2/2) == 0 && game.speed > 20) {
                                  game.strt = game.strt+16;
                       }
                           g.drawImage(game.girl2,150+game.strt,game.gy+game.strt,20);
             }
                // blink is set to 1 by a collision and counts to 7, then back to 0; the player is
                // drawn only on even values, so the car disappears on counts 3 and 5.
                if(game.blink >= 1)
                {
                    game.blink++ ;
                }
                 if(game.blink > 6)
                {
                    game.blink =  0;
                }

                if(game.blink%2 == 0)
                    {
     userCar(g);
 }
            // Fixed draw order, index 9 first; each car picks its own depth sprite from its
            // distance, and later cars are drawn over earlier ones.
            game.cars[9].cars(g);
            game.cars[8].cars(g);
            game.cars[7].cars(g);
            game.cars[6].cars(g);
            game.cars[5].cars(g);
            game.cars[4].cars(g);
            game.cars[3].cars(g);
            game.cars[2].cars(g);
        game.cars[1].cars(g);
            game.cars[0].cars(g);
    // The frame overlay goes over the scene, then Carinfo draws the HUD values on top of it.
    g.drawImage(game.menufinal,0,0,20);
    Carinfo(g);

        }
        else if(game.gover == 1 ){
            // Racing has ended: strg 2 makes the main menu offer Play Again.
            game.strg = 2;
            // Lower is better: the clock total, 6 per unit of s_t (12 per off-road frame), half a
            // point per steering frame, 4 per collision and 22 per place. Example: 1:30 on the
            // clock, s_t 10, s_m 40, s_c 2 and position 3 give 90+60+20+8+66 = 244. It is
            // recomputed every frame while gover is 1.
            game.scr = game.secs + game.mins*60 + game.hrs*60*60 + game.s_t*6+game.s_m/2 + game.s_c*4 + game.posi*22;

            g.drawImage(game.bgsky,game.skx,0,20);
            dg.drawImage(game.bgsky,game.skx1,0,20,DirectGraphics.FLIP_HORIZONTAL);
            g.drawImage(game.distance,game.W-3,3,24);
            g.drawImage(game.disbar,game.disbarx,5,20);
            g.drawImage(game.gmmou,game.mounx,83,20);
            dg.drawImage(game.gmmou,game.mounx1,83,20,DirectGraphics.FLIP_HORIZONTAL);
            g.drawImage(game.tree[game.tr],game.treex[game.tr] -game.sft,game.treey[game.tr],20);
            g.drawImage(game.stone[game.tr1],game.stonex[game.tr1]-game.sft1,game.stoney[game.tr1],20);
            // The scene from the last race frame, drawn without advancing anything.
            if(game.rt >= 0)
                {
                    g.drawImage(game.road[game.rd],0,92,20);

                }
            else
            {

                dg.drawImage(game.road[game.rd],0,92,20,dg.FLIP_HORIZONTAL);
            }

            g.drawImage(game.menufinal,0,0,20);
            g.drawImage(game.time,3,3,20);
            // finsh slides the finish banner in by one px per frame up to 27; once there, the
            // result panel is chosen: reaching the end shows time and position, 14 used fuel units
            // shows the fuel panel, worn tyres the tyre panel.
            game.finsh= game.finsh +1;
            if(game.finsh >= 27)
                    {
                           game.finsh = 27;
                           g.setColor(255,255,255);
                           if(game.disbarx >= 154)
                           {
                                          g.drawImage(game.finish1,27,88,20);
                                          g.drawImage(game.finish3,27,108,20);
                                          g.drawString(game.timee,104,109,20);
                                         g.drawString(""+game.posi,120,89,20);

                                }
                          else if(game.fuel2 == 14)
                               {
                                           g.drawImage(game.finish5,27,88,20);
                              }
                         else if(game.tyr1 <= 0)
                                {
                                            g.drawImage(game.finish4,27,88,20);
                                 }
                      }

                g.drawImage(game.finish,game.finsh,60,20);
               // The prompt appears once the banner is nearly in place; keyPressed accepts select
               // for a finished race only when finsh > 25.
               if(game.finsh > 25)
                       {
                            g.drawImage(game.fire1,game.W/2, 160, Graphics.TOP | Graphics.HCENTER);
                         }

              }
    }
        /**
         * Scrolls and draws sky, mountains, trees and stones. When rt is negative the two copies
         * of sky and mountains move right 1 px per animation step; when positive they move left,
         * only above speed 20. A copy that leaves the screen is placed against the other one, e.g.
         * when skx passes W it becomes skx1 minus the image width. From disusr 5900 the pit-stop
         * sequence also runs here.
         */
        public void drawBg(Graphics g)
        {
            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                if(game.rt <= -1)
                {
                    if(game.gmctr % (game.sppd2/2) == 0) {
                         game.skx1 = game.skx1 + 1;
                                                        game.skx = game.skx + 1;
                                                        game.mounx1 = game.mounx1 + 1;
                                                        game.mounx = game.mounx + 1;
                           }
                        if(game.skx > game.W) {
                                      game.skx = game.skx1 - game.bgsky.getWidth();
                                            }
                       if(game.skx1 > game.W) {
                                   game.skx1= game.skx - game.bgsky.getWidth();
                                   }
                          if(game.mounx > game.W) {
                         game.mounx = game.mounx1 - game.gmmou.getWidth();
                                   }
                      if(game.mounx1 > game.W) {
                                 game.mounx1 = game.mounx - game.gmmou.getWidth();
                                    }
                  }
               else if(game.rt >= 1)
                    {
                     if(game.gmctr % (game.sppd2/2)== 0 && game.speed > 20) {
                              game.skx1 = game.skx1 - 1;
                                                          game.skx = game.skx - 1;
                                                          game.mounx1 = game.mounx1 - 1;
                                                            game.mounx = game.mounx - 1;
                              }
                           if(game.skx < -game.bgsky.getWidth()) {
                                       game.skx = game.skx1 + game.bgsky.getWidth();
                                 }
                               if(game.skx1 < -game.bgsky.getWidth()) {
                                              game.skx1 = game.skx + game.bgsky.getWidth();
                                      }
                          if(game.mounx < -game.gmmou.getWidth()) {
                                        game.mounx = game.mounx1 + game.gmmou.getWidth();
                                      }
                                if(game.mounx1 < -game.gmmou.getWidth()) {
                                              game.mounx1 = game.mounx + game.gmmou.getWidth();
                                       }
                     }

                g.drawImage(game.bgsky,game.skx,0,20);
                dg.drawImage(game.bgsky,game.skx1,0,20,DirectGraphics.FLIP_HORIZONTAL);
                g.drawImage(game.distance,game.W-3,3,24);
                g.drawImage(game.disbar,game.disbarx,5,20);
                g.drawImage(game.time,3,3,20);
                g.drawImage(game.gmmou,game.mounx,83,20);
                dg.drawImage(game.gmmou,game.mounx1,83,20,DirectGraphics.FLIP_HORIZONTAL);
                // Tree and stone frames advance together on each animation step and wrap after the
                // last image.
                if(game.gmctr%(game.sppd2/2) == 0 && game.speed > 20 )
    {
                    game.tr1 = game.tr1 + 1;
                    game.tr = game.tr + 1;
                  }
            if(game.tr > game.tree.length -1) {
                                game.tr = 0;
                         }
           if(game.tr1 > game.stone.length -1) {
                             game.tr1 = 0;
                      }
            // Trees are not drawn between disusr 5900 and 6400, the pit area.
            if(game.disusr <5900  ||  game.disusr > 6400 ) {
                  g.drawImage(game.tree[game.tr],game.treex[game.tr] - game.sft,game.treey[game.tr],20);
             }
          g.drawImage(game.stone[game.tr1],game.stonex[game.tr1] - game.sft1,game.stoney[game.tr1],20);
           // Pit section, from disusr 5900 until pitTime reaches 44: the road is forced straight;
           // 5901-5989 shows the keep-left prompt, hidden every third frame; past 6000 gmctr gets
           // an extra increment each frame, doubling the animation rate; past 6269 the pitstop
           // frames advance every third frame; past 6299 the player's x decides the outcome.
           if(game.disusr >= 5900 && game.pitTime < 44 )
    {
              game.rt = 0;
                            if(game.disusr  > 5900 && game.disusr < 5990) {
                                                                g.setColor(0,0,0);
                                    g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
                                    if(game.gmctr%3 != 0)
                                    g.drawString("KEEP LEFT FOR PITSTOP", game.W/2,35, Graphics.HCENTER | Graphics.TOP);
    }                                                      if(game.disusr  > 6000)
                                    {
                                        game.gmctr++;

                                          if(game.disusr > 6269) {
                                                if(game.ptrim < 5) {
                                                          g.drawImage(game.pitstop[game.ptrim], game.ptx[game.ptrim], game.pty[game.ptrim], 20);
                                                                 }
                                      if(game.gmctr%3 == 0){
                                                                game.ptrim = game.ptrim + 1;
                                                  }
                                      // Holds the last pitstop frame unless the pit was missed, in
                                      // which case ptrim runs past 4 and the pitstop is no longer
                                      // drawn.
                                      if(game.ptrim > 4 & game.pitMissed == 0)  {
                                                              game.ptrim = 4;
                                                          }
                                      }  

                                              if(game.disusr > 6299) {
                                              // Kept left (x below 30): the car is parked at x 10
                                              // with speed 0, so disusr stays put and this branch
                                              // repeats. pitTime rises by 2 per frame, the crew
                                              // shows for pitTime 12-42 and changes pose after 20
                                              // and 25, and on pitTime 36, 38, 40 and 42 tyres
                                              // gain 50 (capped at 200) and fuel2 drops 3 (floored
                                              // at 0). A full stop takes 22 frames and returns up
                                              // to 12 fuel units.
                                              if(game.c1x < 30) {
                                              game.pitTime = game.pitTime + 2; 
                                              if(game.pitMissed == 1) {
                                                                g.drawString("YOU MISSED IT", game.W/2, 35, Graphics.HCENTER | Graphics.TOP);
                                                                 }

                                                                    if(game.pitMissed == 0) {
                                                                        g.setColor(0,0,0);
                                                                       game.pitTaken = 1;
                                                                         g.drawString("PITSTOP", game.W/2, 35, Graphics.HCENTER | Graphics.TOP);
                                                                        game.c1x = 10;
                                                                       game.speed = 0;
                                                                        if(game.pitTime > 10 && game.pitTime < 44) {

                                                                                  game.man = 0 ;
                                                                                 if(game.pitTime > 20) {
                                                                                   game.man = 1 ;
                                                                                }
                                                                                if(game.pitTime > 25) {
                                                                                    game.man = 2 ;
                                                                                 }
                                                                        g.drawImage(game.man1,game.man1x[game.man],game.man1y[game.man],20);
                                                                                 g.drawImage(game.man2,game.man2x[game.man],game.man2y[game.man],20);

                                                                                }
                                                                        if( game.pitTime > 35 && game.pitTime < 44) {
                                                                                    game.tyr1 = game.tyr1 + 50;
                                                                                    game.fuel2 = game.fuel2 - 3;
                                                                                     if(game.fuel2 <= 0) {
                                                                                     game.fuel2 = 0;
                                                                                        }
                                                                                    if(game.tyr1 >= 200) {
                                                                                             game.tyr1 = 200;
                                                                                          }
                                                                         }

                                                           }
                                                       }

                                                   // Still at x 30 or more marks the pit as missed;
                                                   // pitTime keeps counting so the pit section ends at
                                                   // 44, and the message shows while it is below 10.
                                                   if(game.c1x >= 30) {

                                                          g.setColor(0,0,0);
                                                           game.pitMissed = 1;
                                                            if(game.pitTime < 10){
                                                            g.drawString("YOU MISSED IT", game.W/2, 35, Graphics.HCENTER | Graphics.TOP);
                                               }
                                                             game.pitTime = game.pitTime + 2;
                                                             }
                                        }
                        }

               }
        }

/**
 * Advances gmctr and the road. Every 60 racing frames rt moves by a coin flip to a neighbouring
 * state: 0 goes to 1 or -1, ±1 back to 0 or on to ±2, ±2 stays or eases to ±1, so curves change
 * one step at a time. Above speed 20 rd cycles within the frame group for the current state (0-2
 * for 0, 3-5 for ±1, 6-8 for ±2) and sft/sft1 are set.
 */
public void roadAni(Graphics g){
    DirectGraphics dg = DirectUtils.getDirectGraphics(g);
    if(game.start == 1) {
       game.gmctr++;
    }

    // Set by the New Game items on pages 9 and 10 so a new race starts on a straight.
    if(game.resetRoad == 1) {
            game.rd = 0;
             game.rt = 0;
              game.resetRoad = 0;
                          }
   if(game.rt >= 0) {
       g.drawImage(game.road[game.rd],0,92,20);
    }
 else
  {

dg.drawImage(game.road[game.rd],0,92,20,dg.FLIP_HORIZONTAL);
  }
// gmctr only counts racing frames, and the start check keeps the countdown, where gmctr stays 0,
// from choosing a curve; the first change comes at racing frame 60.
if(game.gmctr % 60 == 0 &&game.start == 1) {
              if(game.rt == 0) {
                 // Math.abs of nextInt()%2 yields 0 or 1, a coin flip; rd jumps to the first frame
                 // of the new group.
                 game.rtmp = Math.abs(game.rnd.nextInt()%2);
                        if(game.rtmp == 0) {
                    game.rd = 3;
                           game.rt = -1;
                }else {
                            game.rd = 3;
                          game.rt =1;
                   }
            } else if(game.rt == 1) {
           game.rtmp = Math.abs(game.rnd.nextInt()%2);
               if(game.rtmp == 0) {
                         game.rd = 0;
                            game.rt = 0;
                  }else {
                          game.rd = 6;
                           game.rt = 2;
                }
         }else if (game.rt == 2) {
                 game.rtmp = Math.abs(game.rnd.nextInt()%2);
                        if(game.rtmp == 0) {
                    game.rd = 6;
                       game.rt = 2;
           }else {
                     game.rd=3;
                      game.rt= 1;
               }
        }else if(game.rt == -1) {
                game.rtmp = Math.abs(game.rnd.nextInt()%2);
                         if(game.rtmp == 0) {
                             game.rd = 0;
                              game.rt = 0;
                    }else {
                             game.rd = 4;
                              game.rt = -2;
                          }

        }else if(game.rt == -2) {
                             game.rtmp = Math.abs(game.rnd.nextInt()%2);
                             if(game.rtmp == 0) {
                             game.rd = 4;
                           game.rt = -2;
                  }else  {
                           game.rd = 3;
                        game.rt = -1;
                 }
            }
    }

   // Applied after the random pick, so on forced straights rt is 0 and, above speed 20, the rt ==
   // 0 branch below pulls rd back into 0-2.
   if(game.disusr > 9600 ||(game.disusr > 6000 && game.disusr < 6500) ) {
                  game.rt = 0;
          }

       if(game.speed > 20)
           {
               // Larger |rt| gives larger offsets; sft and sft1 are subtracted from the tree and
               // stone x, so rt -2 draws trees 100 px and stones 15 px left of their base
               // positions, and rt 2 draws them 15 and 100 px right.
               if(game.rt == -2)
                   {
                            game.sft = 100;
                                  game.sft1 = 15;
                        if(game.gmctr % (game.sppd2/2) ==  0)
                    {
                                 game.rd = game.rd + 1 ;
                            }
               if(game.rd > 8) {
                                game.rd = 6;
                                 }
                   } else if(game.rt == -1)
                               {
                               game.sft = 22;
                           game.sft1 = 10;
                            if(game.gmctr % (game.sppd2/2)  ==  0)
                                        {
                                  game.rd = game.rd + 1 ;
                             }
                   if(game.rd > 5) {
                                game.rd = 3;
                          }
                }else if(game.rt == 0) {
                            game.sft = 0;
                          game.sft1 = 0;
                              if(game.gmctr % (game.sppd2/2) == 0)
                         {
                                  game.rd = game.rd + 1 ;
                            }
               if(game.rd > 2) {
                                game.rd = 0;
                         }
                 }else if(game.rt == 1) {
                              game.sft = -10;
                             game.sft1 = -22;
                            if(game.gmctr % (game.sppd2/2) == 0 )
                        {
                             game.rd = game.rd+1;
                       }
                if(game.rd > 5) {
                               game.rd = 3;
                                  }
                 }else if(game.rt == 2) {
                             game.sft = -15;
                           game.sft1 = -100;
                            if(game.gmctr % (game.sppd2/2) ==  0)
                        {
                             game.rd = game.rd+1;
                        }
              if(game.rd > 8) {
                             game.rd = 6;
                      }
                 }

           }
    }
 /**
  * Moves and draws the player's car. When rt is negative the car drifts right 3 px per animation
  * step up to x = W+20-width and alternates mirrored frames 3 and 4; at 0 cr counts up and wraps
  * after 2; when positive it drifts left 3 px per step above speed 20, down to -20, and cr wraps
  * from 4 to 3. Steering in left() and right() moves 4 px per step, so it can outpace the drift.
  */
 public void userCar(Graphics g)
     {
         DirectGraphics dg = DirectUtils.getDirectGraphics(g);
         if(game.rt <= -1) {
               if(game.gmctr % (game.sppd2/2) == 0) {

                           if(game.c1x >= game.W +20 - game.user[3].getWidth())
                             {
                                           game.c1x = game.W + 20 - game.user[3].getWidth();
                            }
                  else {
                         game.c1x = game.c1x + 3;
                        }
                    }

                        // Frames 3 and 4 alternate on gmctr parity, every frame regardless of
                        // speed.
                        if(game.gmctr%2 == 0)
                            {

                                  dg.drawImage(game.user[3],game.c1x,game.c1y,20,DirectGraphics.FLIP_HORIZONTAL);
                       }
                else
                {
                                    dg.drawImage(game.user[4],game.c1x,game.c1y,20, DirectGraphics.FLIP_HORIZONTAL);
                 }

            }
          else if(game.rt == 0) {
              if(game.gmctr % (game.sppd2/2)== 0 && game.speed > 20) {
                                                        game.cr = game.cr +1 ;
                                                        }
                           // cr must stay a valid frame index because cars() reads user[cr] for
                           // the collision box.
                           if(game.cr > 2)
                                {
                                        game.cr = 0;
                                }
                          g.drawImage(game.user[game.cr],game.c1x,game.c1y,20);
               }
           else if(game.rt >= 1) {
               if(game.gmctr % (game.sppd2/2)== 0 && game.speed > 20) {
                                        if(game.c1x < -20) {
                                                game.c1x = -20;
                                                } else {
                                                game.c1x = game.c1x - 3;
                                            }
                                        }
                             if(game.gmctr % (game.sppd2/2) == 0 && game.speed > 20 )
                        {
                            game.cr = game.cr+1;
                       }
                    if(game.cr > 4) {
                            game.cr = 3;
                     }
                       g.drawImage(game.user[game.cr],game.c1x,game.c1y,20);
               }
         // Smoke is drawn only while racing between speed 1 and 49.
         if(game.start == 1 && game.speed >= 1 && game.speed < 50)
    {
                  game.smk = game.smk + 1;
                  if(game.smk >= 5) {
                                            game.smk = 0;
                     }
                    g.drawImage(game.smoke[game.smk],game.c1x+10,game.c1y+20,20);
         }


 }
    /**
     * Updates and draws the HUD and checks for the end of the race: fuel, speed bars, tyre wear,
     * race position, distance and progress marker, and the clock. It runs after the scene is
     * drawn, so its speed, distance and gover changes show in the next frame.
     */
    public void Carinfo(Graphics g)
     {
        // fuel1 counts frames above speed 5; each 85th one uses a unit, so 14 units last about
        // 1190 such frames without a pit stop.
        if(game.start == 1 && game.speed >5){
                        game.fuel1 = game.fuel1 + 1;
                      }
                if(game.fuel2 <14)
                    {
                            if(game.fuel1%85 == 0 && game.start == 1 && game.speed !=0 && game.fuel1 !=0)
                        {
                                    game.fuel2 = game.fuel2 +1;
                           }
                // Remaining fuel is drawn as 14 - fuel2 icons 3 px apart.
                for (int i = 0;i<(14-game.fuel2);i++)
                {
                        g.drawImage(game.fuel,game.fuelx+(i*3),184,20);
                         }
            }
           // Thresholds set bar count and animation divisor together, later tests overriding
           // earlier ones. Example: speed 100 passes >95 but not >120, giving 4 bars and sppd2 9,
           // so animation steps every 4th frame. At speed 20 or below the previous values stay.
           if(game.speed > 20)
             {
                                if(game.speed > 25){
                                               game.sppd1 = 1;
                                            game.sppd2 = 12;
                                   }
                               if(game.speed > 50){
                                                 game.sppd1 = 2;
                                         game.sppd2 = 11;
                                   }
                              if(game.speed > 70){
                                                game.sppd1 = 3;
                                            game.sppd2 = 10;
                              }
                         if(game.speed > 95){
                              game.sppd1 = 4;
                                  game.sppd2 = 9;
                             }
                           if(game.speed > 120){
                         game.sppd1 = 5;
                             game.sppd2 = 8;
                      }
                                   if(game.speed > 140){
                            game.sppd1 = 6;
                                game.sppd2 = 7;
                     }
                                  if(game.speed > 170){
                                             game.sppd1 = 7;
                                     game.sppd2 = 6;
                     }
                                   if(game.speed > 190){
                            game.sppd1 = 8;
                               game.sppd2 = 5;
                    }
                           if(game.speed > 210){
                                 game.sppd1 = 9;
                                       game.sppd2 = 4;
                              }
                                if(game.speed > 240){
                                      game.sppd1 = 10;
                                       game.sppd2 = 3;
                               }
                                 if(game.speed > 270){
                                     game.sppd1 = 11;
                                     game.sppd2 = 2;
                                }
                                 if(game.speed >= 300){
                                          game.speed = 300;
                                     game.sppd1 = 12;
                                       game.sppd2 = 2;
                             }
                               // Bars 0-2 use spd[0], 3-5 spd[1], 6-8 spd[2], 9 and up spd[3];
                               // each tier is drawn 2 px higher.
                               for (int i = 0;i<game.sppd1;i++)
                                {
                                     if(i >= 0)
                                 {
                                            game.sppd3 = 0;          //spd1
                               }
                                     if(i > 2)
                                {
                                           game.sppd3 = 1;         //spd2
                              }
                                      if(i > 5)
     {
                                           game.sppd3 = 2;       //spd3
                              }
                                        if(i > 8)
     {
                                           game.sppd3 = 3;        //spd4
                                }
                                   g.drawImage(game.spd[game.sppd3],game.spdx+(i*3),game.spdy-(game.sppd3*2),20);
                            }
                    }
if(game.tyr1 > 0)
     {
            // Normal wear: one unit every 7th racing frame above speed 5.
            if(game.gmctr % 7 == 0 && game.start==1 && game.speed>5 && game.gmctr !=0)
         {
                                game.tyr1 = game.tyr1 - 1;
         }
                // Outside x 0..126 the car is off the road: each such frame costs an extra tyre
                // unit and 3 speed and adds 2 to s_t, with a blinking warning.
                if((game.c1x < 0 || game.c1x > 126) && game.start==1 && game.speed > 5)
           {
                                                                game.s_t = game.s_t + 2;
                                    g.setColor(0,0,0);
                                    if(game.gmctr %2 == 0)
                                    g.drawString("Watch out for tyre wear.", game.W/2, 35, Graphics.HCENTER | Graphics.TOP);
                                game.tybst = 1;
                                   game.tyr1 = game.tyr1-1;
                                game.speed = game.speed - 3;
                }
                  // Icon count from tyr1: 1-50 one, 51-100 two, 101-150 three, 151-200 four, each
                  // 8 px apart.
                  if(game.tyr1 > 0)
                     {
                game.tyr2 = 1 ;
               game.tyrex = 111;
              }

            if(game.tyr1 > 50)
        {
                      game.tyr2 = 2 ;
                    game.tyrex = 111 ;
                }
             if(game.tyr1 > 100)
          {
                 game.tyr2 = 3;
                   game.tyrex = 111;
           }
              if(game.tyr1 > 150)
        {
                   game.tyr2 = 4;
                    game.tyrex = 111;
         }
               for(int i = 0;i<game.tyr2; i++)
            {
                   g.drawImage(game.tyre,game.tyrex + (i*8),182,20);
          }
     }

              if( game.start == 1)
        {
                g.setColor(255,255,255);
                   // Starts at 11 and drops one for each opponent whose discar is below disusr +
                   // 15, so passing all ten gives 1. Example: disusr 500 with three cars at discar
                   // 514 or less gives position 8.
                   game.posi = 11;
                 for(int i=0;i<10;i++)
                {
                      if(game.disusr+15 > game.cars[i].discar) {
                              game.posi = game.posi-1;
                       }
                  }
                g.drawString(""+game.posi,156,181,20);
      }

 // Any of three conditions ends the race: progress marker at the end, 14 fuel units used, or tyres
 // at 0 or below.
 if(game.disbarx >= 154 || (game.tyr1 <=0 || game.fuel2 == 14))
        {
             game.gover = 1 ;
         }
        // Example: at speed 300 distnce grows 300 per frame and disusr about 6.7 per frame.
        if(game.speed > 0 && game.start == 1)
        {
                    game.distnce = game.distnce + game.speed;
               }
           game.disusr = game.distnce/45;


          // The marker moves one px each time disusr passes another multiple of 110, at most one
          // step per frame. The k-th step puts it at 65+k, so it reaches 154 on the 89th step,
          // after disusr passes 9790.
          if(game.disusr > game.barStep* 110 && game.speed != 0)
        {
                if(game.disusr != 0)
                    {
                            game.disbarx = game.disbarx +1 ;
                        }
                      if(game.disbarx >= 154)
                    {
                      game.disbarx = 154;
                     }
                   game.barStep = game.barStep+1;
          }

            if(game.start == 1)
    {
                game.secs = game.secs+1;
                   // secs rolls into mins at 60 and mins into hrs at 60; carries are applied
                   // before the resets, so the display never shows 60.
                   if(game.secs == 60)
            {
                    game.mins = game.mins + 1;
                   }
                    if(game.mins == 60)
            {
                    game.hrs = game.hrs + 1;
                  }
                     if(game.secs == 60)
            {
                    game.secs = 0;
              }
               if(game.mins == 60)
          {
                    game.mins = 0;
             }
                    g.setColor(255,255,255);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    g.drawString(" "+game.hrs,9,4,Graphics.HCENTER | Graphics.TOP);
                   g.drawString( " : "+game.mins,16,4,20 | 4);
                   g.drawString(" : "+game.secs,35,4,20 | 4);
                    // timee keeps the last clock text for the finish panel.
                    game.timee = "" +game.hrs+":"+game.mins+":"+game.secs;
      }

    }

    /**
     * Restores per-race state and re-runs the opponents' setup table from startApp. Called from
     * the main menu's Play Again and the New Game items on pages 9 and 10; those items also set
     * resetRoad so roadAni returns to a straight.
     */
    public void reset()
       {
                       game.s_c = 0;
                       game.s_t = 0;
                       game.s_m = 0;
                     game.cool = 0;
                           game.scr = 0;
                           game.gover = 0;
                           game.speed = 0;
                             game.start = 0;
                               game.strt = 0;
                                  // sppd2 back to 12 keeps the animation divisor valid before the
                                  // first speed update.
                                  game.sppd2 = 12;
                                game.sppd1 = 0;
                                  game.gy = 102;
                                   game.gmctr = 0;
                                 game.rt = 0;
                             game.barStep = 1;
                             game.finsh = 0;
                           game.c1x = 60;
                          game.c1y = 140;
                         game.tr = 0;
                          game.tr1 = 0;
                           game.disusr = 0;
                           game.pitTime = 0;
                       game.pitMissed = 0;
                         game.ptrim = 0;
                            game.tyr1 = 200;
                            game.fuel2 = 0;
                            game.distnce = 0;
                            game.disbarx = 65;
                              game.secs = 0;
                              game.mins = 0;
                            game.hrs = 0;
                               car_cnt = 0;
                                 game.carlgt1 = 0; 
                                  game.carlgt2 = 0; 
                                 game.carlgt3 = 0; 
                      game.cars[0].setup(0,1,200,4,0);
                    game.cars[4].setup(1,2,211,4,0);
                     game.cars[5].setup(2,2,220,4,1);
                  game.cars[8].setup(2,0,232,4,2);
                     game.cars[1].setup(1,1,237,4,1);
                      game.cars[6].setup(0,2,245,4,2);
                      game.cars[2].setup(2,1,250,4,2);
                       game.cars[3].setup(0,1,255,4,3);
                      game.cars[7].setup(1,2,258,4,3);
                     game.cars[9].setup(0,0,260,4,3);

    }

   /**
    * Runs every racing frame while the right key is held. s_m counts every such frame, but the car
    * moves 4 px only above speed 20, on animation steps, and while left of the W+20-width limit
    * userCar also uses.
    */
   public void right()
    {
      game.s_m = game.s_m+1;
                    if(game.speed > 20) {
                if(game.c1x < game.W +20 - game.user[3].getWidth())
                    {
                        if(game.gmctr%(game.sppd2/2)== 0)
            {
                                game.c1x = game.c1x+4;
                    }
                }
             }
        }

         /**
          * Mirror of right(): moves 4 px left per animation step above speed 20 while x is above
          * -20.
          */
         public void left()
     {
         game.s_m = game.s_m+1;
        if(game.speed > 20){
            if(game.c1x > -20) {
            if(game.gmctr%(game.sppd2/2)== 0)
            {
                                game.c1x = game.c1x-4;
                    }

                }
            }
     }

                /**
                 * Called on the timer thread; repaint only queues a paint, and that paint runs one
                 * frame.
                 */
                public void scroll()
                {
                        repaint();
                }

                /**
                 * On menu screens keys move the highlight, switch cars on page 40 and act on the
                 * current page; during the race they set steering flags, pause, open the page 10
                 * menu or leave the finished race.
                 */
                public void keyPressed(int keyCode) {
                    if(game.fScreen == 1) {
                                switch(keyCode) {
                        // The main menu wraps over its seven rows; pages 9 and 10 over three.
                        case _KEY8:
                        case _DOWN:
                            if(game.indexMenuPage == 2) {
                                game.indexMenuItem ++;
                                if(game.indexMenuItem > strMenus.length) game.indexMenuItem = 1;
                            }
                            else if(game.indexMenuPage == 9 || game.indexMenuPage == 10)
                                                                    {
                                                                            game.indexMenuItem ++;
                                                                        if(game.indexMenuItem > strNewGame.length) game.indexMenuItem = 1;
                                                                      }
                                            break;

                                                case _KEY2:
                                                case _UP:
                                                        if(game.indexMenuPage == 2) {
                                    game.indexMenuItem --;
                                    if(game.indexMenuItem < 1) game.indexMenuItem = strMenus.length;
                                            }
                                    else if(game.indexMenuPage == 9 || game.indexMenuPage == 10)
                                                            {
                                                                     game.indexMenuItem--;
                                                                 if(game.indexMenuItem < 1)      game.indexMenuItem = strNewGame.length;
                                                              }
                                                 break;

    case _KEY3:
    break;

    case _KEY1:
    break;

                                        // car_cnt changes only on page 40, but the light reset and
                                        // the clamp to 0-2 run on every page.
                                        case _KEY6:
                        case _RIGHT:
                            if (game.indexMenuPage == 40) {
                                car_cnt++;
                                    }
                                if (car_cnt >= 0 && car_cnt <= 2)  {
                                game.carlgt1 = 0; 
                                game.carlgt2 = 0; 
                                game.carlgt3 = 0; 
                                   }
                            if (car_cnt >= 3)  {
                                car_cnt = 2;
                            }
                     return;
                            
                        case _KEY4:
                        case _LEFT:
                                if (game.indexMenuPage == 40) {
                                    car_cnt--;
                                      }
                               if (car_cnt >= 0 && car_cnt <= 2) {
                                           game.carlgt1 = 0; 
                                          game.carlgt2 = 0; 
                                         game.carlgt3 = 0; 
                                  }
                            if (car_cnt <= 0) {
                                car_cnt = 0;
                            }
                      return;


                                    // Select actions, chosen by the current page.
                                    case _KEY5:
                                    case _FIRE:
                                    case -6:
                                    case -202:
                                            switch(game.indexMenuPage) {
                                                case -203:
                                                case -7:
                                                        switch(game.indexMenuPage) {
                                                                case 2:
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 8:
                                                game.indexMenuPage = 2;
                                            break;
                                        }
                                    break;



                                // Select on the intro opens the main menu.
                                case 1:
                                    game.indexMenuPage = 2;
                                    //Display Menu
                                    break;



                                case 2:
                                    switch(game.indexMenuItem) {
                                        case 1: //New Game
                                          // strg 0 (no race yet) goes to car select; strg 2 (after
                                          // a race) resets first; strg 1 (left a race through the
                                          // page 10 menu) resumes that race as it was.
                                          if (game.strg == 0 || game.strg == 2)  {
                                          if (game.strg == 2) {
                                      game.GC.reset();
                                                     }
                                     game.indexMenuPage = 40;
                                  }
                                else if (game.strg == 1) {
                                              game.fScreen = 2;
                                    }
                                break;
                                case 2: //Challenge
                                                                game.indexMenuPage = 8;
                                                                break;
                                        case 3: //Instructions
                                            game.indexMenuPage = 3;
                                            break;
                                        case 4: //Top Score
                                            game.indexMenuPage = 4;
                                            break;
                        case 5:
                            game.indexMenuPage=5;
                                                                break;
                        case 6:
                                                                game.indexMenuPage=6;
                                                                break;
                        case 7: //Quit Game
                            game.destroyApp(false);
                                                                game.notifyDestroyed();
                                            break;
                                    }
                                break;




                                // Instructions and top score go back to the main menu with the
                                // first row highlighted.
                                case 3:
                                case 4:
                                                                
                                    game.indexMenuPage = 2;
                                                                game.indexMenuItem = 1;
                                    break;


                                case 5:
                                // Only the left softkey, the Yes label, opens the online
                                // scorecard; cknt 1 starts its wait message and gameState 1 hands
                                // the timer ticks to it.
                                if (keyCode == -6) {
                                                                    try {
                                                                    game.gameState=1;
                                                                    game.showScore.cknt=1;
                                                                    game.display.setCurrent(game.showScore);
                                                                    } catch(Exception e) {
                                                                    System.out.println(e);
                                                                    }
                                                                    }
                                                                    break;


                        case 6:
                            game.indexMenuPage=2;
                            game.indexMenuItem=1;
                            break;
                        case 8:
                            game.indexMenuPage = 2;
                            game.indexMenuItem = 1;
                            break;
                        // Post-race menu: Restart resets and goes to car select, Main Menu returns
                        // with Play Again as the first item, Quit ends the MIDlet.
                        case 9:
                            switch(game.indexMenuItem) {
                                case 1://New Game
                                     game.resetRoad = 1;
                                   game.GC.reset();
                             game.indexMenuPage = 40;
                         break;
                                case 2:
                                    game.indexMenuItem = 1;
                                                                    game.indexMenuPage = 2;
                                     game.strg = 2;
                                    break;
                                case 3:
                                    game.destroyApp(false);
                                    game.notifyDestroyed();
                            break;
                        }
                        break;
          // Left softkey on the submit page: online submission, so Entername goes on to
          // SubmitPoints after saving.
          case 11:
                                                                if (keyCode == -6)  {
                                                                            game.gameState=3;
                                                                            game.isOnline=true;
                                                                            game.entername = new Entername(game);
                                                                            game.display.setCurrent(game.entername);
                                                                    }
                        break;
                        // Menu opened during a race: New Game resets, Continue returns to the race
                        // unchanged, Menu goes to the main menu with Continue as the first item.
                        case 10:
                            switch(game.indexMenuItem) {
                        case 1: //New Game
                          game.resetRoad = 1;
                          game.GC.reset();
                           game.indexMenuPage = 40;
                                        break;
                                case 2: //Continue
                                    game.fScreen = 2;
                                           break;

                            case 3:
                                    game.strg = 1;     //Contine/new game at top 
                                    game.indexMenuItem = 1;
                                    game.indexMenuPage = 2;
                                            break;
                                    }
                     break;

                                    // Starts the race and loads the 14 frames of the chosen buggy
                                    // into user; a load error is ignored.
                                    case 40:
                                        game.fScreen = 2;
                                    try {
                                                if(car_cnt == 0)
                        {
                                               for(int i = 0 ; i< game.user.length ; i++)
                              {
                                              game.user[i] = Image.createImage("/c1-"+i+".gif");
                                   }
                       }
                    else if(car_cnt== 1)
              {
                                     for(int i = 0 ; i< game.user.length ; i++)
                 {
                                  game.user[i] = Image.createImage("/c2-"+i+".gif");
                               }
                        }
                       else if(car_cnt== 2)
              {
                                  for(int i = 0 ; i< game.user.length ; i++)
                   {
                                    game.user[i] = Image.createImage("/c3-"+i+".gif");
                                }
                          }
                
                         } catch (Exception e) {}
                   break;
                
                            }
                       break;

                // Right softkey on menu screens: back from page 5, or on page 11 either skip name
                // entry or start a local save.
                case -7://right softkey
                    if(game.indexMenuPage == 5) {
                        game.indexMenuPage = 2;
                                                        game.indexMenuItem = 1;
                                } if(game.indexMenuPage == 11) {
                                        // A score at least as high as every stored score cannot
                                        // enter the ascending table, so name entry is skipped.
                                        // Example: the default table holds 50000 five times, so a
                                        // score of 244 goes to name entry.
                                        if(game.GScore[0]<=game.scr && game.GScore[1]<=game.scr && game.GScore[2]<=game.scr && game.GScore[3]<=game.scr && game.GScore[4]<=game.scr ) {
                                                   game.indexMenuPage = 9;
                                           game.indexMenuItem = 1;
                                                    game.fScreen = 1;
                                 }else {
                                game.gameState=3;
                                                  game.isOnline=false;
                                                   game.entername = new Entername(game);
                                                    game.display.setCurrent(game.entername);
                                         }
                }
                                    break;

                             default:
                                    break;
                            }
                        }
                        else if(game.fScreen == 2) { //Game Paint
                            switch(keyCode) {
              case FullCanvas.KEY_NUM0:
                   for(int i = 0;i<=15 ; i++) {
                                       for(int j = 0;j<=12;j++)
                  {
                                   }
                                     System.out.println("");
                                 }
                       break;

                         //NPAD
                                case _LEFT:
                         // Held steering: keyReleased clears the flag.
                         case _KEY4:
                           game.lt = 1;

                                        break;
                                case _RIGHT:
                                case _KEY6:
                           game.rgt = 1;


										break;
                                case _UP:
                                case _KEY2:
                            game.up = 1;

                                        break;
                                case _DOWN:
                                case _KEY8:
                            game.dn = 1;

                                        break;
                                // Diagonal keys set two flags; keyReleased clears both.
                                case _KEY3:
                            game.up = 1;
                          game.rgt = 1;
                             break;
                                case _KEY1:
                            game.up = 1;
                         game.lt = 1;
                break;
                                case _FIRE:
                                case _KEY5:
                       // Only after the race ends: a finished race goes to the submit page once
                       // the banner is in place; a race lost to fuel or tyres goes to the
                       // post-race menu.
                       if(game.gover == 1) {
                                            if(game.disbarx >=154 && game.finsh > 25 ) {
                                                   game.indexMenuPage = 11;
                                               game.indexMenuItem = 1;
                                                        game.fScreen = 1;
                                 }
                    else if(game.disbarx < 154 )
             {
                                                     game.indexMenuPage = 9;
                                                  game.indexMenuItem = 1;
                                                game.fScreen = 1;

                                  }
                      }

                                                                break;

                                // Toggles pause; the race freezes because paint skips GamePaint
                                // while PAUSE is set.
                                case -203:
                                case -7:
                                    if(game.PAUSE == false) {
                                        game.PAUSE = true;
                                    }
                                    else {
                                        game.PAUSE = false;
                                        pau= 0;
                                    }
                                        break;

                                // Opens the page 10 menu; race state is kept so Continue can
                                // resume it.
                                case -202:
                                case -6:
                                    if(game.gover == 0){
                                     game.indexMenuPage = 10;     //left softkey
                                     game.indexMenuItem = 1;
                                     game.fScreen = 1;
                                    }
                                 break;
                             }
                        }
    }



        /**
         * Clears the flags whatever screen is current, so a key released after leaving the race
         * does not leave the car steering when it resumes.
         */
        public void keyReleased(int keyCode)
     {
            switch(keyCode)
    {
                            case _LEFT:
                    case _KEY4:
                        game.lt = 0;
                               break;
                        case _RIGHT:
                        case _KEY6:
                      game.rgt = 0;
                         break;
                        case _UP:
                        case _KEY2:
                  game.up = 0;
                     break;
                       case _DOWN:
                       case _KEY8:
                game.dn = 0;
                  break;
             case _KEY3:
                 game.up = 0;
                  game.rgt = 0;
                     break;
                    case _KEY1:
                  game.up = 0;
                      game.lt = 0;
                          break;
                            default:
                                break;
              }
           }

                
        }

        /**
         * One opponent. dis is its track position in its own units and discar = dis/40 is compared
         * with the player's disusr; the depth sprite it draws is chosen from how far ahead of the
         * player it is, in its lane and turned to match the curve.
         */
        public class Cars {
        private final BajaBuggy_N60 game = BajaBuggy_N60.this;
        /**
         * speed, topSpeed and accel are in dis units per frame; sp is the depth band, 1 nearest
         * and 5 farthest; xe and ye are this car's collision box origin at depth 2.
         */
        public int speed,color,topSpeed = 0,accel = 0,dis,discar,sp,xe,ye;
        /**
         * position is the lane: 1 left, 0 middle, 2 right, going by the x offsets used when
         * drawing. or1 and or2 are frame indexes, smok the smoke frame, and jmp a vertical offset
         * added to every draw.
         */
        public int position,or1 = 0,or2 =0,or3 = 0,or4 = 0,smok = 0,jmp = 0;
   /**
    * Places the car at a starting block (dis = y*1000, so discar = y*25) with speed 0 and sets its
    * depth band from the player's current disusr.
    */
   public void setup(int color,int position,int topSpeed,int accel,int y) {
        speed = 0;
        this.color = color;
        this.topSpeed = topSpeed;
        this.position = position;
        this.accel = accel;
        dis = y*1000;
        discar = dis/40;
        // Bands by how far discar is ahead of disusr: over 75 up to 100 gives 5, over 55 up to 75
        // gives 4, over 30 up to 55 gives 3, over 15 up to 30 gives 2, 0 to 15 gives 1. Example: a
        // block-3 car (discar 75) is 75 ahead of a player at 0, so band 4.
        if(game.disusr >= discar - 100 && game.disusr < discar - 75)
    {
                                sp = 5;
                } else if(game.disusr >= discar -75 && game.disusr < discar -55)
            {
                sp = 4;
                } else if(game.disusr >= discar -55 && game.disusr < discar -30)
            {
                sp = 3;
                } else if(game.disusr >= discar -30 && game.disusr < discar -15)
            {
                sp = 2;
                } else if(game.disusr >= discar -15 && game.disusr <= discar -0)
            {
                sp = 1;
                }

         }
 /**
  * Moves the car while racing, picks its depth, applies the pit-phase overrides, tests collision
  * at depth 2 and draws the sprite for its depth, lane and curve.
  */
 public void cars(Graphics g) {
        DirectGraphics dg = DirectUtils.getDirectGraphics(g);


        if(game.start == 1) {

            // Accelerates by accel per frame up to topSpeed; with accel 4 and topSpeed 200 that
            // takes 50 frames.
            if(speed < topSpeed) {
                  speed = speed + accel;
                     }
            if(speed >= topSpeed) {
                speed = topSpeed;
                  }
            // Opponents divide by 40 while the player's distnce is divided by 45, so at equal
            // speed an opponent gains on the player.
            dis = dis + speed;
            discar = dis/40;

             }

                // sp starts as speed and is replaced by a band when the car is 0 to 100 units
                // ahead.
                sp = speed;
                if(game.disusr >= discar - 100 && game.disusr < discar - 75)
          {
                    sp = 5;
                    } else if(game.disusr >= discar -75 && game.disusr < discar -55)
            {
                    sp = 4;
                 } else if(game.disusr >= discar -55 && game.disusr < discar -30)
            {
                    sp = 3;
                } else if(game.disusr >= discar -30 && game.disusr < discar -15)
            {
                    sp = 2;
                } else if(game.disusr >= discar -15 && game.disusr <= discar -0)
            {
                    sp = 1;
                      }

                 // Once the player is past 6200 without missing the pit, speed is set to 220 after
                 // this frame's move; the next frame's acceleration and clamp to topSpeed apply to
                 // it.
                 if(game.disusr > 6200 && game.pitMissed == 0) {
                                        speed = 220;
                                    }

                                // From 5950, unless the pit was missed, left-lane cars move to the
                                // middle lane, leaving the left lane empty.
                                if(position == 1 && game.disusr > 5950 && game.pitMissed == 0) {
                                        position = 0;
                                }
                if(sp == 1){
                if(position == 1) {
                                g.drawImage(game.car[color][2],4,165+jmp,20 |4);
                            }
                if(position == 2) {
                                    g.drawImage(game.car[color][2],120,165+jmp,20 |4);
                                }
                if(position == 0) {
                   g.drawImage(game.car[color][2],60,165+jmp,20  | 4);
                    }
               }
                // Depth 2 is the only band with collision: xe/ye is the car's box for its lane,
                // tested against the player's box shifted 10 px right and narrowed by 10 px, with
                // the car box narrowed by 10 px as well.
                if(sp == 2){
                    if(position == 1) {
                        xe = 20;
                          ye = 126;
                    }
                    else if(position == 2) {
                        xe = 125;
                        ye = 126;
                       }
                    else if(position == 0) {
                        xe = 79;
                        ye = 116;
                     }

                                if(game.cool == 0 ) {
                                if(colli(game.c1x+10,game.c1y,game.user[game.cr].getWidth()- 10,game.user[game.cr].getHeight(),xe,ye,game.car[color][0].getWidth()- 10,game.car[color][0].getHeight())) {
                                        game.cool = 1;
                                        game.s_c = game.s_c+1;
                                       System.out.println("collision");
                                        // A hit halves the player's speed, counts a collision, and
                                        // starts the cooldown and the flicker.
                                        game.speed = game.speed/2;
                                        game.blink = 1;
                                    
                                
                                }
                            }if(game.rt == 0) {
                    // On a straight or1 cycles 0-2 while racing; on curves it alternates 3 and 4,
                    // mirrored when rt is negative.
                    if(game.start == 1){
                                    or1 = or1 + 1;
                                }
                                    if(or1 < 0 || or1 > 2){
                                    or1 =0;
                                }

                    if(position == 1) {
                                    g.drawImage(game.car[color][or1],10,135+jmp,20 | 4);
                                }
                    else if(position == 2) {
                                    g.drawImage(game.car[color][or1],119,135+jmp,20 | 4);
                                }
                    else if(position == 0) {
                                    g.drawImage(game.car[color][or1],66,135+jmp,20 | 4);
                                }
                    // Smoke only while this opponent is between speed 1 and 99.
                    if(game.start == 1 && speed >= 1 && speed < 100)
    {
                                    smok = smok + 1;
                                    if(smok >= 5) {
                                        smok = 0;
                                }
                                if(position == 1) {
                                    g.drawImage(game.smoke[smok],14,155,20 | 4);
                 }else if(position == 2) {
                    g.drawImage(game.smoke[smok],129,155,20 | 4);
                                }
                else if(position == 0) {
                    g.drawImage(game.smoke[smok],70,155,20 | 4);
                                }
                 }
            } else if(game.rt == 1)
            {
                     or1 = or1+1;
                      if(or1 < 3 || or1 > 4)
             {
                     or1 = 3;
                     }
                   if(position == 1)
                   {
                      g.drawImage(game.car[color][or1],5,135+jmp,20 | 4);
                   }
                          else if(position == 2) {
                           g.drawImage(game.car[color][or1],112,135+jmp,20 | 4);
                                    }
                            else if(position == 0) {
                               g.drawImage(game.car[color][or1],61,135+jmp,20 | 4);
                                       }
                              }
                            else if(game.rt == 2) {
                            or1 = or1+1;
                            if(or1 < 3 || or1 > 4) {
                                       or1 = 3;
                                      }
                               if(position == 1) {
                               g.drawImage(game.car[color][or1],6,135+jmp,20 | 4);
                                   }
                                    else if(position == 2) {
                                      g.drawImage(game.car[color][or1],113,135+jmp,20 | 4);
                                }
                                   else if(position == 0) {
                                    g.drawImage(game.car[color][or1],59,135+jmp,20 | 4);
                                      }
                          }
                           else if(game.rt == -1) {
                              or1 = or1+1;
                                if(or1 < 3 || or1 > 4) {
                            or1 = 3;
                        }
                if(position == 1) {
                   dg.drawImage(game.car[color][or1],13,135+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                       }
            else if(position == 2) {
               dg.drawImage(game.car[color][or1],109,135+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                               }
           else if(position == 0) {
               dg.drawImage(game.car[color][or1],68,135+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                      }
                 }
             else if(game.rt == -2) {
                    or1 = or1+1;
            if(or1 < 3 || or1 > 4) {
                            or1 =3;
                     }


             if(position == 1) {
                              dg.drawImage(game.car[color][or1],16,135+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                            }
                       else if(position == 2) {
                          dg.drawImage(game.car[color][or1],112,135+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                               }
                       else if(position == 0) {
                                 dg.drawImage(game.car[color][or1],70,135+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                }
           }
    }
   // Depth 3 uses frame 5 on straights and 8 on curves.
   if(sp==3){

                    if(game.rt == 0) {
                                       or2 = 5;
                               if(position == 1) {
                            g.drawImage(game.car[color][or2],34,116+jmp,20 | 4);
                    }
                else if(position == 2) {
                                g.drawImage(game.car[color][or2],109,116+jmp,20 | 4);
                }
                else if(position == 0) {
                            g.drawImage(game.car[color][or2],73,115+jmp,20 | 4);
                }
                if(game.start == 1 && speed >= 1 && speed < 100)
                 {
                                                    smok = smok + 1;
                            if(smok >= 5){
                                                         smok = 0;
                                }

                        if(position == 1) {
                                                g.drawImage(game.smoke[smok],30,131,20 | 4);
                        }else if(position == 2) {
                                         g.drawImage(game.smoke[smok],116,131,20 | 4);
                                   }else if(position == 0) {
                                                 g.drawImage(game.smoke[smok],74,129,20 | 4);
                       }
                     }
               }else if(game.rt == 1) {
                                or2 = 8;
                        if(position == 1) {
                                    g.drawImage(game.car[color][or2],34,116+jmp,20 | 4);
                            }else if(position == 2) {
                                       g.drawImage(game.car[color][or2],108,116+jmp,20 | 4);
                         }else if(position == 0) {
                                       g.drawImage(game.car[color][or2],72,119+jmp,20 | 4);
                         }
                }

        else if(game.rt == 2) {
                or2 = 8;
        if(position == 1) {
                    g.drawImage(game.car[color][or2],35,116+jmp,20 | 4);
                }
             else if(position == 2) {
                     g.drawImage(game.car[color][or2],110,116+jmp,20 | 4);
                     }
            else if(position == 0) {
                    g.drawImage(game.car[color][or2],75,116+jmp,20 | 4);
                }
            }
        else if(game.rt == -1) {
            or2 = 8;
        if(position == 1) {
             dg.drawImage(game.car[color][or2],28,116+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                    }
            else if(position == 2) {
                 dg.drawImage(game.car[color][or2],104,117+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                   }
             else if(position == 0) {
                    dg.drawImage(game.car[color][or2],62,115+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                  }
           }
        else if(game.rt == -2) {
                or2 = 8;
        if(position == 1) {
                  dg.drawImage(game.car[color][or2],28,116+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                     }
          else if(position == 2){
                    dg.drawImage(game.car[color][or2],102,117+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                   }
        else if(position == 0) {
                    dg.drawImage(game.car[color][or2],62,115+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                  }
            }
       }
       // Depth 4 uses frame 10 on straights and 11 on curves, with x positions shifted with the
       // curve.
       if(sp == 4){
                        if(game.rt == 0) {
                    if(position == 1) {
                                   g.drawImage(game.car[color][10],49,100+jmp,20 | 4);
                              }
                           else if(position == 2) {
                                g.drawImage(game.car[color][10],105,100+jmp,20 | 4);
                                   }
                          else if(position == 0) {
                                 g.drawImage(game.car[color][10],82,98+jmp,20 | 4);
                          }
                             if(game.start == 1&& speed >= 1 && speed < 100) {
                                                    smok = smok + 1;
                                    if(smok >= 5) {
                                               smok = 0;
                                  }
                        if(position == 1) {
                                                g.drawImage(game.smoke[smok],46,110,20 | 4);
                                  }else if(position == 2) {
                                                g.drawImage(game.smoke[smok],108,110,20 | 4);
                         }else if(position == 0) {
                                                g.drawImage(game.smoke[smok],79,107,20 | 4);
                     }
                       }
                 }else if(game.rt == 1) {
                     if(position == 1) {
                                g.drawImage(game.car[color][11],60,101+jmp,20 | 4);
                      }else if(position == 2) {
                               g.drawImage(game.car[color][11],113,101+jmp,20 | 4);
                          }else if(position == 0) {
                                 g.drawImage(game.car[color][11],84,105+jmp,20 | 4);
                  }
            }
                    else if(game.rt == 2) {
                    if(position == 1) {
                                 g.drawImage(game.car[color][11],76,100+jmp,20 | 4);
                          }else if(position == 2) {
                                 g.drawImage(game.car[color][11],124,100+jmp,20 | 4);
                        }else if(position == 0) {
                             g.drawImage(game.car[color][11],94,104+jmp,20 | 4);
                          }
                }
         else if(game.rt == -1) {
                 if(position == 1) {
                    dg.drawImage(game.car[color][11],37,98+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                }else if(position == 2) {
                      dg.drawImage(game.car[color][11],89,100+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                        }else if(position == 0) {
                         dg.drawImage(game.car[color][11],64,105+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                    }
                 }else if(game.rt == -2) {
                               if(position == 1) {
                  dg.drawImage(game.car[color][11],27,100+jmp,20 | 4,dg.FLIP_HORIZONTAL);
           }else if(position == 2) {
             dg.drawImage(game.car[color][11],79,100+jmp,20 | 4,dg.FLIP_HORIZONTAL);
       }
             else if(position == 0) {
                                dg.drawImage(game.car[color][11],54,99+jmp,20 | 4,dg.FLIP_HORIZONTAL);
            }
         }
        }
       // Depth 5, the farthest, uses frames 12 and 13.
       if(sp == 5) {
        if(game.rt==0) {
                              if(position ==1 ) {
                             g.drawImage(game.car[color][12],61,92+jmp,20 | 4);
               } else if(position == 2) {
                                          g.drawImage(game.car[color][12],101,92+jmp,20 | 4);
         }else if(position == 0) {
                                       g.drawImage(game.car[color][12],83,92+jmp,20 | 4);
              }
             }else if(game.rt == 1) {
                                     if(position == 1) {
                           g.drawImage(game.car[color][13],82,92+jmp,20 | 4);
                  }else if(position == 2) {
                               g.drawImage(game.car[color][13],119,92+jmp,20 | 4);
                   }else if(position == 0) {
                              g.drawImage(game.car[color][13],102,93+jmp,20 | 4);
             }
                }
      else if(game.rt == 2) {
                     if(position == 1) {
                                     g.drawImage(game.car[color][13],102,94+jmp,20 | 4);
                        }else if(position == 2) {
                                g.drawImage(game.car[color][13],136,94+jmp,20 | 4);
                       }else if(position == 0) {
                                         g.drawImage(game.car[color][13],114,95+jmp,20 | 4);
                    }
               }
                     else if(game.rt == -1) {
                        if(position == 1) {
                   dg.drawImage(game.car[color][13],39,92+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                    }else if(position == 2) {
                    dg.drawImage(game.car[color][13],76,92+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                           }else if(position == 0) {
                                   dg.drawImage(game.car[color][13],56,94+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                     }
                 }else if(game.rt == -2) {
                    if(position == 1) {
                    dg.drawImage(game.car[color][13],23,94+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                     }else if(position == 2) {
                        dg.drawImage(game.car[color][13],61,94+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                    }else if(position == 0) {
                                    dg.drawImage(game.car[color][13],43,95+jmp,20 | 4,dg.FLIP_HORIZONTAL);
                         }
             }
        }
    }
/**
 * Axis-aligned overlap test with inclusive edges, so boxes that only touch count. Example: a box
 * at x 70 of width 20 ends at 90 and does meet one starting at 90.
 */
public boolean colli(int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2) {
                if((x1 + w1 >= x2) && (x1 <= x2 + w2)) {
                        if((y1 + h1 >= y2) && (y1 <= y2 + h2))
                return true;
                                                        }
               return false;
                        }
}static class Entername extends Form implements CommandListener {

        private Command cmCancel, cmOK;
        private String substr;
        private String strList[];
        private TextField name, email, country;
    /**
     * Kept after OK so SubmitPoints can read them through game.entername.
     */
    String emailstr,contrystr;
    /**
     * Copy of the score taken before compositor zeroes game.scr.
     */
    int tempscr;
    private final BajaBuggy_N60 game;

    /**
     * Form for name, email and country, prefilled by splitting infostr at each '::'. OK saves the
     * score into the table and record store, then goes on to online submission or back to the
     * post-race menu; Cancel returns without saving.
     */
    Entername(BajaBuggy_N60 game) {
        super("Submit your score");
        this.game=game;
        // Four slots; infostr as written by commandAction holds three fields.
        strList = new String[4];
        cmOK = new Command("OK", Command.OK, 1);
	cmCancel = new Command("Cancel", Command.CANCEL, 1);
        //Add Textboxes
        name = new TextField("Your name:", "", 15, TextField.ANY);
        email = new TextField("Email:", "", 30, TextField.ANY);
        country = new TextField("Country:", "", 15, TextField.ANY);

        if (game.infostr!= null && game.infostr != "")
              {
                substr = game.infostr;

                int ii = 0;
                // Each pass takes the text before the next '::' and drops it with the separator:
                // "Ann::x::y::" gives Ann, x, y and stops at the empty remainder.
                while (substr.indexOf("::") != -1)
                {
                        strList[ii] = substr.substring(0, substr.indexOf("::"));
                        substr = substr.substring(substr.indexOf("::") + 2);
                        ii++;
                      }
                
                //Assign again
                name.setString(strList[0]);
                email.setString(strList[1]);
                  emailstr = strList[1];

                country.setString(strList[2]);
                contrystr=strList[2];
                } 
        
        addCommand(cmOK);
        addCommand(cmCancel);
        append(name);
        append(email);
        append(country);
        setCommandListener(this);
    }
     /**
      * Inserts game.scr into the ascending top five at the first entry larger than it, pushing
      * later entries down and dropping the last. Example: [10,20,30,40,50] with 25 finds index 2;
      * the swaps give [10,20,50,30,40], and writing 25 at index 2 gives [10,20,25,30,40]. If no
      * entry is larger nothing changes. scr is zeroed after an insert.
      */
     public void compositor() {
            System.out.println("compositor");
             for(int ii = 0; ii < game.GScore.length; ii++) {
             if(game.GScore[ii] > game.scr) {
                for(int j= ii; j < (game.GScore.length - 1); j++)
                         {
                            int tmpScore = game.GScore[j+1];
                        String tmpName = game.GName[j+1];
                            game.GScore[j+1] = game.GScore[ii];
                          game.GName[j+1] = game.GName[ii];
                           game.GScore[ii] = tmpScore;
                           game.GName[ii] = tmpName;
                  }
                game.GScore[ii] = game.scr;
                  game.GName[ii] = game.gName;
                    game.scr = 0;
                   break;
                  }
            }
        }
    public void commandAction(Command c, Displayable d) {
        // OK with an empty name does nothing, leaving the form open.
        if (c == cmOK && (name.getString().length() != 0))
        {
            System.out.println("cmok");
            tempscr=game.scr;
            game.gName= name.getString();
             emailstr = email.getString();
             contrystr = country.getString();
            compositor();
            // Same name::email::country:: layout the constructor splits; saved with the table by
            // SaveGameData.
            game.infostr = game.gName +"::"+emailstr+"::"+contrystr+"::";   //TO SAVE IN RMS

            game.SaveGameData();         //TO RMS

             // The online path hands the saved copy tempscr to SubmitPoints, since compositor may
             // have zeroed game.scr.
             if(game.isOnline)
            {
                   game.gameState=4;
                    game.submitPoints = new SubmitPoints(game);
                    game.submitPoints.setData(tempscr,game.gName);
                    game.display.setCurrent(game.submitPoints);
            }else{
                                            // The offline path returns to the post-race menu on
                                            // the canvas; gameState 2 lets the timer repaint it
                                            // again.
                                            game.indexMenuPage = 9;
                                            game.indexMenuItem = 1;
                                            game.fScreen = 1;
                                            game.gameState=2;
                                            game.display.setCurrent(game.GC);
            }
        }
        else if(c == cmCancel)
               {
                    // Cancel skips saving: the table and record store are untouched.
                    game.gameState=2;
                  game.indexMenuPage = 9;
                    game.indexMenuItem = 1;
                    game.fScreen = 1;
                    game.display.setCurrent(game.GC);

            }
    }
}
/**
 * Form that fetches and lists the online top ten. ScreenChanger calls animate each tick while
 * gameState is 1; animate shows a wait message, then on count 10 runs getScore, whose text
 * formatScore splits into rows. Back or a connection failure returns to the main menu.
 */
static class ShowScore extends Form implements CommandListener {
    /**
     * Rows of name and score; TOP+1 rows of COL columns are allocated and the first ROW are
     * listed.
     */
    private String strScore[][];
        private String str;
        private Command cmBack;
        private Alert altErr;
    /**
     * Animation counter: 1 starts it, 0 stops it.
     */
    int cknt;
    public static final int  TOP = 10, ROW = 10, COL = 2;
    private final BajaBuggy_N60 game;
    ShowScore(BajaBuggy_N60 game) {
        super("Global Scorecard");
        this.game=game;
        cmBack = new Command("Back", Command.BACK, 1);
        altErr = new Alert("Connection Error");
        altErr.setString("Couldn't retrieve data from the server.");
        altErr.setType(AlertType.ERROR);
        altErr.setTimeout(3000);
        setCommandListener(this);
    }
    /**
     * Set to 1 by the menu: the first tick appends the wait message, later ticks count up, and at
     * 10 getScore runs on the timer thread, holding back later ticks until it returns.
     */
    public void animate(){
                if(cknt==10) getScore();
                if(cknt==1) append("Please wait while retrieving " +
                                    "online scores...");
                if(cknt>0) cknt++;
    }
    /**
     * Reads the whole response a byte at a time into str, then formats it. On any exception the
     * form is cleared and the canvas's main menu is shown again; the stream and connection are
     * closed in both cases.
     */
    public void getScore() {
        HttpConnection con = null;
        InputStream is = null;
        try{
                    strScore=new String[TOP+1][COL];
                        str="";
                        con = (HttpConnection) Connector.open(
                    "http://www.examplesoft.example/backend/globalhighscore.asp"+
                    "?game=BajaBuggy&series=N60&top=10");
                     is = con.openInputStream();

                     con.getType();

                     int asciiValue=0;
                     con.getResponseCode();

                     while((asciiValue=is.read())!=-1){

                       str += (char) asciiValue;
                     }
                        formatScore();
                        return;
        }
        catch(Exception e){
                        game.gameState=2;
                        game.indexMenuPage = 2;
                        game.indexMenuItem = 1;
                        game.fScreen = 1;
                        game.display.setCurrent(game.GC);
                        while(size() > 0) this.delete(size()-1);

                        e.printStackTrace();
                        return;
        }
        finally {
            try {
                if(is != null) is.close();
                if(con != null) con.close();
            } catch(IOException e) {}
        }
    }
    /**
     * Splits str on "~~" into cells filled row by row, two per row: "Ann~~120~~Bob~~150" gives
     * [Ann,120] and [Bob,150]. Then replaces the form's contents with numbered lines and adds
     * Back; cknt 0 stops animate. An exception leaves the form as it is.
     */
    private void formatScore(){
                try{
                        // Removes the wait message appended by animate.
                        this.delete(0);
                        int r=0,c=0;
                        strScore[r][c]="";
                        for(int k=0; k< str.length(); k++)
                        {
                                if(str.charAt(k)=='~'&&k+1<str.length()&&str.charAt(k+1)=='~')
                                {

                                        if(c==COL-1){
                                        r++;
                                        c=0;
                                        } else
    {
                                                c++;
                                             }
                                         // Stops filling once all TOP+1 rows are used.
                                         if(r>=strScore.length) break;
                                         strScore[r][c]="";
                                          // Skips the second '~' of the pair.
                                          k++;
                                }else
                                        // add to result
                              strScore[r][c]+=str.charAt(k);
                 }

                 try {
                                while(size() > 0) this.delete(size()-1);
                                append("Top 10 scores\n");
                 for(int i=0; i< ROW; i++){
                                       if(strScore[i][0]!= null){
                                        // A row is listed when its name cell has text or its score
                                        // cell exists.
                                        if((strScore[i][0].length()!=0) ||(strScore[i][1]!=null)){
                    append(""+(i+1) + ". "+ strScore[i][0] + " - " + strScore[i][1] +"\n");
                 }
                                       }
                          }
                          } catch(Exception e) {
                              e.printStackTrace();
                                 }
                                 addCommand(cmBack);
                                 cknt=0;
                                return;
                  }
                catch(Exception e){
                                  return;
                    }
    }

        /**
         * Back returns to the main menu on the canvas and clears the list so the next visit starts
         * empty.
         */
        public void commandAction(Command c, Displayable d) {
                if(c==cmBack){
    game.indexMenuPage = 2;
                        game.indexMenuItem = 1;
                        game.fScreen = 1;
                          game.gameState=2;
                        game.display.setCurrent(game.GC);
                        while(size() > 0) this.delete(size()-1);
                                         removeCommand(cmBack);
                                      return;
                }
        }
}static class SubmitPoints extends Form implements CommandListener{
    /**
     * Score to submit, set by setData.
     */
    private int points;
    /**
     * Counts OK and Try Again presses; only the first starts a submission, and a failure resets it
     * so Try Again can start another.
     */
    private int checkSub;
    /**
     * Countdown to the request: animate runs subPoints when it reaches 10.
     */
    public int cnt;
    private Command cmOK, cmCancel,cmTry;
    private TextField txtName;
    private String strName;
    private final BajaBuggy_N60 game;
    /**
     * Form that sends the name, score, email and country to the score server. setData fills it and
     * adds OK; OK starts a short countdown driven by ScreenChanger while gameState is 4, then
     * subPoints makes the request. Success or Cancel returns to the post-race menu; failure offers
     * Try Again.
     */
    SubmitPoints(BajaBuggy_N60 game) {
        super("Submit Points");
        this.game=game;
        //Add Commands
        cmOK = new Command("OK", Command.OK, 1);
        cmTry = new Command("Try Again", Command.OK, 1);
        cmCancel = new Command("Cancel", Command.CANCEL, 1);
        addCommand(cmCancel);
        setCommandListener(this);
    }
    public void animate(){
                // Increments before the test, so a cnt set to 1 reaches 10 on the ninth tick.
                if(cnt>0) cnt++;
                if(cnt==10) subPoints();
    }
    public void subPoints(){
        HttpConnection con = null;
        try{
            // Spaces in the name become underscores; email and country come from the Entername
            // form still held in game.entername. The request counts as sent once a response code
            // has been read.
            con = (HttpConnection) Connector.open(
                "http://www.examplesoft.example/backend/scoresubmission.asp"+
                "?game=BajaBuggy"+
                "&name="+strName.replace(' ','_')+
                "&score="+points+
                "&series=N60"+
                "&email="+ game.entername.emailstr +
                "&country="+ game.entername.contrystr
                );
            con.getResponseCode();
            while(size() > 0) this.delete(size()-1);
            removeCommand(cmOK);
            removeCommand(cmTry);
           game.indexMenuPage = 9;
                        game.indexMenuItem = 1;
                        game.fScreen = 1;
                        game.gameState=2;
                        game.display.setCurrent(game.GC);
        } catch (Exception e) {
                      e.printStackTrace();

                      // Failure: OK is replaced by Try Again and checkSub reset so the next press
                      // starts a new countdown.
                      removeCommand(cmOK);
                      addCommand(cmTry);
        while(size() >= 1) this.delete(size()-1);
                 checkSub=0;
                     append("Connection Failed\n");
                 return;
    }
        finally {
            try {
                if(con != null) con.close();
            } catch(IOException e) {}
        }
    }

    public void commandAction(Command c, Displayable d) {
                if(c==cmCancel){
            while(size() > 0) this.delete(size()-1);
                        removeCommand(cmOK);
                                                removeCommand(cmTry);
                                                game.indexMenuPage = 9;
                                                game.indexMenuItem = 1;
                                                game.fScreen = 1;
                                                game.gameState=2;
                                                game.display.setCurrent(game.GC);
                        return;
        }
                else if(c==cmOK)
        {
                        // Further OK presses while a submission is pending are ignored.
                        checkSub++;
                        if(checkSub==1){
                                cnt=1;
                                append("Submiting your score please wait...");
                        }
        }
                else if(c==cmTry)
        {
                        // Try Again keeps the first item, the summary from setData, and replaces
                        // the rest with the wait message.
                        checkSub++;
                        if(checkSub==1){
                                cnt=1;
                                while(size()>1) this.delete(size()-1);
                        append("Submiting your score please wait...");
                        }
        }
    }
    /**
     * Shows the submission summary and adds OK; the counters are cleared so a fresh OK starts the
     * countdown. It must run after game.entername is set, since it reads email and country from
     * it.
     */
    public void setData(int points,String strName)
    {
        this.points=points;
                cnt=0;
                checkSub=0;
        this.strName=strName;
                append("Name: "+strName+
                "\nEmail: "+game.entername.emailstr+
                "\nContrystr: "+game.entername.contrystr+
                "\nScore: "+this.points+"\n");
        addCommand(cmOK);
    }
    public int getData()
    {
        return points;
    }

        }
/**
 * Timer task run every TimerTime ms on the timer thread; each tick drives only the screen that
 * gameState names.
 */
static class ScreenChanger extends TimerTask {
        private final BajaBuggy_N60 game;
    ScreenChanger(BajaBuggy_N60 game) {
        this.game = game;
    }


    public void run() {
        // gameState 3, name entry, matches no branch, so ticks do nothing while that form is
        // shown.
        if(game.gameState==2)game.GC.scroll();
                else if(game.gameState==1)
        {
                game.showScore.animate();
        }
                else if(game.gameState==4)
        {
                game.submitPoints.animate();
        }
        }
}
}
