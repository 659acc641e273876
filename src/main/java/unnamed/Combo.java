/*
 * A Swing panel for choosing probe pairs on a loop diagram and matrix and running an ANOVA on the
 * listed expression files. Clicks go to the shared Mousey listener, which tracks a two-click
 * sequence in static state (ptcounter, first) and the instance field second; the second click
 * marks a matrix cell, and processMatrix turns the matrix command into an add or remove on the
 * file list. The Run ANOVA button reads the listed pairs and files, builds one data matrix, fits
 * the model, writes tables and shows plots. The F-test step uses RepNumCol, PermNumber and
 * FTestFlag, which the text fields and checkbox set beforehand, and PrintToFile reads AO, DO and
 * FM1, which RunAnova fills first.
 */
package unnamed;

import Jama.AnovaObject;
import Jama.AnovaTable;
import Jama.DataObject;
import Jama.FitMaAnova;
import Jama.Fmethod;
import Jama.FtestObject;
import Jama.Matrix;
import Jama.ModelObject;
import Jama.MyMatlab;
import Jama.RIplot;
import Jama.VolcanoPlot;
import Jama.makeFtest;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import org.tigr.midas.display.FileChooserPane;
import org.tigr.midas.engine.ReplicatesAnalysis;
import org.tigr.midas.util.ColumnWorker;

public class Combo extends JPanel implements Printable, Serializable
{
  /**
   * Created in the field initializer with this panel, so it exists before the constructor body
   * attaches it to elist, egui and matrixDisplay, and all three share one click sequence.
   */
  Mousey mc = new Mousey(this);
  ExpD_GUI egui;// Display to view the Expression file
  ExpList elist = new ExpList();// Display list of files
  MatrixDisplay matrixDisplay = new MatrixDisplay();// Matrix Display
  Legend legend = new Legend();
  LoopViewer loopViewer = new LoopViewer();
  /**
   * Holds the centre of the circle chosen by the second click of a pair; static, so it is shared
   * by every instance.
   */
  static Point savecirc = new Point(); // save the selected shape
  boolean arrow_removed;
  /**
   * gba1 places components on this panel and gba2 places them on list_leg.
   */
  static GBA gba1 = new GBA();
  static GBA gba2 = new GBA();
  /**
   * Simple class name of the component most recently pressed; mousePressed compares it with
   * "MatrixDisplay".
   */
  static String s_command;
  /**
   * ptcounter counts circle clicks in the current pair (0, 1 or 2), and first holds the circle
   * index of the first click.
   */
  static int ptcounter = 0;
  static int first = 0;
  int second = 0;
  
  String [] probes;
  TitledBorder titledBorder;
  static JPanel list_leg;    
  JButton button;
  JButton FolderButton;
  
