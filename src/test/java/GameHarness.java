import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Assert;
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
        for (int i = 0; i < 400; i++) {
            Object m = MIDletBridge.getCurrentMIDlet();
            // the host's first paint has loaded the art (page 0) when the loading screen (page 1) is up
            if (m != before && m instanceof BajaBuggy_N60 && ((BajaBuggy_N60) m).indexMenuPage == 1
                    && ((BajaBuggy_N60) m).timer != null) {
                game = (BajaBuggy_N60) m;
                game.timer.cancel();
                g = Image.createImage(176, 208).getGraphics();
                return game;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the MIDlet did not start");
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

    /** On a menu at its first item: down to this item, then fire. */
    void choose(int item) {
        for (int i = 1; i < item; i++) {
            press(DOWN);
        }
        press(FIRE);
    }

    /** From a new start through loading and intro to the main menu (page 2). */
    void toMenu() throws Exception {
        start(false);
        frames(60);
        press(FIRE);
    }

    /** Main menu, Start Game, the car chosen with right presses, fire: the race is on screen. */
    void startRace(int car) throws Exception {
        toMenu();
        press(FIRE);
        for (int i = 0; i < car; i++) {
            press(RIGHT);
        }
        press(FIRE);
    }

    /** Where drive() keeps the car, and whether it keeps left for the pitstop. */
    int lane = 60;
    boolean pitstop = true;

    /** Drives as a player: keeps to its lane, keeps left at the pitstop. */
    boolean drive(int maxFrames, BooleanSupplier until) {
        for (int i = 0; i < maxFrames; i++) {
            int target = pitstop && game.disusr > 5900 && game.disusr < 6400 ? 15 : lane;
            hold(LEFT, game.c1x > target + 5);
            hold(RIGHT, game.c1x < target - 5);
            frames(1);
            if (until.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    void hold(int key, boolean down) {
        if (down) {
            game.GC.keyPressed(key);
        } else {
            game.GC.keyReleased(key);
        }
    }

    /** A race driven to the finish line, with the finish banner in (fire then counts). */
    void finishRace() throws Exception {
        startRace(0);
        Assert.assertTrue("finished at " + game.disusr + " tyres " + game.tyr1 + " fuel " + game.fuel2,
                drive(5000, () -> game.gover == 1) && game.disbarx >= 154);
        frames(30);
    }

    /** A private field of the game's or of one of its parts, such as the score "scr". */
    static Object privateField(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    int privateInt(String name) throws Exception {
        return (Integer) privateField(game, name);
    }

    /** Display.setCurrent takes effect on the host's event thread: waits for it. */
    void assertShown(Displayable expected) throws Exception {
        for (int i = 0; i < 100 && game.display.getCurrent() != expected; i++) {
            Thread.sleep(20);
        }
        Assert.assertSame(expected, game.display.getCurrent());
    }

    /** notifyDestroyed: the host goes back to its launcher. */
    void assertEnded() throws Exception {
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == game; i++) {
            Thread.sleep(20);
        }
        Assert.assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }

    /** Gives the form the command with this label, as the host does when it is chosen. */
    static void command(Form form, String label) throws Exception {
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        for (Object c : (Vector) commands.invoke(form)) {
            if (((Command) c).getLabel().equals(label)) {
                ((CommandListener) form).commandAction((Command) c, form);
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }
}
