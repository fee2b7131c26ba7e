import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/** Test helper: starts the real MIDlet in headless MicroEmulator and drives it frame by frame. */
public abstract class GameHarness {
    static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4;
    private static boolean emulatorUp;
    BajaBuggy_N60 game;
    Graphics g;

    /** Starts a new MIDlet; keepStore keeps the record store of the one before. */
    BajaBuggy_N60 start(boolean keepStore) throws Exception {
        Object before = MIDletBridge.getCurrentMIDlet();
        if (!emulatorUp) {
            emulatorUp = true;
            new Thread(() -> Headless.main(new String[] {"--appclassloader", "system", "BajaBuggy_N60"})).start();
        } else {
            if (!keepStore) {
                try {
                    RecordStore.deleteRecordStore(BajaBuggy_N60.DBNAME);
                } catch (Exception none) {
                }
            }
            Common emulator = (Common) MIDletBridge.getMicroEmulator();
            new Thread(() -> emulator.initMIDlet(true)).start();
        }
        for (int i = 0; i < 200; i++) {
            Object m = MIDletBridge.getCurrentMIDlet();
            if (m != before && m instanceof BajaBuggy_N60 && ((BajaBuggy_N60) m).timer != null) {
                game = (BajaBuggy_N60) m;
                game.timer.cancel();
                g = Image.createImage(176, 208).getGraphics();
                return game;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the MIDlet did not start");
    }

    @After
    public void stopTimer() {
        if (game != null) {
            game.timer.cancel();
        }
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) {
            game.GC.paint(g);
        }
    }

    void press(int key) {
        game.GC.keyPressed(key);
        game.GC.keyReleased(key);
        frames(1);
    }

    /** From a new start through loading and intro to the main menu (page 2). */
    void toMenu() throws Exception {
        start(false);
        frames(60);
        press(FIRE);
    }
}
