/*
 * Full-screen canvas that paints the given image centred on a white background, or the message in
 * red at the top left when no image is set. Game keys drive the controller: fire saves the card as
 * sent, while left or up and right or down step to the previous or next card and repaint.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageCanvas extends BaseCanvas
{
    public MobileCardController controller;
    
    public ImageCanvas(final Image image, 
                       final MobileCardController controller)
    {
        super(image, controller);
        this.controller = controller;
    }
    
    public void paint(final Graphics g)
    {
	    g.setColor(0x00ffffff);	    
	    g.fillRect(0, 0, getWidth(), getHeight());
	    
	    if (this.image != null)
	    {
	        // Example: on a 176-pixel-wide canvas a 120-pixel-wide image starts at x = 28; an
	        // image wider than the canvas gets a negative offset and is cropped equally on both
	        // sides.
	        g.drawImage(this.image, (getWidth() - image.getWidth()) / 2,
	                (getHeight() - image.getHeight()) / 2, Graphics.TOP
	                | Graphics.LEFT);	        
	    }
	    else
	    {
	        g.setColor(255, 0, 0);
	        g.drawString(this.message, 0, 0, Graphics.TOP | Graphics.LEFT);	
	    }    
    }
        
    public void keyPressed(final int keyCode)
    {
        final int action = getGameAction(keyCode);
        
        // Keys whose game action is not listed here are ignored.
        switch (action)
        {
        case FIRE:        	
            this.controller.saveCardAsSent();
            break;
        case LEFT:
        case UP:            
            this.controller.previousCard();
            this.repaint();
            break;
        case RIGHT:
        case DOWN:            
            this.controller.nextCard();
            this.repaint();
            break;
       }
    }
    
    public void refresh()
    {
        repaint();
    }
}
