package Jama;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
*Class for creating ANOVA Table data for creating ANOVA Tables 
*/

public class AnovaTable {
  
  /**
   * Rows are sources and columns are laid out as in the header, with df, SS and MS in columns 1 to
   * 3. Row 0 and column 0 are never printed.
   */
  private Matrix table = new Matrix(8,4, 0d);
  private String[] left = new String[8];
  private String top = "Source"+"\t"+"df"+"\t"+"SS"+"\t"+"MS";
  int df; //sum of degrees of freedom in the table
  int dfDG; //degrees of freedom for the complete design matrix;

  public AnovaTable() {
  }
  
  /**
  *Set a row of the ANOVA table
  */
  public void setTable(int row, Matrix M) {
     // M must be 1x4; row must be in 0..7.
     table.setMatrix(row,row,0,3,M);
  }
  
  /**
  *Set the label of a row of the ANOVA table
  */
  public void setLeft(int row, String label) {
    left[row] = label;
  }
  
  /**
  *Set sum of degrees of freedom
  */
  public void setDF(int value) {
    df = value;
  }
  
  /**
  *Get sum of degrees of freedom of the anova table
  */
  public int getDF() {
    return df;
  }
  
  /**
  *Set degrees of freedom for the complete design matrix
  */
  public void setDfDG(int value) {
    dfDG = value;
  }
  
  public void PrintTable() {
   NumberFormat nf = NumberFormat.getNumberInstance();
   nf.setMaximumFractionDigits(4);
   // df and MS are printed with up to 4 fraction digits, and SS in exponent notation.
   DecimalFormat df = new DecimalFormat("##0.#E0");
      
     double d2;
    double d3;
    double d4; 
     
    String s1;
    String s2;
    String s3;
    String s4;
   
     System.out.println(top);

     for (int i=1; i<8; i++) {
       d2 = table.get(i,1);
       d3 = table.get(i,2);
       d4 = table.get(i,3);
       
        
       s1 = left[i]; s2 = nf.format(d2); s3 = df.format(d3); s4 = nf.format(d4);
       System.out.println(s1+"\t"+s2+"\t"+s3+"\t"+s4);
     }
  }
    
    
  /**
  *Print list to a file
  */
  public void PrintToFile(String file) {
     try {
      PrintWriter PW = new PrintWriter(new FileOutputStream(file));
      NumberFormat nf = NumberFormat.getNumberInstance();
      // This number format keeps its default fraction digits, so its output can differ from
      // PrintTable.
      DecimalFormat df = new DecimalFormat("#0.##E0");
      
     double d2;
     double d3;
     double d4; 
     
     String s1 = "";
     String s2;
     String s3;
     String s4;
     
     PW.println(top);

     for (int i=1; i<8; i++) {
       //Get entries from table;
       d2 = table.get(i,1);
       d3 = table.get(i,2);
       d4 = table.get(i,3);
       
       
       s1 = left[i]; s2 = nf.format(d2); s3 = df.format(d3); s4=nf.format(d4);
       PW.println(s1+"\t"+s2+"\t"+s3+"\t"+s4);
     }
     PW.flush();
     PW.close();
   } catch (IOException exception) {
      throw new UncheckedIOException(exception);
    }
  }
  
}
