import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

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

    private Phone() {
    }

    static void start() {
        System.setProperty("java.awt.headless", "true");
        Headless.main(new String[] {"--impl", "org.microemu.cldc.file.FileSystem",
            "--appclassloader", "system",
            "--propertiesjad", Phone.class.getResource("/MobileCard.jad").getPath(),
            "MobileCardMIDlet"});
        waitFor(() -> current() instanceof Canvas);
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** The commands the current screen shows. */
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

    /** Presses the key of a game action, such as Canvas.FIRE, on the current canvas. */
    static void key(int gameAction) {
        display().keyPressed(((Canvas) current()).getKeyCode(gameAction));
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
