/*
 * Tests the own-picture path: the file picker, the preview, the upload, and the SMS that carries
 * the id the server gives. Class setup points user.home at a temporary folder so the emulator's
 * root c holds a photos folder with two PNGs, a text file and an empty .jpg; it then starts
 * UploadServer on an uploads folder, sets the outbox, and starts the phone last. Helpers walk the
 * picker up to the roots and down to a file, and find a stored upload by comparing its bytes with
 * the source. All tests share the running phone and server, and one test stops the server and
 * starts a new one.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextBox;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import com.sun.net.httpserver.HttpServer;

/**
 * The own picture: the picker over the emulator's file system, the preview, the upload to the
 * upload server stand-in and the card sent by SMS with the server's id.
 */
public class OwnImageTest {

    private static File photos;
    private static File uploads;
    private static File outbox;
    /**
     * Replaced when the unreachable-server test starts a new one, so stopServer stops whichever
     * server is current.
     */
    private static HttpServer server;

    @BeforeClass
    public static void startPhoneAndServer() throws Exception {
        File home = Files.createTempDirectory("phone").toFile();
        // Set before the phone starts, so the emulator's file system lies under this folder and
        // the root c maps to .microemulator/filesystem/c.
        System.setProperty("user.home", home.getPath());
        photos = new File(home, ".microemulator/filesystem/c/photos");
        photos.mkdirs();
        // Two picture sizes, a text file that is no image and an empty .jpg give the preview, the
        // failed open and the server's 400 answer something to work on.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png",
                      new File(photos, "cat.png"));
        ImageIO.write(new BufferedImage(30, 90, BufferedImage.TYPE_INT_RGB), "png",
                      new File(photos, "dog.png"));
        Files.write(new File(photos, "notes.txt").toPath(), "not a picture".getBytes());
        new File(photos, "empty.jpg").createNewFile();
        uploads = new File(home, "uploads");
        // The server stores each uploaded picture in this folder.
        server = UploadServer.start(uploads);
        outbox = new File(home, "outbox.txt");
        System.setProperty("sms.outbox", outbox.getPath());
        Phone.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private static List openPicker() throws Exception {
        Phone.home();
        List picker = (List) Phone.openTheme("Valitse oma kuva");
        // Waits until the picker's queued listing has run.
        Phone.idle();
        return picker;
    }

    /** Chooses a folder row and waits until the new listing shows the entry. */
    private static void openFolder(List picker, String row, String entry) throws Exception {
        // The listing refreshes through the task queue, so the helper waits until the rows differ
        // from before and contain entry; checking for a change keeps it from returning on the old
        // listing.
        java.util.List<String> before = Phone.rows(picker);
        Phone.select(picker, row);
        Phone.press(MobileCardController.selectCommand);
        Phone.waitFor(() -> Phone.rows(picker).contains(entry)
                             && !Phone.rows(picker).equals(before));
        Phone.idle();
    }

    /** Opens the picker and leads it up to the roots. */
    private static List pickerAtRoots() throws Exception {
        List picker = openPicker();
        // The picker keeps its folder between uses, so it may open in c/ or c/photos/. In c/ row 1
        // is "photos/", so going up should show the root "c/"; in c/photos/ row 1 is a file, so
        // going up should show "photos/".
        while ("..".equals(picker.getString(0))) {
            openFolder(picker, "..", "photos/".equals(picker.getString(1)) ? "c/" : "photos/");
        }
        return picker;
    }

    /** Picks a file of the photos folder and returns its preview. */
    private static Form preview(String name) throws Exception {
        // Always starts from the roots, so it works wherever an earlier test left the picker.
        List picker = pickerAtRoots();
        openFolder(picker, "c/", "photos/");
        openFolder(picker, "photos/", name);
        Phone.select(picker, name);
        return (Form) Phone.go(MobileCardController.selectCommand);
    }

    private static File upload(String name) throws Exception {
        byte[] picture = Files.readAllBytes(new File(photos, name).toPath());
        // listFiles gives null while the folder does not exist yet. Files are matched by content,
        // and null means no match yet, which lets waitFor poll this.
        File[] stored = uploads.listFiles();
        for (int i = 0; stored != null && i < stored.length; i++) {
            if (Arrays.equals(picture, Files.readAllBytes(stored[i].toPath()))) {
                return stored[i];
            }
        }
        return null;
    }

    @Test
    public void pickerListsRootsOpensFoldersAndPreviewsAFile() throws Exception {
        List picker = pickerAtRoots();
        assertTrue(Phone.rows(picker).contains("c/"));
        openFolder(picker, "c/", "photos/");
        openFolder(picker, "photos/", "cat.png");
        // Inside a folder the first row is "..".
        assertEquals("..", picker.getString(0));
        openFolder(picker, "..", "photos/");
        // Back leaves the picker for the theme list; choosing the own-picture row again shows the
        // same picker object, still in c/.
        List themes = (List) Phone.go(MobileCardController.backCommand);
        assertEquals("Valitse teema", themes.getTitle());
        Phone.select(themes, "Valitse oma kuva");
        assertSame(picker, Phone.go(MobileCardController.selectCommand));
        openFolder(picker, "photos/", "dog.png");
        Phone.select(picker, "dog.png");
        Form preview = (Form) Phone.go(MobileCardController.selectCommand);
        // The preview's second item shows the file URL built from the folder path and the row.
        assertEquals("Kuva valittu postikorttiin: \nfile:///c/photos/dog.png",
                     ((StringItem) preview.get(1)).getText());
    }

