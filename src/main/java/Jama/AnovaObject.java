package Jama;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Holds the results of one ANOVA fit: packed fitted values, per-gene residual sums of squares, G,
 * VG, DG, array coefficients AG and the summary table. Nothing but the table exists until
 * AllocateStorage is called.
 */
public class AnovaObject {

  private Matrix yhat;
  private Matrix rss;
  private double[] G;
  private Matrix VG;
  private Matrix DG;
  private Matrix AG;
  /**
   * Starts as a zero vector of length 3; setModel replaces the array reference and does not copy
   * it.
   */
  private int[] anova_model = new int[3];
  
  private  AnovaTable table = new AnovaTable();
                            
 
  
  public AnovaObject() {
  }
  
  /**
  *Returns ANOVA table 
  */
  public AnovaTable GetTable() {
      return table;
  }
  
  /**
  *Set a row of the ANOVA table
  */
  public void setTable(int row, Matrix M) {
     table.setTable(row, M);
  }
  
  /**
  *Set the label of a row of the ANOVA table
  */
  public void setLeft(int row, String label) {
    table.setLeft(row, label);
  }
  
  /**
  *Set sum of degrees of freedom of the ANOVA table
  */
  public void setDF(int DF) {
    table.setDF(DF);
  }
  
  
  /**
  *Get  full rank linear model variance estimates for only 
  *Volcano plots
  * 
  */
  public Matrix getVG() {
    return VG; 
  } 
  
  /**
  *Get coefficients -not estimated-  - amount of rows is the same as the replicates;  
  *Structure is the same as for VG
  * 
  */
  public Matrix getAG() {
    return AG; 
  }
  
  /**
  *Deviance for each array
  */
  public Matrix getDG() {
    return DG;
  }
  
  /**
  *Get the sum of squares of the model plus reduced model.
  */
  public Matrix getRss() {
    return rss;
  }
  
  /**
  *Returns the sum of the corected ms, 
  */
  public double[] getG() {
    return G;
  }
    
  /**
   * Set the rss of gene i to the first entry of M
   */
  public void setRss(Matrix M, int i) {
     // Only entry (0,0) of M is used, and it goes to row i of the single-column rss. Needs
     // AllocateStorage first and 0 <= i < ngenes.
     rss.set(i, 0, M.get(0,0));
  }
  
  
  /**
   *The Matrix has the same dimension as the Data matrix and contains in a packed form, all extimated 
   * values (See initialization of the Anova model and Lscov estimate)
   *It is a matrix that has 2*narrays columns and Nr of Replicates*Ngenes
   */
  public Matrix getYhat () {
     // Returns a copy, so callers cannot change the stored estimates through it.
     return yhat.copy(); 
  }
      
  /**
   *Sets the yhat value of linear model estimate
   *See getYhat + initialization of the anova model  
   */
  public void setYhat (Matrix M) {
     // Stores a copy, so later changes to the caller's matrix do not reach this object.
     yhat = M.copy(); 
  }


  /**
   *Set getG(Gene Nr, value);
   */
  public void setG(int i, double value) {
     G[i] = value;
  }
  

  /**
   *Set getVG(Gene Nr, value);
   */
  public void setVG(int i, double[] values, int n) {
    // Matrix(values, n) builds n rows from column-packed values. With n equal to values.length
    // this is one column, and the transpose makes it a single row, e.g. 3 values with n=3 give a
    // 1x3 row. Its length must equal the column count of VG, or setMatrix fails.
    Matrix M = new Matrix(values,n);
    Matrix L = M.transpose();
    VG.setMatrix(i, i, 0, VG.getColumnDimension()-1, L);
  }
  
  /**
   * Sets the values for deviance
   */
  public void setDG (int i, double[] values, int n) {
    // DG has exactly 2 columns, so values must hold 2 entries and n must be 2.
    Matrix M = new Matrix(values, n);
    Matrix L = M.transpose();
    DG.setMatrix(i, i, 0, DG.getColumnDimension()-1, L);
  }

  /**
   *Set getAG(row1, row2, value);
   */
  public void setAG(int i, int j,  Matrix M) {
    // M must have j-i+1 rows and as many columns as AG (narrays).
    AG.setMatrix(i,j,0, AG.getColumnDimension()-1, M);
  }
  
  /**
  *Set AG matrix
  */
  public void setAG(Matrix M) {
    // Keeps the reference without copying, which replaces the sizes set by AllocateStorage.
    AG = M;
  }
  
  /**
  *Set anova model vector
  */
  public void setModel(int[] model) {
    anova_model = model;
  }
  
  
  
  /**
   *Allocate memory for computations
   */
  public void AllocateStorage(int ngenes, int nvars, int narrays, int rep) {     
    
    // all estimeted values are stored in this matrix;
    yhat = new Matrix(ngenes*rep, 2*narrays, 0);

    // Sum of squares resiual model + nested model
    rss = new Matrix(ngenes,1, 0);
    
   // Anova estimates for averages
    G = new double[ngenes];
    for (int i=0; i < ngenes-1; i++) {
      G[i] = 0;
    }
    
    // matrix for storing the variance of the complete information model or only two-dye comparision
    VG = new Matrix(ngenes,nvars, 0);
    DG = new Matrix(ngenes,2, 0);
    //New matrix for array estimates
    AG = new Matrix(rep*ngenes, narrays, 0);
  
  }
  

