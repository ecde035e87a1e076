/**
 * Combines the content type and the raw content.
 * 
 *  
 */
public class ContentData
{
    /**
     * The array is stored by reference, and getData returns that same array, so changes made by
     * the caller are visible here.
     */
    private byte[] data;

    /**
     * The content type is stored as given, without any check, and may be null.
     */
    private String contentType;

    /**
     * Construct a new ContentData instance.
     * 
     * @param data
     *            the data this is a container of
     * @param contentType
     *            a string describing the content of data
     */
    public ContentData(final byte[] data, final String contentType)
    {
        super();
        this.data = data;
        this.contentType = contentType;
    }

    // ***************** Getters **********************

    /** Get this ContentData's data. */
    public byte[] getData()
    {
        return this.data;
    }

    /** Get this ContentData's content type. */
    public String getContentType()
    {
        return this.contentType;
    }
}
