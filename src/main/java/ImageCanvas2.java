import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas showing a single image.
 */
public class ImageCanvas2 extends BaseCanvas {

    /**
     * Accessor to parent controller.
     */
    public MobileCardController controller;

    /**
     * Initialises the screen.
     * @param image shown image
     * @param controller screen controller
     */
    public ImageCanvas2(Image image,
                        MobileCardController controller) {
        super(image, controller);
        this.controller = controller;
    }

    /**
     * Paints the screen.
     * @param g graphics
     */
    public void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0,0,getWidth(),getHeight());
        if (image != null)
            g.drawImage(image, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    /**
     * Handles the fire key.
     * @param keyCode key code
     */
    public void keyPressed(int keyCode) {
        if (getGameAction(keyCode) == Canvas.FIRE)
        controller.showSubjects();
    }

}
