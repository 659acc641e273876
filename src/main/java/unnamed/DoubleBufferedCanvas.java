package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

public abstract class DoubleBufferedCanvas extends Canvas
{
    private Image buffer = null;
    
    /**
     * The buffer is built again when redraw is called or the size has changed. Other paints only
     * copy the image.
     */
    public final synchronized void paint(Graphics g)
    {
        if (buffer == null || buffer.getWidth(null) != getSize().width || buffer.getHeight(null) != getSize().height) {
            int w = getSize().width;
            int h = getSize().height;
            buffer = createImage(w, h);
            Graphics og = buffer.getGraphics();
            og.setColor(getBackground());
            og.fillRect(0,0,w,h);
            offscreenPaint(og);
            og.dispose();
        }
        
        g.drawImage(buffer, 0, 0, this);
    }
    
    /**
     * Overridden so the screen is not cleared before the copy, which would cause flicker.
     */
    public final void update(Graphics g) {paint(g);}
    
    protected abstract void offscreenPaint(Graphics g);
    /**
     * Clearing the buffer forces the next paint to rebuild it.
     */
    public final synchronized void redraw()
    {
        buffer = null;
        this.repaint();
    }
}
