/*
 * Connects the MIDP lifecycle to the application: startApp builds one MobileCardController and
 * hands it this MIDlet, while destroyApp has that controller reset its card view and then drops
 * it. Pausing changes nothing.
 */
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet is the application entry point.
 * It creates the controller for Mobile Postcard.
 */

public class MobileCardMIDlet extends MIDlet {

    private boolean firstStart = true; // true until the controller has been created
    private MobileCardController controller;

    /**
     * When the application is destroyed, resets the controller and releases it.
     */
    public void destroyApp(boolean unconditional) {
      if (controller != null) controller.resetCardView();
      controller = null;
    }

    /**
     * When the application enters the Active state, creates the controller
     * for Mobile Postcard. startApp() may be called many times, so the
     * controller is created only on the first call.
     */
    public synchronized void startApp() {
	// startApp is synchronized, so checking and clearing firstStart happens as one step, and two
	// calls cannot both build a controller.
	if(firstStart) {  
	  controller = new MobileCardController(this);
	  firstStart = false;
	}
    }
  
    /**
     * Nothing to do when the application enters the Paused state.
     */
    public void pauseApp() {      
    }
}
