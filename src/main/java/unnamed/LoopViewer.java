/*
 * Lays the probes out evenly round a circle sized to the ExpD_GUI panel and draws each as a
 * labelled white disc. Each drawImage recounts the probes, rebuilds the static point arrays,
 * stores each probe's point on its Probe and only then calls drawCircle. Nothing should read the
 * arrays or call drawCircle before that. The arrays and probeCount are static, so every LoopViewer
 * shares them, and ExpD_GUI reads them to place arrow ends.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Ellipse2D;
import java.util.Vector;

public class LoopViewer {

    private Vector probeVector;
    private Vector experimentVector;
	 Ellipse2D.Double [] circ;
	 /**
	  * Rebuilt on each drawImage: cPtarray holds the inner-circle probe points and cPtarraySelf
	  * the outer-circle replicate points, both indexed in probeVector order.
	  */
	 static Point cPt;
	 static Point [] cPtarray;
	 static Point cPtSelf;
	 static Point [] cPtarraySelf;
    /**
     * A named, numbered probe whose point is filled in by drawImage; until then getPoint returns
     * null.
     */
    class Probe {

        private String probeName;
        private int probeId;
		  private Point p; //probe points

        public Probe(String probeName, int probeId) {

            this.probeName = probeName;
            this.probeId = probeId;
        }

        public String getProbeName() {

            return probeName;
        }

        public void setProbeName(String probeName) {

            this.probeName = probeName;
        }

        public int getProbeId() {

            return probeId;
        }

        public void setProbeId(int probeId) {

            this.probeId = probeId;
        }

		  public Point getPoint(){
				return p;
		  }
		  
		  public void setPoint(Point p){
				this.p = p;
		  }
    }

    /**
     * Pairs a reference probe with a query probe under a name; the shown code only stores these in
     * experimentVector.
     */
    class Experiment {
        private String experimentName;
        private Probe referenceProbe;
        private Probe queryProbe;

        public Experiment(String experimentName, Probe referenceProbe,
                          Probe queryProbe) {
            this.experimentName = experimentName;
            this.referenceProbe = referenceProbe;
            this.queryProbe = queryProbe;
        }

        public String getExperimentName() {
            return experimentName;
        }

        public void setExperimentName(String experimentName) {
            this.experimentName = experimentName;
        }

        public Probe getReferenceProbe() {
            return referenceProbe;
        }

        public void setReferenceProbe(Probe referenceProbe) {
            this.referenceProbe = referenceProbe;
        }

        public Probe getQueryProbe() {
            return queryProbe;
        }

        public void setQueryProbe(Probe queryProbe) {
            this.queryProbe = queryProbe;
        }

    }

	 /**
	  * Half of the 20-pixel disc size, so each disc is centred on its probe point.
	  */
	 static int probeBound = 10; //how far círcles bounded 
	 /**
	  * Set from probeVector's size on each drawImage and read by ExpD_GUI and drawCircle; it stays
	  * 0 until the first draw.
	  */
	 static int probeCount; //number of probes 
	 
    public LoopViewer() {

        this(new Vector(), new Vector());

    }

    public LoopViewer(Vector probeVector, Vector experimentVector) {

        this.probeVector = probeVector;
        this.experimentVector = experimentVector;
    }

    public int getprobeCount() { //return how many probes in Experiment Set
        return probeVector.size();
    }
	 
	 public Point [] getcPtarray(){ //1-D array return the cPtarray
	     return cPtarray;
	 }
	 
	 public Point [] getcPtarraySelf(){ //1-D array return the cPtarraySelf
		  return cPtarraySelf;
	 }
	 
    /**
     * The index follows probeVector order, the same order used for the point arrays.
     */
    public String getName(int index){ //return the name of the probe at that index 
		 return ((Probe)probeVector.elementAt(index)).getProbeName();
	 }
	 
    /**
     * Needs drawImage to have set every probe's point first, or getPoint returns null here.
     */
    public void drawCircle(Graphics2D gr){
		  for (int i = 0; i < probeCount; i++) { //draw circle, settings
					 Probe probe = (Probe)probeVector.elementAt(i); //go through each elements in the probeVector
					 int x = probe.getPoint().x; 
					 int y = probe.getPoint().y;
					 gr.setPaint(Color.black); //set paint for circle
					 gr.setFont(new Font ("Arial",Font.BOLD, 12)); //set font for drawString 
					 gr.drawOval(x - probeBound, y - probeBound, 20, 20);
					 gr.setPaint(Color.white); //circle color
					 gr.fillOval(x - probeBound, y - probeBound, 20, 20);        
					 			 
					 gr.setPaint(Color.black);  //set text color for probeName
					 gr.drawString(((Probe)probeVector.elementAt(i)).getProbeName(), x - 5, y + 3); //draw probeName


					 /* highlight the first clicked probe */
					if(Combo.ptcounter == 1 && Combo.s_command.equals("ExpD_GUI") && i== Combo.first){
						gr.setPaint(Color.yellow);		
						// The yellow disc goes at ExpD_GUI.xfirst/yfirst, the static point last
						// set there, not at this probe's own point, and the name is drawn again on
						// top of it.
						gr.fillOval(ExpD_GUI.xfirst - probeBound, ExpD_GUI.yfirst - probeBound, 20, 20);
						gr.setPaint(Color.black);
					   gr.drawString(((Probe)probeVector.elementAt(i)).getProbeName(),x - 3, y + 3);//draw out probeNaame @ coordinate specified by x-3 & y+3 
					 }
				}
    }
	 
    public void drawImage(Graphics2D g){
		  
		 // Counted fresh on each draw so added probes appear; the arrays below are reallocated at
		 // this size.
		 probeCount = getprobeCount(); //set probeCount variable to the number of elements in probeVector 
		 
		 cPtarray = new Point[probeCount];
		 cPtarraySelf = new Point[probeCount];
	 
	 	 int topBorder = 20; //set borders 
		 int rightBorder = 20;//circle placed w/ regards to borders 
		 int bottomBorder = 20;
		 int leftBorder = 20;

		
       // Panel size comes from the statics ExpD_GUI sets just before it calls drawImage.
       int drawableWidth = ExpD_GUI.size_width - leftBorder - rightBorder;
       int drawableHeight = ExpD_GUI.size_height - topBorder - bottomBorder;

        // Both sides become the smaller one, so 360 by 260 becomes a 260 square.
        if (drawableWidth < drawableHeight) {
            drawableHeight = drawableWidth;
        }

        if (drawableHeight < drawableWidth) {
            drawableWidth = drawableHeight;
        }

	     // The replicate circle is larger than the probe circle: with a 260 square, radius is 104
	     // and radius2 is 162.
	     int radius = (int) (drawableWidth / 2.5); //radius of the circle with dots in it	
        int radius2 = (int) (drawableWidth / 1.6); 
        // With no probes this divides by zero to Infinity, but the loop below then never runs.
        double degreeSpace = 360.0 / probeCount; // angle between neighbouring probes

        Point centerPoint = new Point(drawableWidth / 2 + leftBorder, drawableHeight / 2 + topBorder);

        circ = new Ellipse2D.Double[probeCount];  // For Drawing Circle
		  
        for (int i = 0; i < probeCount; i++) {

            // probe position on the inner circle
            int x = centerPoint.x + (int)(radius * cos(90 - i * degreeSpace));
            // Starting at 90 degrees puts probe 0 straight up and later probes clockwise, since
            // screen y grows downward; with 4 probes and centre (150,150), probe 0 is at (150,46)
            // and probe 1 at (254,150).
            int y = centerPoint.y - (int)(radius * sin(90 - i * degreeSpace));
				cPt = new Point(x,y);
				cPtarray[i] = cPt;
				((Probe)probeVector.elementAt(i)).setPoint(cPt);

			   // replicate position on the outer circle
			   int x_self = centerPoint.x + (int)(radius2 * cos(90 - i * degreeSpace));
            int y_self = centerPoint.y - (int)(radius2 * sin(90 - i * degreeSpace));				
				cPtSelf = new Point(x_self,y_self);
				cPtarraySelf[i] = cPtSelf;
			 
	      }

				
			drawCircle(g);

		}
								
		
    /**
     * Takes degrees and converts them to radians for Math.sin; cos below does the same.
     */
    private double sin(double theta) {

        return Math.sin(theta / 180 * Math.PI);

    }

    private double cos(double theta) {

        return Math.cos(theta / 180 * Math.PI);

    }

    /**
     * A probe added here gets no point until the next drawImage.
     */
    public void addProbe(Probe newProbe) {

        probeVector.add(newProbe);

    }

    public void addExperiment(Experiment newExperiment) {

        experimentVector.add(newExperiment);

    }

    public Vector getProbeVector() {
        return probeVector;
    }

    public void setProbeVector(Vector probeVector) {
        this.probeVector = probeVector;
    }

    public Vector getExperimentVector() {
        return experimentVector;
    }

    public void setExperimentVector(Vector experimentVector) {
        this.experimentVector = experimentVector;
    }

   
}