  JLabel labelRepNum;
  JLabel labelPermNum;
  JLabel labelModel;
  JLabel labelAltModel;
  JLabel labelFTest;
  JTextField textRepNumCol;
  JTextField textPermNum;
  JTextField textModel;
  /**
   * Column used for replicate analysis; 0 means no replicate analysis. It changes only when Enter
   * is pressed in textRepNumCol.
   */
  private int RepNumCol;
  private AnovaObject AO;
  private Fmethod FM1;
  private Fmethod FM2;
  private Fmethod FM3;
  private DataObject DO;
  /**
   * Overwritten for each file in RunAnova, so the value from the last file is the one passed to
   * DataObject and used by PrintToFile.
   */
  private int Replicates;
  private ThreeCheckBox anova_modelCB;
  private ThreeCheckBox alt_modelCB;
  private ThreeCheckBox alt_varidCB;
  public FileChooserPane fcp;
  JCheckBox useFTestCB;
  private int FTestFlag;
  /**
   * The default 10 matches the initial text of textPermNum.
   */
  private int PermNumber;
  
  
  public  Combo(String [] probe_n)
  {	
	// Must be set before loadMatrixDisplay, which reads the probes field for its count.
	probes = probe_n;
    //load Loop Viewer
    loadLoopViewer(probes);	
    //load matrixDisplay
    loadMatrixDisplay(probes);
    //load legend
    loadLegend(probes.length);
	setLayout(new GridBagLayout());
    
    elist.setVisible(true);
    elist.addMouseListener(mc);
    Border raisedbevel = BorderFactory.createRaisedBevelBorder();
    Border loweredbevel = BorderFactory.createLoweredBevelBorder();
    Border compound1 = BorderFactory.createCompoundBorder(
                                raisedbevel, loweredbevel);
    elist.setBorder(compound1);	
	    
    egui = new ExpD_GUI(loopViewer);
    egui.setBackground(new Color(200,200,200));
    egui.setOpaque(true);
    egui.setVisible(true);
    
    egui.addMouseListener(mc);	    

	matrixDisplay.setOpaque(true);
	matrixDisplay.addMouseListener(mc);
		    
	list_leg = new JPanel();
	
        
        
	ButtonHandler handler = new ButtonHandler();
	
	
	FTestFlag = 0;
	PermNumber = 10;
			       
	list_leg.setLayout(new GridBagLayout());
	list_leg.setBackground(new Color(100,100,100));
		    	    
	// egui takes the spare space (weights 1) in cell 0,0, matrixDisplay keeps its preferred size
	// beside it, and list_leg is placed after them with a grid width of 10.
	gba1.add(this, egui, 0,0,1,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.CENTER,0,0,0,0,0,0);// add egui	    
	gba1.add(this,matrixDisplay,1,0,1,1,0,0,GridBagConstraints.BOTH,GridBagConstraints.WEST,0,0,0,0,0,0);// add matrixDisplay
	
	gba2.add(list_leg, elist, 0,0,10,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,0,0,0,0,0,0);// add elist	    
	gba2.add(list_leg, legend, 0,1,10,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,0,0,0,0,0,0);// add legend under elist
	gba1.add(this,list_leg,GridBagConstraints.RELATIVE,0,10,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,0,0,0,0,0,0);// add list_leg
	
	labelPermNum = new JLabel("Permutation Number:");
	labelPermNum.setBackground(new Color(200,200,200));
	labelPermNum.setOpaque(true);
	// The leading spaces are harmless because the handler tokenizes the text before parsing it.
	textPermNum = new JTextField("           10");
	TextFieldHandler TFH1 = new TextFieldHandler();
	textPermNum.addActionListener(TFH1);
	// Control rows from the top: model choice at row 2, replicate column at 3, F-test checkbox at
	// 4, permutation number at 5 and the button at 7.
	gba1.add(this,labelPermNum, 0,5,1,1);
	gba1.add(this,textPermNum, 1,5,1,1);
	
	labelRepNum = new JLabel("Replicate Column Number:");
	labelRepNum.setBackground(new Color(200,200,200));
	labelRepNum.setOpaque(true);
	textRepNumCol = new JTextField("  0");
	TextFieldHandler TFH = new TextFieldHandler();
	textRepNumCol.addActionListener(TFH);
	gba1.add(this,labelRepNum, 0,3,1,1);
	gba1.add(this,textRepNumCol, 1,3,1,1);
	
	labelModel = new JLabel(" Model: ");
	labelModel.setBackground(new Color(200,200,200));
	labelModel.setOpaque(true);	
	gba1.add(this,labelModel, 0,2,1,1,1,1);
	// The three flags of this box, value1 to value3, become anova_model in RunAnova.
	anova_modelCB = new ThreeCheckBox("VG","DG","AG");
	gba1.add(this,anova_modelCB,1,2,1,1);
		
	
	button = new JButton("Run ANOVA");
	gba1.add(this, button, GridBagConstraints.RELATIVE,7,1,1,0,0,GridBagConstraints.NONE,GridBagConstraints.CENTER,0,0,0,0,0,0);
	button.addActionListener( handler );
		
	useFTestCB = new JCheckBox("Run F-Test",false);
	gba1.add(this,useFTestCB, 0,4,1,1);
	
	// FTestFlag follows the checkbox state at once, so RunAnova sees the state at the moment the
	// button is pressed.
	useFTestCB.addItemListener(
            new ItemListener(){
               public void itemStateChanged( ItemEvent event )
               {
                  if( event.getSource() == useFTestCB ){
                  	if (event.getStateChange() == ItemEvent.SELECTED ){
						FTestFlag = 1;
						}                                                   
					else {
						FTestFlag = 0;
						 }
				  }                  
               }  // end method itemStateChanged
            }  // end anonymous inner class
         );  // end call to addItemListener	
	    	 
	setBackground(new Color(50,100,200));
        setOpaque(true);
        setVisible(true);
      }
    

