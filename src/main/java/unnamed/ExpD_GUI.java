package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.util.Collection;
import java.util.HashMap;
import java.util.StringTokenizer;

import javax.swing.JPanel;

/*
 * Creates Arrows which come with arrowheads pointing towords replicate(arrowtail probemap) 
 */
class ExpD_GUI extends JPanel { 

	/* variables to be declared for this class */     
	String command;
	/**
	 * xfirst and yfirst hold the head, and xsecond and ysecond the tail, of the arrow built last.
	 * They are static, so LoopViewer reads them too.
	 */
	static int xfirst,yfirst,xsecond,ysecond; 
	static Point pointclick, pointclick2;  
	Point [] pp;
	int[] xcordd;
	int[] ycordd; 
	int[] xarrow = new int[3]; 
	int[] yarrow = new int[3]; 
	int xmin, ymin; 
	int[] yarraypts = new int[2]; 
	int[] xarraypts = new int[2];
	int mindif; 
	static HashMap saveArrow = new HashMap();
	static HashMap saveArrowHead = new HashMap();
	Object[] col_pol;

	static int size_width;
	static int size_height;
	int probe_ct;
	LoopViewer lv;
	int [] slider = new int[3];
	
	//constructor
	ExpD_GUI(LoopViewer lview){
		/*
		 * set the background color
		 * opaque
		 * initialize LoopViewer
		 * initialize number of probes 
		 */
		setBackground(new Color(50,100,200));
		setOpaque(true);
		lv = lview;
		// probe_ct is read only once, here, so getArrowSize keeps using the probe count from
		// construction time.
		probe_ct = LoopViewer.probeCount;	
	}
	
	//set slider values from ArrowFrame 
	public void setArrowSize(int w, int z){
		slider[0] = w;
		slider[1] = 35;
		slider[2] = z;
	}
	
	//get arrow size 
	public int[] getArrowSize(){
		// slider itself is returned, not a copy. A preset w of zero or less falls back to the
		// defaults below.
		if(slider[0]>0){ //if you have preset values return the preset values
			return slider;
		}
		if(probe_ct >10) { //check the number of probe
			int[] temp = { 2, 30, 5};
			return temp;
		}
		else{
			int[] temp1 = { 6, 45, 15};
			return temp1;
		}
	
	}
	//builds the arrow polygon between the probes at the given indexes
	public Polygon storeArrows(int col, int row){
		/*
		 * cpTarray = array of points in probe's circular format (see LoopViewer.drawImage())
		 * cptSelf = repicate probes formation 
		 */
		Point[] pa = lv.getcPtarray();
		Point[] pa2 = lv.getcPtarraySelf();
		//the probe in row is treated as a tail and probe in column is treated as a head 
		Point pcol = pa[col];
		Point prow = pa[row];
		// Each index has its own Point, so this holds only when col equals row. The head then
		// moves to the outer replicate point.
		if(pcol == prow) {//if head is pointing to themsef, call attention to themself
			xfirst = pa2[col].x;
			yfirst = pa2[col].y; //set the head to replicate circle
		} else {
			xfirst = pcol.x;
			yfirst = pcol.y; //otherwise set head to regular probe point
		}
       	xsecond = prow.x;
		ysecond = prow.y;  // get second point 
		
		/*
		 * create arrow (polygon) via ArrowFactory
		 */
		ArrowFactory af = new ArrowFactory(); //instantiate
		int [] arw = getArrowSize();
		//call on getArrowSize(), method will return 1)preset values from the slider or it will generate an int array based on probe count (see method above) 
		
		 Polygon poly = af.createPolyArrow(xfirst, yfirst, xsecond, ysecond, arw[0],arw[1],arw[2],
			                                                   10, 10, 5);
		 	    
	    return poly;
	}
	
	//method to draw the background images 
	public void paintComponent(Graphics graphics) {
	    super.paintComponent(graphics); //paint super (see JPanel) 
	    Graphics2D g = (Graphics2D) graphics; //2-D graphics
	    drawArrows(g); //call drawArrows 
	}
	
	
	/* 
	 * draws the probes and an arrow for every pair stored in ExpList 
	 */
	public void drawArrows(Graphics2D g2){
		//bottom layer of the arrow is drawn first
		g2.setPaint(Color.black); // set color
		// The size must be stored before lv.drawImage, because drawImage lays out the circle from
		// size_width and size_height.
		size_width = (int)getSize().getWidth(); //width of Epanel
		size_height = (int)getSize().getHeight(); //height of Epanel 
		lv.drawImage(g2); //draw points
		ArrowFactory aff = new ArrowFactory(); //call ArrowFactory
		g2.setPaint(Color.black); //set layer to color black
		Collection saved_points = ExpList.hm.keySet(); //set the hashMap from ExpList to collection type
		Object [] col_circ = saved_points.toArray(); //save the array set of obj to java util collection 
	
		//from the array list get all the key sets
		//the keys are the names of the probes at the endpoints, separated by a space
		//loop through 
		for(int ii=0; ii < col_circ.length; ii++){
			String str = col_circ[ii].toString();
			// Keys are built as "a b" in ExpList.add2List, so the first two tokens are the two
			// probe names.
			StringTokenizer st = new StringTokenizer(str, " ");  //separate the two points names using the StringTokenizer class
			String a = st.nextToken();
			String b = st.nextToken();
			
			//int col, int row 
			int col = 0;
			int row =0; //initialize 
			//the kay set has now been separated but now need the original indexes of each of the probes in order to use storeArrow()
			//compare the named probes to the probename vector to get the indexes
			for(int w = 0; w < LoopViewer.probeCount; w++){
				if(lv.getName(w).equals(a)) {
					 col = w;
				}
				if(lv.getName(w).equals(b)){
					row=w;
				}  
			}
			// This relies on drawImage above having filled the point arrays for the current size.
			Polygon poly = storeArrows(col, row); //build the arrow polygon for this pair
			aff.drawPolyArrow(g2, poly); //draw PolyArrow
			//set the color, fill the polygon
			g2.setPaint(Color.black);
			g2.fillPolygon(poly);
			
		}
			
	}	
}
