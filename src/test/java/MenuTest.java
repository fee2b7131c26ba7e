/*
 * Checks the main menu (page 2) and its seven items. Up and down wrap. Items 2, 3, 4 and 6 open
 * pages closed by fire, item 5 opens page 5 closed by the right soft key, and the last item quits.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class MenuTest extends GameHarness {

    @Test
    public void upAndDownWrapAroundTheSevenItems() throws Exception {
        toMenu();
        // Up from item 1 wraps to 7, and down from 7 wraps back to 1.
        press(UP);
        assertEquals(7, game.indexMenuItem);
        press(DOWN);
        assertEquals(1, game.indexMenuItem);
        press(DOWN);
        assertEquals(2, game.indexMenuItem);
    }

    @Test
    public void theInfoPagesOpenWithFireAndGoBackToTheMenu() throws Exception {
        toMenu();
        int[][] itemAndPage = {{2, 8}, {3, 3}, {4, 4}, {6, 6}};
        for (int[] ip : itemAndPage) {
            choose(ip[0]);
            assertEquals(ip[1], game.indexMenuPage);
            press(FIRE);
            assertEquals(2, game.indexMenuPage);
            // Going back resets the cursor to item 1, which choose() relies on for the next item
            // in the loop.
            assertEquals(1, game.indexMenuItem);
        }
        choose(5);
        assertEquals(5, game.indexMenuPage);
        press(RIGHT_SOFT);
        assertEquals(2, game.indexMenuPage);
    }

    @Test
    public void quitEndsTheMIDlet() throws Exception {
        toMenu();
        press(UP);
        press(FIRE);
        assertEnded();
    }
}
