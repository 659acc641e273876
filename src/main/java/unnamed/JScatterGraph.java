package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.text.DecimalFormat;

/**
 * Scatter plot of the series of a Graph2DModel inside a box of axes, one colour per series. It
 * draws within its own bounds, so a caller may set them and paint it on any Graphics. Points
 * that are not finite are left out of the ranges and the drawing.
 */
public class JScatterGraph extends JDoubleBufferedComponent implements GraphDataListener {

    static final Color[] seriesColors = {Color.blue, Color.red, new Color(0, 150, 0), Color.magenta,
                                          Color.orange, Color.cyan};
    private final int leftBorder = 50;
    private final int rightBorder = 20;
    private final int topBorder = 20;
    private final int bottomBorder = 30;

    private Graph2DModel model;
    private boolean numbering;
    private float xIncrement, yIncrement;
    private float yFixedMin, yFixedMax;
    private float xmin, xmax, ymin, ymax;

    public JScatterGraph(Graph2DModel gm) {
        model = gm;
        model.addGraphDataListener(this);
        setBackground(Color.white);
        rescale();
    }

    public void dataChanged(GraphDataEvent e) {
        rescale();
        redraw();
    }

    public void setNumbering(boolean flag) {
        numbering = flag;
    }

    /**
     * 0 chooses the spacing from the range.
     */
    public void setXIncrement(float inc) {
        xIncrement = inc;
    }

    public void setYIncrement(float inc) {
        yIncrement = inc;
    }

    /**
     * Fixes the y range; min equal to max keeps the range found in the data.
     */
    public void setYExtrema(float min, float max) {
        yFixedMin = min;
        yFixedMax = max;
        rescale();
    }

    /**
     * Takes the ranges from the data again.
     */
    public void rescale() {
        xmin = ymin = Float.POSITIVE_INFINITY;
        xmax = ymax = Float.NEGATIVE_INFINITY;
        model.firstSeries();
        do {
            for (int i = 0; i < model.seriesLength(); i++) {
                float x = model.getXCoord(i);
                float y = model.getYCoord(i);
                if (Float.isFinite(x) && Float.isFinite(y)) {
                    xmin = Math.min(xmin, x);
                    xmax = Math.max(xmax, x);
                    ymin = Math.min(ymin, y);
                    ymax = Math.max(ymax, y);
                }
            }
        } while (model.nextSeries());
        if (yFixedMin != yFixedMax) {
            ymin = yFixedMin;
            ymax = yFixedMax;
        }
        if (!(xmin < xmax)) { xmin = Float.isFinite(xmin) ? xmin - 1 : 0; xmax = xmin + 2; }
        if (!(ymin < ymax)) { ymin = Float.isFinite(ymin) ? ymin - 1 : 0; ymax = ymin + 2; }
    }

    public void offscreenPaint(Graphics g) {
        int w = getWidth() - leftBorder - rightBorder;
        int h = getHeight() - topBorder - bottomBorder;
        g.setColor(Color.black);
        g.drawRect(leftBorder, topBorder, w, h);
        if (numbering) {
            DecimalFormat df = new DecimalFormat("0.##");
            float step = tickStep(xIncrement, xmin, xmax);
            for (float x = (float) Math.ceil(xmin / step) * step; x <= xmax; x += step) {
                int px = leftBorder + (int) ((x - xmin) / (xmax - xmin) * w);
                g.drawLine(px, topBorder + h, px, topBorder + h + 4);
                g.drawString(df.format(x), px - 8, topBorder + h + 16);
            }
            step = tickStep(yIncrement, ymin, ymax);
            for (float y = (float) Math.ceil(ymin / step) * step; y <= ymax; y += step) {
                int py = topBorder + h - (int) ((y - ymin) / (ymax - ymin) * h);
                g.drawLine(leftBorder - 4, py, leftBorder, py);
                g.drawString(df.format(y), 2, py + 4);
            }
        }
        int series = 0;
        model.firstSeries();
        do {
            g.setColor(seriesColors[series % seriesColors.length]);
            for (int i = 0; i < model.seriesLength(); i++) {
                float x = model.getXCoord(i);
                float y = model.getYCoord(i);
                if (Float.isFinite(x) && Float.isFinite(y) && y >= ymin && y <= ymax) {
                    int px = leftBorder + (int) ((x - xmin) / (xmax - xmin) * w);
                    int py = topBorder + h - (int) ((y - ymin) / (ymax - ymin) * h);
                    g.fillOval(px - 2, py - 2, 5, 5);
                }
            }
            series++;
        } while (model.nextSeries());
    }

    /**
     * The given increment, or for 0 a step of 1, 2 or 5 times a power of ten giving at most six
     * ticks over the range.
     */
    private float tickStep(float inc, float min, float max) {
        if (inc > 0) return inc;
        double range = max - min;
        double p = Math.pow(10, Math.floor(Math.log10(range / 6)));
        for (int m : new int[]{1, 2, 5}) {
            if (range / (m * p) <= 6) return (float) (m * p);
        }
        return (float) (10 * p);
    }
}
