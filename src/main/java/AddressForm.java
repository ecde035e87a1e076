/*
 * Edit form for one postal address, with recipient, street, postal code and city fields in that
 * display order. setValues fills the fields from an AddressData, and getAddress and getRecipient
 * read them back as strings. validate reports the first empty field through a localized hint, and
 * clear empties every field. All labels and hints are read once from the Messages bundle when the
 * class loads.
 */
import javax.microedition.lcdui.TextField;

/**
 * In this form address data can be edited etc. recipient, street address, city,
 * postal code.
 * 
 *  
 */
public class AddressForm extends AppForm
{
    /**
     * These labels are resolved when the class is first loaded, so a later change of locale does
     * not affect an existing form.
     */
    private static final String streetLabel = ResourceBundle.getString(
                              "Messages", "address.street.address");

    private static final String postalCodeLabel = ResourceBundle.getString(
                              "Messages", "address.postal.code");

    private static final String cityLabel = ResourceBundle.getString(
                              "Messages", "address.city");

    private static final String infoStreetLabel = ResourceBundle.getString(
                              "Messages", "address.info.street.address");

    private static final String infoPostCodeLabel = ResourceBundle
            .getString("Messages", "address.info.post.code");

    private static final String infoCityLabel = ResourceBundle.getString(
                              "Messages", "address.info.city");

    private static final String recipientLabel = ResourceBundle
            .getString("Messages", "address.recipient");

    private static final String infoRecipientLabel = ResourceBundle
            .getString("Messages", "address.info.recipient");

    /*
     * Recipient name
     */
    private TextField recipientField = new TextField(recipientLabel,
            "", 50, TextField.ANY);
    
    /*
     * Street address
     */
    private TextField streetField;

    /*
     * Postal code
     */
    private TextField postalCodeField;

    /*
     * City
     */
    private TextField cityField;

    /**
     * Construct a new AddressForm instance. Adds the components to this Form.
     * 
     * @param eventListener
     *            the application's event listener
     */
    public AddressForm(final MobileCardController eventListener)
    {
        super(eventListener);

        // Items appear in the order they are appended, which is why the recipient comes first and
        // the city last.
        this.append(this.recipientField);

        // Street address
        this.streetField = new TextField(streetLabel, "", 50,
                TextField.ANY);
        this.append(this.streetField);

        // Post code
        this.postalCodeField = new TextField(postalCodeLabel, "", 10,
                TextField.ANY);
        // The postal code field holds at most 10 characters, while the other fields hold 50.
        this.append(this.postalCodeField);

        // City
        this.cityField = new TextField(cityLabel, "", 50, TextField.ANY);
        this.append(this.cityField);

        // Add command buttons
        this.addCommand(MobileCardController.readyCommand);
        // The command handling is left to MobileCardController, which the superclass constructor
        // receives as the event listener.
        this.addCommand(MobileCardController.findCommand);
        this.addCommand(MobileCardController.backCommand);
        this.addCommand(MobileCardController.infoCommand);
        this.addCommand(MobileCardController.clearCommand);
    }

    /**
     * Set the address data matching the given AddressData object to the
     * appropriate fields of this Form.
     * 
     * @param addressData
     *            the address data used to set the Form's fields' values
     */
    public void setValues(final AddressData addressData)
    {
        // In MIDP, setString throws IllegalArgumentException when the text exceeds the field's
        // maximum size, so a postal code longer than 10 characters fails here; in that case fields
        // later in this list keep their old values.
        this.streetField.setString(addressData.getStreetAddress());
        this.postalCodeField.setString(addressData.getPostalCode());
        this.cityField.setString(addressData.getCity());
        this.recipientField.setString(addressData.getRecipient());
    }

    /**
     * Return the address in string form: the street address and the postal
     * code separated by a '#' mark, followed by a space and the city.
     * 
     * @return the address as a string
     */
    public String getAddress()
    {
        // Example: street "Main St 1 ", postal code " 00100" and city "Town" produce "Main St
        // 1#00100 Town"; the city is appended without trimming.
        final StringBuffer sb = new StringBuffer(this.streetField
                .getString().trim());
        sb.append("#").append(this.postalCodeField.getString().trim());
        sb.append(" ").append(this.cityField.getString());
        return sb.toString();
    }

    /**
     * Returns the address' recipient value. 
     * 
     * @return the address data's recipient as a string
     */
    public String getRecipient()
    {
        return this.recipientField.getString().trim();
    }

    
    
    /**
     * Validate the Form's data fields, ie. return an information string if any
     * of the fields is empty. Return null if all fields have valid data.
     * 
     * @return the correction info string, or null if all is ok
     */
    public String validate()
    {
        // The fields are checked in display order and only the first empty one is reported; for
        // example, empty street and city fields return the street hint.
        String info = null;
        final String recipientStr = this.recipientField.getString()
                .trim();
        final String streetStr = this.streetField.getString().trim();
        final String postalCodeStr = this.postalCodeField.getString()
                .trim();
        final String cityStr = this.cityField.getString().trim();
        // A field holding only spaces counts as empty, because the value is trimmed before its
        // length is tested.
        if (recipientStr == null || recipientStr.length() == 0)
        {
            info = infoRecipientLabel;
        }
        else if (streetStr == null || streetStr.length() == 0)
        {
            info = infoStreetLabel;
        }
        else if (postalCodeStr == null || postalCodeStr.length() == 0)
        {
            info = infoPostCodeLabel;
        }
        else if (cityStr == null || cityStr.length() == 0)
        {
            info = infoCityLabel;
        }
        return info;
    }

    public void clear()
    {
        // Each field is emptied by deleting its whole text range; the size check skips fields that
        // are already empty.
        if (cityField.size() > 0)
        {
            cityField.delete(0, cityField.size());
        }
        if (postalCodeField.size() > 0)
        {            
            postalCodeField.delete(0, postalCodeField.size());
        }
        if (streetField.size() > 0)
        {
            streetField.delete(0, streetField.size());
        }
        if (recipientField.size() > 0)
        {
            recipientField.delete(0, recipientField.size());
        }
    }
}
