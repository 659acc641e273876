/*
 * Computes screen coordinates for arrows between two points and draws them with AWT Graphics. The
 * createPolyArrow overloads fill in defaults and end in one method that builds a seven-vertex
 * outline with a thick shaft and a barbed head. The createLineArrow overloads end in one method
 * that returns four points for a thin shaft and two wing strokes. Each computing method turns the
 * start-to-end vector into a direction angle in degrees. It then picks sign patterns by quadrant,
 * because that angle alone cannot tell opposite directions apart; the draw methods take those
 * results unchanged, and the private sin and cos helpers take degrees.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

/**
 * Holds no fields, so each result depends only on the arguments passed in.
 */
public class ArrowFactory {

    /**
     * Defaults: barbWidth = 10, wingAngle = 45, wingLength = 20, start = 0,
     * end = 0
     */
    public Polygon createPolyArrow(int startX, int startY, int endX, int endY) {
        return createPolyArrow(startX, startY, endX, endY, 10, 45, 20, 0, 0);
    }

    /**
     * Defaults: shaft = 0
     */
    public Polygon createPolyArrow(int startX, int startY, int endX, int endY, int barbWidth, double wingAngle, int wingLength, int start, int end) {
        return createPolyArrow(startX, startY, endX, endY, barbWidth, wingAngle, wingLength, start, end, 0);
    }