  /**
   * Sets the probe count first, then adds one Probe per name with its position as its index.
   */
  public void loadLoopViewer(String[] probe_names){
 	
  	loopViewer.probeCount = probe_names.length;
	
  	for (int i=0; i<probe_names.length; i++){
	 	String str = probe_names[i];
	 	loopViewer.addProbe(loopViewer.new Probe (str, i));
    }
 }
  
  public void loadMatrixDisplay(String[] s){
  	// The count comes from the probes field, not from s, so s and probes are expected to be the
  	// same array.
  	matrixDisplay.initializeMatrixDisplay(probes.length, 0, s);
}
  	
public void loadLegend(int probecount){
	  	legend.drawContent(probecount);
}

  //process the matrix, filtering and putting files into elist
  public void processMatrix()
  {	
  	String[] comd = matrixDisplay.getCommand();
  	if (comd[0].equals("200")){
  		elist.removeListEle(comd[1],comd[2]);
  	}
  	if (comd[0].equals("400")){
  		elist.add2List(comd[1],comd[2]);
  	}
  	repaint();
  }
  
  /**
   * Prints a single page: the panel is scaled uniformly by the smaller of the width and height
   * ratios so it fits whole, e.g. a 500x700 area and a 1000x1000 panel give ratios 0.5 and 0.7, so
   * the scale is 0.5.
   */
  public int print(Graphics g, PageFormat format, int pagenum){
    if (pagenum > 0){
      return Printable.NO_SUCH_PAGE;
    }
        
    Graphics2D g2 = (Graphics2D) g;
    g2.translate(format.getImageableX(), format.getImageableY());
    
    if ((format.getImageableWidth() / getWidth()) < (format.getImageableHeight() / getHeight())){
      g2.scale(format.getImageableWidth()/ getWidth(),
               format.getImageableWidth()/ getWidth());
    }
    else
    g2.scale(format.getImageableHeight()/ getHeight(),                               
             format.getImageableHeight()/ getHeight());
    paint(g2);
    return Printable.PAGE_EXISTS;
  }
  
  
  public void paintComponent(Graphics graphics){
 	super.paintComponent(graphics); //paint background
  }
  

