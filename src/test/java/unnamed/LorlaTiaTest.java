/*
 * Drives the LorlaTia designer on the event thread through its menu listener, mouse presses and
 * buttons, with Dialogs answering the file choosers and other modal dialogs that those actions
 * open. start resets the static state of LorlaTia, ExpList and Combo, builds a new window and
 * writes two eight-spot TAV files, and stop disposes every window. Pairs are drawn by pressing the
 * matrix cells that cell locates, and results are read from ExpList's static models and from the
 * files the analyses write to the working directory.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Dialogs.answering;
import static unnamed.Dialogs.choose;
import static unnamed.Dialogs.find;
import static unnamed.Dialogs.onEdt;
import static unnamed.Dialogs.tav;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LorlaTiaTest {

    LorlaTia lorla;
    File tav1, tav2;

    @Before
    public void start() throws Exception {
        // Static state survives from one test to the next in the same JVM, so it is reset before a
        // new LorlaTia is built; the six names make matrix indices 0 to 5 stand for A to F.
        LorlaTia.arraySt = new String[]{"A", "B", "C", "D", "E", "F"};
        LorlaTia.viewStack.clear();
        ExpList.hm.clear();
        ExpList.listModel.clear();
        ExpList.listModelFile.clear();
        ExpList.Icon_hm.clear();
        ExpList.scroll_counter = 0;
        Combo.ptcounter = 0;
        lorla = new LorlaTia("LorlaTia");
        // Waits until the event queue is empty, so the new frame has been laid out and sized
        // before a test paints it or computes cell positions from its size.
        new Robot().waitForIdle();
        // Gene ids repeat so that field 1 can group replicate spots, g1 and g2 interleaved.
        String[] ids = {"g1", "g2", "g1", "g2", "g3", "g4", "g3", "g4"};
        // Row i is written as its id, three fields of 1, then i + 1 and the two intensities, so
        // spot 2 of tav1 is g2 with 201 and 95.
        tav1 = tav("1_AB.tav", ids, new double[][]{{101, 52}, {201, 95}, {103, 48}, {199, 105},
                {31, 33}, {62, 60}, {29, 30}, {58, 61}});
        tav2 = tav("2_BA.tav", ids, new double[][]{{51, 98}, {99, 205}, {49, 102}, {101, 197},
                {32, 31}, {61, 59}, {30, 28}, {59, 63}});
    }

    @After
    public void stop() throws Exception {
        // Dialogs left open are disposed too, so find and shown in the next test search only that
        // test's windows.
        for (Window w : Window.getWindows()) w.dispose();
        new Robot().waitForIdle();
    }

    /**
     * The current Combo as the code keeps it, the top of viewStack; shown instead finds the one
     * actually in the frame.
     */
    Combo view() {
        return (Combo) LorlaTia.viewStack.lastElement();
    }

    /** The view on screen. */
    static Combo shown() {
        return find(LorlaTia.frame.getContentPane(), Combo.class, null);
    }

    /**
     * Calls the listener directly, with item as the action command, as a menu click would; item
     * must match the command the listener expects.
     */
    void menu(String item) {
        onEdt(() -> lorla.new MyMenuListener().actionPerformed(new ActionEvent(lorla, 0, item)));
    }

    /**
     * A component of zero width or height makes the BufferedImage constructor throw.
     */
    static BufferedImage paint(Component c) {
        BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> c.paint(img.getGraphics()));
        return img;
    }

    /**
     * Sends only a MOUSE_PRESSED event, with no release, so only handlers that react to a press
     * are exercised.
     */
    static void press(Component c, Point p) {
        onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, p.x, p.y, 1, false)));
    }

    /** The centre of the matrix cell of column col and row row, as MatrixDisplay lays it out. */
    static Point cell(MatrixDisplay m, int col, int row) {
        paint(m);
        // The cell side splits the shorter edge, less 40, into the probe count plus one, and index
        // 0 lands in the second cell of each axis; on a 440 by 440 display cw is 400 / 7 = 57, so
        // cell(m, 0, 2) is (30 + 57 + 28, 20 + 171 + 28) = (115, 219).
        int cw = (Math.min(m.getWidth(), m.getHeight()) - 40) / (LorlaTia.arraySt.length + 1);
        return new Point(30 + (col + 1) * cw + cw / 2, 20 + (row + 1) * cw + cw / 2);
    }

    /** Draws the pairs as a user does, by matrix clicks, each file chosen in the dialog. */
    void draw(File file, int[]... pairs) {
        // Each pair gets its own answering block, so every press's chooser is answered with file;
        // p[0] is the column, the source probe, and p[1] the row, the target, so {0, 2} adds
        // A-->C.
        for (int[] p : pairs) {
            answering(choose(file, null), () -> press(view().matrixDisplay, cell(view().matrixDisplay, p[0], p[1])));
        }
    }

    @Test
    public void probeClicksAndMatrixCellsDrawAndRemoveExperiments() {
        Combo c = view();
        // The probe points are read only after egui has been painted; a press on the first selects
        // A, and a press on the second opens the chooser that adds A-->B.
        paint(c.egui);
        Point a = LoopViewer.cPtarray[0];
        Point b = LoopViewer.cPtarray[1];
        press(c.egui, a);
        assertEquals(Color.yellow.getRGB(), paint(c.egui).getRGB(a.x - 6, a.y - 4));
        answering(choose(tav1, null), () -> press(c.egui, b));
        draw(tav2, new int[]{0, 2});
        assertEquals(Arrays.asList("A-->B", "A-->C"), Arrays.asList(ExpList.listModel.toArray()));
        assertEquals(Arrays.asList("1_AB.tav", "2_BA.tav"), Arrays.asList(ExpList.listModelFile.toArray()));
        // A press on a cell that holds a pair removes the pair and its file.
        press(c.matrixDisplay, cell(c.matrixDisplay, 0, 2));
        assertEquals(Arrays.asList("A-->B"), Arrays.asList(ExpList.listModel.toArray()));
        assertEquals(Arrays.asList("1_AB.tav"), Arrays.asList(ExpList.listModelFile.toArray()));
        assertEquals("B", ((ExpList.DrawLabel) ExpList.Icon_hm.keySet().iterator().next()).s);
        // a pair added after a removal keeps its own label when the older pair is removed
        draw(tav2, new int[]{1, 2});
        press(c.matrixDisplay, cell(c.matrixDisplay, 0, 1));
        draw(tav1, new int[]{0, 2});
        press(c.matrixDisplay, cell(c.matrixDisplay, 1, 2));
        assertEquals(Arrays.asList("A-->C"), Arrays.asList(ExpList.listModel.toArray()));
        assertEquals(1, ExpList.Icon_hm.size());
        ExpList.DrawLabel label = (ExpList.DrawLabel) ExpList.Icon_hm.keySet().iterator().next();
        assertEquals("A C 1_AB.tav", label.f + " " + label.s + " " + label.file);
        // a cancelled file dialog keeps the files in line, and each row shows its own pair
        answering(d -> find(d, JFileChooser.class, null).cancelSelection(), () -> press(c.matrixDisplay, cell(c.matrixDisplay, 1, 0)));
        draw(tav2, new int[]{2, 0}, new int[]{3, 0}, new int[]{2, 1});
        assertEquals(Arrays.asList("1_AB.tav", "", "2_BA.tav", "2_BA.tav", "2_BA.tav"), Arrays.asList(ExpList.listModelFile.toArray()));
        onEdt(() -> {
            // on the event thread, which paints the list with the same renderer
            for (int i = 0; i < ExpList.listModel.size(); i++) {
                JLabel row = (JLabel) c.elist.list.getCellRenderer().getListCellRendererComponent(c.elist.list, ExpList.listModel.get(i), i, false, false);
                assertEquals(ExpList.listModel.get(i), ((ExpList.DrawLabel) row.getIcon()).f + "-->" + ((ExpList.DrawLabel) row.getIcon()).s);
            }
        });
        // an arrow straight down has its wings behind the tip
        Point[] down = new ArrowFactory().createLineArrow(50, 0, 50, 100);
        // Points 2 and 3 are taken as the wings; with the line ending at y 100, both must lie
        // above that end.
        assertTrue(down[2].y < 100 && down[3].y < 100);
    }

    @Test
    public void runAnovaWritesTheTableAndTheFittedValues() throws Exception {
        // a single pair already gives a table
        draw(tav1, new int[]{0, 1});
        // Deleting the table first makes its existence after the click proof that this click wrote
        // it.
        new File("AnovaTable.txt").delete();
        view().button.doClick();
        assertTrue(new File("AnovaTable.txt").exists());
        draw(tav1, new int[]{2, 0});
        draw(tav2, new int[]{1, 2});
        new File("AnovaTable.txt").delete();
        view().button.doClick();
        List<String> table = Files.readAllLines(new File("AnovaTable.txt").toPath());
        assertEquals("Source\tdf\tSS\tMS", table.get(0));
        assertTrue(table.get(1).startsWith("ADV\t5\t"));
        assertTrue(table.get(3).startsWith("VG\t14\t"));
        assertTrue(table.get(6).startsWith("error\t21\t"));
        assertEquals(8, Files.readAllLines(new File("AnovaObject.txt").toPath()).size());
    }

    @Test
    public void fTestGroupsReplicatesAndWritesItsResult() throws Exception {
        draw(tav1, new int[]{0, 1});
        draw(tav2, new int[]{1, 0});
        Combo c = view();
        assertTrue(SwingUtilities.isDescendingFrom(c.textRepNumCol, c) && SwingUtilities.isDescendingFrom(c.textPermNum, c));
        // Field 1, the spot id, is the replicate column, so each gene's two spots are grouped;
        // postActionEvent fires the field's listeners as Enter does.
        c.textRepNumCol.setText("1");
        c.textRepNumCol.postActionEvent();
        c.textPermNum.setText("5");
        c.textPermNum.postActionEvent();
        find(c, JCheckBox.class, "Run F-Test").doClick();
        new File("FTestResult.txt").delete();
        c.button.doClick();
        List<String> lines = Files.readAllLines(new File("FTestResult.txt").toPath());
        // The nine lines are one line ahead of the eight spots in grouped order g1, g1, g2, g2,
        // g3, g3, g4, g4, so index 3 is spot 2 of each file and index 4 is spot 4.
        assertEquals(9, lines.size());
        // gene g2's first replicate is the second line of each file
        assertTrue(lines.get(3).startsWith("201\t95\t99\t205\t"));
        assertTrue(lines.get(4).startsWith("199\t105\t101\t197\t"));
    }

    @Test
    public void newProbeSelectionKeepsThePairsOfTheSelectedProbes() {
        draw(tav1, new int[]{0, 1}, new int[]{0, 3});
        menu("New Probe Selection");
        // Indices 0 to 2 keep A, B and C; a chooser that MODIFY opens gets tav1.
        LorlaTia.sp.listselect.setSelectedIndices(new int[]{0, 1, 2});
        answering(choose(tav1, null), () -> menu("MODIFY"));
        assertArrayEquals(new String[]{"A", "B", "C"}, shown().probes);
        assertEquals(new HashSet<>(Arrays.asList("A B")), ExpList.hm.keySet());
        // with no probe selected MODIFY shows nothing, and a database can still be chosen
        menu("New Probe Selection");
        LorlaTia.sp.listselect.clearSelection();
        // With no answering block, MODIFY must open no modal dialog here, or onEdt would wait on
        // it forever.
        menu("MODIFY");
        lorla.new MyDatabaseSelector().actionPerformed(new ActionEvent(lorla, 0, "none"));
        assertTrue(LorlaTia.sp.isShowing());
    }

    @Test
    public void saveThenOpenBringsThePairsBackAndCloseReturns() throws Exception {
        draw(tav1, new int[]{0, 1}, new int[]{0, 3});
        File saved = new File("design.ser").getAbsoluteFile();
        // The save chooser has no TAV filter, so choose hands it the other file, design.ser.
        answering(choose(null, saved), () -> menu("Save"));
        menu("New Probe Selection");
        LorlaTia.sp.listselect.setSelectedIndices(new int[]{0, 1, 2});
        answering(choose(tav1, null), () -> menu("MODIFY"));

        // The open chooser gets design.ser, and any TAV chooser opened while the design is
        // restored gets tav2.
        answering(choose(tav2, saved), () -> menu("Open"));
        Combo opened = shown();
        assertEquals(6, opened.probes.length);
        assertEquals(6, LorlaTia.probeCount);
        assertEquals("design.ser", opened.titledBorder.getTitle());
        assertEquals(new HashSet<>(Arrays.asList("A B", "A D")), ExpList.hm.keySet());
        // a file that holds no saved design leaves the view as it was
        answering(choose(null, tav1), () -> menu("Open"));
        // assertSame checks identity, so not even a rebuilt copy of the view may replace it.
        assertSame(opened, shown());
        assertEquals(new HashSet<>(Arrays.asList("A B", "A D")), ExpList.hm.keySet());

        answering(choose(tav1, null), () -> menu("Close"));
        assertEquals(3, shown().probes.length);
        assertEquals(new HashSet<>(Arrays.asList("A B")), ExpList.hm.keySet());
    }

    @Test
    public void arrowsDialogEnterSetsTheArrowSize() {
        // A one-element array lets the lambda hand out the sizes it reads while the dialog is
        // still open.
        int[][] entered = new int[1][];
        answering(d -> {
            LorlaTia.MyArrowSelector mas = find(d, LorlaTia.MyArrowSelector.class, null);
            mas.sliderbar.setValue(8);
            mas.ahsliderbar.setValue(16);
            find(d, JButton.class, "ENTER").doClick();
            // The size is copied before TO DEFAULT SIZES changes it, and RETURN closes the dialog
            // so that menu can return.
            entered[0] = view().egui.getArrowSize().clone();
            find(d, JButton.class, "TO DEFAULT SIZES").doClick();
            find(d, JButton.class, "RETURN").doClick();
        }, () -> menu("Arrows"));
        assertArrayEquals(new int[]{8, 35, 16}, entered[0]);
        assertArrayEquals(new int[]{6, 45, 15}, view().egui.getArrowSize());
        assertEquals(5, lorla.getArrowWidth());
        assertEquals(10, lorla.getArrowHead());
    }

    @Test
    public void displayClearsEveryExperiment() {
        draw(tav1, new int[]{0, 1});
        menu("Display");
        assertTrue(ExpList.hm.isEmpty());
        assertTrue(ExpList.listModel.isEmpty());
        assertTrue(ExpList.listModelFile.isEmpty());
    }

    @Test
    public void printRendersPageZeroOnly() {
        Combo c = view();
        BufferedImage img = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        // Page 0 draws at least one pixel of colour 50, 100, 200; page 1 answers NO_SUCH_PAGE,
        // which under the Printable contract ends the job.
        assertEquals(Printable.PAGE_EXISTS, c.print(img.getGraphics(), new PageFormat(), 0));
        assertTrue(Arrays.stream(img.getRGB(0, 0, 600, 800, null, 0, 600)).anyMatch(rgb -> rgb == new Color(50, 100, 200).getRGB()));
        assertEquals(Printable.NO_SUCH_PAGE, c.print(img.getGraphics(), new PageFormat(), 1));
    }

    @Test
    public void helpMenuShowsAboutAndDirections() {
        String[] text = new String[1];
        answering(d -> {
            text[0] = find(d, JTextPane.class, null).getText();
            // Disposing the dialog lets the blocked menu call return.
            d.dispose();
        }, () -> menu("About LorlaTia"));
        assertTrue(text[0].contains("The Experiment Designer was created"));
        answering(d -> {
            text[0] = find(d, JTextPane.class, null).getText();
            d.dispose();
        }, () -> menu("Directions for Use"));
        assertNotNull(text[0]);
        assertTrue(text[0].contains("Directions for use:"));
    }
}
