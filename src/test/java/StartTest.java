import static org.junit.Assert.*;

import javax.microedition.lcdui.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Test
    public void startScreenShowsStartImageAndCommands() throws Exception {
        Displayable d = Phone.current();
        System.err.println("CURRENT " + d + " " + Phone.commands(d) + " img " + ((BaseCanvas) d).image + " locale " + System.getProperty("microedition.locale") + org.microemu.MIDletBridge.getAppProperty("Servlet-URL"));
        Phone.key(Canvas.FIRE);
        Phone.waitFor(() -> Phone.current() instanceof List);
        List l = (List) Phone.current();
        for (int i = 0; i < l.size(); i++) System.err.println(l.getString(i));
    }
}
