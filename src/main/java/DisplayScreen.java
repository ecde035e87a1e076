/*
 * Empty form that only carries a reference to another Displayable, set when it is built and
 * replaceable later. The reference is never appended or shown by this form; callers read it back
 * with getDisplayable.
 */
import javax.microedition.lcdui.Displayable;

/**
 * A Form that holds a reference to another Displayable.
 * 
 *  
 */
public class DisplayScreen extends AppForm
{
    private Displayable displayable;

    /**
     * Constructs a new empty DisplayScreen instance.
     * 
     * @param eventListener
     *            the application's event listener
     * 
     * @param displayable -
     *            the Displayable this DisplayScreen refers to
     */
    public DisplayScreen(final MobileCardController eventListener,
                         final Displayable displayable)
    {
        super(eventListener);
        this.displayable = displayable;
    }

    public Displayable getDisplayable()
    {
        return this.displayable;
    }

    public void setDisplayable(final Displayable displayable)
    {
        this.displayable = displayable;
    }
}
