package Jama;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

/**
 * Reads a TAV file: tab-separated, one spot a line, the two channel intensities in fields 6 and
 * 7 counted from 1.
 */
public class readTAV {

  public readTAV() {
  }

  /**
  *Returns a Matrix with a row per line and the two channel intensities as its columns
  */
  public Matrix readTAVfile(String file) {
    ArrayList rows = new ArrayList();
    try {
      BufferedReader in = new BufferedReader(new FileReader(file));
      String line;
      while ((line = in.readLine()) != null) {
        if (line.trim().length() == 0) continue;
        String[] fields = line.split("\t");
        rows.add(new double[] {Double.parseDouble(fields[5].trim()), Double.parseDouble(fields[6].trim())});
      }
      in.close();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return new Matrix((double[][]) rows.toArray(new double[rows.size()][]));
  }
}