  /**
   * Runs synchronously inside the button handler, so the panel does not respond until the files
   * are read, the model is fitted and the optional F-test is finished.
   */
  public void RunAnova ()
  {
    System.out.println("From inside RunAnova()");
    
    MyMatlab MatLab;
    Matrix M[];
	ColumnWorker FCWarray[], FCW[];
    String list = elist.getList();
    String s1[], s2[];
    String s = "";
    StringTokenizer t = new StringTokenizer(list, "\t");
    int tnum = t.countTokens();
    s1 = new String[tnum];
    s2 = new String[tnum*2];
	
	for (int i=0; i<tnum; i++){
	  	s1[i] = t.nextToken();
	  	// The delimiter string is a set of characters, so '-' and '>' both split and an entry such
	  	// as "a-->b" gives the tokens "a" and "b".
	  	StringTokenizer arrow = new StringTokenizer(s1[i],"-->");
	  	s2[2*i]=arrow.nextToken();
	  	s += s2[2*i];
	  	s2[2*i+1]=arrow.nextToken();
	  	s += s2[2*i+1];
	  	
	  }

	// Each label is read as one character of s, so every token is assumed to be a single
	// character; a longer token shifts every later id.
	int[] varid = new int[tnum*2];
	for (int i=0; i<tnum*2; i++){
		char ch = s.charAt(i);
		// A hex letter maps to a small label: 'a' gives 10-9=1 and 'b' gives 2, while '0' gives
		// -9.
		varid[i] = Character.digit(ch,16)-9;
	}
	int datasize = elist.GetListSize();
	FCW = new ColumnWorker[datasize];
	FCWarray = new ColumnWorker[datasize];

	for(int i=0; i<datasize; i++){
		// Each file path is the list's folder joined to the file name.
		FCW[i]= new ColumnWorker(elist.getFolderString() + File.separator + elist.GetFile(i));        
    }
    M = new Matrix[datasize];
    MatLab = new MyMatlab();
    try
      {
	  for (int i=0; i<datasize; i++){      		 
	   		 // The same two columns are read from every file.
	   		 FCW[i].setColumns(6,7);
	   		 Replicates = 1;
			 // With a replicate column set, ReplicatesAnalysis supplies regrouped columns and the
			 // replicate count; otherwise the raw columns are used and Replicates stays 1.
			 if (RepNumCol!=0){
		 		//analyze the presence of replicates
			 	ReplicatesAnalysis RA = new ReplicatesAnalysis(FCW[i], RepNumCol,1);
			 	FCWarray[i] = RA.getFileRAColumnWorker();
			 	Replicates = RA.getRepNumber();    		
		 				    	    	
		 		double[]cy3=FCWarray[i].getColumnOneArray();
		 		double[]cy5=FCWarray[i].getColumnTwoArray();
		 		// Jama's column-packed constructor with a row count equal to the array length
		 		// gives a one-column matrix, so HorzCat yields two columns per file.
		 		Matrix M1 = new Matrix(cy3,cy3.length);
		 		Matrix M2 = new Matrix(cy5,cy5.length);
		 		M[i] = MatLab.HorzCat(M1, M2);				    		    					
		 		}
			 else{
		 		double[]cy3=FCW[i].getColumnOneArray();
		 		double[]cy5=FCW[i].getColumnTwoArray();
		 		Matrix M1 = new Matrix(cy3,cy3.length);
		 		Matrix M2 = new Matrix(cy5,cy5.length);
		 		M[i] = MatLab.HorzCat(M1, M2);				    		    			
		 		}
		 }
	      
	      // Starting from the first file's matrix, every file adds two columns, so three files
	      // give six; all files must have the same row count. An empty list fails at M[0] and ends
	      // in the generic catch.
	      Matrix din = M[0].copy();
	      for (int i=1; i<datasize; i++){
	      		din=MatLab.HorzCat(din,M[i]);
		  }
	      
              DO = new DataObject(din,Replicates,0);//constructing a DO object
	      
	      RIplot RI = new RIplot();
	      RI.makeRIplot(DO,"RIplot");
	      RI.setLocation(200, 200);
	      RI.show();
	      
	      
	      int [] anova_model = new int[3];		  
	      anova_model[0]=anova_modelCB.value1;
		  anova_model[1]=anova_modelCB.value2;
		  anova_model[2]=anova_modelCB.value3;
	      
              
	      //generate null Varid
		  int[] null_varid = new int[varid.length];
        
		  // The null model gives every slot label 1 when there are exactly two pairs whose first
		  // and last labels match. It alternates 1 and 2 when slots 0 and 2 match, and otherwise
		  // (a single pair too) uses 1 everywhere. For example, varid {1,2,1,3} gives {1,2,1,2}.
		  if (varid.length == 4 && varid[0] == varid[varid.length-1]){
			  for(int i=0;i<varid.length;i++){
			  	null_varid[i] = 1;
			  }
		  }
		  else if (varid.length > 2 && varid[0] == varid[2]){
			  for (int i=0; i<varid.length-1; i+=2){
				  null_varid[i] = 1;
				  null_varid[i+1] = 2;
			  }
		  }
		  else{
			  for (int i=0; i<varid.length; i++){
				  null_varid[i] = 1;
			  }
		  }            
        //ModelObject
	ModelObject MO = new ModelObject(DO,varid,anova_model);
        FitMaAnova FitMA =new FitMaAnova();
	// The model fitted and written out here uses the labels from the list (varid), not null_varid.
	AO=FitMA.Apply(DO,MO,1);//applying Anova
	AnovaTable	AT=AO.GetTable();//make Anova table
	AT.PrintTable();//print Anova table
	// Both tables are written to the working directory and overwritten on each run.
	AT.PrintToFile ( "AnovaTable.txt" );//write Anova table to file
	AO.PrintToFile ( "AnovaObject.txt" );		  
		  
                        
	//if FTest checkbox is selected, then perform the following block.
	    if (FTestFlag==1){
		        //generate alternative Varid
  		  int[] alt_varid = new int[varid.length];
  		  // The alternative model uses the same labels as the main fit, compared against
  		  // null_varid.
  		  for (int i=0; i<varid.length; i++)
                    alt_varid[i] = varid[i];

                //ModelObject
     		  ModelObject nullMO = new ModelObject(DO,null_varid,anova_model);
     		  ModelObject altMO = new ModelObject(DO,alt_varid,anova_model);
	  			
	  	   
	       	  makeFtest Ftest = new makeFtest();
		  	  
		  	  double[] level = {0.95};
		   		  
		         // Runs the permutation F-test with PermNumber permutations at the single 0.95
		         // level.
		         FtestObject FTO = Ftest.ApplyFtest(DO,nullMO,altMO,level,PermNumber);
		         FM1=FTO.getF1();	
				// Called only here, because PrintToFile needs FM1 from the F-test as well as AO
				// and DO.
				PrintToFile("FTestResult.txt");                  
                  
				  VolcanoPlot VP = new VolcanoPlot();
				  VP.makeVolcanoPlot(AO,FTO);//print Volcanoplot
				  VP.setLocation(400, 400);
				  VP.show();
				  
			 
                }


      }
    catch(FileNotFoundException nfex)
      {
	    // Failures are only printed; results written before the failure stay on disk. The
	    // UncheckedIOException from PrintToFile reaches the generic catch.
	    nfex.printStackTrace();
      }
      catch(java.lang.NumberFormatException nex)
      {
	    nex.printStackTrace();
      }
      catch(Exception ex)
	{
	    ex.printStackTrace();
	}
  }
  
    
  /**
   * Writes one tab-separated table: the data values of a row followed by the residual, the three
   * group estimates and the F-test columns for the matching result row.
   */
  public void PrintToFile (String file ){ 
	    try
    	    {
    		PrintWriter PW = new PrintWriter( new FileOutputStream (file));
    		NumberFormat nf = NumberFormat.getNumberInstance();
    		nf.setMaximumFractionDigits(6);
    		// Scientific format for RSS and Ptab, e.g. 0.000123 is written as "1.23E-4"; the other
    		// values use up to six fraction digits.
    		DecimalFormat df = new DecimalFormat("#0.##E0"); 
			    		
    		Matrix rss = AO.getRss();
    		Matrix data = DO.getData();
    		Matrix VG = AO.getVG();
    		Matrix DG = AO.getDG();
    		Matrix AG = AO.getAG();
    		Matrix Fobs = FM1.getFobs();
    		Matrix Fcritpg = FM1.getFcritpg();
    		Matrix Ptab = FM1.getPtab();
			    	
    		double d, d1, d2, d3, d4, d5, d6, D1, d8, d9, d10;
    		int rssSize = rss.getRowDimension();
			// The header gets one "Data" column per data column.
    		int dataX = data.getColumnDimension();
    		String[] dataString = new String[dataX];    		
    		String s1, s2, top, RSS, VG1, VG2, DG1, DG2, AG1, AG2,
    		sFobs, sFcritpg, sPtab;
     		top = "";
    		for (int i=0; i<dataX; i++){
    			top += "Data" + "\t";
    			}
    		// The header has dataX "Data" columns followed by ten result column names.
    		top = top + "RSS" + "\t" + "VG1" + "\t" + "VG2" + "\t" + "DG1" + "\t" + 
    		"DG2" + "\t" + "AG1" + "\t" + "AG2" + "\t" + 
    		"Fobs" + "\t" + "Fcritpg" + "\t" + "Ptab"; 
                PW.println(top);
    		// Each result row produces Replicates lines. Line j uses data row i*Replicates+j
    		// followed by the same result columns.
    		for (int i=0; i<rssSize; i++){
    			s2 = "";
    			d = rss.get(i,0);
    			RSS = df.format(d);
    			d1 = VG.get(i,0);
    			d2 = VG.get(i,1);
    			VG1 = nf.format(d1);
    			VG2 = nf.format(d2);
    			d3 = DG.get(i,0);
    			d4 = DG.get(i,1);
    			DG1 = nf.format(d3);
    			DG2 = nf.format(d4);
    			d5 = AG.get(i,0);
    			d6 = AG.get(i,1);
    			AG1 = nf.format(d5);
    			AG2 = nf.format(d6);
    			d8 = Fobs.get(i,0);
    			d9 = Fcritpg.get(i,0);
    			d10 = Ptab.get(i,0);
				sFobs = nf.format(d8);
				sFcritpg = nf.format(d9);
    			sPtab = df.format(d10);
    			
    			s2 += RSS + "\t" + VG1 + "\t" + VG2 + "\t" + DG1 + "\t" + 
    			DG2 + "\t" + AG1 + "\t" + AG2 + "\t" + 
    			sFobs + "\t" + sFcritpg + "\t" + sPtab; 
    			
    			for (int j=0; j<Replicates; j++){
				    s1 = "";
				    for (int k=0; k<dataX; k++){
				  		// Requires data to have rssSize*Replicates rows; with Replicates 2, result
				  		// row 3 uses data rows 6 and 7.
				  		D1 = data.get(i*Replicates+j,k);
			  			dataString[k] = nf.format(D1);
			  			s1 += dataString[k] + "\t";
				  		}
			    	PW.println(s1+s2);    			
			    	}    			    			
    			}
            // A FileNotFoundException from FileOutputStream is an IOException, so it is rethrown
            // as UncheckedIOException.
            PW.flush();
            PW.close();
        
    	    }
    	    catch( IOException e ){ throw new UncheckedIOException(e); }
	
	} // end method PrintToFile
    

