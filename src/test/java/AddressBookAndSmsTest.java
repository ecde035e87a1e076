/*
 * Tests the address form's Find and Send paths in the headless emulator through the Phone helper.
 * Class setup writes three contacts to a temporary file, points the pim.contacts and sms.outbox
 * properties at that folder, and only then starts the phone. Each test begins at the start screen.
 * Most open the Ystävälle card's address form, drive commands with Phone.go or Phone.press, and
 * check the form fields, the contact rows, the outbox line or an alert text. The last test drives
 * a TaskQueue directly, with no screen involved.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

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

/** Find fills the address form from the phone's contacts, and Send orders the card by SMS. */
public class AddressBookAndSmsTest {

    /**
     * One outbox path shared by the send tests; the failing-send test points sms.outbox at the
     * outbox's folder for a while and sets this path back in finally.
     */
    private static File outbox;

    @BeforeClass
    public static void startWithContacts() throws Exception {
        // A new temporary folder means the outbox starts absent, so it holds only the one line the
        // successful send writes.
        File folder = Files.createTempDirectory("phone").toFile();
        File contacts = new File(folder, "contacts.txt");
        // Fields are split at '|': formatted name, given name, family name, then blocks of kind,
        // street, postal code and city. Anna has a work and a home block, Bart's single other
        // block puts the whole address in the street with empty code and city, and Cecilia has
        // empty given and family names.
        Files.write(contacts.toPath(), Arrays.asList(
            "Anna Virtanen|Anna|Virtanen|work|Työkatu 2|00200|Espoo|home|Kotikatu 1|00100|Helsinki",
            "Bartholomew Longname-Smithson|Bart|Smithson|other|Pitkä tie 5 33100 Tampere||",
            "Cecilia|||home|Rantatie 3|20100|Turku"));
        // Both properties are set before Phone.start, so the running application reads these
        // files.
        System.setProperty("pim.contacts", contacts.getPath());
        outbox = new File(folder, "outbox.txt");
        System.setProperty("sms.outbox", outbox.getPath());
        Phone.start();
    }

    @Before
    public void backToStart() {
        // Each test starts from the start screen, whatever screen the previous test ended on.
        Phone.home();
    }

    /**
     * Start, the Ystävälle row and Select show that theme's first card; Select on the card opens
     * the address form.
     */
    private static Form addressForm() throws Exception {
        Phone.openTheme("Ystävälle");
        return (Form) Phone.go(MobileCardController.selectCommand);
    }

    private static List contacts() throws Exception {
        // Four rows from three contacts, because Anna's two addresses give two rows.
        List contacts = (List) Phone.go(MobileCardController.findCommand);
        Phone.waitFor(() -> contacts.size() == 4);
        // Waits until the task queue has run every job, so no late load changes the rows while the
        // test reads them.
        Phone.idle();
        return contacts;
    }

