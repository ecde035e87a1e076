/**
 * Holds a recipient's address together with its selected and locked flags.
 * 
 */
public class AddressData
{
    private String street;

    private String postalCode;

    private String city;

    private String recipient;

    private boolean selected;

    private boolean locked;

    /**
     * The arguments come in the order street, postal code, city and recipient, which differs from
     * the form's display order. selected and locked start false and change only through their
     * setters.
     */
    public AddressData(final String street, final String postalCode,
                       final String city, final String recipient)
    {
        super();
        this.street = street;
        this.postalCode = postalCode;
        this.city = city;
        this.recipient = recipient;
    }

    public String getCity()
    {
        return this.city;
    }

    public String getPostalCode()
    {
        return this.postalCode;
    }

    /**
     * Returns the street value passed first to the constructor.
     */
    public String getStreetAddress()
    {
        return this.street;
    }

    public boolean isSelected()
    {
        return this.selected;
    }

    public void setSelected(final boolean selected)
    {
        this.selected = selected;
    }

    public String getRecipient()
    {
        return this.recipient;
    }
    
    public boolean isLocked()
    {
        return this.locked;
    }
    
    public void setLocked(final boolean locked)
    {
        this.locked = locked;
    }
    
}
