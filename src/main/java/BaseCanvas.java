/*
 * Base canvas that holds a public image and message for subclasses to paint. It registers the
 * controller as its command listener and repaints each time it is shown.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas extends Canvas
{    
    public Image image;
    public String message;
    
	public BaseCanvas()
	{
		super();
	}
	
    public BaseCanvas(final MobileCardController controller)
    {        
        super();
        this.setCommandListener(controller);
    }

	public BaseCanvas(final Image image,
	                  final MobileCardController controller)
	{
		// This delegates to the controller constructor, so the command listener is set before the
		// image is stored.
		this(controller);
		this.image = image;
	}
	
    public void setImage(final Image image)
    {
        this.image = image;
    }
    
    public void setMessage(final String message)
    {
        this.message = message;
    }
    
    public void showNotify()
    {
        this.repaint();
    }
    
    public void clearImage()
    {
        // With no image, ImageCanvas paints the message instead.
        this.image = null;        
    }
}
