/*
 * Script command KeyPress(name), which presses one mapped key on the target.
 */
package net.zenmera.motific.at.command;

import net.zenmera.motific.at.utils.KeyMap;

public class KeyPressCommand extends AtCommand
{
   private int _keyCode;
   static final String IDENTIFIER = "KeyPress";

   protected void run() throws Throwable
   {
      _target.keyPress(_keyCode);
   }

   public String toString()
   {
      return "KeyPress(" + KeyMap.getKeyString(_keyCode) + ")";
   }

   public String getTitle()
   {
      return IDENTIFIER;
   }

   public void parse(String command)
   {
      // The name is resolved to a code while parsing, so KeyMap must already be initialised then;
      // toString maps the code back to a name.
      _keyCode = KeyMap.getKeyCode(command.substring(command.indexOf('(') + 1, command.indexOf(')')));
   }
}
