/*
 * Tests the main flow from the start screen in the running emulator: the start image and commands,
 * the info and disclaimer screens, the update command, the theme list, stepping through cards, and
 * the address form. The phone starts once for the class and every test first returns to the start
 * screen. Checks compare the Finnish texts on screen with fixed strings or with ResourceBundle
 * entries, and one reads the controller's private cardCache to see what loaded. The update test
 * replaces MIDletBridge's emulator with a proxy so that platformRequest throws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.ui.Message;

/** The card flow from the start screen: info, update, themes, cards and the address form. */
public class CardFlowTest {

    @BeforeClass
    public static void startPhone() {
        Phone.start();
    }

    @Before
    public void backToStart() {
        Phone.home();
    }

    @Test
    public void startShowsImageAndCommandsAndFireOpensThemes() throws Exception {
        BaseCanvas start = (BaseCanvas) Phone.current();
        // The start canvas has its image loaded by the time the phone has started.
        assertNotNull(start.image);
        assertTrue(Phone.commands(start).containsAll(Arrays.asList(
            MobileCardController.exitCommand, MobileCardController.startCommand,
            MobileCardController.infoCommand, MobileCardController.disclaimerCommand,
            MobileCardController.updateCommand)));
        // FIRE on the start canvas opens the theme list, whose title is "Valitse teema"; key sends
        // the key code mapped to that game action.
        Phone.key(Canvas.FIRE);
        Phone.waitFor(() -> "Valitse teema".equals(Phone.current().getTitle()));
    }

    @Test
    public void infoAndDisclaimerReturnToTheirScreen() throws Exception {
        Form disclaimer = (Form) Phone.go(MobileCardController.disclaimerCommand);
        // The disclaimer shows a heading item and then the disclaimer.body text, and OK returns to
        // the start screen.
        assertEquals("Asiakkaan vastuu\n", ((StringItem) disclaimer.get(0)).getText());
        assertEquals(ResourceBundle.getString("Messages", "disclaimer.body"),
                     ((StringItem) disclaimer.get(1)).getText());
        assertSame(Phone.startScreen, Phone.go(MobileCardController.okCommand));

        // Collects the start screen and each screen of the flow (theme list, Kesä card, address
        // form, message box), so Info can be tried from each of them.
        Vector screens = new Vector();
        screens.addElement(Phone.startScreen);
        screens.addElement(Phone.go(MobileCardController.startCommand));
        Phone.select((List) Phone.current(), "Kesä");
        screens.addElement(Phone.go(MobileCardController.selectCommand));
        screens.addElement(Phone.go(MobileCardController.selectCommand));
        Phone.type((Form) Phone.current(), "Anna", "Katu 1", "00100", "Helsinki");
        screens.addElement(Phone.go(MobileCardController.readyCommand));
        // Walks the screens from last to first, making each current directly; Info then OK must
        // return to that same screen object each time.
        for (int i = screens.size() - 1; i >= 0; i--) {
            Displayable screen = (Displayable) screens.elementAt(i);
            Phone.display().setCurrent(screen);
            Phone.waitFor(() -> Phone.current() == screen);
            Form info = (Form) Phone.go(MobileCardController.infoCommand);
            assertEquals("Tietoja palvelusta\n", ((StringItem) info.get(0)).getText());
            assertEquals(ResourceBundle.getString("Messages", "info.main.body"),
                         ((StringItem) info.get(1)).getText());
            assertSame(screen, Phone.go(MobileCardController.okCommand));
        }
    }

