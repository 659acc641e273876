package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class CirclePanel extends JPanel {

    private int number;
    private int radius;

    /**
     * Creates a CirclePanel whose circle fills the panel.
     */
    public CirclePanel(int number) {
        this(number, 0);
        setPreferredSize(new Dimension(20, 20));
    }

    /**
     * @param radius circle radius in pixels; 0 or less fits the circle to the panel
     */
    public CirclePanel(int number, int radius) {
        this.number = number;
        this.radius = radius;
        setPreferredSize(new Dimension(20, 20));
    }

    private void drawCircle(Graphics g) {
        int realRadius;
        if (radius > 0) {
            // The field holds a radius, but fillOval takes a width, so the circle's diameter is
            // twice it.
            realRadius = radius * 2;
        } else {
            // Fitting to the smaller side keeps the circle inside a non-square panel.
            realRadius = Math.min(this.getSize().width, this.getSize().height);
        }
        // fill the circle with white
        g.setColor(Color.white);
        // Filled before the text and outline so it does not cover them.
        g.fillOval(0, 0, realRadius, realRadius);
        g.setColor(Color.black);
        // write number in the circle
        g.drawString(LorlaTia.arraySt[number], 5, 15);
        // draw the outline; drawOval covers one pixel more than its size, so it is drawn a pixel
        // smaller to stay inside the panel
        g.drawOval(0, 0, realRadius - 1, realRadius - 1);
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        drawCircle(g);
    }
}
