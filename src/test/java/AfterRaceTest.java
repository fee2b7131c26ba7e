/*
 * Checks what the game does once a race is over. Fire after a finished race opens page 11, and
 * fire after an out-of-fuel race opens page 9. Page 9's items restart the race, go to the main
 * menu or quit. Each step runs the real MIDlet frame by frame through the harness, so each
 * assertion depends on the presses and frames before it.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class AfterRaceTest extends GameHarness {

    /** A race that ends out of fuel, then fire: page 9. */
    void unfinishedRace() throws Exception {
        startRace(0);
        // With pitstop off, drive() never keeps left to refuel, so the race ends out of fuel. The
        // 30 frames let the end screen in before fire counts.
        pitstop = false;
        assertTrue(drive(5000, () -> game.gover == 1));
        frames(30);
        press(FIRE);
    }

    @Test
    public void fireAfterTheRaceOpensTheSubmitPageOrPage9() throws Exception {
        finishRace();
        press(FIRE);
        assertEquals(11, game.indexMenuPage);
        assertEquals(1, game.fScreen);
        unfinishedRace();
        assertEquals(9, game.indexMenuPage);
        assertEquals(1, game.fScreen);
    }

    @Test
    public void page9RestartsOrGoesToTheMainMenuWithPlayAgain() throws Exception {
        unfinishedRace();
        press(FIRE); // Restart
        // Restart goes to car select (page 40) with gover and fuel2 reset, and a second fire
        // starts the race.
        assertEquals(40, game.indexMenuPage);
        assertEquals(0, game.gover);
        assertEquals(0, game.fuel2);
        press(FIRE);
        assertEquals(2, game.fScreen);

        unfinishedRace();
        choose(2); // Main Menu
        assertEquals(2, game.indexMenuPage);
        // After leaving a race, the main menu's first entry reads "Play Again".
        assertEquals("Play Again", ((String[]) privateField(game.GC, "strMenus"))[0]);
        press(FIRE);
        assertEquals(40, game.indexMenuPage);
        assertEquals(0, game.gover);
    }

    @Test
    public void page9QuitEndsTheMIDlet() throws Exception {
        unfinishedRace();
        // Up from the first item wraps to the last, Quit.
        press(UP);
        press(FIRE); // Quit
        assertEnded();
    }
}
