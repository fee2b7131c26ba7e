/*
 * Checks the two soft keys during a race. The right soft key pauses and resumes. The left soft key
 * opens page 10, whose items continue, go to a main menu that resumes the same race, or start a
 * new game. Progress is measured by distnce, which stays still while paused.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class InRaceMenuTest extends GameHarness {

    @Test
    public void theRightSoftKeyPausesAndResumesTheRace() throws Exception {
        startRace(0);
        drive(100, () -> false);
        press(RIGHT_SOFT);
        int distance = game.distnce;
        frames(20);
        assertEquals(distance, game.distnce);
        press(RIGHT_SOFT);
        frames(5);
        assertTrue(game.distnce > distance);
    }

    @Test
    public void theLeftSoftKeysMenuContinuesRestartsOrGoesToTheMainMenu() throws Exception {
        startRace(0);
        drive(100, () -> false);
        press(LEFT_SOFT);
        assertEquals(10, game.indexMenuPage);
        int distance = game.distnce;
        frames(5);
        assertEquals(distance, game.distnce);
        // Page 10 opens on New Game: one down is Continue, and up wraps to Menu, the last item.
        press(DOWN);
        press(FIRE); // Continue
        assertEquals(2, game.fScreen);
        assertTrue(game.distnce > distance);

        press(LEFT_SOFT);
        press(UP);
        press(FIRE); // Menu
        assertEquals(2, game.indexMenuPage);
        // Entered from a race, the main menu's first entry is Continue, and fire resumes that race
        // rather than starting a new one.
        assertEquals("Continue", ((String[]) privateField(game.GC, "strMenus"))[0]);
        distance = game.distnce;
        press(FIRE); // Continue: back to the same race
        assertEquals(2, game.fScreen);
        assertTrue(game.distnce > distance);

        press(LEFT_SOFT);
        press(FIRE); // New Game
        assertEquals(40, game.indexMenuPage);
        // New Game resets distnce, and start at 0 shows the countdown runs again.
        assertEquals(0, game.distnce);
        press(FIRE);
        assertEquals(2, game.fScreen);
        assertEquals(0, game.start);
    }
}
