/*
 * Opens a Futis card, returns to the start screen and presses Exit; once the MIDlet has ended,
 * both the start canvas and the card canvas must have dropped their images.
 */
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit resets the card view and ends the MIDlet. */
public class ExitTest {

    @Test
    public void exitClearsTheCanvasesAndEndsTheMidlet() throws Exception {
        Phone.start();
        ImageCanvas card = (ImageCanvas) Phone.openTheme("Futis");
        Phone.home();
        BaseCanvas start = (BaseCanvas) Phone.startScreen;
        Phone.press(MobileCardController.exitCommand);
        Phone.waitFor(() -> !(MIDletBridge.getCurrentMIDlet() instanceof MobileCardMIDlet));
        assertNull(start.image);
        assertNull(card.image);
    }
}
