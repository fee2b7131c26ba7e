/*
 * Checks the car-select page (40). Left and right keep car_cnt within 0 to 2, and fire starts a
 * race that uses the chosen car's sprites.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class CarSelectTest extends GameHarness {

    @Test
    public void leftAndRightStayWithinTheThreeCars() throws Exception {
        toMenu();
        press(FIRE);
        assertEquals(40, game.indexMenuPage);
        // Left at the first car stays at 0, and four rights from 0 stop at 2, so car_cnt is
        // clamped, not wrapped.
        press(LEFT);
        assertEquals(0, game.GC.car_cnt);
        for (int i = 0; i < 4; i++) {
            press(RIGHT);
        }
        assertEquals(2, game.GC.car_cnt);
        press(LEFT);
        assertEquals(1, game.GC.car_cnt);
    }

    @Test
    public void fireStartsTheRaceWithTheChosenCarsSprites() throws Exception {
        // Each car's art is one flat colour, so masking off alpha from the top-left pixel shows
        // which car's set was loaded into user.
        int[] colours = {0xFF0000, 0x0000FF, 0xFFFF00}; // placeholder art of c1-*, c2-*, c3-*
        for (int car = 0; car < 3; car++) {
            startRace(car);
            assertEquals(2, game.fScreen);
            for (int i = 0; i < game.user.length; i++) {
                int[] pixel = new int[1];
                game.user[i].getRGB(pixel, 0, 1, 0, 0, 1, 1);
                assertEquals("c" + (car + 1) + "-" + i, colours[car], pixel[0] & 0xFFFFFF);
            }
        }
    }
}