    @Test
    public void openShowsThePictureScaledAndFailuresReturnToThePicker() throws Exception {
        Form preview = preview("cat.png");
        Phone.press(MobileCardController.openCommand);
        // Open reads the picture into the preview's first item, scaled to the form's width.
        Phone.waitFor(() -> Phone.current() == preview && preview.get(0) instanceof ImageItem);
        assertEquals(preview.getWidth(), ((ImageItem) preview.get(0)).getImage().getWidth());
        MobileCardController controller = Phone.controller();
        Displayable waitForm = (Displayable) Phone.field(controller, "waitForm");
        // The open went through the controller's wait form, which still shows the "Avataan
        // kuvaa..." status and offers Cancel.
        assertEquals("Avataan kuvaa...", ((StringItem) Phone.field(controller, "statusText")).getText());
        assertTrue(Phone.commands(waitForm).contains(MobileCardController.cancelCommand));
        // Back from the preview returns to the picker, still in the photos folder.
        List picker = (List) Phone.go(MobileCardController.backCommand);
        assertTrue(Phone.rows(picker).contains("cat.png"));

        Form notes = preview("notes.txt");
        // Holding the preview keeps its read back until the wait form shows.
        synchronized (notes) {
            Phone.go(MobileCardController.openCommand);
        }
        // notes.txt is no picture, so the open ends in an alert, and dismissing it returns to the
        // picker.
        Phone.waitFor(() -> Phone.current() instanceof Alert);
        assertSame(picker, Phone.dismiss());

        // With a condition that is false from the start, readFile returns null even for an
        // existing picture.
        assertNull(FileUtils.readFile("file:///c/photos/cat.png", () -> false));
    }

    @Test
    public void okUploadsThePictureAndNamesTheTaskWithTheServersId() throws Exception {
        Form preview = preview("cat.png");
        Phone.press(MobileCardController.openCommand);
        Phone.waitFor(() -> Phone.current() == preview && preview.get(0) instanceof ImageItem);
        // OK on the preview opens the address form at once; the upload goes on behind it until its
        // stored copy appears.
        assertTrue(Phone.go(MobileCardController.okCommand) instanceof AddressForm);
        Phone.waitFor(() -> upload("cat.png") != null);
        LoadTracker cards = (LoadTracker) Phone.field(Phone.controller(), "cardCache");
        // The load task is keyed by the file URL; once finished, its name is the server's id,
        // which is the stored file's name without ".png".
        LoadTask task = cards.waitForTask("file:///c/photos/cat.png");
        assertEquals(LoadTask.FINISHED, task.getState());
        assertEquals(upload("cat.png").getName(), task.getName() + ".png");
    }

    @Test
    public void sendWaitsForTheUploadAndSendsTheServersId() throws Exception {
        // A request whose body never ends keeps the server busy, so the upload waits behind it.
        Socket busy = new Socket("localhost", server.getAddress().getPort());
        OutputStream request = busy.getOutputStream();
        // Content-Length 2 with only one body byte sent leaves the request unfinished until the
        // second byte is written.
        request.write(("POST /upload HTTP/1.1\r\nHost: localhost\r\nContent-Length: 2\r\n\r\nx")
                      .getBytes(StandardCharsets.US_ASCII));
        request.flush();
        // Gives the server time to take up the unfinished request before the upload arrives.
        Thread.sleep(300);

        preview("dog.png");
        Form form = (Form) Phone.go(MobileCardController.okCommand);
        Phone.type(form, "Anna", "Katu 1", "00100", "Helsinki");
        TextBox message = (TextBox) Phone.go(MobileCardController.readyCommand);
        // The card part counts 10 characters here, against 9 for Ajattelen, so the limit is 160 -
        // 46 = 114.
        assertEquals(160 - (10 + 1 + 21 + 1 + 4 + 1 + 8), message.getMaxSize());
        message.setString("Hei");
        Phone.go(MobileCardController.sendCommand);
        Thread.sleep(300);
        // The send waits for the upload, so 300 ms later no outbox exists yet.
        assertFalse(outbox.exists());

        // Finishing the held request frees the server; the upload completes and the SMS is then
        // written.
        request.write('y');
        request.flush();
        Phone.waitFor(() -> outbox.exists());
        busy.close();
        String id = upload("dog.png").getName().replace(".png", "");
        // The SMS carries the server's id where a theme card carries its message.
        assertEquals(Arrays.asList(MIDletBridge.getAppProperty("Service-Number")
                                   + "\tMKORTTI " + id + "#Anna#Katu 1#00100 Helsinki#Hei"),
                     Files.readAllLines(outbox.toPath()));
        Phone.waitFor(() -> Phone.current() == Phone.startScreen);
    }

    @Test
    public void anEmptyPictureGetsTheServersErrorStatus() throws Exception {
        preview("empty.jpg");
        Phone.go(MobileCardController.okCommand);
        // The empty picture's upload gets a 400 answer, shown after the exception.httpservice
        // text, and dismissing the alert goes to the theme list.
        assertEquals(ResourceBundle.getString("Messages", "exception.httpservice") + "400: Bad Request",
                     Phone.alertText());
        assertEquals("Valitse teema", Phone.dismiss().getTitle());
    }

    @Test
    public void anUploadThatCannotReachTheServerIsReported() throws Exception {
        // bird.png is written here and used by no other test.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png",
                      new File(photos, "bird.png"));
        preview("bird.png");
        // Stopped after the preview and before OK, so the upload's connection fails.
        server.stop(0);
        try {
            Phone.go(MobileCardController.okCommand);
            assertEquals(ResourceBundle.getString("Messages", "exception.io.httpconnection"),
                         Phone.alertText());
            assertEquals("Valitse teema", Phone.dismiss().getTitle());
        } finally {
            // A new server on the same uploads folder, for the tests that run after this one.
            server = UploadServer.start(uploads);
        }
    }
}
