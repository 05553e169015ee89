/**
 * A figure on the tile map. x is its centre column and y its bottom row, in map pixels.
 */
public class Actor
{
    public GameState state;
    public int x, y,                    // centre column and bottom row
               dx, dy;                  // motion of the coming step
    public int health = 100;
    public int mode;                    // current action
    public int[] bounds = new int[4];   // left, top, right, bottom of the box around x, y

    public Actor(GameState _state, int _x, int _y)
    {
        state = _state;
        x = _x;
        y = _y;
        move(0, 0);
    }

    public void setAction(int action)
    {
        mode = action;
    }

    /**
     * Sets the motion of the coming step and puts the box around the current x, y.
     */
    public void move(int mx, int my)
    {
        dx = mx;
        dy = my;
        bounds[0] = x - 7;
        bounds[1] = y - 15;
        bounds[2] = x + 7;
        bounds[3] = y;
    }
}