    @Test
    public void updateRequestsTheJadUrlAndReportsAFailure() throws Exception {
        Vector messages = new Vector();
        // The emulator's message listener collects texts, and the first Update must report one
        // that holds the descriptor's Jad-URL.
        Message.addListener((level, title, text, error) -> messages.addElement(text));
        Phone.press(MobileCardController.updateCommand);
        Phone.waitFor(() -> messages.toString().contains(MIDletBridge.getAppProperty("Jad-URL")));

        MicroEmulator emulator = MIDletBridge.getMicroEmulator();
        // Every call passes through to the real emulator except platformRequest, which throws, so
        // the second Update meets a failed request.
        InvocationHandler refusing = (proxy, method, args) -> {
            if (method.getName().equals("platformRequest")) {
                throw new IllegalStateException("no browser");
            }
            return method.invoke(emulator, args);
        };
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {MicroEmulator.class}, refusing));
        try {
            Phone.press(MobileCardController.updateCommand);
            // The failure shows as an alert, and dismissing it returns to the start screen.
            assertEquals("Valitettavasti päivitystä ei ole saatavilla.", Phone.alertText());
            assertSame(Phone.startScreen, Phone.dismiss());
        } finally {
            // Restored in finally so later tests in the same JVM use the real emulator again.
            MIDletBridge.setMicroEmulator(emulator);
        }
    }

    @Test
    public void themesListInSubjectOrderAndBackReturnsToStart() throws Exception {
        List themes = (List) Phone.go(MobileCardController.startCommand);
        // The own-picture row comes first, then the themes in this fixed order.
        assertEquals(Arrays.asList("Valitse oma kuva", "Musiikki", "Marimekko", "Ystävälle",
                                   "Pääsiäinen", "Onnittelut ja kutsut", "Kesä", "Futis"),
                     Phone.rows(themes));
        assertSame(Phone.startScreen, Phone.go(MobileCardController.backCommand));
    }

    @Test
    public void cardsStepAndWrapAroundBothEnds() throws Exception {
        ImageCanvas card = (ImageCanvas) Phone.openTheme("Ystävälle");
        // Ystävälle has 8 cards and the title counts from 1; Previous on card 1 wraps to card 8,
        // and Next on card 8 wraps back to 1.
        assertEquals("Kortti 1/8", card.getTitle());
        assertEquals("Ajattelen", card.message);
        assertNotNull(card.image);
        Phone.press(MobileCardController.previousCommand);
        assertEquals("Kortti 8/8", card.getTitle());
        assertEquals("Ystavat", card.message);
        Phone.press(MobileCardController.nextCommand);
        assertEquals("Kortti 1/8", card.getTitle());
        // RIGHT and LEFT step like Next and Previous: the message moves to Auto on card 2 and back
        // to Ajattelen. Key presses return no screen, so each result is waited for.
        Phone.key(Canvas.RIGHT);
        Phone.waitFor(() -> "Auto".equals(card.message));
        Phone.key(Canvas.LEFT);
        Phone.waitFor(() -> "Ajattelen".equals(card.message));
        // UP from card 1 wraps to card 8, and DOWN from card 8 wraps to card 1.
        Phone.key(Canvas.UP);
        Phone.waitFor(() -> "Kortti 8/8".equals(card.getTitle()));
        Phone.key(Canvas.DOWN);
        Phone.waitFor(() -> "Kortti 1/8".equals(card.getTitle()));
        // Back from a card returns to the theme list.
        assertEquals("Valitse teema", Phone.go(MobileCardController.backCommand).getTitle());
    }

    @Test
    public void selectOrFireRecordsTheCardAndOpensTheAddressForm() throws Exception {
        Phone.openTheme("Marimekko");
        // Next moves to Marimekko's second card; Select records it in the controller's cardCache
        // under dombra, and by the time the form shows its task is FINISHED.
        Phone.press(MobileCardController.nextCommand);
        Displayable form = Phone.go(MobileCardController.selectCommand);
        assertTrue(form instanceof AddressForm);
        LoadTracker cards = (LoadTracker) Phone.field(Phone.controller(), "cardCache");
        assertEquals(LoadTask.FINISHED, cards.getTask("dombra").getState());
        assertEquals("dombra", cards.getTask("dombra").getName());

        Phone.go(MobileCardController.backCommand);
        // Back from the form returns to the card, and FIRE there opens the same form object again.
        Phone.key(Canvas.FIRE);
        Phone.waitFor(() -> Phone.current() == form);
    }

    @Test
    public void readyNamesTheFirstEmptyFieldThenOpensTheCappedMessageBox() throws Exception {
        Phone.openTheme("Ystävälle");
        Form form = (Form) Phone.go(MobileCardController.selectCommand);
        Phone.type(form, "Anna", "Katu 1", "00100", "Helsinki");
        // Clear empties all four fields.
        Phone.press(MobileCardController.clearCommand);
        for (int i = 0; i < 4; i++) {
            assertEquals("", ((TextField) form.get(i)).getString());
        }
        // Ready names the first empty field in an alert; each round fills one more field, so the
        // next Ready names the next field.
        String[] hints = {"Vastaanottajan nimi puuttuu", "Katuosoite puuttuu",
                          "Postinumero puuttuu", "Postitoimipaikka puuttuu"};
        String[] values = {"Anna", "Katu 1", "00100", " "};
        for (int i = 0; i < hints.length; i++) {
            Phone.press(MobileCardController.readyCommand);
            assertEquals(hints[i], Phone.alertText());
            assertSame(form, Phone.dismiss());
            // Types the first i + 1 values.
            Phone.type(form, Arrays.copyOf(values, i + 1));
        }
        Phone.type(form, "Anna", "Katu 1", "00100", "Helsinki");
        // With every field filled, Ready opens the message box, whose limit is what remains of a
        // 160-character SMS: 160 - 45 = 115 here.
        TextBox message = (TextBox) Phone.go(MobileCardController.readyCommand);
        // "Ajattelen", "Katu 1#00100 Helsinki" and "Anna", each with a separator, and 8.
        assertEquals(160 - (9 + 1 + 21 + 1 + 4 + 1 + 8), message.getMaxSize());
    }
}
