/*
 * Unchecked exception carrying a script compilation error message.
 */
package net.zenmera.motific.at.command;

public class AtScriptCompilationException extends RuntimeException
{
   public AtScriptCompilationException(String error)
   {
      super(error);
   }
}
