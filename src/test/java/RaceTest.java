import static org.junit.Assert.*;

import java.util.Random;

import org.junit.Test;

public class RaceTest extends GameHarness {

    @Test
    public void theRaceGoesOnWhenTheRoadTurnsLeftAtThePitstop() throws Exception {
        startRace(0);
        game.rnd = new Random() {
            public int nextInt() {
                return 0; // every new bend turns left
            }
        };
        assertTrue("in the pitstop", drive(3000, () -> game.speed == 0 && game.c1x == 10));
        game.gmctr = 59; // the road takes its next bend on the next frame
        int stopped = game.disusr;
        assertTrue(drive(300, () -> game.disusr > stopped + 100));
    }
}
