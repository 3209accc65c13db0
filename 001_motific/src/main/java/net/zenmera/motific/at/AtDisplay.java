/*
 * Draws the test run screen: the current script's own painting, then a tinted overlay, then a
 * white log of command results, then a centred SUCCESS or FAILURE banner. The runner calls the
 * observer methods, and each one appends to the log or changes the tint and asks for a repaint.
 * notifyStarting installs the script that paint draws first, and notifyComplete clears the log and
 * the script. The failure tint and flag are never reset, so notifyEndOfTesting shows success only
 * when no command in the whole run failed.
 */
package net.zenmera.motific.at;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.zenmera.motific.at.command.AtCommand;
import net.zenmera.motific.at.runner.AtRunnerObserver;
import net.zenmera.motific.at.runner.AtScript;
import net.zenmera.motific.at.runner.AtScriptObserver;
import net.zenmera.motific.utils.StringList;

class AtDisplay extends Canvas implements CommandListener, AtScriptObserver, AtRunnerObserver
{
   private static final int WHITE = 0xFFFFFF;
   private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

   private AtMidlet _midlet;
   private int _xOffset = 5;
   private StringList _log = new StringList();
   private AtScript _script = AtScript.NULL;
   /**
    * Tint colours are ARGB, and createTransparency builds the image with alpha processing on, so
    * the top byte sets how much of the script's drawing shows through.
    */
   private static final int TRANSPARENT_COLOR = 0x78C2C2C2;
   private static final int FAILED_TRANSPARENT_COLOR = 0x58FF0000;
   private static final int SUCCESS_TRANSPARENT_COLOR = 0x2000FF00;
   private int _transparentColor = TRANSPARENT_COLOR;
   private Image _transparency;
   private int _logDisplayWidth;
   private Font _font;
   private Font _currentItemFont;

   public AtDisplay(AtMidlet midlet)
   {
      _currentItemFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_UNDERLINED, Font.SIZE_LARGE);
      _midlet = midlet;
      addCommand(new Command("Exit", Command.EXIT, 0));
      setCommandListener(this);
      _font = Font.getDefaultFont();
      // The runner logs before the screen is first shown, so the tint and the width exist at once.
      createTransparency();
      calculateLogDisplayWidth();
   }

   private static final String FAILURE = "F A I L U R E";
   private static final String SUCCESS = "S U C C E S S";
   private boolean _success;
   private boolean _failure;

   protected void paint(Graphics g)
   {
      _script.paint(g);
      int y = 5;
      g.setFont(_font);
      g.drawImage(_transparency, 0, 0, TOP_LEFT);
      g.setColor(WHITE);
      for (int i = 0; i < _log.size(); i++)
      {
         // The newest log line is drawn in the underlined large font, but line spacing still uses
         // the default font height, and the banner below uses whichever font is left set.
         if (i == _log.size() - 1)
         {
            g.setFont(_currentItemFont);
         }
         g.drawString(_log.elementAt(i), _xOffset, y, TOP_LEFT);
         y +=_font.getHeight();
      }
      if (_success)
      {
         // Centring example: on a screen 240 wide, a string 100 pixels wide starts at x = 120 - 50
         // = 70.
         g.drawString(
            SUCCESS,
            (getWidth() / 2) - g.getFont().stringWidth(SUCCESS) / 2,
            (getHeight() / 2) - g.getFont().getHeight() / 2,
            TOP_LEFT);
      }
      else if (_failure)
      {
         g.drawString(
            FAILURE,
            (getWidth() / 2) - g.getFont().stringWidth(FAILURE) / 2,
            (getHeight() / 2) - g.getFont().getHeight() / 2,
            TOP_LEFT);
      }
   }

   protected void sizeChanged(int w, int h)
   {
      createTransparency();
      calculateLogDisplayWidth();
   }

   protected void showNotify()
   {
      createTransparency();
      calculateLogDisplayWidth();
   }

   /**
    * Fills a full-screen pixel array with the current tint. It must run again whenever the size or
    * _transparentColor changes, which is why sizeChanged, showNotify and the failure and end
    * notifications call it.
    */
   private void createTransparency()
   {
      int[] transparency = new int[getWidth() * getHeight()];
      for (int index = 0; index < transparency.length; index++)
      {
         transparency[index] = _transparentColor;
      }
      _transparency = Image.createRGBImage(transparency, getWidth(), getHeight(), true);
   }

   public void commandAction(Command cmd, Displayable disp)
   {
      if (cmd.getCommandType() == Command.EXIT)
      {
         _midlet.notifyDestroyed();
      }
   }

   public void notifySuccess(AtCommand command)
   {
      // StringList wraps each entry to _logDisplayWidth using the default font.
      _log.add(command.toString(), _font, _logDisplayWidth);
      repaint();
   }

   private void calculateLogDisplayWidth()
   {
      // Leaves an _xOffset margin on both sides, so a screen 240 wide gives 230 pixels for wrapped
      // log lines.
      _logDisplayWidth = getWidth() - (_xOffset * 2);
   }

   public void notifyFailed(AtCommand command, Throwable error)
   {
      _log.add(command.toString(), _font, _logDisplayWidth);
      _transparentColor = FAILED_TRANSPARENT_COLOR;
      createTransparency();
      repaint();
      _failure = true;
   }

   public void notifyComplete(AtScript script)
   {
      // Each script starts with an empty log, and returning to AtScript.NULL stops paint from
      // drawing the finished script.
      _log.removeAll();
      _script = AtScript.NULL;
      repaint();
   }

   public void notifyStarting(AtScript script)
   {
      _script = script;
      _log.add("Starting " + script.getTitle(), _font, _logDisplayWidth);
      repaint();
   }

   public void notifyStartOfTesting()
   {
      // nothing.
   }

   public void notifyEndOfTesting()
   {
      // Any earlier failure leaves the red tint in place, so the green tint and the success banner
      // appear only when no command failed.
      if (_transparentColor != FAILED_TRANSPARENT_COLOR)
      {
         _transparentColor = SUCCESS_TRANSPARENT_COLOR;
         createTransparency();
         repaint();
         _success = true;
      }
   }
}
