package unnamed;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/**
 * Draws through one offscreen image that is built on first paint and reused until redraw() clears
 * it or the component's size changes.
 */
public abstract class JDoubleBufferedComponent extends JComponent {

   private Image buffer = null;
      // The buffered image that contains the offscreen drawing.


   /**
    * The buffered image is null at this time; it is built on the
    * first paint.
    */
   public JDoubleBufferedComponent() {
      // This calls super because this class's own setDoubleBuffered always throws. Swing's
      // buffering is off because the image buffer is used instead.
      super.setDoubleBuffered(false);  // We will take care of double buffering!
   }


   /**
    * This method is finalized, and should not be overriden.
    */
   public final void paint(Graphics g) {
      // The image is built again when the size has changed. createImage returns null while the
      // component is not displayable.
      if (buffer == null || buffer.getWidth(null) != getSize().width || buffer.getHeight(null) != getSize().height) { // build and draw buffer Image
         int width = getSize().width;
         int height = getSize().height;
         buffer = createImage(width, height);
         Graphics graphics = buffer.getGraphics();
         graphics.setColor(getBackground());
         graphics.fillRect(0,0,width,height);
         offscreenPaint(graphics);
         graphics.dispose();
      }
      g.drawImage(buffer, 0, 0, this);
   }


   /**
    * This method is finalized, and should not be overriden.
    */
   public final void update(Graphics g) {
      paint(g);
   }


   /**
    * This method is overriden to prevent user from turning off double-buffering.
    */
   public void setDoubleBuffered(boolean flag) {
      throw new IllegalArgumentException();
   }


   /**
    * This method is overriden to always return true, since we are handling
    * double-buffering in the class.  This is a heads-up to the RepaintManager.
    */
   public boolean isDoubleBuffered() {
      return true;
   }


   /**
    * Use to invoke a Swing usual repaint() that will result in the offscreenPaint()
    * method being called, and a new and refreshed offsceen Image built.  You do this
    * when your data changes because a screen object has been created or deleted.
    */
   public final void redraw() {
      buffer = null;  // Forces the repaint() to rebuild the buffer
      repaint();
   }


   /**
    * The abstract method subclassing components MUST override.  This component
    * should perform the drawing onto the offscreen graphics object.
    */
   protected abstract void offscreenPaint(Graphics g);


}
