/*
 * Script command AssertAppExited passes when destroyApp has been called on the target and
 * otherwise throws an AtException such as "7:AssertAppExited failed". It takes no arguments.
 */
package net.zenmera.motific.at.command;

import net.zenmera.motific.at.AtException;

public class AssertExitCommand extends AtCommand
{
   static final String IDENTIFIER = "AssertAppExited";

   protected void run() throws Throwable
   {
      if (!_target.isDestroyAppCalled())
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