    /**
     * Static, so it reaches the panel only through its combo reference; the pair state stays in
     * Combo's static fields and in combo.second.
     */
    static class Mousey extends MouseAdapter
    {
      private final Combo combo;
      LoopViewer loopv;
      Ellipse2D.Double cir[];
      Point[] p;
    
      /**
       * Rebuilds a 20x20 circle centred on each point and returns the index of the first circle
       * containing the click, or 100 when none does.
       */
      public int pointSearch( Point point_gen )
      {
        int in = 100;
        for (int i = 0; i < LorlaTia.probeCount; i++){
        	double x = p[i].x - 10;
    	    double y = p[i].y - 10;
    	    cir[i] = new Ellipse2D.Double(x, y, 20, 20);
            if(cir[i].contains(point_gen)){
                in = i;
    	        break;
                }
        }		
        return in;
      }
      
      /**
       * Gives 1 and 2 in turn: once a pair is complete, the next call clears first and second and
       * starts again at 1.
       */
      public int setptcounter(){
      	if (ptcounter == 2){
      		first = 0;
      		combo.second = 0;
      		ptcounter = 0;
      	}
      	ptcounter++;
      	return ptcounter;
      }
    
      public void mousePressed( MouseEvent e )
      {
		// The arrays are rebuilt on every press so that their size follows the current
		// LorlaTia.probeCount.
		cir = new Ellipse2D.Double[LorlaTia.probeCount];
		p = loopv.getcPtarray();
        Point pointLocate = e.getPoint();
        // Only presses on a MatrixDisplay run processMatrix directly; presses on other components
        // act only through the circle search.
        s_command = e.getComponent().getClass().getSimpleName();
	    if (s_command.equals("MatrixDisplay")){
	    	combo.processMatrix();
	    	}
		int circ_num = pointSearch(pointLocate);
		// A click outside every circle resets the count, so the next circle hit starts a new pair.
		if (circ_num == 100) ptcounter = 0;
		if (circ_num != 100){ 
			ptcounter = setptcounter();
		//if ptcounter==1, then save the value of the first clicked point
			if (ptcounter==1){
				
				// The first point is stored in ExpD_GUI's static fields, which are read when the
				// panel repaints.
				ExpD_GUI.pointclick = pointLocate;
				ExpD_GUI.xfirst = p[circ_num].x;
				ExpD_GUI.yfirst = p[circ_num].y;
				
				first = circ_num;
				combo.repaint();
				}
		//if ptcounter==2, then draw the graphics for the second clicked point
		//and the first clicked point is preserved. 
			
			if (ptcounter==2){
				
				ExpD_GUI.pointclick2 = pointLocate;
				ExpD_GUI.xsecond = p[circ_num].x;
				ExpD_GUI.ysecond = p[circ_num].y;
				savecirc = p[circ_num];
				


				combo.second = circ_num;
				// Marks the cell for the pair, then processMatrix reads the resulting command and
				// updates the file list.
				combo.matrixDisplay.matrixCellHit(first, combo.second);
				combo.processMatrix();
				}
		
			}  		   		
      }
    
