/*
 * With pim.contacts cleared before start, Find shows a one-row list holding the notice, and
 * selecting that row returns to the address form with its name field left empty.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/** A phone with no contact lists says so, and Select fills nothing. */
public class NoContactsTest {

    @Test
    public void findWithNoContactListsShowsTheNoticeAndSelectFillsNothing() throws Exception {
        System.clearProperty("pim.contacts");
        Phone.start();
        Phone.openTheme("Kesä");
        Form form = (Form) Phone.go(MobileCardController.selectCommand);
        List contacts = (List) Phone.go(MobileCardController.findCommand);
        Phone.waitFor(() -> contacts.size() == 1);
        assertEquals("Muistio ei ole käytettävissä.", contacts.getString(0));
        // Sends SELECT_COMMAND, the command an implicit list sends when a row is chosen.
        Phone.display().commandAction(List.SELECT_COMMAND, contacts);
        Phone.waitFor(() -> Phone.current() == form);
        assertEquals("", ((TextField) form.get(0)).getString());
    }
}
