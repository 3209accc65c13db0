/*
 * Base MIDlet for an acceptance test suite: subclasses supply the app class under test, the
 * timeout, and the script and rules directories, and startApp wires the run together. It shows a
 * loading screen, loads the key map and constructs, and builds a runner over the script directory.
 * It then swaps to the AtDisplay screen and starts the runner with a console ResultHandler and the
 * display as listeners. The static instance lets commands repaint the display.
 */
package net.zenmera.motific.at;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import net.zenmera.motific.at.runner.AtRunner;
import net.zenmera.motific.at.runner.AtScript;
import net.zenmera.motific.at.runner.ScriptBuilder;
import net.zenmera.motific.at.scene.ConstructManager;
import net.zenmera.motific.at.utils.KeyMap;
import net.zenmera.motific.utils.WrappedException;
import net.zenmera.motific.utils.files.FileSystem;

public abstract class AtMidlet extends MIDlet
{
   private AtRunner _runner;
   private static AtMidlet _instance;
   private AtDisplay _display;

   protected AtMidlet()
   {
      _instance = this;
   }

   protected void startApp() throws MIDletStateChangeException
   {
      // The display must exist before startRunner registers it as a listener, and AtScript.TIMEOUT
      // is set before execute begins running scripts.
      displaySplashScreen();
      initKeyMap();
      initConstructs();
      createRunner();
      displayTestScreen();
      startRunner();
   }

   private void initConstructs()
   {
      ConstructManager.initialise(getRulesDirectory());
   }

   private void displaySplashScreen()
   {
      Display.getDisplay(this).setCurrent(new LoadingTestsCanvas());
   }

   private void initKeyMap()
   {
      try
      {
         Hashtable table = FileSystem.readPropertiesResource("/keymap.properties");
         for (Enumeration e = table.keys(); e.hasMoreElements();)
         {
            String command = (String)e.nextElement();
            String code = (String)table.get(command);
            // Putting under an existing key replaces its value, so the key set does not change
            // during the enumeration. A value such as "-5" becomes Integer -5, and a non-numeric
            // value throws NumberFormatException, which the IOException handler does not catch.
            table.put(command, new Integer(Integer.parseInt(code)));
         }
         KeyMap.initialise(table);
      }
      catch (IOException e)
      {
         throw new WrappedException(e);
      }
   }

   private void displayTestScreen()
   {
      _display = new AtDisplay(this);
      Display.getDisplay(this).setCurrent(_display);
   }

   private void createRunner()
   {
      ScriptBuilder builder = new ScriptBuilder();
      _runner = new AtRunner(
        builder.createIterator(getScriptDirectory()), getTestMidletClass());
      // TIMEOUT is static, so it applies to every script, including the scene polling in
      // AssertSceneContainsCommand.
      AtScript.TIMEOUT = getTimeoutThreshold();
   }

   private void startRunner()
   {
      _runner.addListener(new ResultHandler());
      _runner.addListener(_display);
      _runner.execute();
   }

   protected void pauseApp()
   {
      throw new RuntimeException("not implemented");
   }

   protected void destroyApp(boolean mayComplain) throws MIDletStateChangeException
   {
      if (_runner != null)
      {
         // Setting the runner to null makes a repeated destroyApp do nothing.
         _runner.cease();
         _runner = null;
      }
   }

   protected abstract Class getTestMidletClass();

   protected abstract long getTimeoutThreshold();

   public abstract String getScriptDirectory();

   protected abstract String getRulesDirectory();

   public static void repaint()
   {
      // Works only after startApp has set _display; StartAppCommand calls it after starting the
      // app under test.
      _instance._display.repaint();
   }
}