  /**
   *Print data to file
   */
  public void PrintToFile(String file) {

    try {
      PrintWriter PW = new PrintWriter(new FileOutputStream(file));
      NumberFormat nf = NumberFormat.getNumberInstance();
      DecimalFormat df = new DecimalFormat("#0.##E0");
      nf.setMaximumFractionDigits(4);
   
      
     double d1;
     double d2;
     double d3 = 0;
     double rssV; // residual sum of squares;
     double GV; //mean estimate of G
      
     
     int rssSize = rss.getRowDimension();
     int size = yhat.getRowDimension();
     int sizeX = yhat.getColumnDimension();
     // Replicates per gene are derived from the row counts, e.g. 300 yhat rows over 100 rss rows
     // gives 3.
     int rep = size/rssSize;

     double[] d = new double[sizeX];
     String[] s = new String[sizeX];
      
     
     int sizeVG = VG.getColumnDimension();  
     double[] dVG = new double[sizeVG];
     String[] s_VG = new String[sizeVG];
     
     // deviance estimates for each gene
     int sizeDG = DG.getColumnDimension();  
     double[] dDG = new double[sizeDG];
     String[] s_DG = new String[sizeDG];
     
     // Coefficients for sample, array, dye, replicate
     int sizeAG = AG.getColumnDimension();  
     double[] dAG = new double[sizeAG];
     String[] s_AG = new String[sizeAG];
       
      
     int k = 0;
     for (int i=0; i < size; i++) {
       String s_Yhat;
       String sAG;
        
       //yhat V A and D matrices from estmation procedures 
       d1 = yhat.get(i,0);
       s_Yhat = nf.format(d1);         
       
        for (int j=1; j<sizeX; j++) {
          d[j] = yhat.get(i,j);
          s[j] = nf.format(d[j]);
          s_Yhat = s_Yhat +"\t"+s[j];
        }
          
        // AG is read with the same row index as yhat, so it needs at least as many rows.
        d2 = AG.get(i,0);
        sAG = nf.format(d2);
       
        for (int m=1; m < sizeAG; m++) {
          dAG[m] = AG.get(i,m);
          s_AG[m] = nf.format(dAG[m]);
          sAG = sAG + "\t"+ s_AG[m];
        }
       
        
        //residual sum of squares, G, VG and DG of the current gene
        
        String sDG, sVG;
        
        if (i == 0) {
          rssV = rss.get(0,0);
          GV = G[0];
          
          d3 = VG.get(0,0);
          sVG = nf.format(d3);
        
          d3 = DG.get(0,0);
          sDG = nf.format(d3);
        
          for (int m = 1; m < sizeVG; m++) {
          
            dVG[m] = VG.get(0,m);
            s_VG[m] = nf.format(dVG[m]);
            sVG = sVG+"\t"+s_VG[m];
            
            if (m < sizeDG) {
            dDG[m] = DG.get(0,m);
            s_DG[m] = nf.format(dDG[m]); 
            sDG = sDG + "\t"+ s_DG[m];
            }
          }
         
        } else {
            // A row index divisible by rep starts a new gene, whose row is k = i/rep, e.g. i=6
            // with rep=3 gives gene 2. The other rows reuse the k set here.
            if (i%rep == 0) { //first replicate of a new gene
              k = i/rep;
              rssV = rss.get(k,0);
              GV = G[k];
              
               d3 = VG.get(k,0);
               sVG = nf.format(d3);
        
               d3 = DG.get(k,0);
              sDG = nf.format(d3);
            
              for (int m = 1; m < sizeVG; m++) {
                dVG[m] = VG.get(k,m);
                s_VG[m] = nf.format(dVG[m]);
                sVG = sVG+"\t"+s_VG[m];
            
                if (m < sizeDG) {
                dDG[m] = DG.get(k,m);
                s_DG[m] = nf.format(dDG[m]); 
                sDG = sDG + "\t"+ s_DG[m];
                }
              }
          
              
            } else {
            rssV = rss.get(k,0);  //just replicate the estimates frm the previous loop
            GV = G[k];
              
            d3 = VG.get(k,0);
            sVG = nf.format(d3);
        
            d3 = DG.get(k,0);
            sDG = nf.format(d3);
            
            for (int m = 1; m < sizeVG; m++) {
              dVG[m] = VG.get(k,m);
              s_VG[m] = nf.format(dVG[m]);
              sVG = sVG+"\t"+s_VG[m];
            
              if (m < sizeDG) {
              dDG[m] = DG.get(k,m);
              s_DG[m] = nf.format(dDG[m]); 
              sDG = sDG + "\t"+ s_DG[m];
              }
              }
            }
        }
        // The residual sum of squares is written in scientific notation; the other numbers use at
        // most 4 fraction digits.
        String s_rss = df.format(rssV);
        String s_G = nf.format(GV);
      
      
        
        PW.println(s_Yhat+"\t"+s_rss+"\t"+s_G+"\t"+sVG+"\t"+sAG+"\t"+sDG);
        
      }
      PW.flush();
      PW.close();
    } catch (IOException exception) {
      throw new UncheckedIOException(exception);
    }
  }

}
