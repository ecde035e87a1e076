import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MobileCardMIDlet in MicroEmulator headless, with the descriptor and the file system
 * extension, and drives it as a user does through the emulator's display access.
 */
final class Phone {

    interface Condition {
        boolean holds() throws Exception;
    }

    /** The start screen, shown first. */
    static Displayable startScreen;

    private Phone() {
    }

    static void start() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--impl", "org.microemu.cldc.file.FileSystem",
            "--appclassloader", "system",
            "--propertiesjad", Phone.class.getResource("/MobileCard.jad").getPath(),
            "MobileCardMIDlet"});
        waitFor(() -> current() instanceof Canvas);
        startScreen = current();
    }

    /** Goes back to the start screen, as the application does after a send. */
    static void home() {
        display().setCurrent(startScreen);
        waitFor(() -> current() == startScreen);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** The commands that a screen shows. */
    static Vector commands(Displayable d) throws Exception {
        Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
        getCommands.setAccessible(true);
        return (Vector) getCommands.invoke(d);
    }

    /** Chooses a command that the current screen shows. */
    static void press(Command c) throws Exception {
        Displayable d = current();
        assertTrue(c.getLabel() + " on " + d, commands(d).contains(c));
        display().commandAction(c, d);
    }

    /** Chooses a command that the current screen shows and waits for the next screen. */
    static Displayable go(Command c) throws Exception {
        Displayable before = current();
        press(c);
        waitFor(() -> current() != before);
        return current();
    }

    /** Presses the key of a game action, such as Canvas.FIRE, on the current canvas. */
    static void key(int gameAction) {
        display().keyPressed(((Canvas) current()).getKeyCode(gameAction));
    }

    /** Waits for an alert and returns its text. */
    static String alertText() {
        waitFor(() -> current() instanceof Alert);
        return ((Alert) current()).getString();
    }

    /** Dismisses the shown alert and returns the screen under it. */
    static Displayable dismiss() {
        Displayable alert = current();
        display().commandAction(Alert.DISMISS_COMMAND, alert);
        waitFor(() -> current() != alert);
        return current();
    }

    /** From the start screen: Start, the theme's row and Select; returns the next screen. */
    static Displayable openTheme(String theme) throws Exception {
        select((List) go(MobileCardController.startCommand), theme);
        return go(MobileCardController.selectCommand);
    }

    /** The rows that a list shows. */
    static java.util.List<String> rows(List list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            rows.add(list.getString(i));
        }
        return rows;
    }

    /** Types the values into the form's text fields, from the first field on. */
    static void type(Form form, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((TextField) form.get(i)).setString(values[i]);
        }
    }

    /** Selects the row that shows text. */
    static void select(List list, String text) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(text)) {
                list.setSelectedIndex(i, true);
                return;
            }
        }
        fail("no row " + text);
    }

    /** Reads a private field of the application, where no screen shows the state. */
    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static MobileCardController controller() throws Exception {
        return (MobileCardController) field(MIDletBridge.getCurrentMIDlet(), "controller");
    }

    /** Waits until the application's task queue has run all its jobs. */
    static void idle() throws Exception {
        Object loader = field(controller(), "loader");
        waitFor(() -> loader == null || ((Vector) field(loader, "queue")).isEmpty());
    }

    static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.holds()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out, showing " + current());
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
