/*
 * Checks GameUtil.moveAndCollide on a 7 by 6 tile room. Its free columns are 1 to 5 (x 16 to 95),
 * with solid floor from row 3, and single tiles are changed to make walls, ledges, slopes, ropes,
 * hazards and doors. Each helper call builds a fresh GameState and TileMap, and step repeats the
 * canvas's key sequence, so results match what the game would see. The last test samples
 * randomInt.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * moveAndCollide on small maps, moved the way the game's canvas moves its actor.
 * Row 2 is the walking row: an actor standing on the ground has y = 47.
 */
public class GameUtilTest
{
    private static int[][] room()
    {
        return new int[][]{
            {1, 0, 0, 0, 0, 0, 1},
            {1, 0, 0, 0, 0, 0, 1},
            {1, 0, 0, 0, 0, 0, 1},
            {1, 1, 1, 1, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1},
            {1, 1, 1, 1, 1, 1, 1}};
    }

    private static Actor actorOn(int[][] tiles, int x, int y)
    {
        GameState state = new GameState();
        // The spawn {24, 47} is where the hazard test expects a hit to send the actor.
        state.map = new TileMap(tiles, new int[][]{{24, 47}});
        return new Actor(state, x, y);
    }

    /** One key press of the canvas: collide, then apply the motion left. */
    private static void step(Actor actor, int dx, int dy)
    {
        actor.dx = dx;
        actor.dy = dy;
        GameUtil.moveAndCollide(actor, actor.state.map);
        actor.x += actor.dx;
        actor.y += actor.dy;
        // move(0, 0) clears the leftover motion and rebuilds bounds for the next step, as the
        // canvas does.
        actor.move(0, 0);
    }

    @Test
    public void walkingMovesOverFreeGround()
    {
        Actor actor = actorOn(room(), 40, 47);
        step(actor, 8, 0);
        assertEquals(48, actor.x);
        assertEquals(47, actor.y);
    }

    @Test
    public void wallsStopSidewaysMotion()
    {
        // At x 88 the right edge is 95, and eight more reaches 103 in wall column 6. At x 24 the
        // left edge is 17, and eight less reaches column 0.
        Actor actor = actorOn(room(), 88, 47);
        step(actor, 8, 0);
        assertEquals(88, actor.x);

        actor = actorOn(room(), 24, 47);
        step(actor, -8, 0);
        assertEquals(24, actor.x);
    }

    @Test
    public void aLeftMoveOfMoreThanOneTileStopsAtTheWall()
    {
        int[][] tiles = room();
        tiles[0][1] = tiles[1][1] = tiles[2][1] = 1;
        Actor actor = actorOn(tiles, 72, 47);
        // From left edge 65, a move of -40 reaches 25, inside the new wall column 1 (16 to 31). dx
        // is cancelled to 0 rather than shortened to reach the wall.
        actor.dx = -40;
        GameUtil.moveAndCollide(actor, actor.state.map);
        assertEquals(0, actor.dx);
    }

    @Test
    public void landingPutsTheFeetAboveTheGroundRow()
    {
        Actor actor = actorOn(room(), 40, 40);
        // Feet at 40 plus 8 reach floor row 3 at y 48, so y is set to 47. The mode then becomes 9,
        // or 15 when it was 14.
        step(actor, 0, 8);
        assertEquals(47, actor.y);
        assertEquals(9, actor.mode);

        actor = actorOn(room(), 40, 40);
        actor.mode = 14;
        step(actor, 0, 8);
        assertEquals(15, actor.mode);
    }

    @Test
    public void steppingOffALedgeFallsUnlessTheModeHolds()
    {
        int[][] tiles = room();
        // With floor columns 3 to 5 removed, x 48 still stands partly over column 2. Moving to 56
        // puts the whole box, 49 to 63, over the gap.
        tiles[3][3] = tiles[3][4] = tiles[3][5] = 0;
        Actor actor = actorOn(tiles, 48, 47);
        step(actor, 8, 0);
        assertEquals(8, actor.mode);
        assertEquals(56, actor.x);

        actor = actorOn(tiles, 48, 47);
        actor.setAction(2);
        step(actor, 8, 0);
        assertEquals(2, actor.mode);
        assertEquals(48, actor.x);
    }

