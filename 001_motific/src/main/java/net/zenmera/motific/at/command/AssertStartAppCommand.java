/*
 * Script command AssertAppStarted passes when startApp has been called on the target and otherwise
 * throws an AtException such as "3:AssertAppStarted failed". It takes no arguments.
 */
package net.zenmera.motific.at.command;

import net.zenmera.motific.at.AtException;

public class AssertStartAppCommand extends AtCommand
{
   static final String IDENTIFIER = "AssertAppStarted";

   protected void run() throws Throwable
   {
      if (!_target.isStartAppCalled())
      {
         throw new AtException(getLineNumber() + ":" + getTitle() + " failed");
      }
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
