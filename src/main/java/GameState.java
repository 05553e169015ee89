/**
 * The state of a running game: the current map and level, the score and the next screen.
 */
public class GameState
{
    public static final int GAME_OVER_SCREEN = 1;   // nextScreen value that asks for game over

    public static int facing;           // direction faced
    public static int textOffsetX;      // added to the x of every line of WrappedText drawn

    public TileMap map;                 // the current level's map
    public int level, score, nextScreen;
    public boolean triggered,           // a door or game over has been triggered
                   active,              // doors are checked
                   paused;
}
