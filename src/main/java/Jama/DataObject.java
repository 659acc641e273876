package Jama;

import java.util.Arrays;

/**
 * Class for containing the loaded MyMatlab data
 * The object has a single copy of the data in data format
 * Duplication of data should be forbidden in memory managmennt.
 * All data transformations whould be handelded in this object 
 */
public class DataObject {
  
  private int narrays;
  private int ngenes;
  private int nspots;
  private int nreps;
  private Matrix data;
  private Matrix adj_data;
  private double[] colmeans;
  private double[] offset;
   
  public int getNarrays() {
    return narrays;
  }
  
  public int getNgenes() {
    return ngenes;
  }
  
  public int getNspots() {
    return nspots;
  }
  
  public int getNreps() {
    return nreps;
  }
  
  public Matrix getData() {
    return data;
  }
  
  public Matrix getAdjData() {
    return adj_data;
  }
   
  public double[] getColMeans() {
    return colmeans;
  }
  
  public double[] getOffset() {
    return offset;
  }
  
  public void setAdjData(Matrix A) {
    adj_data = A;
  }
  
  public void setColmeans(double[] T) {
    colmeans =T;
  }
  
  //Full constructor
  public DataObject(Matrix datain, int rep, int avgreps) {
    
   
    MyMatlab MatLab = new MyMatlab();
    
    int nrows = datain.getRowDimension();
    int ncols = datain.getColumnDimension();
        
    // Rows come in blocks of rep replicates per gene, e.g. 300 rows with rep 3 give 100 genes. A
    // rep of 0 throws an ArithmeticException here.
    if ((nrows%rep) != 0) { 
      throw new IllegalArgumentException("Number of rows in data file doesnot match the number of replicates!");
    }

    ngenes = nrows/rep;
    // Each array has two channel columns, so 8 columns mean 4 arrays.
    if ((ncols%2) != 0) { 
      throw new IllegalArgumentException("Data does not have an even number of columns!");
    }

    narrays = ncols/2;
    
    
    // avgreps 0 keeps all replicates,
    // otherwise the replicates are combined
      
     if (avgreps == 0) {
       // Shares datain itself rather than a copy.
       data = datain;
       nreps = rep;
     
     } else {
       // Any avgreps other than 0, 1 or 2 leaves data all zeros.
       nreps=1;
       data = new Matrix(ngenes, ncols, 0 );
       int[] col = new int[1];
       // average over replicate spots
       if (avgreps ==1) {
        for (int i=0; i < nrows; i=i+rep) {
          for (int j = 0; j < ncols; j++) {
          
            col[0] = j;// column j
            // Collects the rep replicate values of column j starting at row i, those of gene i/rep.
            Matrix t1 = datain.getMatrix(i, i+rep-1, col);
            double[] t2 = t1.getColumnPackedCopy();
            double t3 = MatLab.Mean(t2);
            data.set(i/rep,j, t3);           
          }
        }
      } else if (avgreps == 2) { // use the median
                 
         for (int i=0; i < nrows; i=i+rep) {
          for (int j = 0; j < ncols; j++) {
          
            col[0] = j;// column j
            Matrix t1 = datain.getMatrix(i, i+rep-1, col);
            double[] t2 = t1.getColumnPackedCopy();
            Arrays.sort(t2);
            // For an even count this takes the upper middle value, e.g. index 2 of 4 sorted
            // values.
            double t3 = t2[t2.length/2];
            data.set(i/rep, j, t3); 
          }  
        }
      }
     }
     
     // For example, 3 replicates on 4 arrays give 12 spots.
     nspots = nreps*narrays;
      
        
     //Create a new matrix that will be modified by the anava model
     adj_data = new Matrix(data.getRowDimension(), data.getColumnDimension(), 0);
     
      // normalize the data (log transform)
     for (int i=0; i<data.getRowDimension(); i++) {
       for (int j=0; j<ncols;j++) {
         // Adding 1 maps a zero to log 0, i.e. 0. Entries at or below -1 give NaN or negative
         // infinity.
         adj_data.set(i,j, Math.log(data.get(i,j) + 1));
       }
     }
     
    
     // column means of the log transformed data
     
     colmeans = new double [narrays*2];
     
     

     for (int i=0; i<ncols; i++) {
       Matrix matbuf = adj_data.getMatrix(0, data.getRowDimension()-1, i,i);
       double[] arrbuf = matbuf.getColumnPackedCopy();
       colmeans[i] = MatLab.Mean(arrbuf);
     }
     
     // The offsets stay zero here.
     offset = new double[narrays*2];

  }
                

  /**
  * minimal constructor for data with a given number of replicates
  */
  public DataObject(Matrix datain, int rep) {
    // Only nreps is set; data, the dimensions and the means are left unset.
    nreps = rep;
  }
  
  /**
  * minimal constructor for data if number of replicates is set to 1
  */
  public DataObject(Matrix datain) {
    nreps = 1;
  }
}
