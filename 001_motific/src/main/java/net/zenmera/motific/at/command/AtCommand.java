/*
 * Base of every script command: parse reads the command's text, setLineNumber and setTarget supply
 * context, and execute calls the subclass's run, which acts on _target, so the target must be set
 * first.
 */
package net.zenmera.motific.at.command;

import net.zenmera.motific.at.impl.__MIDlet;

public abstract class AtCommand
{
   private boolean _run = false;
   private boolean _failed = false;
   protected __MIDlet _target;
   private int _lineNumber;

   public boolean hasRun()
   {
      return _run;
   }

   public boolean hasFailed()
   {
      return _failed;
   }

   public void execute() throws Throwable
   {
      // The flag is set before run, so hasRun is true even when run throws; a failure is recorded
      // only through setFailed.
      _run = true;
      run();
   }

   public void setFailed(boolean failed)
   {
      _failed = failed;
   }

   public void setTarget(__MIDlet target)
   {
      _target = target;
   }

   public abstract String getTitle();

   public int getLineNumber()
   {
      return _lineNumber;
   }

   public void setLineNumber(int lineNumber)
   {
      _lineNumber = lineNumber;
   }

   protected abstract void run() throws Throwable;

   public abstract String toString();

   public abstract void parse(String command);
}
