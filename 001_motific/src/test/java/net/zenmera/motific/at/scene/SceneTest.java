/*
 * Checks how AtScene folds recorded GraphicsTasks into constructs defined by ConstructManager
 * rules, and how a SceneRequirement matches a task. Each test starts from rules that name blue and
 * white and define "field" as a blue fillRect followed by two white drawStrings.
 */
package net.zenmera.motific.at.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class SceneTest {

    private static final int BLUE = 0x0000FF;
    private static final int WHITE = 0xFFFFFF;

    @Before
    public void readRules() {
        // ConstructManager is static, so rules from an earlier test are cleared first.
        ConstructManager.reset();
        // A color(...) line is not a step of its own: it sets the colour of the steps after it, so
        // field has three steps.
        ConstructManager.parseRules("# colours, in hex and decimal\ncolor(blue) = 0x0000FF\ncolor(white) = 16777215\n\n"
                + "def field {\ncolor(blue)\nfillRect\ncolor(white)\ndrawString\ndrawString\n}\n");
    }

    @Test
    public void sceneFoldsAConstructOfBareNames() {
        Vector tasks = new Vector();
        // This black fillRect does not fit field's blue fill, so folding starts at the next task.
        tasks.addElement(task("fillRect", 0, 0, 240, 320, 0, ""));
        tasks.addElement(task("fillRect", 10, 10, 100, 20, BLUE, ""));
        tasks.addElement(task("drawString", 12, 12, 8, 14, WHITE, "1"));
        tasks.addElement(task("drawString", 20, 25, 8, 14, WHITE, "2"));
        // A white string after the field starts a match that breaks off.
        tasks.addElement(task("drawString", 10, 60, 16, 14, WHITE, "OK"));
        // The three field tasks fold into one box from (10,10) to right max(110,20,28)=110 and
        // bottom max(30,26,39)=39, giving dim(100,29). The texts join as "1"+"2"="12", and the
        // colour is blue, taken from the first task drawn.
        AtScene scene = new AtScene(tasks);

        assertTrue(scene.contains(new SceneRequirement("field at(10,10) dim(100,29) text(12) color(blue)")));
        // A folded task no longer matches on its own.
        assertFalse(scene.contains(new SceneRequirement("drawString text(1)")));
        assertTrue(scene.contains(new SceneRequirement("drawString text(OK)")));
    }

    @Test
    public void rulesReadColoursAndConstructs() {
        assertEquals(BLUE, ConstructManager.getColor("blue"));
        assertEquals(WHITE, ConstructManager.getColor("white"));
        Construct field = ConstructManager.getConstruct("field");
        // Both white drawStrings take white, so get(2) is white as well.
        assertEquals(3, field.size());
        assertEquals("fillRect", field.get(0).getTitle());
        assertEquals(BLUE, field.get(0).getColor());
        assertEquals(WHITE, field.get(2).getColor());
    }

    @Test
    public void requirementMatchesOnlyWhatItSpecifies() {
        GraphicsTask task = task("drawString", 12, 14, 60, 16, BLUE, "Hello world");
        assertTrue(new SceneRequirement("drawString at(12,14) dim(60,16) text(Hello world) color(0x0000FF)").matches(task));
        // 255 in decimal is the same value as 0x0000FF.
        assertTrue(new SceneRequirement("drawString color(255)").matches(task));
        assertTrue(new SceneRequirement("drawString color(blue)").matches(task));
        assertTrue(new SceneRequirement("drawString").matches(task));
        assertFalse(new SceneRequirement("fillRect").matches(task));
        // A title between dollar signs may contain spaces.
        assertEquals("text field", new SceneRequirement("$text field$ at(12,14)").getTitle());
        // A single mismatched attribute refuses the match. Text must match in full, so "Hello"
        // fails against "Hello world".
        assertFalse(new SceneRequirement("drawString at(12,15)").matches(task));
        assertFalse(new SceneRequirement("drawString dim(60,17)").matches(task));
        assertFalse(new SceneRequirement("drawString text(Hello)").matches(task));
        assertFalse(new SceneRequirement("drawString color(white)").matches(task));
    }

    private static GraphicsTask task(String name, int x, int y, int width, int height, int color, String text) {
        GraphicsTask task = new GraphicsTask(name);
        task.setX(x);
        task.setY(y);
        task.setWidth(width);
        task.setHeight(height);
        task.setColor(color);
        task.setText(text);
        return task;
    }
}
