/*
 * Shows the text of every failed test case from the midlet as a scrollable, word-wrapped list,
 * with a footer line at the bottom right. Each paint reads the failed-case list afresh, starts at
 * the entry chosen by _index, and records whether the text ran past the drawing area. keyPressed
 * uses that record to allow or refuse scrolling down, so scrolling depends on the previous paint.
 * The Running Test command swaps the midlet's canvas back to a new TestsCanvas.
 */
package net.zenmera.motific.unittest.view;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import net.zenmera.motific.unittest.TestMidlet;
import net.zenmera.motific.utils.StringList;

class DetailsCanvas extends Canvas implements CommandListener
{
    private static final int   PURPLE         = 0x00330099;

    private static final String Motific         = "Motific @ testlab.example";

    /**
     * Midlet object.
     */
    private TestMidlet _midlet;


    /**
     * Index for inset, i.e. scroll.
     */
    private int _index = 0;


    private static final int    TOP_LEFT      = Graphics.TOP | Graphics.LEFT;


    /**
     * Font in use.
     */
    private Font _font = Font.getDefaultFont();
    
    /**
     * Set by each paint to whether that paint's text overran the list area; it starts true, so a
     * down key before the first paint is not blocked.
     */
    private boolean _scrollDownEnabled = true;

    /**
     * Constructor.
     * @param midlet
     */
    public DetailsCanvas(TestMidlet midlet)
    {
        _midlet = midlet;
        addCommand(new Command("Exit", Command.EXIT, 0));
        addCommand(new Command("Running Test", Command.ITEM, 0));
        setCommandListener(this);
    }


    /**
     * Paint screen.
     */
    protected void paint(Graphics g)
    {
        // check the array of failed test cases
        Vector tests = _midlet.getFailedTestCases();
        
        // clear screen
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        
        // Leaves a strip below the list for the footer, 10 pixels plus one default-font line; e.g.
        // height 200 with a 16-pixel font gives 174.
        int detailsHeight = getHeight() - 10 - Font.getDefaultFont().getHeight();
        int yOffset = 0;
        // Clamps the start into range; on an empty list min gives -1, max lifts it to 0, and the
        // loop then draws nothing because 0 < 0 fails.
        int testIndex = Math.max(0, Math.min(_index, tests.size()-1));
        for ( ; testIndex < tests.size() && yOffset < detailsHeight; yOffset += 5, testIndex++ ) {
            StringList strings = new StringList(
                                      (String) tests.elementAt(testIndex),
                                      _font,
                                      getWidth() - 10);
            // The test is on the entry's place in the whole list, so after scrolling the top entry
            // also gets a line at y 0.
            if ( testIndex > 0 ) {
                g.setColor(0x666666);
                g.drawLine(5, yOffset, getWidth() - 5, yOffset);
            }
            for ( int lineIndex = 0;
                  lineIndex < strings.size() && yOffset < detailsHeight;
                  lineIndex++, yOffset += _font.getHeight() )
            {
                g.setColor(0x000000);
                g.drawString(strings.elementAt(lineIndex), 5,
                             yOffset,
                             TOP_LEFT);
            }
        }
        // The inner loop can step yOffset past detailsHeight before stopping, so true means text
        // was cut off; e.g. limit 100 with 15-pixel lines: after the line at 90, yOffset is 105.
        _scrollDownEnabled = yOffset > detailsHeight;
        
        // print out copyright
        g.setColor(PURPLE);
        g.drawString(Motific,
                     getWidth() - Font.getDefaultFont().stringWidth(Motific) - 10,
                     detailsHeight + 10,
                     TOP_LEFT);
    }


    /**
     * Handle key clicks.
     * @param keycode
     */
    protected void keyPressed(int keycode)
    {
        switch ( getGameAction(keycode) ) {
            case Canvas.UP:
                _index = Math.max(0, _index - 1);
                repaint();
                break;
            case Canvas.DOWN:
                // Down does nothing unless the last paint cut text off.
                if ( _scrollDownEnabled ) {
                    // The start stops at the last entry.
                    _index = Math.min(_index + 1, _midlet.getFailedTestCases().size() - 1);
                    repaint();
                }
                break;
        }
    }


    /**
     * Handle commands.
     * @param command
     * @param displayable
     */
    public void commandAction(Command command, Displayable displayable)
    {
        if ( command.getCommandType() == Command.EXIT ) {
            _midlet.notifyDestroyed();
        }
        else if ( command.getCommandType() == Command.ITEM ) {
            _midlet.setCanvas(new TestsCanvas(_midlet));
        }
    }
}
