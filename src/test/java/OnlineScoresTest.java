/*
 * Checks sending a score to the online scorecard and reading it back, against ScoreServer on a
 * free local port. The game's HTTP is routed by proxy properties, so pointing them at that port
 * sends its requests to ScoreServer. With no server there, the requests fail. ticks() calls
 * screen_changer's run by hand, ten times after each network step.
 */
import static org.junit.Assert.*;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class OnlineScoresTest extends GameHarness {

    /** The game's JVM sends its HTTP through the proxy at this port, as the start command sets. */
    static int proxyOnFreePort() throws Exception {
        int port;
        // Port 0 makes the system pick a free port. The socket is closed at once so ScoreServer
        // can bind it.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The properties are set in this JVM, which runs the headless emulator and the game, so
        // the game's connections pick them up.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        return port;
    }

    void ticks(int n) {
        for (int i = 0; i < n; i++) {
            game.screen_changer.run();
        }
    }

    /** A finished race's score sent online: page 11, left soft key, the form, OK, then OK. */
    int submitOnline(String name) throws Exception {
        finishRace();
        int score = privateInt("scr");
        press(FIRE);
        // On page 11 the left soft key opens the form for online sending. OK there shows
        // submitPoints, and its OK sends the score.
        press(LEFT_SOFT);
        EnternameTest.fill(game.entername, name, "ann@mail.test", "Chile");
        command(game.entername, "OK");
        assertShown(game.submitPoints);
        command(game.submitPoints, "OK");
        ticks(10);
        return score;
    }

    /** Main menu item 5, then "Yes" (left soft key), then the form's ticks. */
    void openScorecard() throws Exception {
        choose(5);
        assertEquals(5, game.indexMenuPage);
        press(LEFT_SOFT);
        ticks(10);
    }

    static String text(Form form, int i) {
        return ((StringItem) form.get(i)).getText();
    }

    @Test
    public void aSubmittedScoreIsListedOnTheGlobalScorecardInOrder() throws Exception {
        int port = proxyOnFreePort();
        ScoreServer.main(new String[] {"" + port});
        int score = submitOnline("Ann");
        assertEquals(9, game.indexMenuPage);
        assertShown(game.GC);

        // Bob's score is one below Ann's, and lower is better, so he must be listed first.
        URL better = new URL("http://127.0.0.1:" + port + "/backend/scoresubmission.asp"
                + "?game=BajaBuggy&name=Bob&score=" + (score - 1) + "&series=N60&email=&country=");
        assertEquals(200, ((HttpURLConnection) better.openConnection()).getResponseCode());

        choose(2); // Main Menu
        openScorecard();
        assertShown(game.showScore);
        // Item 0 comes before the entries, and items 1 and 2 hold the two entries: three items for
        // two scores.
        assertEquals(3, game.showScore.size());
        assertEquals("1. Bob - " + (score - 1) + "\n", text(game.showScore, 1));
        assertEquals("2. Ann - " + score + "\n", text(game.showScore, 2));
        command(game.showScore, "Back");
        assertEquals(2, game.indexMenuPage);
        assertShown(game.GC);
    }

    @Test
    public void withoutTheServerTheScorecardReturnsAndTheSubmissionOffersTryAgain() throws Exception {
        proxyOnFreePort();
        toMenu();
        openScorecard();
        // With no server the scorecard request fails and the game returns to the main menu.
        assertEquals(2, game.indexMenuPage);
        assertShown(game.GC);

        submitOnline("Ann");
        assertShown(game.submitPoints);
        assertEquals("Connection Failed\n", text(game.submitPoints, 0));
        command(game.submitPoints, "Try Again");
        ticks(10);
        // Try Again repeats the request, and it fails with the same text.
        assertEquals("Connection Failed\n", text(game.submitPoints, 0));
    }
}
