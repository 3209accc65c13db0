/*
 * Script command StartApp calls startApp on the target, then repaints the AtDisplay screen through
 * AtMidlet.
 */
package net.zenmera.motific.at.command;

import net.zenmera.motific.at.AtMidlet;

public class StartAppCommand extends AtCommand
{
   static final String IDENTIFIER = "StartApp";

   protected void run() throws Throwable
   {
      _target.startApp();
      AtMidlet.repaint();
   }

   public String toString()
   {
      return IDENTIFIER;
   }

   public String getTitle()
   {
      return IDENTIFIER;
   }

   public void parse(String command)
   {
   }
}
