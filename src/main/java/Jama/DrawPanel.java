package Jama;

import java.awt.Graphics;

import javax.swing.JPanel;

import unnamed.DefaultGraph2DModel;
import unnamed.JScatterGraph;

/**
* Panel drawing an MA plot with one series per array
*/

class  DrawPanel  extends JPanel {
  
  private Matrix x;
  private int narrays;
    
  public DrawPanel(Matrix M, int arrays, int[] h) {
    x = M;
    narrays = arrays;
  }
    
  public void paintComponent(Graphics g) {
    
      super.paintComponent(g);  // clear panel
    
      // draw stuff for MD plots
      DefaultGraph2DModel gm = new DefaultGraph2DModel();
      
      // Even columns are taken as the first channel and odd columns as the second. For 6 columns
      // this gives {0,2,4} and {1,3,5}, so the column count must be even.
      int[] indexR = new int[x.getColumnDimension()/2];
      int[] indexI = new int[x.getColumnDimension()/2];
      int j=0; 
      for (int i=0; i < x.getColumnDimension(); i=i+2) {
        indexR[j] = i;
        indexI[j] = i+1;
        j++;
      }
      
      Matrix x1;
      Matrix x2;
      Matrix R;
      Matrix I1;
      
      //Create MA Plot
      //with two channels
      x1 = x.getMatrix(0,x.getRowDimension()-1, indexR);
      x2 = x.getMatrix(0,x.getRowDimension()-1, indexI);
      // Column i of R and I1 is the difference and sum of the two channels of array i.
      R = x1.minus(x2);
      I1 = x1.plus(x2);
      
      // add one series per array, against that array's own I1 column
      for (int i=0; i < narrays; i++) {
          gm.setXAxis(I1.getMatrix(0,I1.getRowDimension()-1,i,i).getColumnPackedCopy());
          gm.addSeries(R.getMatrix(0,R.getRowDimension()-1,i,i).getColumnPackedCopy());
      }
      
      JScatterGraph SG = new JScatterGraph(gm);
      SG.setNumbering(true);
      SG.setXIncrement(0.0f);
      SG.setYIncrement(0.0f);
      SG.setYExtrema(0.0f, 0.0f);
      // The graph is drawn at a fixed 600x600 size, whatever the panel size.
      SG.setBounds(0,0,600,600);
      
      SG.offscreenPaint(g);
      SG.rescale();
      
    }
  }
