/*
 * Console observer that prints one line for each script start, each passing command and each
 * completion, with a blank line after every completed script.
 */
package net.zenmera.motific.at;

import net.zenmera.motific.at.command.AtCommand;
import net.zenmera.motific.at.runner.AtScript;
import net.zenmera.motific.at.runner.AtScriptObserver;

class ResultHandler implements AtScriptObserver
{
   private static final String PASSED = "Passed: ";
   private static final String FAILED = "Failed at ";
   private static final String COMPLETED = "Completed: ";
   private static final String STARTING = "Starting: ";
   private static final String END_OF_TESTING = "End of testing.";

   public void notifySuccess(AtCommand command)
   {
      System.out.println(PASSED + command.toString());
   }

   public void notifyFailed(AtCommand command, Throwable error)
   {
      // Errors other than AtException are unexpected, so their full stack trace is printed; an
      // AtException message already carries the line and title, giving for example "Failed at
      // 7:AssertAppExited failed".
      if (!(error instanceof AtException))
      {
         error.printStackTrace();
      }
      else
      {
         System.out.println(FAILED + error.getMessage());
      }
   }

   public void notifyComplete(AtScript script)
   {
      System.out.println(COMPLETED + script.getTitle());
      System.out.println();
   }

   public void notifyStarting(AtScript script)
   {
      System.out.println(STARTING + script.getTitle());
   }
}
