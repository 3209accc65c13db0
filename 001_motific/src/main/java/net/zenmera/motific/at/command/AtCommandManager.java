/*
 * Registry that maps script command names to command classes. A static block registers the seven
 * built-in commands, and addCommand adds or replaces an entry. getCommand makes a fresh instance
 * on each call, so commands never share parse state.
 */
package net.zenmera.motific.at.command;

import java.util.Hashtable;

import net.zenmera.motific.utils.WrappedException;

public final class AtCommandManager
{
   private static final Hashtable _map = new Hashtable();

   static
   {
      // Any failure here is wrapped, so the class fails to initialise and no command can be looked
      // up.
      try
      {
         _map.put(AssertExitCommand.IDENTIFIER, Class.forName("net.zenmera.motific.at.command.AssertExitCommand"));
         _map.put(AssertSceneContainsCommand.IDENTIFIER, Class.forName("net.zenmera.motific.at.command.AssertSceneContainsCommand"));
         _map.put(AssertStartAppCommand.IDENTIFIER, Class.forName("net.zenmera.motific.at.command.AssertStartAppCommand"));
         _map.put(EnterTextCommand.IDENTIFIER, Class.forName("net.zenmera.motific.at.command.EnterTextCommand"));
         _map.put(ExitAppCommand.IDENTIFIER, Class.forName("net.zenmera.motific.at.command.ExitAppCommand"));
         _map.put(KeyPressCommand.IDENTIFIER, Class.forName("net.zenmera.motific.at.command.KeyPressCommand"));
         _map.put(StartAppCommand.IDENTIFIER, Class.forName("net.zenmera.motific.at.command.StartAppCommand"));
      }
      catch (Throwable e)
      {
         throw new WrappedException(e);
      }
   }

   private AtCommandManager()
   {
   }

   public static void addCommand(String name, Class theClass)
   {
      _map.put(name, theClass);
   }

   public static AtCommand getCommand(String name)
   {
      if (_map.containsKey(name))
      {
         try
         {
            // newInstance needs a public no-argument constructor, and a failure to create the
            // instance comes back wrapped. An unregistered name raises "Unknown command: "
            // followed by the name.
            return (AtCommand)((Class)_map.get(name)).newInstance();
         }
         catch (Throwable e)
         {
            throw new WrappedException(e);
         }
      }
      throw new RuntimeException("Unknown command: " + name);
   }
}
