/*
 * Starts the real GameMIDlet once in a headless MicroEmulator and checks the Level canvas it
 * shows. It also tests text layout, text drawing, outlined text and image loading, which need the
 * emulator's lcdui classes. The static level is shared, so key presses in one test move the actor
 * for any later test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game started in MicroEmulator, and the jobs that need its host: text, images.
 */
public class GameMIDletTest
{
    static GameMIDlet.Level level;

    @BeforeClass
    public static void startGame() throws Exception
    {
        // Uses an in-memory record store and the system class loader, so GameMIDlet is loaded from
        // the test classpath.
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "GameMIDlet"});
        // The display may not be set yet when main returns, so it is polled every 50 ms, up to 100
        // times (about five seconds). level stays null if the canvas never appears.
        for (int i = 0; i < 100 && level == null; i++)
        {
            Thread.sleep(50);
            level = (GameMIDlet.Level) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
        }
    }

    /** Whether a pixel of the image in rows top to bottom-1 has the colour. */
    private static boolean hasColor(Image image, int top, int bottom, int color)
    {
        int[] rgb = new int[image.getWidth() * (bottom - top)];
        // Reads full-width rows from top to bottom - 1 as ARGB ints. The mask drops alpha before
        // the comparison.
        image.getRGB(rgb, 0, image.getWidth(), 0, top, image.getWidth(), bottom - top);
        for (int i = 0; i < rgb.length; i++)
        {
            if ((rgb[i] & 0xffffff) == color)
            {
                return true;
            }
        }
        return false;
    }

    @Test
    public void rightKeyMovesTheActorUntilTheWall()
    {
        // From the spawn x of 144 the box's right edge is 151. One step makes it 159, the last
        // pixel before wall column 10 at 160, so a second step is cancelled.
        int x = level.actor.x;
        level.keyPressed(level.getKeyCode(Canvas.RIGHT));
        assertEquals(x + 8, level.actor.x);
        level.keyPressed(level.getKeyCode(Canvas.RIGHT));
        assertEquals(x + 8, level.actor.x);
    }

    @Test
    public void textIsLaidOutInLinesAndAccentSegments()
    {
        Font font = Font.getDefaultFont();
        WrappedText text = new WrappedText(font);
        text.setText("ab/cd#EF#gh", 500, 0);
        assertEquals(2, text.lineCount);
        assertEquals(3, text.segmentCount);
        assertEquals(1, text.accentCount);
        int[] accent = (int[]) text.accentSegments.elementAt(0);
        assertEquals(6, accent[0]);
        assertEquals(2, accent[1]);
        assertEquals(font.stringWidth("cd"), accent[2]);
        assertEquals(1, accent[3]);
        int[] last = (int[]) text.segments.elementAt(2);
        assertEquals(font.stringWidth("cdEF"), last[2]);
        assertEquals(font.stringWidth("cdEFgh"), text.segmentWidths[1]);

        // A wrap width of three 'a' widths splits six letters into two lines, and the second
        // segment starts at index 3.
        text.setText("aaaaaa", 3 * font.charWidth('a'), 0);
        assertEquals(2, text.lineCount);
        assertEquals(3, ((int[]) text.segments.elementAt(1))[0]);

        // With a third argument of 4, the test expects one line whose first bound is 4 and whose
        // second is 3.
        text.setText("abc/def", 500, 4);
        assertEquals(1, text.lineCount);
        assertEquals(4, text.segmentBounds[0][0]);
        assertEquals(3, text.segmentBounds[1][0]);
    }

    @Test
    public void drawLinesDrawsTheLinesInViewInFocusOrNormalColor()
    {
        WrappedText text = new WrappedText(Font.getDefaultFont());
        text.setColors(0x0000ff, 0x00ff00);
        text.setText("HHH/HHH/HHH", 500, 0);
        Image image = Image.createImage(60, 60);
        Graphics g = image.getGraphics();
        g.setColor(0xffffff);
        g.fillRect(0, 0, 60, 60);
        // Lines sit at y 0, 20 and 40 with 20-pixel spacing. With these arguments the first line
        // is not drawn, the second uses the second colour and the third uses the first, and the
        // call returns true.
        assertTrue(text.drawLines(g, 0, 0, 20, 20, 25, 0));
        assertFalse(hasColor(image, 0, 20, 0x00ff00) || hasColor(image, 0, 20, 0x0000ff));
        assertTrue(hasColor(image, 20, 40, 0x00ff00));
        assertTrue(hasColor(image, 40, 60, 0x0000ff));
        assertFalse(hasColor(image, 40, 60, 0x00ff00));

        // Raising the fifth argument to 200 makes the call return false.
        assertFalse(text.drawLines(g, 0, 0, 20, 200, 25, 0));
    }

    @Test
    public void outlinedTextHasWhitePixelsBesideIt()
    {
        Image image = Image.createImage(40, 20);
        Graphics g = image.getGraphics();
        g.setColor(0x000000);
        g.fillRect(0, 0, 40, 20);
        GameUtil.drawOutlinedText(g, "I", 10, 2, Graphics.TOP | Graphics.LEFT, 0xff0000);
        int[] rgb = new int[40 * 20];
        image.getRGB(rgb, 0, 40, 0, 0, 40, 20);
        boolean outlined = false;
        // The loop starts at 1 so rgb[i - 1] stays in range. A red pixel with a white one just to
        // its left shows the outline.
        for (int i = 1; i < rgb.length; i++)
        {
            if ((rgb[i] & 0xffffff) == 0xff0000 && (rgb[i - 1] & 0xffffff) == 0xffffff)
            {
                outlined = true;
            }
        }
        assertTrue(outlined);
    }

    @Test
    public void loadImageLoadsTheActorAndGivesNullForAMissingPath()
    {
        Image image = GameUtil.loadImage("/actor.png");
        assertNotNull(image);
        // The image is 15 pixels wide, the width of the actor's box from x - 7 to x + 7.
        assertEquals(15, image.getWidth());
        assertNull(GameUtil.loadImage("/missing.png"));
    }
}
