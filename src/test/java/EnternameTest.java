/*
 * Checks the local high-score form, opened from page 11 with the right soft key. A name goes into
 * the five-entry table GName/GScore, kept lowest score first. An empty name is ignored, Cancel
 * goes to page 9, and a score that misses the table skips the form. fill and field use the form's
 * three TextFields in the order name, email, country.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

public class EnternameTest extends GameHarness {

    static void fill(Form form, String name, String email, String country) {
        ((TextField) form.get(0)).setString(name);
        ((TextField) form.get(1)).setString(email);
        ((TextField) form.get(2)).setString(country);
    }

    static String field(Form form, int i) {
        return ((TextField) form.get(i)).getString();
    }

    @Test
    public void theTopFiveAndTheDetailsComeBackAfterARestart() throws Exception {
        finishRace();
        int score = privateInt("scr");
        press(FIRE);
        press(RIGHT_SOFT);
        fill(game.entername, "Ann", "ann@mail.test", "Chile");
        command(game.entername, "OK");

        // start(true) keeps the record store, so the new MIDlet reads back the table and the
        // details that OK saved.
        start(true);
        assertArrayEquals(new String[] {"Ann", "A", "B", "C", "D"}, game.GName);
        // The fresh table is A to E at 50000 each. The race score is lower, so Ann goes first and
        // E drops off.
        assertArrayEquals(new int[] {score, 50000, 50000, 50000, 50000}, game.GScore);
        Form form = new BajaBuggy_N60.Entername(game);
        assertEquals("Ann", field(form, 0));
        assertEquals("ann@mail.test", field(form, 1));
        assertEquals("Chile", field(form, 2));
    }

    @Test
    public void anEmptyNameDoesNothingAndCancelGoesToPage9() throws Exception {
        finishRace();
        press(FIRE);
        press(RIGHT_SOFT);
        assertShown(game.entername);
        // With the name empty, OK leaves the table as it is and the form stays up on page 11.
        command(game.entername, "OK");
        assertArrayEquals(new String[] {"A", "B", "C", "D", "E"}, game.GName);
        assertEquals(11, game.indexMenuPage);
        assertShown(game.entername);
        command(game.entername, "Cancel");
        assertEquals(9, game.indexMenuPage);
        assertShown(game.GC);
    }

    @Test
    public void aNameGoesIntoTheTopFiveAtItsPlaceLowestFirst() throws Exception {
        finishRace();
        int score = privateInt("scr");
        // Example: two scores below and three above, so the new score goes in at index 2. C and D
        // move down and E, at score + 3, drops off.
        game.GScore = new int[] {score - 2, score - 1, score + 1, score + 2, score + 3};
        press(FIRE);
        press(RIGHT_SOFT);
        fill(game.entername, "Ann", "", "");
        command(game.entername, "OK");
        assertArrayEquals(new String[] {"A", "B", "Ann", "C", "D"}, game.GName);
        assertArrayEquals(new int[] {score - 2, score - 1, score, score + 1, score + 2}, game.GScore);
        assertEquals(9, game.indexMenuPage);
        assertShown(game.GC);
    }

    @Test
    public void theRightSoftKeySkipsTheFormWhenTheScoreMissesTheTopFive() throws Exception {
        finishRace();
        int score = privateInt("scr");
        // A score only equal to every entry does not get in. The right soft key then goes straight
        // to page 9 and no form is created.
        game.GScore = new int[] {score, score, score, score, score};
        press(FIRE);
        press(RIGHT_SOFT);
        assertEquals(9, game.indexMenuPage);
        assertNull(game.entername);
    }
}