    /**
     * Warning, extremely difficult to work with...
     */
    public Polygon createPolyArrow(int startX, int startY, int endX, int endY, int barbWidth, double wingAngle, int wingLength, int start, int end, int shaft) {
        // The vertices run tail corner, neck corner, wing end, tip, other wing end, other neck
        // corner, other tail corner, so joining them in index order traces the outline without
        // crossing.
        int vertices = 7;
        int[] xPoint = new int[vertices];
        int[] yPoint = new int[vertices];

        // AWT y grows downward, so dy is negated below to make a positive angle point up the
        // screen; from (0,0) to (10,-10) the angle is atan(1) = 45 degrees.
        int distanceX = endX - startX;
        int distanceY = endY - startY;

        // Math.atan only yields -90 to 90 degrees, which is why the branches below restore the
        // direction. When dx is 0 the double division gives an infinity and the angle becomes plus
        // or minus 90. When both distances are 0 it gives NaN, every (int) cast of a NaN product
        // is 0, and all seven vertices collapse onto the start point.
        double realSlope = Math.atan(-distanceY / (double) distanceX);
        double angle = Math.toDegrees(realSlope);
        double slope;
        if (distanceX != 0) {
            slope = distanceY / distanceX;
        } else {
            slope = Double.POSITIVE_INFINITY;
        }

        if ((distanceX >= 0) && (distanceY <= 0)) {
            // I
            int barbStartX = startX + (int) (cos(angle) * start);
            int barbStartY = startY - (int) (sin(angle) * start);

            int barbEndX = endX - (int) (cos(angle) * end);
            int barbEndY = endY + (int) (sin(angle) * end);

            // cos(90 - angle) and sin(90 - angle) equal sin(angle) and cos(angle), a unit vector
            // perpendicular to the line, so shaft slides the whole arrow sideways; with this sign
            // and the flipped one in II and III, the shift lands on the left of the direction of
            // travel as seen on screen.
            int shaftStartX = barbStartX - (int) (cos(90 - angle) * shaft);
            int shaftStartY = barbStartY - (int) (sin(90 - angle) * shaft);

            int shaftEndX = barbEndX - (int) (cos(90 - angle) * shaft);
            int shaftEndY = barbEndY - (int) (sin(90 - angle) * shaft);

            // sideBarbX is how far back along the line the wing ends reach, cos(wingAngle) times
            // wingLength, so the neck corners at points 1 and 5 sit level with the wing ends; 20
            // at 45 degrees gives 14.
            int sideBarbX = (int) (cos(wingAngle) * wingLength);
            int innerX = shaftEndX - (int) (cos(angle) * sideBarbX);
            int innerY = shaftEndY + (int) (sin(angle) * sideBarbX);

            // barbWidth is half the shaft thickness. With the defaults from (0,0) to (100,0) the
            // angle is 0, and the points come out as (0,-10), (86,-10), (86,-14), (100,0),
            // (86,14), (86,10), (0,10), each (int) cast truncating toward zero.
            xPoint[0] = shaftStartX - (int) (cos(90 - angle) * barbWidth);
            yPoint[0] = shaftStartY - (int) (sin(90 - angle) * barbWidth);

            xPoint[1] = innerX - (int) (cos(90 - angle) * barbWidth);
            yPoint[1] = innerY - (int) (sin(90 - angle) * barbWidth);

            // Each wing end lies wingLength back from the tip at wingAngle to one side of the
            // line, so a wider wingAngle gives a broader, shorter head.
            xPoint[2] = shaftEndX - (int) (cos(angle - wingAngle) * wingLength);
            yPoint[2] = shaftEndY + (int) (sin(angle - wingAngle) * wingLength);

            xPoint[3] = shaftEndX;
            yPoint[3] = shaftEndY;

            xPoint[4] = shaftEndX - (int) (sin(90 - (angle + wingAngle)) * wingLength);
            yPoint[4] = shaftEndY + (int) (cos(90 - (angle + wingAngle)) * wingLength);

            xPoint[5] = innerX + (int) (cos(90 - angle) * barbWidth);
            yPoint[5] = innerY + (int) (sin(90 - angle) * barbWidth);

            xPoint[6] = shaftStartX + (int) (cos(90 - angle) * barbWidth);
            yPoint[6] = shaftStartY + (int) (sin(90 - angle) * barbWidth);
        } else if ((distanceX <= 0) && (distanceY <= 0)) {
            // II
            int barbStartX = startX - (int) (cos(angle) * start);
            int barbStartY = startY + (int) (sin(angle) * start);

            int barbEndX = endX + (int) (cos(angle) * end);
            int barbEndY = endY - (int) (sin(angle) * end);

            int shaftStartX = barbStartX + (int) (cos(90 - angle) * shaft);
            int shaftStartY = barbStartY + (int) (sin(90 - angle) * shaft);

            int shaftEndX = barbEndX + (int) (cos(90 - angle) * shaft);
            int shaftEndY = barbEndY + (int) (sin(90 - angle) * shaft);

            int sideBarbX = (int) (cos(wingAngle) * wingLength);
            int innerX = shaftEndX + (int) (cos(angle) * sideBarbX);
            int innerY = shaftEndY - (int) (sin(angle) * sideBarbX);

            xPoint[0] = shaftStartX - (int) (cos(90 - angle) * barbWidth);
            yPoint[0] = shaftStartY - (int) (sin(90 - angle) * barbWidth);

            xPoint[1] = innerX - (int) (cos(90 - angle) * barbWidth);
            yPoint[1] = innerY - (int) (sin(90 - angle) * barbWidth);

            xPoint[2] = shaftEndX + (int) (sin(90 - (angle + wingAngle)) * wingLength);
            yPoint[2] = shaftEndY - (int) (cos(90 - (angle + wingAngle)) * wingLength);

            xPoint[3] = shaftEndX;
            yPoint[3] = shaftEndY;

            xPoint[4] = shaftEndX + (int) (cos(angle - wingAngle) * wingLength);
            yPoint[4] = shaftEndY - (int) (sin(angle - wingAngle) * wingLength);

            xPoint[5] = innerX + (int) (cos(90 - angle) * barbWidth);
            yPoint[5] = innerY + (int) (sin(90 - angle) * barbWidth);

            xPoint[6] = shaftStartX + (int) (cos(90 - angle) * barbWidth);
            yPoint[6] = shaftStartY + (int) (sin(90 - angle) * barbWidth);
        } else if ((distanceX < 0) && (distanceY >= 0)) {
            // III
            int barbStartX = startX - (int) (cos(angle) * start);
            int barbStartY = startY + (int) (sin(angle) * start);

            int barbEndX = endX + (int) (cos(angle) * end);
            int barbEndY = endY - (int) (sin(angle) * end);

            int shaftStartX = barbStartX + (int) (cos(90 - angle) * shaft);
            int shaftStartY = barbStartY + (int) (sin(90 - angle) * shaft);

            int shaftEndX = barbEndX + (int) (cos(90 - angle) * shaft);
            int shaftEndY = barbEndY + (int) (sin(90 - angle) * shaft);

            int sideBarbX = (int) (cos(wingAngle) * wingLength);
            int innerX = shaftEndX + (int) (cos(angle) * sideBarbX);
            int innerY = shaftEndY - (int) (sin(angle) * sideBarbX);

            xPoint[0] = shaftStartX - (int) (cos(90 - angle) * barbWidth);
            yPoint[0] = shaftStartY - (int) (sin(90 - angle) * barbWidth);

            xPoint[1] = innerX - (int) (cos(90 - angle) * barbWidth);
            yPoint[1] = innerY - (int) (sin(90 - angle) * barbWidth);

            xPoint[2] = shaftEndX + (int) (sin(90 - (angle + wingAngle)) * wingLength);
            yPoint[2] = shaftEndY - (int) (cos(90 - (angle + wingAngle)) * wingLength);

            xPoint[3] = shaftEndX;
            yPoint[3] = shaftEndY;

            xPoint[4] = shaftEndX + (int) (cos(angle - wingAngle) * wingLength);
            yPoint[4] = shaftEndY - (int) (sin(angle - wingAngle) * wingLength);

            xPoint[5] = innerX + (int) (cos(90 - angle) * barbWidth);
            yPoint[5] = innerY + (int) (sin(90 - angle) * barbWidth);

            xPoint[6] = shaftStartX + (int) (cos(90 - angle) * barbWidth);
            yPoint[6] = shaftStartY + (int) (sin(90 - angle) * barbWidth);
        } else {
            // IV
            int barbStartX = startX + (int) (cos(angle) * start);
            int barbStartY = startY - (int) (sin(angle) * start);

            int barbEndX = endX - (int) (cos(angle) * end);
            int barbEndY = endY + (int) (sin(angle) * end);

            int shaftStartX = barbStartX - (int) (cos(90 - angle) * shaft);
            int shaftStartY = barbStartY - (int) (sin(90 - angle) * shaft);

            int shaftEndX = barbEndX - (int) (cos(90 - angle) * shaft);
            int shaftEndY = barbEndY - (int) (sin(90 - angle) * shaft);

            int sideBarbX = (int) (cos(wingAngle) * wingLength);
            int innerX = shaftEndX - (int) (cos(angle) * sideBarbX);
            int innerY = shaftEndY + (int) (sin(angle) * sideBarbX);

            xPoint[0] = shaftStartX - (int) (cos(90 - angle) * barbWidth);
            yPoint[0] = shaftStartY - (int) (sin(90 - angle) * barbWidth);

            xPoint[1] = innerX - (int) (cos(90 - angle) * barbWidth);
            yPoint[1] = innerY - (int) (sin(90 - angle) * barbWidth);

            xPoint[2] = shaftEndX - (int) (cos(angle - wingAngle) * wingLength);
            yPoint[2] = shaftEndY + (int) (sin(angle - wingAngle) * wingLength);

            xPoint[3] = shaftEndX;
            yPoint[3] = shaftEndY;

            xPoint[4] = shaftEndX - (int) (sin(90 - (angle + wingAngle)) * wingLength);
            yPoint[4] = shaftEndY + (int) (cos(90 - (angle + wingAngle)) * wingLength);

            xPoint[5] = innerX + (int) (cos(90 - angle) * barbWidth);
            yPoint[5] = innerY + (int) (sin(90 - angle) * barbWidth);

            xPoint[6] = shaftStartX + (int) (cos(90 - angle) * barbWidth);
            yPoint[6] = shaftStartY + (int) (sin(90 - angle) * barbWidth);
        }
        Polygon arrow = new Polygon(xPoint, yPoint, vertices);
        return arrow;
    }

