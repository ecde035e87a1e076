/*
 * Previews an image file inside a form. When the path changes, setPath resets the form to a spacer
 * and an info line naming the file. As a Refreshable, refresh reads the file through
 * FileUtils.readFile, scales it to the form width, replaces the content with the scaled image and
 * asks the controller to show the form. The paused flag is shared with the Pausable view, so pause
 * stops the read at the next chunk and skips further scaling. The loaded bytes are kept for
 * getImageData and are reused when refresh runs again for the same path.
 */
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.StringItem;

/**
 * This Form contains a preview of the image file corresponding to the given
 * file system path.
 * 
 * 
 */
public class ImagePreviewForm extends AppForm implements Refreshable, Pausable
{
    private static final String imageSelectedLabel = ResourceBundle
            .getString("Messages", "imageframe.image.selected");

    private MobileCardController controller;

    private String path;

    private String previousPath;

    private byte[] imageData;

    private StringItem infoItem;
    
    private Spacer spacer;
    
    private boolean paused = false;
    
    /**
     * Constructs a new ImagePreviewForm instance with the given
     * MobileCardController as its event listener.
     * 
     * @param controller -
     *            the application's event listener
     */
    public ImagePreviewForm(final MobileCardController controller)
    {
        super(controller);
        this.controller = controller;

        this.addCommand(MobileCardController.okCommand);
        this.addCommand(MobileCardController.openCommand);
        this.addCommand(MobileCardController.backCommand);

        this.setCommandListener(controller);

        this.infoItem = new StringItem(null, null);
        final int itemHeight = this.infoItem.getFont().getHeight();
        final int height = this.getHeight();
        // The spacer height is half the form height minus two text lines; for example, a 200-pixel
        // form with a 16-pixel font gives 68, which puts the info line near the middle.
        this.spacer = new Spacer(10, (height / 2) - 2 * itemHeight);
    }

    /**
     * Set the path of the file whose image will be loaded.
     * 
     * @param path
     *            the path of the file
     */
    public void setPath(final String path)
    {
        // previousPath is updated on every call, so setting the same path twice makes the next
        // refresh reuse the cached data; path must not be null, because equals is called on it.
        this.previousPath = this.path;
        this.path = path;
        if (!this.path.equals(this.previousPath))
        {
            this.imageData = null;
            this.deleteAll();
            this.infoItem
                    .setText(imageSelectedLabel + path);
            this.append(this.spacer);
            this.append(this.infoItem);
        }
    }

    /*
     * From Refreshable
     * Load the file defined by this.path and display it on this Form.
     */
    public void refresh()
    {
        try
        {
            // Cache hit: the form already holds the image for this path, so it is shown again
            // without reading the file.
            if (path.equals(previousPath) && imageData != null)
            {
                controller.show(this);
            }
            else
            {
                this.imageData = FileUtils.readFile(path, this);
                
                Image image = null;
                if (!paused)
                {
                    try
                    {
                        image = scaleImage(Image.createImage(this.imageData, 0,
                                this.imageData.length));
                        // A pause that arrives during scaling discards the partly drawn image and
                        // leaves the info line in place, but the form is still shown.
                        if (!paused)
                        {
	                        this.deleteAll();
	                        this.append(image);                            
                        }
                        controller.show(this);
                    }
                    catch (OutOfMemoryError e)
                    {
                        // When the image is too big to decode or scale, the form is shown with its
                        // info line and an info alert, and the loaded bytes are kept.
                        controller.show(this);
                        controller.showAlertOfType(
                           ResourceBundle.getString("Messages", 
                              "exception.too.big.image.for.presentation"), 
                           this, 
                           AlertType.INFO);
                    }                
                } 
                else
                {
                    controller.show(this);                    
                }
            }
        }
        catch (Throwable e)
        {
            // Any other failure clears the cached bytes, so the next refresh reads the file again.
            this.imageData = null;
            controller.showErrorFor(this, e);
        }
    }

    /*
     * Scale the image to the Form's width, one pixel at a time.
     */
    private Image scaleImage(final Image image)
    {
    	final int imageWidth = image.getWidth();
    	final int imageHeight = image.getHeight();
    	final int width = this.getWidth();
    	// The height keeps the aspect ratio; for example, a 352x264 image on a 176-pixel-wide form
    	// gives 176*264/352 = 132.
    	final int height = width * imageHeight / imageWidth;
    	final Image resizedImage = Image.createImage(width, height);
    	final Graphics g = resizedImage.getGraphics();
    	for (int y = 0; y < height; y++)
    	{
    	    // Once paused, the remaining rows are left blank, but the loop still runs to the end.
    	    if (!paused)
    	    {
		    	for (int x = 0; x < width; x++)
		    	{
		    		g.setClip(x, y, 1, 1);
		    		// The source is offset so that its pixel (x*imageWidth/width,
		    		// y*imageHeight/height) falls in the 1x1 clip at (x, y); for example, at half
		    		// scale x = 10 draws the image at -10, which puts source pixel 20 at 10.
		    		g.drawImage(image, x - x * imageWidth / width, 
		    		    y - y * imageHeight / height, Graphics.TOP 
		    		      | Graphics.LEFT);
		    	}
    	    }
    	}
    	return resizedImage;
    }
    
    /**
     * Returns the loaded image data, or null if none is loaded.
     */
    public byte[] getImageData()
    {
        return this.imageData;        
    }
    
    public String getPath()
    {
        return this.path;
    }

    synchronized public void pause()
    {
        this.paused = true;
    }

    synchronized public void resume()
    {
        this.paused = false;
    }

    /**
     * This is the Pausable view of the same flag that pause and resume set, read under the same
     * lock.
     */
    synchronized public boolean isRunning()
    {
        return !this.paused;
    }
    
    
}
