import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 自动截断的文本工具
 */
public final class WrappedText 
{
    public int 	segmentCount = 0,		// Number of segments
		 		accentCount = 0,		// Number of accent segments
		 		lineCount;					// Number of lines used to draw string
    public int		focusColor = 0;             //color of lines fully inside the view
    public int         normalColor = 0;            //text default color
    public int 	accentColor	= 0xff0000;		// Color of accent substrings (started by '#')
    public Font 	font;						// Which font to use when rendering the string
    /**
     * Each element is an int[4] holding the start index, the character count, the x offset in
     * pixels within the line, and the line index.
     */
    public Vector segments, accentSegments;	// Container for segments of the string
    public int[][]	segmentBounds;				// Per line: first character index [0] and character span [1]
    public int[]	segmentWidths;				// Overall width of the segments on each line
    public String 	text;						// The string to draw
    public int 	textStart,					// Counter for which character to start in the string
		 		maxWidth;					// Maximum width in pixels allowed to draw the string			

    public int[]	currentSegment;				// Current segment being evaluated - reusable
    public int segmentOffset;				// Alignment offset of the current segment - reusable

    /**
     * constructor - font is only value set here
     */
    public WrappedText(Font _font)
    {
        // instantiate vectors
        segments 		= new Vector();
        accentSegments  = new Vector();
        // store font
        font = _font;
        font.stringWidth("啊");
        font.getHeight();
    }
    
     public final void setColors(int _normalColor, int _focusColor){
          normalColor = _normalColor;
          focusColor  = _focusColor;
     }
      
      /**
       * This lays the text out at once, so the arguments must be set together. text must not be
       * null, and textStart must not exceed its length.
       */
      public final void setText(String _text, int _maxWidth, int _textStart) {
		// set the values
		text 		= _text;
		maxWidth 	= _maxWidth;
		textStart 	= _textStart;
		// adjust text based on given parameters
		layoutText();
    }
    /**
	 * Draws the string to the screen. Returns True if any segment was drawn, False if none was.
	 */
    public final boolean drawLines(Graphics g, int sx, int sy, int lineSpacing, int top, int viewHeight, int align)
    {
        // The global offset is added to every line drawn.
        sx += GameState.textOffsetX;

        boolean further = false;

        // loop thru the segments for each line
        for (int i = 0; i < segmentCount; i++) {
            // grab this chunk
            currentSegment = (int[]) segments.elementAt(i);
            // A line is drawn while its y lies strictly between top-lineSpacing and
            // top+viewHeight. With top=100, spacing 20 and height 60, that is y from 81 to 159.
            if ((sy + (currentSegment[3] * lineSpacing)) > (top - lineSpacing) && (sy +(currentSegment[3] * lineSpacing)) < (top + viewHeight)) {
                // Under the same numbers, only y from 90 to 153 gets focusColor, and the partly
                // visible lines get normalColor.
                if((sy + (currentSegment[3] * lineSpacing) + 10) >= top && (sy + (currentSegment[3] * lineSpacing) + 7) <= (top + viewHeight)){
                    g.setColor(focusColor);
                }else{
                    g.setColor(normalColor);
                }

                // adjust for alignment
                segmentOffset = 0;
                if (align == 1) {
                    // align 1 centres on sx using the width of the whole line, accent text
                    // included. Any other value draws from sx.
                    segmentOffset = -segmentWidths[currentSegment[3]] / 2;
                }

                // draw this text
                g.drawSubstring(text, currentSegment[0], currentSegment[1],
                                sx + segmentOffset + currentSegment[2],
                                sy + (currentSegment[3] * lineSpacing),
                                0);
                // something was drawn
                further = true;
            }
        }

        //draw the accent text with a different color
        g.setColor(accentColor);

        // Accent text is drawn after the normal text and always in accentColor, with no focus
        // colouring.
        for (int i = 0; i < accentCount; i++)
        {
                // grab this chunk
                currentSegment = (int[]) accentSegments.elementAt(i);

                if ((sy + (currentSegment[3] * lineSpacing)) > (top - lineSpacing) && (sy +(currentSegment[3] * lineSpacing)) < (top + viewHeight))
                {
                        // adjust for alignment
                        segmentOffset = 0;

                        if (align == 1)
                        {
                                segmentOffset = -segmentWidths[currentSegment[3]] / 2;
                        }

                        // draw this text
                        g.drawSubstring(text, currentSegment[0], currentSegment[1],
                                        sx + segmentOffset + currentSegment[2],
                                        sy + (currentSegment[3] * lineSpacing),
                                        0);

                        // something was drawn
                        further = true;
                }
        }

        // reset the clipping region
	g.setClip(0, 0, 240, 320);
	
	// return the value
	return further;
    }
    
