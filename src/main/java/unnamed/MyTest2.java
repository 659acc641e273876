/*
 * Runs a fixed sequence. It reads two TAV files, concatenates their matrices side by side, wraps
 * the result in a DataObject and shows an RIplot window. It then builds two ModelObjects that
 * share varid but differ in the model vector, fits the first with FitMaAnova, and compares the two
 * with ApplyFtest at level 0.95.
 */
package unnamed;

import Jama.DataObject;
import Jama.FitMaAnova;
import Jama.Matrix;
import Jama.ModelObject;
import Jama.MyMatlab;
import Jama.RIplot;
import Jama.makeFtest;
import Jama.readTAV;

public class MyTest2 {

/**
  * Runs an example using: TAV reader, RIplot, ModelObject, MAANOVA fit, Ftest
  * 
  */

  public static void main ( String args[] ) {

     System.out.println("MyTest 2-JAMA supported MATLAB MAANOVA1.1  \n");

     readTAV rTAV = new readTAV();
     // The file names are relative, so they resolve against the directory the program is started
     // from.
     Matrix matA = rTAV.readTAVfile( "1_1_AB.tav"); 
     Matrix matB = rTAV.readTAVfile( "2_1_AB.tav"); 
     MyMatlab MatLab = new MyMatlab();
     Matrix din = MatLab.HorzCat( matA,matB);
     DataObject DO = new DataObject( din, 1,0);
     RIplot RI = new RIplot();
     RI.makeRIplot( DO, "RIplot");
     RI.setLocation(200,200);
     RI.show();
     int varid[] = { 1, 2, 2, 1 }; 
     int[] anova_model = {1,0,0 };
     int[] anova_model_ALT = { 1,1,0 };
     ModelObject MO = new ModelObject( DO, varid, anova_model);
     ModelObject altMO = new ModelObject( DO, varid, anova_model_ALT);
     FitMaAnova FitMA = new FitMaAnova();
     FitMA.Apply( DO, MO, 1);
     makeFtest Ftest = new makeFtest();
     double[] level = { 0.95};
     Ftest.ApplyFtest( DO, MO, altMO, level, 10);
 } 

}
