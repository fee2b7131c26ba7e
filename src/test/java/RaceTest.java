/*
 * Checks the race through the game's fields. It covers the countdown start, steering, a collision
 * halving the speed, the finish and its score, and ending out of fuel or on worn tyres. drive()
 * steers like a player, and lane and pitstop change its route.
 */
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
        // Stopped in the pit means speed 0 with c1x at 10, left of drive's pitstop target of 15.
        assertTrue("in the pitstop", drive(3000, () -> game.speed == 0 && game.c1x == 10));
        game.gmctr = 59; // the road takes its next bend on the next frame
        int stopped = game.disusr;
        // Within 300 frames the car must get more than 100 past where it stopped, so a left bend
        // at the pit must not hold the race.
        assertTrue(drive(300, () -> game.disusr > stopped + 100));
    }

    @Test
    public void theCountdownStartsTheRaceAndSteeringMovesTheCar() throws Exception {
        startRace(0);
        // Those 15 frames plus the start press's frame make 16 with start still 0. It turns to 1
        // on the 17th.
        frames(15); // the press that started it drew the first
        assertEquals(0, game.start);
        frames(1);
        assertEquals(1, game.start);
        frames(10); // above the speed where the buggy steers, on the straight the race starts on
        int x = game.c1x;
        hold(LEFT, true);
        frames(24);
        hold(LEFT, false);
        assertTrue(game.c1x < x);
        x = game.c1x;
        hold(RIGHT, true);
        frames(24);
        assertTrue(game.c1x > x);
    }

    @Test
    public void aCollisionHalvesTheSpeed() throws Exception {
        startRace(0);
        int[] before = new int[1];
        assertTrue(drive(2000, () -> {
            if (game.s_c > 0) {
                return true;
            }
            before[0] = game.speed;
            return false;
        }));
        // Example: before 20, the colliding frame adds 3 to make 23, and integer halving gives 11.
        assertEquals((before[0] + 3) / 2, game.speed); // each frame adds 3 before the rivals are met
    }

    @Test
    public void theRaceEndsAtTheFinishWithItsScore() throws Exception {
        finishRace();
        assertEquals(1, game.gover);
        // The score is the race time in seconds, plus 6 per s_t, half of s_m, 4 per s_c and 22 per
        // posi.
        assertEquals(game.secs + game.mins * 60 + game.hrs * 3600 + game.s_t * 6 + game.s_m / 2
                + game.s_c * 4 + game.posi * 22, privateInt("scr"));
        assertEquals(game.hrs + ":" + game.mins + ":" + game.secs, game.timee);
    }

    @Test
    public void theRaceEndsOutOfFuelWithoutThePitstop() throws Exception {
        startRace(0);
        pitstop = false;
        assertTrue(drive(5000, () -> game.gover == 1));
        assertEquals(14, game.fuel2);
        // The finish bar is short of 154 and tyres remain, so fuel alone ended this race.
        assertTrue(game.disbarx < 154 && game.tyr1 > 0);
    }

    @Test
    public void theRaceEndsWithTyresWornOffTheRoad() throws Exception {
        startRace(0);
        // A lane of -15 keeps the car off the road to the left, wearing tyr1 down to 0 before the
        // pitstop stretch.
        lane = -15;
        assertTrue(drive(5000, () -> game.gover == 1));
        assertTrue(game.tyr1 <= 0);
        assertTrue(game.disusr < 5900 && game.s_t > 0);
    }
}