    /**
	 * Prepares the string for displaying before using drawLines();
	 * '/' starts a new line, '#' switches between normal and accent text.
	 */
    private void layoutText() 
    {
	// clear the vector for setText calls
	segments.removeAllElements();
	accentSegments.removeAllElements();
	boolean isTitle = false;			// Inside accent text
	int length = text.length();			// Length of the string

	int lastBreakPoint = textStart;		// Last point where a break occured
	int currentPoint = textStart;		// Position in the string
	int currentWidth = 0;				// Cumulative total
	int charIncrement = 0;				// Increment containing the current character's render size
	int nextLineX = 0;					// Place to start the next line
	lineCount = 0;
	segmentCount = 0;
	accentCount = 0;

	// iterate thru the string till its end is reached
	while (true)
	{
            // The two branches are mirrors. isTitle only decides which vector and counter receive
            // the segment.
            if (isTitle == true)
            {
               if (currentPoint < length)
               {
                   if (text.charAt(currentPoint) == '/')
                   {
                        // store this segment
                        currentSegment = new int[4];

                        currentSegment[0] = lastBreakPoint;
                        currentSegment[1] = currentPoint - lastBreakPoint;
                        currentSegment[2] = nextLineX;
                        currentSegment[3] = lineCount;

                        accentSegments.addElement(currentSegment);

                        // increment chunk count
                        accentCount++;

                        // increment for next segment
                        lineCount++;

                        // adjust break point
                        lastBreakPoint = currentPoint + 1;

                        // reset cumulative count
                        currentWidth = 0;
                        nextLineX = 0;
                   }
                   //indicate end of accent text here
                   else if (text.charAt(currentPoint) == '#')
                   {
                        // store this segment
                        currentSegment = new int[4];

                        currentSegment[0] = lastBreakPoint;
                        currentSegment[1] = currentPoint - lastBreakPoint;
                        currentSegment[2] = nextLineX;
                        currentSegment[3] = lineCount;

                        accentSegments.addElement(currentSegment);

                        // increment chunk count
                        accentCount++;

                        // adjust break point
                        lastBreakPoint = currentPoint + 1;

                        // the next segment continues on this line after the current text
                        nextLineX = currentWidth;

                        isTitle = false;
                   }
                   else
                   {
                        charIncrement = font.charWidth(text.charAt(currentPoint));

                        // adjust cumulative count
                        if (currentWidth + charIncrement > maxWidth)
                        {
                            // create segment
                            currentSegment = new int[4];

                            currentSegment[0] = lastBreakPoint;
                            currentSegment[1] = currentPoint - lastBreakPoint;
                            currentSegment[2] = nextLineX;
                            currentSegment[3] = lineCount;

                            accentSegments.addElement(currentSegment);

                            // increment for next segment
                            lineCount++;
                            accentCount++;

                            // adjust break point
                            lastBreakPoint = currentPoint;
                            currentPoint--;

                            // reset cumulative count
                            currentWidth = 0;
                            nextLineX = 0;
                        }
                        else
                        {
                            currentWidth += charIncrement;
                        }
                   }

                   // advance to the next character
                   currentPoint++;
               }//if (currentPoint < length)
               else
               {
                    // store the remaining text as the last segment
                    currentSegment = new int[4];

                    // A final, possibly empty segment is always stored. Text ending in '/' adds an
                    // empty last line, and empty text still yields one line.
                    currentSegment[0] = lastBreakPoint;
                    currentSegment[1] = length - lastBreakPoint;
                    currentSegment[2] = nextLineX;
                    currentSegment[3] = lineCount;

                    accentSegments.addElement(currentSegment);

                    // increment for next segment
                    lineCount++;
                    accentCount++;

                    break;
               }
            }
            else//isTitle == false
            {
                if (currentPoint < length)
                {
                    if (text.charAt(currentPoint) == '/')
                    {
                        // store this segment
                        currentSegment = new int[4];

                        currentSegment[0] = lastBreakPoint;
                        currentSegment[1] = currentPoint - lastBreakPoint;
                        currentSegment[2] = nextLineX;
                        currentSegment[3] = lineCount;

                        segments.addElement(currentSegment);

                        // increment for next segment
                        lineCount++;
                        segmentCount++;

                        // adjust break point
                        lastBreakPoint = currentPoint + 1;

                        // reset cumulative count
                        currentWidth = 0;
                        nextLineX = 0;
                    }
                    //indicate start of accent text here
                    else if (text.charAt(currentPoint) == '#')
                    {
                        // store this segment
                        currentSegment = new int[4];

                        currentSegment[0] = lastBreakPoint;
                        currentSegment[1] = currentPoint - lastBreakPoint;
                        currentSegment[2] = nextLineX;
                        currentSegment[3] = lineCount;

                        segments.addElement(currentSegment);

                        // increment chunk count
                        segmentCount++;

                        // adjust break point
                        lastBreakPoint = currentPoint + 1;
                        // currentWidth is not reset here, so normal and accent text on one line
                        // share a single maxWidth.

                        //it will adjust nextLineX based on the last text,not reset!
                        isTitle = true;
                        nextLineX = currentWidth;
                    }
                    else
                    {
                        charIncrement = font.charWidth(text.charAt(currentPoint));

                        // adjust cumulative count
                        if (currentWidth + charIncrement > maxWidth)
                        {
                            // create segment
                            currentSegment = new int[4];

                            currentSegment[0] = lastBreakPoint;
                            currentSegment[1] = currentPoint - lastBreakPoint;
                            currentSegment[2] = nextLineX;
                            currentSegment[3] = lineCount;

                            segments.addElement(currentSegment);

                            // increment for next segment
                            lineCount++;
                            segmentCount++;

                            // adjust break point
                            lastBreakPoint = currentPoint;
                            currentPoint--;

                            // reset cumulative count
                            currentWidth = 0;
                            nextLineX = 0;
                        }
                        else
                        {
                            currentWidth += charIncrement;
                        }
                    }

                    // advance to the next character
                    currentPoint++;
                }//currentPoint < length
                else
                {
                    // store the remaining text as the last segment
                    currentSegment = new int[4];

                    currentSegment[0] = lastBreakPoint;
                    currentSegment[1] = length - lastBreakPoint;
                    currentSegment[2] = nextLineX;
                    currentSegment[3] = lineCount;

                    segments.addElement(currentSegment);

                    // increment for next segment
                    lineCount++;
                    segmentCount++;

                    break;
                }
            }
	}//while (true)

    // compute segment bounds
    segmentBounds = new int[2][lineCount];
    // This keeps the lowest start index per line, using 0 as "unset". Both loops begin at index 1,
    // and line 0 is set to textStart afterwards.
    for (int i = 1; i < segmentCount; i++)
    {
        if (segmentBounds[0][((int[])segments.elementAt(i))[3]] > ((int[])segments.elementAt(i))[0]
            || segmentBounds[0][((int[])segments.elementAt(i))[3]] == 0)
        {
        	segmentBounds[0][((int[])segments .elementAt(i))[3]] = ((int[])segments.elementAt(i))[0];
        }
    }
    //accent segments
    for (int i = 1; i < accentCount; i++)
    {
        if (segmentBounds[0][((int[])accentSegments.elementAt(i))[3]] > ((int[])accentSegments.elementAt(i))[0] || 	segmentBounds[0][((int[])accentSegments.elementAt(i))[3]] == 0)
        {
            segmentBounds[0][((int[])accentSegments.elementAt(i))[3]] = ((int[])accentSegments.elementAt(i))[0];

        }
    }
    //the first line starts at textStart
    segmentBounds[0][0] = textStart;
    // compute segment widths
    segmentWidths = new int[lineCount];
    for (int i = 0; i < segmentCount; i++)
    {
        // This stores the character span from the line start to the furthest segment end. Segments
        // [10,4] and [15,6] give 21-10 = 11.
        if (segmentBounds[1][((int[])segments.elementAt(i))[3]] < ((int[])segments.elementAt(i))[0] +
                ((int[])segments.elementAt(i))[1] -
                segmentBounds[0][((int[])segments.elementAt(i))[3]])
        {
            segmentBounds[1][((int[])segments.elementAt(i))[3]] =
                    ((int[])segments.elementAt(i))[0] +
                    ((int[])segments.elementAt(i))[1] -
                    segmentBounds[0][((int[])segments.elementAt(i))[3]];
        }
        // Widths add up every segment on the line. '/' and '#' are in no segment, so they add
        // nothing.
        segmentWidths[((int[])segments.elementAt(i))[3]] += font.substringWidth(text,((int[])segments.elementAt(i))[0], ((int[])segments.elementAt(i))[1]);
    }
    //accent segments
    for (int i = 0; i < accentCount; i++)
    {
        if (segmentBounds[1][((int[])accentSegments.elementAt(i))[3]] < ((int[])accentSegments.elementAt(i))[0] +
            ((int[])accentSegments.elementAt(i))[1] -
            segmentBounds[0][((int[])accentSegments.elementAt(i))[3]])
        {
            segmentBounds[1][((int[])accentSegments.elementAt(i))[3]] = ((int[])accentSegments.elementAt(i))[0] + ((int[])accentSegments.elementAt(i))[1] - segmentBounds[0][((int[])accentSegments.elementAt(i))[3]];
        }
        segmentWidths[((int[])accentSegments.elementAt(i))[3]] +=font.substringWidth(text,((int[])accentSegments.elementAt(i))[0],((int[])accentSegments.elementAt(i))[1]);
    }
   }
}
