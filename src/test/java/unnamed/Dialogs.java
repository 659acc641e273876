package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Test helpers: runs actions on the event thread and answers the modal dialogs that they open,
 * from a Swing timer, so that no test waits on one; finds components; writes TAV files.
 */
class Dialogs {

    /**
     * Runs r on the event thread, as Swing runs a user's clicks, and waits for it. A modal dialog
     * shown from another thread could be answered before it waits, and would then wait forever.
     */
    static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs action; every modal dialog it shows is handed to answer, which must close it. */
    static void answering(Consumer<JDialog> answer, Runnable action) {
        Timer timer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) answer.accept((JDialog) w);
            }
        });
        timer.start();
        try {
            onEdt(action);
        } finally {
            timer.stop();
        }
    }

    /** Answers every file chooser with tav, or with other when it is no TAV chooser. */
    static Consumer<JDialog> choose(File tav, File other) {
        return d -> {
            JFileChooser fc = find(d, JFileChooser.class, null);
            fc.setSelectedFile(fc.getFileFilter() instanceof MyFileFilter ? tav : other);
            fc.approveSelection();
        };
    }

    /** The first component of the type, with that text when text is not null. */
    static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A TAV file of the given rows: a spot id, four layout fields, then the two intensities. */
    static File tav(String name, String[] ids, double[][] rows) throws IOException {
        File f = new File(name).getAbsoluteFile();
        FileWriter w = new FileWriter(f);
        for (int i = 0; i < rows.length; i++) {
            w.write(ids[i] + "\t1\t1\t1\t" + (i + 1) + "\t" + rows[i][0] + "\t" + rows[i][1] + "\n");
        }
        w.close();
        return f;
    }
}
