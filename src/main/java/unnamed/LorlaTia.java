/*
 * Runs a Swing window that shows experiment views (Combo panels) built from a list of probe names
 * and the probe pairs stored in ExpList.hm, and lets the user save, reopen, close, print and
 * restyle them. loadGUI builds the frame, the first view and a menu bar; the menu items, the
 * MODIFY button and the arrow dialog's buttons all feed MyMenuListener, while the database items
 * feed MyDatabaseSelector. Views are kept in the static viewStack with the shown one last, and the
 * probe selector takes a view's place until MODIFY builds a new Combo from the chosen names.
 * saveFile and openFile write and read three objects in a fixed order (probe names, pair map, two
 * arrow sizes), and loadCombo turns a pair map into list entries and matrix cells. Much state is
 * static and shared: the probe array, the arrow sizes, the view stack and the ExpList and
 * MatrixDisplay stores that menuCLEAR empties before each new view is filled.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class LorlaTia {
    /**
     * The first view, made by button_resp and kept at the bottom of viewStack.
     */
    Combo com;
    static MyJFrame frame;
    /**
     * The probe selector panel last built by enterButton; MODIFY reads its chosen names and
     * removes it from the pane.
     */
    static SelectProbes sp;
    static int[] sel_ind;

    /**
     * Sets database that user has chosen to use
     * gives option for user to choose new or keep current
     * selected probe set.
     * *
     */
    public class MyDatabaseSelector implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            // The item label is never null, so enterButton then keeps the current arraySt instead
            // of restoring the defaults; "none" goes to SelectProbes like any other label.
            current_db = event.getActionCommand();
            Component[] content = frame.getContentPane().getComponents();
            // Component.toString begins with the class name followed by '[', so the first token is
            // a class name such as "unnamed.Combo". At startup button_resp adds the Combo before
            // the menu bar, so it is the first component; the rebuilding paths add the bar first.
            String name = content[0].toString();
            StringTokenizer stc = new StringTokenizer(name, "[");
            name = stc.nextToken();
            // The pane holds at least the menu bar, which may be its only component.
            System.out.println("XXXX" + name + "YYYY " + content[content.length - 1].toString());

            if (name.equals("unnamed.Combo")) {
                // The popped view is kept in ret, whose border title MODIFY later gives to the new
                // view.
                ret = (Combo) viewStack.lastElement();
                viewStack.remove(ret);
            }

            // The pane is rebuilt with the bar and a fresh probe selector; the popped view
            // survives only in ret.
            frame.getContentPane().removeAll();
            frame.getContentPane().add(bar, BorderLayout.NORTH);

            frame.getContentPane().add(enterButton(current_db));
            frame.validate();
        }
    }

    public class MyMenuListener implements ActionListener {
        public void actionPerformed(ActionEvent select) {
            String strselect = select.getActionCommand();
            // Dispatch uses the leading characters of the item or button label, so every label
            // routed here needs at least three characters. Renaming one can move it to another
            // case or to none. Save, MODIFY, New Probe Selection, Close, Open, Print, RETURN,
            // ENTER and TO DEFAULT SIZES differ by their first letter. Display and Directions for
            // Use differ by the third letter, and Arrows and About LorlaTia by the second.
            char first = strselect.charAt(0);
            char second = strselect.charAt(1);
            char third = strselect.charAt(2);
            // spath names a LorlaTia.java in the working directory and only seeds the starting
            // location of the two file choosers.
            File filenew = new File("LorlaTia.java");
            String spath = filenew.getAbsolutePath();

            switch (first) {
                case 'S':
                    JFileChooser sa = new JFileChooser(spath);
                    int optionS = sa.showSaveDialog(frame);
                    if (optionS == JFileChooser.APPROVE_OPTION) {
                        try {
                            File dir = new File(sa.getSelectedFile().getAbsolutePath());
                            // saveFile catches and prints its own errors, so this catch sees only
                            // failures before it, such as building the path.
                            saveFile(dir);
                        } catch (Exception exc) {
                            exc.printStackTrace();
                        }//end catch
                    }//end if
                    break;
                case 'M':
                    // MODIFY: the names chosen in the selector; loadCombo later stores the same
                    // array into p_n and arraySt.
                    p_n = sp.getProbeNames();

                    frame.getContentPane().remove(sp);

                    // With nothing chosen the selector is removed and nothing replaces it, so the
                    // pane shows only the menu bar until another action rebuilds it.
                    if (p_n.length == 0) {
                        break;
                    } else {
                        frame.getContentPane().remove(sp);

                        Combo n_combo = new Combo(p_n);

                        // ExpList.hm still holds the pairs of the previous view here, so they
                        // carry over. Example: pairs "A B" and "B E" with A, B and C chosen keep
                        // only A B.
                        loadCombo(n_combo, p_n, ExpList.hm, new int[]{awidth, aheadsize});

                        n_combo.egui.setArrowSize(awidth, aheadsize);

                        // ret is the view last popped or shown, normally the one New Probe
                        // Selection or a database choice took off the stack.
                        n_combo.titledBorder = new TitledBorder(ret.titledBorder.getTitle());
                        n_combo.titledBorder.setTitleColor(Color.black);
                        n_combo.setBorder(n_combo.titledBorder);

                        // The new view goes on top of the stack, so Close, Print and Save act on
                        // it next.
                        viewStack.add(n_combo);
                        frame.getContentPane().add(n_combo);
                        frame.validate();
                    }
                    break;

                case 'N':
                    // No view is left on the stack while probes are being selected.
                    if (!viewStack.isEmpty()) {
                        ret = (Combo) viewStack.lastElement();
                        viewStack.remove(ret);
                    }
                    frame.getContentPane().removeAll();
                    frame.getContentPane().add(bar, BorderLayout.NORTH);

                    frame.getContentPane().add(enterButton(current_db));
                    frame.validate();

                    break;

                case 'C':
                    // viewStack holds the views as a stack, the Combo on screen last.
                    // The first one, built by button_resp, is never popped here; closing it ends
                    // the program.
                    if (viewStack.size() == 1) {
                        System.exit(0);
                    }
                    // The shown view is dropped; its pairs live only in the shared stores, which
                    // menuCLEAR empties before the view below is reloaded.
                    ret = (Combo) viewStack.lastElement();
                    viewStack.remove(ret);

                    ret = (Combo) viewStack.lastElement();
                    menuCLEAR();
                    try {
                        // The view below is restored from the temp file that Open wrote under that
                        // Combo's border title, for example "LorlaTia.temp" for the starting
                        // view, and takes its place on the stack. A missing or unreadable file
                        // leaves the stack as it is.
                        Combo restored = openFile(new File(ret.titledBorder.getTitle() + ".temp"));
                        if (restored != null) viewStack.set(viewStack.size() - 1, restored);
                        ret = (Combo) viewStack.lastElement();
                    } catch (Exception e) {
                    }
                    frame.validate();
                    break;
                case 'D':
                    // Display: empties the shared pair stores and calls MatrixDisplay.matrixClear;
                    // the view stays on the pane and on the stack.
                    if (third == 's') {
                        menuCLEAR();              // clear out arrays before
                    }
                    // constructing new combobox to display on GUI
                    // called when Display selected from menu
                    if (third == 'r') {
                        String textd = "\n" +
                                "\tDirections for use:\n" +
                                "\tPurpose:\tThe LorlaTia was created to facilitate the drawing of experimental designs for microarray projects.\n" +
                                "\tBasic Use:\tThe circles represent the probes used in the experiments.  Clicking on the first probe causes that circle to turn yellow.  Clicking on the second probe circle causes a line to be drawn between the two circles indicating the experiment will be probe 1 vs probe 2.  The arrowhead indicates directionality of the experiment.  A textual representation is listed in a panel to the right side of the view.  And the corresponding box in the matrix becomes shaded.\n" +
                                "Experiments may also be added by clicking on a non-shaded area of the matrix.  The directionality of the matrix is col X row, so that an experiment between probe 1 and probe 2 will relate to a box in the matrix represented by col 1 X row 2.\n" +
                                "Experiments may be removed by clicking on the matrix or by reclicking on probe 1 circle and probe 2 circle.\n" +
                                "\tFeatures:\tProbes may be added or removed by selecting 'Database' on the main menu Then 'New Probe selection'.  In versions that include Database links, one may change or select probes by choosing 'Database' then 'Select Database'.\n" +
                                "Under the 'File' menu, views may be saved or printed, saved views may be reopened,  files may be closed.\n" +
                                "'ReSet' allows the user to reset the shape of the arrows or clear the current view.\n" +
                                "When a database is being accessed, probe information will be displayed when the buttons in the probe legend found in the far bottom right of the view are selected.";
                        SimpleAttributeSet attr = new SimpleAttributeSet();
                        StyleConstants.setForeground(attr, Color.blue);
                        ImageIcon iii = new ImageIcon("ma_icon.jpg");

                        JTextPane jtpd = new JTextPane();
                        JScrollPane jspane = new JScrollPane();
                        jtpd.add(jspane);
                        jtpd.insertIcon(iii);
                        // showMsg appends at the document end, so the text lands after the icon
                        // inserted just above.
                        showMsg(jtpd, textd, attr);
                        jtpd.setSize(500, 600);
                        jtpd.setVisible(true);

                        JDialog jdtd = new JDialog(frame, "ExpD Help", true);
                        jdtd.setSize(500, 600);
                        jdtd.getContentPane().add(jtpd);
                        jdtd.setVisible(true);

                    }
                    break;

                case 'T':
                    // reset slider bars for drawing arrows to default values
                    // called when the default sizes button is pushed on MyArrowSelector
                    ret = (Combo) viewStack.lastElement();

                    // setValue notifies MyChangeListener only when a value changes, and each
                    // notification copies both sliders into awidth and aheadsize. mas is set by
                    // the Arrows case, which must have run first, since only its dialog holds this
                    // button.
                    ret.egui.setArrowSize(0, 0);
                    mas.sliderbar.setValue(5);
                    mas.ahsliderbar.setValue(10);
                    mas.repaint();

                    // The pane is rebuilt with the bar first and the shown view, then repainted
                    // and laid out again.
                    frame.getContentPane().removeAll();
                    frame.getContentPane().add(bar, BorderLayout.NORTH);
                    frame.getContentPane().add(ret);
                    ret.matrixDisplay.repaint();
                    ret.egui.repaint();
                    ret.repaint();
                    frame.validate();

                    break;

                case 'O':
                    ret = (Combo) viewStack.lastElement();
                    // The shown view is written to a temp file named after its title, which Close
                    // reads back to restore it. A view restored by Close is titled
                    // "LorlaTia.temp", so Open from it writes "LorlaTia.temp.temp". deleteOnExit
                    // removes the file when the JVM exits normally.
                    File savethis = new File(ret.titledBorder.getTitle() + ".temp");
                    savethis.deleteOnExit();
                    saveFile(savethis);
                    try {
                        JFileChooser op = new JFileChooser(spath);
                        int optionO = op.showOpenDialog(frame);
                        if (optionO == JFileChooser.APPROVE_OPTION) {
                            dir = op.getSelectedFile().getAbsolutePath();
                            // openFile has already emptied the old view's stores and put c_open on
                            // the pane; here it is only pushed on the stack.
                            Combo c_open = openFile(new File(dir));
                            if (c_open == null) break;   // unreadable: the view stays as it was
                            // awidth and aheadsize were just set from the file by openFile.
                            c_open.egui.setArrowSize(awidth, aheadsize);
                            viewStack.add(c_open);
                            frame.validate();
                            // This break leaves the switch from inside the try.
                            break;
                        }
                    } catch (Exception e) {
                    }
                    break;

                case 'P':
                    try {
                        // setPrintable accepts the Combo, so Combo implements Printable.
                        // pageDialog returns the default page if the user cancels, and a cancelled
                        // print dialog skips printing.
                        PrinterJob job = PrinterJob.getPrinterJob();
                        PageFormat format = job.pageDialog(job.defaultPage());

                        Combo cinst = (Combo) viewStack.lastElement();
                        job.setPrintable(cinst, format);
                        if (job.printDialog()) {
                            job.print();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                case 'A':
                    if (second == 'r') {
                        ret = (Combo) viewStack.lastElement();

                        // Arrows: a new selector and modal dialog are made each time, so the
                        // sliders start at 5 and 10 whatever awidth and aheadsize hold. setVisible
                        // blocks until the dialog is hidden by RETURN or closed.
                        jd = new JDialog(frame, "ReSet Arrows", true);
                        jd.setSize(400, 300);
                        // mas is kept in a field so TO DEFAULT SIZES can reset its sliders.
                        mas = new MyArrowSelector(LorlaTia.this, "ReSet Arrows");
                        jd.getContentPane().add(mas);
                        jd.setLocationRelativeTo(ret.legend);

                        jd.setVisible(true);
                        frame.validate();
                    }
                    if (second == 'b') {
                        // About: a modal dialog with the icon and a red credit line.
                        String text = "     The Experiment Designer was created by Jane Doe, John Roe, and Max Sample at The Example Institute (EXI), 2001";

                        SimpleAttributeSet attrs = new SimpleAttributeSet();
                        StyleConstants.setForeground(attrs, Color.red);
                        ImageIcon ii = new ImageIcon("ma_icon.jpg");
                        JTextPane jtp = new JTextPane();
                        jtp.insertIcon(ii);
                        showMsg(jtp, text, attrs);
                        jtp.setSize(100, 400);
                        jtp.setVisible(true);

                        JDialog jdt = new JDialog(frame, "ExpD Help", true);
                        jdt.setSize(100, 400);
                        jdt.getContentPane().add(jtp);

                        jdt.setVisible(true);
                    }
                    break;

                case 'R':
                    // RETURN: hiding the modal dialog lets the blocked setVisible call in the
                    // Arrows case return; jd is set only there.
                    jd.setVisible(false);
                    frame.validate();
                    break;

                case 'E':
                    // ENTER applies the sizes without closing the dialog; a slider not moved since
                    // the dialog opened leaves its static as it was before.
                    ret = (Combo) viewStack.lastElement();

                    // These are the slider values copied into the static fields by
                    // MyChangeListener.
                    int width = getArrowWidth();
                    int head = getArrowHead();
                    ret.egui.setArrowSize(width, head);
                    frame.getContentPane().removeAll();
                    frame.getContentPane().add(bar, BorderLayout.NORTH);

                    frame.getContentPane().add(ret);
                    ret.matrixDisplay.repaint();
                    ret.egui.repaint();
                    ret.repaint();
                    frame.validate();
                    break;

                case 'H':
                    System.out.println("abcdefg");
                    JTextPane jtp = new JTextPane();
                    jtp.setBackground(Color.red);
                    jtp.setSize(300, 200);
                    jtp.setVisible(true);
                    JDialog jdt = new JDialog(frame, "ExpD Help", true);
                    jdt.setSize(400, 300);
                    jdt.getContentPane().add(jtp);
                    jdt.setVisible(true);

                    break;
            }

        }
    }

    /**
     * A static nested panel, so it reaches a LorlaTia instance only through owner, which it needs
     * to create MyMenuListener objects; its listener writes the static arrow sizes directly.
     */
    static class MyArrowSelector extends JPanel {
        private final LorlaTia owner;
        JSlider ahsliderbar;
        JSlider sliderbar;

        public class MyChangeListener implements ChangeListener {
            public void stateChanged(ChangeEvent che) {
                // Each slider has its own listener, but every change copies both values. Example:
                // moving width to 8 while the head slider sits at 10 sets awidth 8 and aheadsize
                // 10.
                awidth = sliderbar.getValue();
                aheadsize = ahsliderbar.getValue();
            }
        }

        public MyArrowSelector(LorlaTia owner, String title) {
            this.owner = owner;
            setBackground(Color.white);
            setLayout(new GridBagLayout());
            GBA gbl = new GBA();

            // The three labels begin with R, T and E, the first letters MyMenuListener dispatches
            // on.
            JButton jbtn = new JButton("RETURN");
            jbtn.addActionListener(owner.new MyMenuListener());
            JButton def = new JButton("TO DEFAULT SIZES");
            def.addActionListener(owner.new MyMenuListener());
            JButton ent = new JButton("ENTER");
            ent.addActionListener(owner.new MyMenuListener());

            JLabel jlbl = new JLabel("Arrow Width");
            // Width runs 0 to 10 starting at 5; with labels every 10 only 0 and 10 are labelled.
            sliderbar = new JSlider(JSlider.HORIZONTAL, 0, 10, 5);
            sliderbar.setMinorTickSpacing(2);
            sliderbar.setMajorTickSpacing(10);
            sliderbar.setPaintTicks(true);
            sliderbar.setPaintLabels(true);
            Dictionary dict = sliderbar.createStandardLabels(10);
            sliderbar.setLabelTable(dict);

            JLabel jlbl2 = new JLabel("ArrowHead Size");
            // Head size runs 0 to 20 starting at 10, labelled at 0, 10 and 20.
            ahsliderbar = new JSlider(JSlider.HORIZONTAL, 0, 20, 10);
            ahsliderbar.setMinorTickSpacing(2);
            ahsliderbar.setMajorTickSpacing(10);
            ahsliderbar.setPaintTicks(true);
            ahsliderbar.setPaintLabels(true);
            Dictionary dict2 = ahsliderbar.createStandardLabels(10);
            ahsliderbar.setLabelTable(dict2);

            gbl.add(this, jlbl, 0, 1, 1, 1, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
            gbl.add(this, sliderbar, 0, 2, 3, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
            gbl.add(this, jlbl2, 0, 3, 1, 1, 0, 0, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
            gbl.add(this, ahsliderbar, 0, 4, 3, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER);
            JPanel center = new JPanel();
            center.setBackground(Color.white);
            center.add(jbtn);
            center.add(def);
            center.add(ent);
            gbl.add(this, center, 0, 5, 3, 1, 0, 0, 10, GridBagConstraints.CENTER);
            // Listeners are attached last, so building the panel leaves awidth and aheadsize
            // untouched.
            sliderbar.addChangeListener(new MyChangeListener());
            ahsliderbar.addChangeListener(new MyChangeListener());
            setVisible(true);
        }
    }

    /**
     * Number of probes in arraySt, set by loadGUI and openFile.
     */
    static int probeCount = 0;
    static String[] probe_names;
    static Object[] selV;
    /**
     * The current probe names; enterButton, loadCombo and openFile replace the array.
     */
    static String[] arraySt = new String[]{"A", "B", "C", "D", "E", "F"};
    /**
     * The six default names restored by enterButton when no database is chosen.
     */
    String[] start = new String[]{"A", "B", "C", "D", "E", "F"};
    /**
     * Probe names whose indexes give the matrix column and row in loadCombo.
     */
    static String[] p_n;
    JButton bu;
    /**
     * State kept by openFile before it reads a file, or set by saveInstance; a_save holds width
     * then head.
     */
    static String[] s_save;
    static HashMap h_save;
    static int[] a_save = new int[2];
    JMenuBar bar;
    Combo open_com;
    /**
     * The view last popped or last looked at; several cases read its title, legend or egui.
     */
    Combo ret;
    MyArrowSelector mas;
    /**
     * Arrow width and head size shared by the slider listener, file load and save, MODIFY and
     * ENTER; zero until first set.
     */
    static int awidth;
    static int aheadsize;
    /**
     * Raw Vector of Combo objects, so every read is cast.
     */
    static Vector viewStack = new Vector();
    String dir;
    String savefile;

    /**
     * Labels of the Select Database items; the chosen label becomes current_db.
     */
    String[] dbs = {"none", "aged", "cage", "mad", "mage", "musage", "page", "rage", "test_mage", "test_mad"};
    /**
     * Null until a database item is chosen; null makes enterButton restore the default names.
     */
    static String current_db;

    /**
     * The arrow selector dialog, built by Arrows and hidden by RETURN.
     */
    JDialog jd;

    public LorlaTia(String s) {
        // Resets the static choice so the first probe selector starts from the defaults; the frame
        // is shown only after loadGUI has filled it.
        current_db = null;

        loadGUI(s);

        frame.pack();
        frame.setVisible(true);
    }

    public static void main(String[] args) {
        new LorlaTia("LorlaTia");

    }

    /**
     * Constructs panel to be used to select probes
     * *
     */
    public JPanel enterButton(String datab) {

        // MODIFY routes to the 'M' case, which reads names from this same sp and removes it.
        current_db = datab;
        if (current_db == null) {
            arraySt = start;

            sp = new SelectProbes(arraySt, null);
            bu = new JButton("MODIFY");
        } else {
            sp = new SelectProbes(arraySt, current_db);
            bu = new JButton("MODIFY");
        }
        bu.addActionListener(new MyMenuListener());
        sp.add(bu);

        return sp;
    }

    public void loadGUI(String s) {
        frame = new MyJFrame(s);
        // The first view is built from the six default names.
        probeCount = arraySt.length;

        // The view is added before the menu bar, so it is the pane's first component, which
        // MyDatabaseSelector checks.
        button_resp(arraySt);
        frame.setResizable(true);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                System.exit(0);
            }

            ;

            public void windowOpened(WindowEvent evt) {
            }

            ;
        });
        frame.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                // Layout is redone on every resize so the view fills the new size.
                frame.validate();

            }
        });

        // adding menu bar
        bar = new JMenuBar();
        JMenu menu = new JMenu("File");   //constructing file menu
        bar.add(menu);

        JMenuItem openit = new JMenuItem("Open");  //file menu items
        menu.add(openit);
        // The char widens to a key code, and upper-case letters equal their VK_ codes, so this is
        // Ctrl+O.
        openit.setAccelerator(KeyStroke.getKeyStroke('O',
                java.awt.Event.CTRL_MASK, false));
        openit.addActionListener(new MyMenuListener());

        JMenuItem closeit = new JMenuItem("Close");
        menu.add(closeit);
        closeit.setAccelerator(KeyStroke.getKeyStroke('C',
                java.awt.Event.CTRL_MASK, false));
        closeit.addActionListener(new MyMenuListener());

        JMenuItem saveit = new JMenuItem("Save");
        menu.add(saveit);
        saveit.setAccelerator(KeyStroke.getKeyStroke('S',
                java.awt.Event.CTRL_MASK, false));
        saveit.addActionListener(new MyMenuListener());

        JMenuItem printit = new JMenuItem("Print");
        menu.add(printit);
        printit.setAccelerator(KeyStroke.getKeyStroke('P',
                java.awt.Event.CTRL_MASK, false));
        printit.addActionListener(new MyMenuListener());

        JMenu menu2 = new JMenu("Database");
        bar.add(menu2);
        // menu is still the File menu, so the separator goes after Print.
        menu.addSeparator();
        JMenu submenu = new JMenu("Select Database");
        for (int i = 0; i < dbs.length; i++) {
            JMenuItem menuitem = new JMenuItem(dbs[i]);
            // Each database item gets its own listener; the item label arrives as the action
            // command.
            menuitem.addActionListener(new MyDatabaseSelector());  //call method to respond
            submenu.add(menuitem);
        }
        menu2.add(submenu);

        JMenuItem addprobe = new JMenuItem("New Probe Selection");
        menu2.add(addprobe);
        addprobe.addActionListener(new MyMenuListener());

        JMenu menu31 = new JMenu("ReSet");
        bar.add(menu31);
        JMenuItem clearit = new JMenuItem("Display");
        menu31.add(clearit);
        clearit.setAccelerator(KeyStroke.getKeyStroke('D',
                java.awt.Event.CTRL_MASK, false));
        clearit.addActionListener(new MyMenuListener());

        JMenuItem arrowdraw = new JMenuItem("Arrows");
        menu31.add(arrowdraw);
        arrowdraw.setAccelerator(KeyStroke.getKeyStroke('A',
                java.awt.Event.CTRL_MASK, false));
        arrowdraw.addActionListener(new MyMenuListener());



        // adding help menu
        JMenu menu41 = new JMenu("Help");
        JMenuItem jmi = new JMenuItem("About LorlaTia");
        jmi.addActionListener(new MyMenuListener());
        menu41.add(jmi);
        JMenuItem jmid = new JMenuItem("Directions for Use");
        jmid.addActionListener(new MyMenuListener());
        menu41.add(jmid);
        bar.add(menu41);

        frame.getContentPane().add(bar, BorderLayout.NORTH);
    }

    public void showMsg(JTextPane pane, String msg, SimpleAttributeSet attrs) {
        Document doc = pane.getDocument();
        msg = msg + "\n";

        try {
            // The offset is the document length, so text always goes after anything already there,
            // such as an inserted icon.
            doc.insertString(doc.getLength(), msg, attrs);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes out the current experiment setup to a File using an ObjectOutputStream
     * *
     */
    public void saveFile(File path) {
        try (FileOutputStream ostream = new FileOutputStream(path);
             ObjectOutputStream p = new ObjectOutputStream(ostream)) {

            // Three objects are written in the order openFile reads them: probe names, the
            // ExpList.hm pair map, then an int[2] of width and head. Any exception, including
            // failing to open the file, is printed to standard error and the method returns
            // normally.
            String[] s = arraySt;
            HashMap h = ExpList.hm;

            int[] a = new int[2];
            a[0] = getArrowWidth();
            a[1] = getArrowHead();

            p.writeObject(s);
            p.writeObject(h);
            p.writeObject(a);
            p.flush();
        } catch (Exception e) {
            System.err.println("Caugth Exception: " + e.getMessage());
        }
    }

    /**
     * Reads in a previously written ObjectOutputStream File
     * and then calls loadCombo to display to GUI
     * *
     */
    public Combo openFile(File file_to_open) {

        s_save = arraySt;
        h_save = ExpList.hm;

        // The current names, pair map and arrow sizes are kept before the file replaces them.
        a_save[0] = getArrowWidth();
        a_save[1] = getArrowHead();

        // The pane is emptied only once the file has been read. If reading fails, the error is
        // printed, the pane keeps its view and null is returned.
        try (FileInputStream in = new FileInputStream(file_to_open);
             ObjectInputStream ois = new ObjectInputStream(in)) {
            // Only classes in java.lang, java.util and this package pass; a stream naming any
            // other class fails and null is returned.
            ois.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "java.lang.*;java.util.*;unnamed.*;!*"));

            // The casts follow saveFile's write order; a file with another layout fails with
            // ClassCastException, caught below.
            String[] probes = (String[]) ois.readObject();
            HashMap pairs = (HashMap) ois.readObject();
            int[] arrows = (int[]) ois.readObject();

            frame.getContentPane().removeAll();
            frame.getContentPane().add(bar, BorderLayout.NORTH);
            menuCLEAR();              // clear out arrays before opening

            // The Combo's legend reads arraySt, and Mousey searches probeCount probes.
            arraySt = probes;
            probeCount = probes.length;
            open_com = new Combo(probes);

            // The title is the file name without its directory, which is also the base of the temp
            // file Open writes for this view.
            open_com.titledBorder = new TitledBorder(file_to_open.getName());
            open_com.titledBorder.setTitleColor(Color.black);
            open_com.setBorder(open_com.titledBorder);
            // loadCombo also sets arraySt, p_n and the arrow sizes; the lines after it set the
            // sizes again from the same array.
            loadCombo(open_com, probes, pairs, arrows);
            awidth = arrows[0];
            aheadsize = arrows[1];

            open_com.egui.setArrowSize(arrows[0], arrows[1]);
            open_com.egui.repaint();
            // The new view is put on the pane here; callers decide whether to push it on
            // viewStack.
            frame.getContentPane().add(open_com);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return open_com;
    }

    /**
     * Sets global session variables
     * *
     */
    public void saveInstance(String[] sarray, HashMap hmap) {
        // Only references are stored; getStringArray and getHashMap return whatever this or
        // openFile stored last, or null before either runs.
        s_save = sarray;
        h_save = hmap;
    }

    /**
     * Accessor method
     * *
     */
    public String[] getStringArray() {
        return s_save;
    }

    /**
     * Accessor method
     * *
     */
    public HashMap getHashMap() {
        return h_save;
    }

    /**
     * Loads the experiment data from the given HashMap into the
     * given Combo and displays it in the GUI
     * *
     */
    public void loadCombo(Combo combo_inst, String[] arr, HashMap hash, int[] arrows) {

        try {
            // Both arraySt and p_n become arr; the index lookup below uses p_n.
            arraySt = arr;
            p_n = arr;
            HashMap h = hash;

            Set s = h.keySet();    //extract keys of map
            // The keys are copied to an array before menuCLEAR empties ExpList.hm, which matters
            // when hash is ExpList.hm itself, as with MODIFY.
            Object[] obj = s.toArray();
            String[] strarr = new String[obj.length];

            awidth = arrows[0];   //size of arrows used
            aheadsize = arrows[1];

            menuCLEAR();  //clear all arrays at this point for new map

            // goes through string array formed from loaded HashMap
            for (int i = 0; i < obj.length; i++) {

                strarr[i] = obj[i].toString();

                // Each key holds two names separated by a space, and only the first two tokens are
                // used. A key with fewer throws, and since the catch is outside the loop the keys
                // not yet handled are skipped.
                StringTokenizer st = new StringTokenizer(strarr[i], " ");

                String probeA = st.nextToken();
                String probeB = st.nextToken();


                // col is probeA's index and row probeB's; a repeated name gives its last index.
                // Example: names A, B, C and key "A C" give col 0 and row 2, so cell (0, 2) is
                // hit.
                int col = 0;
                int row = 0;
                int ahit = 0;
                int bhit = 0;

                // goes through the probe names to relate them to
                // a row and column in combo's matrixDisplay

                for (int w = 0; w < p_n.length; w++) {
                    if (probeA.equals(p_n[w])) {
                        col = w;
                        ahit = 1;
                    }
                    if (probeB.equals(p_n[w])) {
                        row = w;
                        bhit = 1;
                    }
                }

                //the string representing a loaded experiment combo is loaded into
                //the probelist if and only if both its probes are contained
                // in the current probe array

                if (ahit == 1 && bhit == 1) {
                    combo_inst.elist.add2List(probeA, probeB);
                    combo_inst.matrixDisplay.matrixCellHit(col, row);
                }
            }
        } catch (Exception e) {
        }
        // The repaint and layout run even after an exception in the loop.
        combo_inst.matrixDisplay.repaint();
        combo_inst.egui.repaint();
        combo_inst.repaint();
        frame.validate();
    }

    // method that constructs the initial Combo object to display

    public void button_resp(String[] p_n) {
        // The parameter p_n hides the static field of the same name.
        com = new Combo(p_n);

        // The title "LorlaTia" also names the temp file Close restores this view from.
        com.titledBorder = new TitledBorder("LorlaTia");
        com.titledBorder.setTitleColor(Color.black);

        // The first Combo sits at the bottom of viewStack.
        viewStack.add(com);
        com.setBorder(com.titledBorder);

        frame.getContentPane().add(com);
        com.matrixDisplay.repaint();
        com.egui.repaint();
    }

    /**
     * a method called to clear all arrays when
     * a new experiment Combo is being created
     * *
     */
    public void menuCLEAR() {
        // ExpList and MatrixDisplay are reached through class members, so these stores are shared
        // and not tied to one Combo; loadCombo and openFile call this before filling them again.
        ExpList.hm.clear();
        ExpList.listModel.clear();
        ExpList.listModelFile.clear();
        ExpList.Icon_hm.clear();
        MatrixDisplay.matrixClear();
        frame.repaint();
        frame.validate();
    }

    /**
     * Returns the arrow width chosen on its slider (0 to 10).
     */
    public int getArrowWidth() {
        return awidth;
    }

    public int getArrowHead() {
        // The head size, 0 to 20 when set by its slider; saveFile writes it second in the arrow
        // pair.
        return aheadsize;
    }
}
