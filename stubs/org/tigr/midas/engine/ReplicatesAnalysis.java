/*
 * Stand-in for MIDAS's ReplicatesAnalysis, which no registry serves: a small working replacement
 * with only what LorlaTia calls. Groups the replicate spots of a gene by a replicate column.
 */
package org.tigr.midas.engine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.tigr.midas.util.ColumnWorker;

public class ReplicatesAnalysis {

    private ColumnWorker grouped;
    private int repNumber;

    /**
     * Orders the lines of cw's file by the value of field column (counted from 1), each value
     * where it first appears, so that the replicate spots of a gene stand together. cw's two
     * columns must have been read. mode 1 keeps every replicate.
     */
    public ReplicatesAnalysis(ColumnWorker cw, int column, int mode) throws IOException {
        String[][] fields = cw.readFields();
        LinkedHashMap groups = new LinkedHashMap();
        for (int i = 0; i < fields.length; i++) {
            String key = fields[i][column - 1].trim();
            if (!groups.containsKey(key)) groups.put(key, new ArrayList());
            ((ArrayList) groups.get(key)).add(Integer.valueOf(i));
        }
        double[] one = new double[fields.length];
        double[] two = new double[fields.length];
        int n = 0;
        for (Object group : groups.values()) {
            for (Object line : (ArrayList) group) {
                one[n] = cw.getColumnOneArray()[(Integer) line];
                two[n++] = cw.getColumnTwoArray()[(Integer) line];
            }
            repNumber = ((ArrayList) group).size();
        }
        grouped = new ColumnWorker(one, two);
    }

    public ColumnWorker getFileRAColumnWorker() {
        return grouped;
    }

    /**
     * The number of lines of a group.
     */
    public int getRepNumber() {
        return repNumber;
    }
}