    @Test
    public void walkingOntoASlopeClimbsIt()
    {
        int[][] tiles = room();
        // Code 99 fills column 4 (x 64 to 79). Stepping into it moves x to 64 and raises the feet
        // 7 pixels to 40.
        tiles[2][4] = 99;
        Actor actor = actorOn(tiles, 56, 47);
        step(actor, 8, 0);
        assertEquals(64, actor.x);
        assertEquals(40, actor.y);
    }

    @Test
    public void aRopeCatchesOnlyAJump()
    {
        int[][] tiles = room();
        // Code 10 sits above column 2 in row 1. With action 6 the upward step ends with mode 10
        // and y unchanged. From mode 0 the actor rises 8 to 39.
        tiles[1][2] = 10;
        Actor actor = actorOn(tiles, 40, 47);
        actor.setAction(6);
        step(actor, 0, -8);
        assertEquals(10, actor.mode);
        assertEquals(47, actor.y);

        actor = actorOn(tiles, 40, 47);
        step(actor, 0, -8);
        assertEquals(0, actor.mode);
        assertEquals(39, actor.y);
    }

    @Test
    public void aHeadBumpMovesOnceAndEndsTheJump()
    {
        int[][] tiles = room();
        tiles[1][2] = 1;
        Actor actor = actorOn(tiles, 40, 47);
        actor.setAction(6);
        step(actor, 0, -8);
        assertEquals(8, actor.mode);
        assertEquals(39, actor.y);
    }

    @Test
    public void aHazardTakesHealthAndTheLastHitEndsTheGame()
    {
        int[][] tiles = room();
        // The hazard fills column 2 (x 32 to 47), and a step from 56 to 48 puts the left edge at
        // 41, inside it. At 100 health the hit costs 20 and the actor goes to the spawn. At 20
        // health it empties health and score, sets game over, and leaves x at 56.
        tiles[2][2] = 5;
        Actor actor = actorOn(tiles, 56, 47);
        step(actor, -8, 0);
        assertEquals(80, actor.health);
        assertEquals(24, actor.x);
        assertEquals(47, actor.y);

        actor = actorOn(tiles, 56, 47);
        actor.health = 20;
        actor.state.score = 50;
        step(actor, -8, 0);
        assertEquals(0, actor.health);
        assertEquals(0, actor.state.score);
        assertTrue(actor.state.triggered);
        assertEquals(GameState.GAME_OVER_SCREEN, actor.state.nextScreen);
        assertEquals(56, actor.x);
    }

    @Test
    public void anActiveDoorTriggersOnceThenBlocks()
    {
        int[][] tiles = room();
        // Code 4 fills column 1 and code 3 fills column 5. From x 40 a step to 32 puts the left
        // edge at 25 on the door, triggers it and sets doorState 1, and the next step is blocked.
        // Stepping onto code 3 while doorState is 1 triggers it and resets doorState to 0.
        tiles[2][1] = 4;
        tiles[2][5] = 3;
        Actor actor = actorOn(tiles, 40, 47);
        actor.state.active = true;
        step(actor, -8, 0);
        assertTrue(actor.state.triggered);
        assertEquals(1, actor.state.map.doorState);
        assertEquals(32, actor.x);
        step(actor, -8, 0);
        assertEquals(32, actor.x);

        actor = actorOn(tiles, 72, 47);
        actor.state.active = true;
        actor.state.map.doorState = 1;
        step(actor, 8, 0);
        assertTrue(actor.state.triggered);
        assertEquals(0, actor.state.map.doorState);
    }

    @Test
    public void leavingTheMapSideCancelsDx()
    {
        // x 8 puts the left edge at 1, so dx -8 would reach -7, left of the map.
        Actor actor = actorOn(new int[][]{{0, 0, 0}, {1, 1, 1}, {1, 1, 1}}, 8, 15);
        actor.dx = -8;
        GameUtil.moveAndCollide(actor, actor.state.map);
        assertEquals(0, actor.dx);
    }

    @Test
    public void randomIntStaysBelowItsBound()
    {
        boolean[] seen = new boolean[3];
        for (int i = 0; i < 300; i++)
        {
            // 300 draws with bound 3 must all lie from 0 to 2, and each value must appear at least
            // once.
            int r = GameUtil.randomInt(3);
            assertTrue(r >= 0 && r < 3);
            seen[r] = true;
        }
        assertTrue(seen[0] && seen[1] && seen[2]);
    }
}