    /**
     * Defaults: wingAngle = 30, wingLength = 10, start = 0, end = 0
     */
    public Point[] createLineArrow(int startX, int startY, int endX, int endY) {
        return createLineArrow(startX, startY, endX, endY, 30, 10, 0, 0);
    }

    /**
     * Returns the shaft start, the tip and the two wing ends of the arrow.
     */
    public Point[] createLineArrow(int startX, int startY, int endX, int endY, double wingAngle, int wingLength, int start, int end) {
        // Direction and branch choice work as in createPolyArrow, so the same quadrant rules
        // apply, and a zero-length arrow again collapses every point onto the start.
        int distanceX = endX - startX;
        int distanceY = endY - startY;

        double realSlope = Math.atan(-distanceY / (double) distanceX);
        double angle = Math.toDegrees(realSlope);
        double slope;
        if (distanceX != 0) {
            slope = distanceY / distanceX;
        } else {
            slope = Double.POSITIVE_INFINITY;
        }

        int line1EndX;
        int line1EndY;

        int line2EndX;
        int line2EndY;

        int line3EndX;
        int line3EndY;

        int line4EndX;
        int line4EndY;

        if ((distanceX >= 0) && (distanceY <= 0)) {
            // I
            line1EndX = startX + (int) (cos(angle) * start);
            line1EndY = startY - (int) (sin(angle) * start);

            line2EndX = endX - (int) (cos(angle) * end);
            line2EndY = endY + (int) (sin(angle) * end);

            // Wing ends lie wingLength back from the tip at wingAngle either side of the line.
            // With the defaults from (0,0) to (100,0), cos(30) times 10 truncates to 8, so both
            // wings end at x = 92, about 5 pixels above and below the line.
            line3EndX = line2EndX - (int) (cos(angle - wingAngle) * wingLength);
            line3EndY = line2EndY + (int) (sin(angle - wingAngle) * wingLength);

            line4EndX = line2EndX - (int) (cos(angle + wingAngle) * wingLength);
            line4EndY = line2EndY + (int) (sin(angle + wingAngle) * wingLength);
        } else if ((distanceX <= 0) && (distanceY <= 0)) {
            // II
            line1EndX = startX - (int) (cos(angle) * start);
            line1EndY = startY + (int) (sin(angle) * start);

            line2EndX = endX + (int) (cos(angle) * end);
            line2EndY = endY - (int) (sin(angle) * end);

            // Signs are flipped as in the polygon's II branch, but here line3 and line4 keep the
            // same formulas as in I.
            line3EndX = line2EndX + (int) (cos(angle - wingAngle) * wingLength);
            line3EndY = line2EndY - (int) (sin(angle - wingAngle) * wingLength);

            line4EndX = line2EndX + (int) (cos(angle + wingAngle) * wingLength);
            line4EndY = line2EndY - (int) (sin(angle + wingAngle) * wingLength);
        } else if ((distanceX < 0) && (distanceY >= 0)) {
            // III
            line1EndX = startX - (int) (cos(angle) * start);
            line1EndY = startY + (int) (sin(angle) * start);

            line2EndX = endX + (int) (cos(angle) * end);
            line2EndY = endY - (int) (sin(angle) * end);

            line3EndX = line2EndX + (int) (cos(angle - wingAngle) * wingLength);
            line3EndY = line2EndY - (int) (sin(angle - wingAngle) * wingLength);

            line4EndX = line2EndX + (int) (cos(angle + wingAngle) * wingLength);
            line4EndY = line2EndY - (int) (sin(angle + wingAngle) * wingLength);
        } else {
            line1EndX = startX + (int) (cos(angle) * start);
            line1EndY = startY - (int) (sin(angle) * start);

            line2EndX = endX - (int) (cos(angle) * end);
            line2EndY = endY + (int) (sin(angle) * end);

            line3EndX = line2EndX - (int) (cos(angle - wingAngle) * wingLength);
            line3EndY = line2EndY + (int) (sin(angle - wingAngle) * wingLength);

            line4EndX = line2EndX - (int) (cos(angle + wingAngle) * wingLength);
            line4EndY = line2EndY + (int) (sin(angle + wingAngle) * wingLength);
        }

        // Index 0 is the tail, 1 the tip, and 2 and 3 the wing ends, the order drawLineArrow
        // relies on.
        Point[] arrow = new Point[4];
        arrow[0] = new Point(line1EndX, line1EndY);
        arrow[1] = new Point(line2EndX, line2EndY);
        arrow[2] = new Point(line3EndX, line3EndY);
        arrow[3] = new Point(line4EndX, line4EndY);
        return arrow;
    }

    /**
     * Strokes the outline in the Graphics object's current colour without filling it.
     */
    public void drawPolyArrow(Graphics g, Polygon p) {
        g.drawPolygon(p);
    }

    /**
     * Expects at least four points in createLineArrow's order: draws the shaft from tail to tip,
     * then both wings out from the tip.
     */
    public void drawLineArrow(Graphics g, Point[] p) {
        g.drawLine(p[0].x, p[0].y, p[1].x, p[1].y);
        g.drawLine(p[1].x, p[1].y, p[2].x, p[2].y);
        g.drawLine(p[1].x, p[1].y, p[3].x, p[3].y);
    }

    /**
     * Sine of an angle given in degrees.
     */
    private double sin(double angle) {
        // Dividing by 180 before multiplying by PI converts degrees to radians, so 90 becomes
        // PI/2.
        return Math.sin(angle / 180 * Math.PI);
    }

    /**
     * Cosine of an angle given in degrees.
     */
    private double cos(double angle) {
        // Uses the same degree-to-radian conversion as sin.
        return Math.cos(angle / 180 * Math.PI);
    }
}
