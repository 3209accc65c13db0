/*
 * Script command EnterText(text): parse keeps what lies between the first '(' and the first ')',
 * and run presses the mapped key for each character in order.
 */
package net.zenmera.motific.at.command;

import net.zenmera.motific.at.utils.KeyMap;

public class EnterTextCommand extends AtCommand
{
   private String _value;
   public static final String IDENTIFIER = "EnterText";

   protected void run() throws Throwable
   {
      for (int index = 0; index < _value.length(); index++)
      {
         _target.keyPress(KeyMap.getKeyCode(_value.charAt(index)));
      }
   }

   public String toString()
   {
      return "EnterText(" + _value + ")";
   }

   public String getTitle()
   {
      return IDENTIFIER;
   }

   public void parse(String command)
   {
      // So "EnterText(ab)" sends the keys for 'a' then 'b', the text cannot contain ')', and
      // "EnterText()" sends nothing.
      _value = command.substring(command.indexOf('(') + 1, command.indexOf(')'));
   }
}
