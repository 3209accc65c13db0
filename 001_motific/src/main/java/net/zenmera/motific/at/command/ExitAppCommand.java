/*
 * Script command ExitApp, which calls destroyApp on the target.
 */
package net.zenmera.motific.at.command;

public class ExitAppCommand extends AtCommand
{
   static final String IDENTIFIER = "ExitApp";
   private boolean _mayComplain = false;

   protected void run() throws Throwable
   {
      _target.destroyApp(_mayComplain);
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
      // A "true" anywhere in the text, as in "ExitApp(true)", sets the argument; otherwise it
      // stays false.
      _mayComplain = command.indexOf("true") != -1;
   }
}
