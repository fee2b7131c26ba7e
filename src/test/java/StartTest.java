/*
 * Checks start-up. After loading, every image field is filled except user, green and red. The
 * intro then runs, and fire opens the main menu at item 1.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest extends GameHarness {

    @Test
    public void loadingRunsToTheIntroAndFireOpensTheMenu() throws Exception {
        start(false);
        // Reflection walks every declared field, so a new image field is checked too. Two-level
        // arrays are checked row by row.
        for (Field f : BajaBuggy_N60.class.getDeclaredFields()) {
            f.setAccessible(true);
            Object v = f.get(game);
            if (v instanceof Image[][]) {
                for (Image[] row : (Image[][]) v) assertNoNull(f.getName(), row);
            } else if (v instanceof Image[] && !f.getName().equals("user")) {
                assertNoNull(f.getName(), (Image[]) v);
            } else if (f.getType() == Image.class && !f.getName().matches("green|red")) {
                assertNotNull(f.getName(), v);
            }
        }
        frames(59);
        // After 59 intro frames cx2 stands at 165.
        assertEquals(165, game.cx2);
        press(FIRE);
        assertEquals(2, game.indexMenuPage);
        assertEquals(1, game.indexMenuItem);
    }

    private static void assertNoNull(String name, Image[] images) {
        for (Image i : images) assertNotNull(name, i);
    }
}
