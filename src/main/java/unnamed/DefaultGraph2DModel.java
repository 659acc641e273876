package unnamed;

import java.util.Vector;

/**
 * Graph2DModel holding its series in memory. setXAxis sets the x values of the series added
 * after it, and each added series pairs its y values with them point by point.
 */
public class DefaultGraph2DModel implements Graph2DModel {

    private Vector listeners = new Vector();
    private Vector xSeries = new Vector();
    private Vector ySeries = new Vector();
    private double[] xAxis = new double[0];
    private int current = 0;

    public void addGraphDataListener(GraphDataListener l) {
        listeners.add(l);
    }

    public void removeGraphDataListener(GraphDataListener l) {
        listeners.remove(l);
    }

    public void setXAxis(double[] x) {
        xAxis = x;
    }

    public void addSeries(double[] y) {
        xSeries.add(xAxis);
        ySeries.add(y);
        for (int i = 0; i < listeners.size(); i++) {
            ((GraphDataListener) listeners.get(i)).dataChanged(new GraphDataEvent(this));
        }
    }

    public float getXCoord(int index) {
        return (float) ((double[]) xSeries.get(current))[index];
    }

    public float getYCoord(int index) {
        return (float) ((double[]) ySeries.get(current))[index];
    }

    public int seriesLength() {
        if (current >= ySeries.size()) return 0;
        return Math.min(((double[]) xSeries.get(current)).length, ((double[]) ySeries.get(current)).length);
    }

    public void firstSeries() {
        current = 0;
    }

    /**
     * Moves to the next series; after the last one it goes back to the first and returns false.
     */
    public boolean nextSeries() {
        current++;
        if (current >= ySeries.size()) {
            current = 0;
        }
        return current != 0;
    }
}
