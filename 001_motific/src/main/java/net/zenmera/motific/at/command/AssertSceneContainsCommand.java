/*
 * Script command that checks the current scene holds every requirement listed in the block after
 * its name. parse turns each non-blank line into a SceneRequirement, and run waits for a non-empty
 * scene before testing them in order.
 */
package net.zenmera.motific.at.command;

import java.util.Vector;

import net.zenmera.motific.at.AtException;
import net.zenmera.motific.at.runner.AtScript;
import net.zenmera.motific.at.scene.AtScene;
import net.zenmera.motific.at.scene.SceneManager;
import net.zenmera.motific.at.scene.SceneRequirement;
import net.zenmera.motific.utils.StringList;

public class AssertSceneContainsCommand extends AtCommand
{
   public static final String IDENTIFIER = "AssertSceneContains";
   private Vector _requirements = new Vector();

   public String getTitle()
   {
      return IDENTIFIER;
   }

   protected void run() throws Throwable
   {
      long start = System.currentTimeMillis();
      AtScene scene;
      // Polls every 100 ms, at least once, until the scene is not empty or AtScript.TIMEOUT ms
      // have passed; a 2000 ms timeout allows about twenty polls. A scene that is still empty at
      // timeout is checked anyway.
      do
      {
         Thread.sleep(100);
         scene = SceneManager.getScene();
      }
      while (scene.isEmpty() && (System.currentTimeMillis() - start < AtScript.TIMEOUT));
      for (int i = 0; i < _requirements.size(); i++)
      {
         SceneRequirement requirement = (SceneRequirement)_requirements.elementAt(i);
         // The first missing requirement ends the check, and its source line goes into the
         // message.
         if (!scene.contains(requirement))
         {
            throw new AtException(getLineNumber() + ": Scene does not contain -> " + requirement.getOriginal());
         }
      }
   }

   public String toString()
   {
      return "AssertSceneContains()";
   }

   public void parse(String command)
   {
      // Only the text between the first '{' and the last '}' is kept, and without a brace the
      // whole command is split. For example, "{\n a\n\n b\n}" yields the requirements "a" and "b".
      if (command.indexOf('{') != -1)
      {
         command = command.substring(command.indexOf('{') + 1, command.lastIndexOf('}'));
      }
      StringList tokens = new StringList(command, '\n');
      for (int i = 0; i < tokens.size(); i++)
      {
         readRequirement(tokens.get(i).trim());
      }
   }

   public void readRequirement(String requirementLine)
   {
      if (requirementLine.length() == 0)
      {
         return;
      }
      _requirements.addElement(new SceneRequirement(requirementLine));
   }

   public int getRequirementsSize()
   {
      return _requirements.size();
   }

   public SceneRequirement getRequirement(int i)
   {
      return (SceneRequirement)_requirements.elementAt(i);
   }
}