    /**
     * Fields are compared in form order: name, street, postal code, city.
     */
    private static void assertFields(Form form, String... values) {
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], ((TextField) form.get(i)).getString());
        }
    }

    @Test
    public void findFillsTheFormFromTheSelectedContact() throws Exception {
        Form form = addressForm();
        List contacts = contacts();
        // Row 0 is Anna's home row, so the home values fill the form, not the work ones, and
        // Select returns to the same form object.
        contacts.setSelectedIndex(0, true);
        assertSame(form, Phone.go(MobileCardController.selectCommand));
        assertFields(form, "Anna Virtanen", "Kotikatu 1", "00100", "Helsinki");
    }

    @Test
    public void rowsPutHomeFirstMarkWorkCutLongNamesAndSplitOneLineAddresses() throws Exception {
        Form form = addressForm();
        List contacts = contacts();
        // Home comes before work and the kinds show as Koti and Työ; the long name is cut to 17
        // characters plus "...", and the other-kind row gets no suffix.
        assertEquals(Arrays.asList("Anna Virtanen -> Koti", "Anna Virtanen -> Työ",
                                   "Bartholomew Longn...", "Cecilia -> Koti"),
                     Phone.rows(contacts));
        contacts.setSelectedIndex(2, true);
        Phone.go(MobileCardController.selectCommand);
        // Bart's given and family names fill the name field, and his one-line address is split
        // into street "Pitkä tie 5", code "33100" and city "Tampere".
        assertFields(form, "Bart Smithson", "Pitkä tie 5", "33100", "Tampere");
        // Without given or family names the formatted name fills the name field.
        Phone.go(MobileCardController.findCommand);
        // Row 3 is Cecilia's home row, as listed in the row check above.
        contacts.setSelectedIndex(3, true);
        Phone.go(MobileCardController.selectCommand);
        assertFields(form, "Cecilia", "Rantatie 3", "20100", "Turku");
    }

    @Test
    public void sendOrdersTheCardBySmsAndReturnsToStart() throws Exception {
        Form form = addressForm();
        Phone.type(form, "Anna", "Katu 1", "00100", "Helsinki");
        TextBox message = (TextBox) Phone.go(MobileCardController.readyCommand);
        message.setString("Moi");
        // Clear on the message box empties the typed text.
        Phone.press(MobileCardController.clearCommand);
        assertEquals("", message.getString());
        message.setString("Hei");
        Phone.press(MobileCardController.sendCommand);
        // Pressed rather than gone through, since go would return at the first screen change and
        // the send passes a wait screen before returning to start.
        Phone.waitFor(() -> Phone.current() == Phone.startScreen);
        assertEquals("Lähetetään SMS-viestiä. Ole hyvä ja odota hetki.",
                     ((StringItem) Phone.field(Phone.controller(), "statusText")).getText());
        // Expected line: the descriptor's Service-Number, a tab, then "MKORTTI " and the card
        // message Ajattelen, the name, the street, postal code with city, and the message text,
        // joined by '#'.
        assertEquals(Arrays.asList(MIDletBridge.getAppProperty("Service-Number")
                                   + "\tMKORTTI Ajattelen#Anna#Katu 1#00100 Helsinki#Hei"),
                     Files.readAllLines(outbox.toPath()));
    }

    @Test
    public void aFailedSendIsReportedOverTheMessageBox() throws Exception {
        Form form = addressForm();
        Phone.type(form, "Anna", "Katu 1", "00100", "Helsinki");
        Displayable message = Phone.go(MobileCardController.readyCommand);
        // The SMS stand-in can't write its outbox to a folder, as a network can fail.
        System.setProperty("sms.outbox", outbox.getParent());
        try {
            // Holding the tracker keeps the send back until the wait form shows, as a slow
            // network would.
            synchronized (Phone.field(Phone.controller(), "cardCache")) {
                Phone.go(MobileCardController.sendCommand);
            }
            // The failed send shows an alert with the exception.smsconnection text, and dismissing
            // it returns to the very same message box.
            assertEquals(ResourceBundle.getString("Messages", "exception.smsconnection"), Phone.alertText());
            assertSame(message, Phone.dismiss());
        } finally {
            // Restored in finally, so the other tests get the file path back even if an assertion
            // here fails.
            System.setProperty("sms.outbox", outbox.getPath());
        }
    }

    @Test
    public void aJobQueuedAsTheWorkerTurnsToWaitStillRuns() {
        TaskQueue queue = new TaskQueue();
        Thread[] worker = new Thread[1];
        Semaphore release = new Semaphore(0);
        Semaphore ran = new Semaphore(0);
        // The first job records the worker thread and then holds it until release, so the test
        // decides when the worker goes back to the queue.
        queue.enqueue(() -> {
            worker[0] = Thread.currentThread();
            release.acquireUninterruptibly();
        });
        Phone.waitFor(() -> worker[0] != null);
        // With the queue's monitor held here, the worker cannot get past its next check of the
        // queue.
        synchronized (queue) {
            release.release();
            // The first job is done and the queue found empty; the worker stands at the lock.
            Phone.waitFor(() -> worker[0].getState() == Thread.State.BLOCKED);
            // Added while the worker is blocked at the lock; the test passes only if this job runs
            // once the lock is let go, giving ran its one permit.
            queue.enqueue(ran::release);
        }
        // waitFor fails after its 10 second limit if the job never runs.
        Phone.waitFor(() -> ran.availablePermits() == 1);
    }
}
