package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

public abstract class DoubleBufferedCanvas extends Canvas
{
    private Image buffer = null;
    
    /**
     * The buffer keeps the size it had when built until redraw is called. Later paints only copy
     * the image.
     */
    public final synchronized void paint(Graphics g)
    {
        if (buffer == null) {
            int w = getSize().width;
            int h = getSize().height;
            buffer = createImage(w, h);
            Graphics og = buffer.getGraphics();
            og.setColor(getBackground());
            og.fillRect(0,0,w,h);
            offscreenPaint(og);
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
