/*
 * Shows run progress: the current test name, a "Test: n of total" line, a progress bar that is red
 * once any test has failed and green otherwise, and counts of suites, cases, passes and failures.
 * Every value except the stored total is read from the midlet on each paint, so a repaint shows
 * the latest state. The Details command swaps the midlet's canvas to a new DetailsCanvas listing
 * failure texts.
 */
package net.zenmera.motific.unittest.view;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import net.zenmera.motific.unittest.TestMidlet;

public class TestsCanvas extends Canvas implements CommandListener
{
    private static final int WHITE = 0xFFFFFF;

    private static final int BLACK = 0x000000;

    private static final int GREY = 0x929292;

    private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

    private static final int RED = 0xFF0000;

    private static final int GREEN = 0x00FF00;

    private static final int PURPLE = 0x00330099;

    private static final String OF = " of ";

    private static final String TEST = "Test: ";

    /**
     * Midlet object.
     */
    private final TestMidlet _midlet;

    /**
     * Read once in the constructor and used as the bar's denominator and the test line's total,
     * while the Test Cases row asks the midlet again on each paint.
     */
    private final int _numberOfTestCases;
    
    /**
     * Reused by buildTestString so each paint fills one buffer rather than making a new one.
     */
    private final StringBuffer _stringBuffer = new StringBuffer();

    private static final String EXIT = "Exit";
    
    private static final String  INFO       = "Details";

    private static final String FAILED     = "Failed: ";

    private static final String PASSED     = "Passed: ";
  
    private static final String CASES      = "Test Cases: ";
  
    private static final String SUITES     = "Test Suites: ";

    private static final String Motific = "Motific @ testlab.example";

    /**
     * Constructor.
     * @param midlet
     */
    public TestsCanvas(TestMidlet midlet)
    {
        _midlet = midlet;
        _numberOfTestCases = _midlet.getNumberOfTestCases();
        addCommand(new Command(EXIT, Command.EXIT, 0));
        addCommand(new Command(INFO, Command.ITEM, 0));
        setCommandListener(this);
    }


    /**
     * Paint screen.
     */
    protected void paint(Graphics g)
    {
        int numberOfCurrentTestCase = _midlet.getNumberOfCurrentTestCase();
        
        // clear screen
        g.setColor(WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());

        // print out incrementing test number
        g.setColor(BLACK);
        g.drawString(_midlet.getCurrentTestName(), 20, 20, TOP_LEFT);
        g.drawString(buildTestString(numberOfCurrentTestCase), 20, 80, TOP_LEFT);
        
        // render an outlined progress bar
        int progressWidth = getWidth()-40;
        // Drawn in black across the full width as the bar's background; the coloured fill goes on
        // top.
        g.fillRoundRect(20, 40, progressWidth, 12, 6, 6);
        // Guards the division below; with no test cases only the black bar shows.
        if ( _numberOfTestCases > 0 ) {
            g.setColor(_midlet.hasFailedTests() ? RED : GREEN);
            // Multiplying before dividing keeps integer division from truncating the ratio to 0;
            // e.g. width 200, case 3 of 8 gives 600 / 8 = 75.
            int completeWidth = progressWidth * numberOfCurrentTestCase / _numberOfTestCases;
            g.fillRoundRect(20, 40, completeWidth, 12, 6, 6);
            
            g.setColor(GREY);
            // Stripes every 8 pixels from x 28 while below completeWidth + 14; with completeWidth
            // 75 they fall at 28, 36, ..., 84, each spanning y 40 to 51 inside the bar.
            for (int i = 28; i < completeWidth + 14; i += 8) {
                g.drawLine(i, 40, i, 52 - 1);
            }
        }

        // print out score details
        int height = 20;
        g.setColor(BLACK);
        // Rows sit 20 pixels apart, from y 100 down to y 160 for the failure count.
        g.drawString(SUITES + _midlet.getNumberOfTestSuites(), 20, 100, TOP_LEFT);
        g.drawString(CASES  + _midlet.getNumberOfTestCases(),  20, 120, TOP_LEFT);
        g.setColor(GREEN);
        g.drawString(PASSED + _midlet.getNumberOfSuccessfulTestCases(), 20, 120 + height, TOP_LEFT);
        g.setColor(RED);
        g.drawString(FAILED + _midlet.getNumberOfFailedTestCases(), 20, 120 + 2 * height, TOP_LEFT);
        
        // print out copyright
        g.setColor(PURPLE);
        g.drawString(Motific,
                     getWidth() - Font.getDefaultFont().stringWidth(Motific) - 10,
                     getHeight() - 5 - Font.getDefaultFont().getHeight(),
                     TOP_LEFT);
    }


    /**
     * Build the test string from a StringBuffer.
     * @param numberOfCurrentTestCase
     * @return String
     */
    private String buildTestString(int numberOfCurrentTestCase)
    {
        // Clears the shared buffer before appending, so the result holds only this call's text,
        // e.g. "Test: 3 of 8".
        return _stringBuffer
                   .delete(0,_stringBuffer.length())
                   .append(TEST)
                   .append(numberOfCurrentTestCase)
                   .append(OF)
                   .append(_numberOfTestCases)
                   .toString();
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
            // Each switch builds a fresh DetailsCanvas, which starts at the first entry.
            _midlet.setCanvas(new DetailsCanvas(_midlet));
        }
    }
}