    Mousey(Combo combo) {           // constructor
        this.combo = combo;
		// This listener's own LoopViewer supplies the circle centres in mousePressed.
		loopv = new LoopViewer();
        p = new Point[LorlaTia.probeCount];
        }
} // end class Mousey
    
  private class ButtonHandler implements ActionListener {
    
          
    /**
     * FolderButton is compared with the source too, but only button has this handler attached in
     * the constructor.
     */
    public void actionPerformed( ActionEvent event )
    {
    	if ( event.getSource() == button ){
			//plot RI plot and run ANOVA
			RunAnova();
			}
	    if( event.getSource() == FolderButton){         	
           fcp = new FileChooserPane(2);
           fcp.pack();
           fcp.setVisible(true);
           }
	    }
  } // end class ButtonHandler
    
  private class TextFieldHandler implements ActionListener{
        /**
         * A text field fires only on Enter, so typed text takes effect once Enter is pressed.
         */
        public void  actionPerformed(ActionEvent event){
          	String str ="";  
          	if ( event.getSource() == textPermNum){
			  	str = event.getActionCommand();
			  	StringTokenizer st = new StringTokenizer(str);
			  	// Only the first whitespace-separated token is parsed. A non-numeric value or an
			  	// empty field leaves the previous PermNumber in place.
			  	String s = st.hasMoreTokens() ? st.nextToken() : "";
			  	try{
				    PermNumber = Integer.parseInt(s);
			  	}
			  	catch(java.lang.NumberFormatException nex){
  					System.out.println("Exception in Permutaion Number.");
			  	}		  	
				}
	         
    		if ( event.getSource() == textRepNumCol){
			  	str = event.getActionCommand();
			  
			  	StringTokenizer st = new StringTokenizer(str);
			  	// An empty or non-numeric field throws NumberFormatException, which is caught, so
			  	// the previous RepNumCol is kept.
			  	String s = st.hasMoreTokens() ? st.nextToken() : "";
			  try{
			    RepNumCol= Integer.parseInt(s);  
		  	  }
		  	  catch(java.lang.NumberFormatException nex){
  					System.out.println("Exception in Replicates Column.");
		  	  }
			  	
			}
              
        }    
  } // end class TextFieldHandler
} // end class Combo
