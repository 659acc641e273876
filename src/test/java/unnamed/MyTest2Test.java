/*
 * Writes two four-spot TAV files to the working directory, runs MyTest2's main and checks that an
 * RIplot window is showing, then disposes every window itself, since this class has no @After.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import org.junit.Test;

import Jama.RIplot;

public class MyTest2Test {

    @Test
    public void examplePipelineReadsTheTavFilesOfItsFolder() throws Exception {
        String[] ids = {"g1", "g2", "g3", "g4"};
        Dialogs.tav("1_1_AB.tav", ids, new double[][]{{100, 50}, {200, 190}, {30, 33}, {60, 58}});
        Dialogs.tav("2_1_AB.tav", ids, new double[][]{{52, 98}, {195, 205}, {31, 30}, {59, 62}});
        MyTest2.main(new String[0]);
        assertTrue(Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof RIplot && w.isShowing()));
        for (Window w : Window.getWindows()) w.dispose();
    }
}
