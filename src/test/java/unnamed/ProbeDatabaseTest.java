/*
 * Tests the probe database path: rows puts known rows into the test_mad tables of the MariaDB
 * server named by the sybase.server property, chooseDatabase opens a window on that database, and
 * push clicks a legend button and returns the ProbeInfo it adds to the frame. Each test builds its
 * own window, and stop disposes every window after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Dialogs.answering;
import static unnamed.Dialogs.find;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ProbeDatabaseTest {

    @BeforeClass
    public static void rows() throws Exception {
        Connection con = DriverManager.getConnection("jdbc:mariadb://" + System.getProperty("sybase.server")
                + "/test_mad", "dbuser", "DB_PASSWORD_PLACEHOLDER");
        Statement st = con.createStatement();
        // Both tables are emptied first, so each run sees exactly these rows: p53 with one
        // probe_source row and myc with none.
        st.executeUpdate("delete from probe");
        st.executeUpdate("delete from probe_source");
        st.executeUpdate("insert into probe values ('p53', 'human', 'liver'), ('myc', 'mouse', 'brain')");
        st.executeUpdate("insert into probe_source values ('p53', 'lab one', '2001-05-01')");
        con.close();
    }

    @After
    public void stop() {
        for (Window w : Window.getWindows()) w.dispose();
    }

    /** Database > Select Database > test_mad, then MODIFY, from a new window. */
    static LorlaTia chooseDatabase() {
        LorlaTia.arraySt = new String[]{"A", "B", "C", "D", "E", "F"};
        LorlaTia lorla = new LorlaTia("LorlaTia");
        lorla.new MyDatabaseSelector().actionPerformed(new ActionEvent(lorla, 0, "test_mad"));
        List<Object> listed = Arrays.asList(LorlaTia.sp.listModel.toArray());
        // The listing order comes from the database, so either assignment of p53 and myc to A and
        // B is accepted.
        assertTrue(listed.containsAll(Arrays.asList("A  p53", "B  myc")) || listed.containsAll(Arrays.asList("A  myc", "B  p53")));
        // MODIFY is called with no dialog answerer, so the view it builds must open no modal
        // dialog.
        lorla.new MyMenuListener().actionPerformed(new ActionEvent(lorla, 0, "MODIFY"));
        return lorla;
    }

    static ProbeInfo push(String probe) {
        find(LorlaTiaTest.shown(), JButton.class, probe).doClick();
        // The click adds the ProbeInfo to the frame's content pane, so it is taken as the last
        // component.
        Component[] content = LorlaTia.frame.getContentPane().getComponents();
        return (ProbeInfo) content[content.length - 1];
    }

    @Test
    public void selectDatabaseListsTheProbesAndTheLegendNamesThem() {
        chooseDatabase();
        Combo view = LorlaTiaTest.shown();
        assertEquals(6, view.probes.length);
        // Legend buttons 0 and 1 are compared as a set, for the same ordering reason.
        assertEquals(new HashSet<>(Arrays.asList("p53", "myc")),
                new HashSet<>(Arrays.asList(view.legend.button[0].getText(), view.legend.button[1].getText())));
    }

    @Test
    public void legendButtonShowsTheProbeRowsOrSaysThereAreNone() {
        chooseDatabase();
        ProbeInfo info = push("p53");
        assertEquals("Probe Information: p53", info.getTitle());
        JTable table = find(info.getContentPane(), JTable.class, null);
        // The single p53 row shows liver in column 2 and its probe_source value in column 4.
        assertEquals(1, table.getRowCount());
        assertEquals("liver", table.getValueAt(0, 2));
        assertEquals("lab one", table.getValueAt(0, 4));
        // the table asks for the height of its rows, so that the scroll pane reaches every one
        assertEquals(table.getRowCount() * table.getRowHeight(), table.getPreferredSize().height);
        // myc has no probe_source row, so its window is titled as having no data.
        assertEquals("NO DATA FOR myc", push("myc").getTitle());
    }

    @Test
    public void legendButtonWithoutDatabaseAsksForOne() {
        LorlaTia.arraySt = new String[]{"A", "B", "C", "D", "E", "F"};
        new LorlaTia("LorlaTia");
        Object[] message = new Object[1];
        answering(d -> {
            JOptionPane pane = find(d, JOptionPane.class, null);
            message[0] = pane.getMessage();
            // Setting the pane's value closes its dialog as a click on OK does, so the button
            // click can return.
            pane.setValue(JOptionPane.OK_OPTION);
        }, () -> find(LorlaTiaTest.shown(), JButton.class, "A").doClick());
        assertEquals("Must choose a database to receive ProbeInformation", message[0]);
    }
}
