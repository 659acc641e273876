package unnamed;

/**
 * Source of point series for a graph. Callers step through series with firstSeries and nextSeries.
 * They read each point by index from 0 to seriesLength() - 1, and each series may have its own
 * length. Listeners hear of changes through GraphDataEvent.
 */
public interface Graph2DModel {
 

    /**
     * Adds a <code>GraphDataListener</code> to the model.
     * The <code>GraphDataListener</code> will receive a
     * <code>GraphDataEvent</code> when the model has 
     * changed.
     *
     * @param l the <code>GraphDataListener</code> Listener to add.
     */
    void addGraphDataListener(GraphDataListener l);

    /**
     * Removes a <code>GraphDataListener</code> from the model.
     *
     * @param l the <code>GraphDataListener</code> Listener to remove.
     */
    void removeGraphDataListener(GraphDataListener l);
    /**
     * Gets the x coordinate of a point in the current data series.
     * Use the seriesLength() method to find the range of 
     * values that are valid for this method.
     *
     * @param index The index of the point.
     * @return The indexed x coordinate of the point.
     * @see #seriesLength()
     */
    float getXCoord(int index);

    /**
     * Gets the y coordinate of a point in the current data series.
     * Use the seriesLength() method to find the range of 
     * values that are valid for this method.
     *
     * @param index The index of the point.
     * @return The indexed y coordinate of the point.
     * @see #seriesLength()
     */
    float getYCoord(int index);

    /** Returns the number of points that make up the current path
     * in the current data series. */
    int seriesLength();

    /** Resets to the first data series. */
    void firstSeries();

    /** Returns false if on first data series. */
    boolean nextSeries();

}
