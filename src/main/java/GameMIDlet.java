/*
 * Runs the game as a MIDlet: startApp shows a Level canvas, which builds an 11 by 11 tile map with
 * one spawn, places the actor there and redraws after each key. Each arrow key sets one part of
 * the actor's motion. GameUtil.moveAndCollide then adjusts that motion against the map and the
 * shared GameState, and the canvas applies what is left and rebuilds the actor's box. Once the
 * state asks for the game-over screen, keys are ignored and paint adds a banner.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The game's start: one level on a canvas, the actor moved by the arrow keys.
 */
public class GameMIDlet extends MIDlet
{
    protected void startApp()
    {
        // A new Level is built on every startApp call, so a resume after pause also starts with a
        // fresh map and actor.
        Display.getDisplay(this).setCurrent(new Level());
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    /**
     * 11 by 11 tiles: walls (1), a platform, a hazard (5) and a door (4) in the left wall.
     */
    class Level extends Canvas
    {
        GameState state = new GameState();
        Actor actor;
        WrappedText help = new WrappedText(Font.getDefaultFont());
        Image actorImage = GameUtil.loadImage("/actor.png");

        Level()
        {
            state.active = true;
            // The map is 176 pixels square. The spawn {144, 159} lies in column 9 and row 9, the
            // last free row, so the actor's feet rest just above the floor row 10.
            state.map = new TileMap(new int[][]{
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {1, 0, 0, 1, 1, 1, 1, 0, 0, 0, 1},
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1},
                {4, 0, 0, 0, 0, 5, 0, 0, 0, 0, 1},
                {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1}},
                new int[][]{{144, 159}});
            actor = new Actor(state, state.map.spawns[0][0], state.map.spawns[0][1]);
            help.setColors(0x404040, 0x000000);
            // Slashes break lines and #...# marks an accent segment, as the text test shows; 140
            // is the wrap width.
            help.setText("Arrows move/#Red# hurts/Blue is a door", 140, 0);
        }

        protected void keyPressed(int keyCode)
        {
            // no moves after game over
            if (state.nextScreen == GameState.GAME_OVER_SCREEN)
            {
                return;
            }
            switch (getGameAction(keyCode))
            {
                case LEFT:  actor.dx = -8; break;
                case RIGHT: actor.dx = 8;  break;
                case UP:
                    // moveAndCollide tests only the map's sides: stay below its top
                    if (actor.bounds[1] < 8)
                    {
                        return;
                    }
                    actor.dy = -8;
                    break;
                case DOWN:  actor.dy = 8;  break;
                default:    return;
            }
            // moveAndCollide may cancel or change dx and dy, so they are added only after it.
            // move(0, 0) then clears them and rebuilds bounds around the new x and y, which the UP
            // check and paint read.
            GameUtil.moveAndCollide(actor, state.map);
            actor.x += actor.dx;
            actor.y += actor.dy;
            actor.move(0, 0);
            repaint();
        }

        protected void paint(Graphics g)
        {
            g.setColor(0xa0d0ff);
            g.fillRect(0, 0, getWidth(), getHeight());
            for (int row = 0; row < state.map.tiles.length; row++)
            {
                for (int col = 0; col < state.map.tiles[row].length; col++)
                {
                    int tile = state.map.tiles[row][col];
                    if (tile != 0)
                    {
                        // Hazard 5 is red, door 4 is blue, and every other nonzero code is brown.
                        g.setColor(tile == 5 ? 0xff0000 : tile == 4 ? 0x0000ff : 0x806040);
                        g.fillRect(col * 16, row * 16, 16, 16);
                    }
                }
            }
            if (actorImage != null)
            {
                // The box's top-left is x - 7, y - 15, so the 15-pixel-wide image covers the box's
                // columns.
                g.drawImage(actorImage, actor.bounds[0], actor.bounds[1], Graphics.TOP | Graphics.LEFT);
            }
            GameUtil.drawOutlinedText(g, "HP " + actor.health, 18, 2, Graphics.TOP | Graphics.LEFT, 0x000000);
            help.drawLines(g, 18, 20, Font.getDefaultFont().getHeight(), 0, getHeight(), 0);
            if (state.nextScreen == GameState.GAME_OVER_SCREEN)
            {
                GameUtil.drawOutlinedText(g, "GAME OVER", getWidth() / 2, 80, Graphics.TOP | Graphics.HCENTER, 0xff0000);
            }
        }
    }
}
