/*
 * Stand-in for MIDAS's ColumnWorker, which no registry serves: a small working replacement with
 * only what LorlaTia calls. Reads two fields of a tab-separated file, one spot a line.
 */
package org.tigr.midas.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class ColumnWorker {

    private String path;
    private double[] columnOne = new double[0];
    private double[] columnTwo = new double[0];

    public ColumnWorker(String path) {
        this.path = path;
    }

    /**
     * Builds a worker holding the two given columns.
     */
    public ColumnWorker(double[] columnOne, double[] columnTwo) {
        this.columnOne = columnOne;
        this.columnTwo = columnTwo;
    }

    /**
     * The fields of every non-empty line of the file.
     */
    public String[][] readFields() throws IOException {
        ArrayList lines = new ArrayList();
        BufferedReader in = new BufferedReader(new FileReader(path));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().length() > 0) lines.add(line.split("\t"));
        }
        in.close();
        return (String[][]) lines.toArray(new String[lines.size()][]);
    }

    /**
     * Reads fields first and second, counted from 1, of every line.
     */
    public void setColumns(int first, int second) throws IOException {
        String[][] fields = readFields();
        columnOne = new double[fields.length];
        columnTwo = new double[fields.length];
        for (int i = 0; i < fields.length; i++) {
            columnOne[i] = Double.parseDouble(fields[i][first - 1].trim());
            columnTwo[i] = Double.parseDouble(fields[i][second - 1].trim());
        }
    }

    public double[] getColumnOneArray() {
        return columnOne;
    }

    public double[] getColumnTwoArray() {
        return columnTwo;
    }
}
