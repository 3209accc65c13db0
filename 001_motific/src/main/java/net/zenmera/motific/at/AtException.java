/*
 * Unchecked exception for failed assertions; ResultHandler prints only its message.
 */
package net.zenmera.motific.at;

public class AtException extends RuntimeException
{
   public AtException(String msg)
   {
      super(msg);
   }
}
