/**
 * Combines the file path and the raw content.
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
     * The path is stored as given, without any check, and may be null.
     */
    private String path;

    /**
     * Construct a new ContentData instance.
     * 
     * @param data
     *            the data this is a container of
     * @param path
     *            the path of the file that data comes from
     */
    public ContentData(final byte[] data, final String path)
    {
        super();
        this.data = data;
        this.path = path;
    }

    // ***************** Getters **********************

    /** Get this ContentData's data. */
    public byte[] getData()
    {
        return this.data;
    }

    /** Get this ContentData's file path. */
    public String getPath()
    {
        return this.path;
    }
}
