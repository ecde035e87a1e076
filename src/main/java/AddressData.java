/**
 * Holds a recipient's address together with its home and work flags.
 * 
 */
public class AddressData
{
    private String street;

    private String postalCode;

    private String city;

    private String recipient;

    private boolean home;

    private boolean work;

    /**
     * The arguments come in the order street, postal code, city and recipient, which differs from
     * the form's display order. home and work start false and change only through their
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

    public boolean isHome()
    {
        return this.home;
    }

    public void setHome(final boolean home)
    {
        this.home = home;
    }

    public String getRecipient()
    {
        return this.recipient;
    }
    
    public boolean isWork()
    {
        return this.work;
    }
    
    public void setWork(final boolean work)
    {
        this.work = work;
    }
    
}
