/*
 * Shown by AtMidlet at the start of startApp, it paints the whole screen black with "Loading
 * tests..." centred in white using the default font.
 */
package net.zenmera.motific.at;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class LoadingTestsCanvas extends Canvas
{
   private static final String LOADING_TESTS = "Loading tests...";

   protected void paint(Graphics g)
   {
      int height = getHeight();
      int width = getWidth();
      Font font = g.getFont();
      g.setColor(0x000000);
      g.fillRect(0, 0, width, height);
      g.setColor(0xFFFFFF);
      g.drawString(
         LOADING_TESTS,
         (width / 2) - (font.stringWidth(LOADING_TESTS) / 2),
         (height / 2) - (font.getHeight() / 2),
         Graphics.TOP | Graphics.LEFT);
   }
}
