/*
 * Class setup sets the locale and then starts the phone once, so both tests see one application
 * already started in Swedish; the first follows the start, theme list and card screens, and the
 * second reads the bundle chain directly.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** With the phone's locale sv-FI, the texts come from the Swedish bundles. */
public class SwedishTest {

    @BeforeClass
    public static void startInSwedish() {
        // Set before Phone.start so that the start reads sv-FI when it picks bundles and the start
        // image.
        System.setProperty("microedition.locale", "sv-FI");
        Phone.start();
    }

    @Test
    public void textsThemesAndStartImageAreSwedish() throws Exception {
        assertEquals("/start_sv.png", MobileCardController.startImage);
        assertEquals("Börja", MobileCardController.startCommand.getLabel());
        List themes = (List) Phone.go(MobileCardController.startCommand);
        assertEquals("Välj tema", themes.getTitle());
        assertEquals("Välj egen bild", themes.getString(0));
        Phone.select(themes, "Fotboll");
        // Choosing a theme and selecting leads to the first of four cards.
        assertEquals("Kort 1/4", Phone.go(MobileCardController.selectCommand).getTitle());
    }

    @Test
    public void aKeyMissingInSwedishComesFromTheBaseBundle() {
        ResourceBundle swedish = ResourceBundle.getBundle("Messages");
        // With the key gone from the Swedish contents, the lookup falls through to the base
        // bundle, which gives the Finnish text.
        swedish.contents.remove("cmd.update");
        assertEquals("Päivitä sovellus", swedish.getObject("cmd.update"));
        // A key in no bundle gives null here rather than throwing.
        assertNull(swedish.getObject("no.such.key"));
    }
}
