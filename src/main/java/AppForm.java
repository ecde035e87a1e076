import javax.microedition.lcdui.Form;

/**
 * Form titled with the application title.
 */
public class AppForm extends Form {

    /**
     * Creates the form.
     * @param controller command listener of the form
     */
    public AppForm(MobileCardController controller) {
        super(ResourceBundle.getString("Messages",
                "application.title"));
        setCommandListener(controller);
    }

}
