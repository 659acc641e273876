/*
 * Paints the RI and volcano panels into an off-screen image and checks where pixels of given
 * colours land. The data are small and made up, and the checks only look at pixel columns or at
 * whether a colour appears.
 */
package Jama;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.swing.JPanel;

import org.junit.Test;

public class PlotTest {

    /** The x positions of the pixels of each colour after painting the panel at 600x600. */
    static int[][] columns(JPanel panel, Color... colors) {
        // The image and the panel share the 600x600 size that the plot frames give their panels.
        BufferedImage img = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
        panel.setSize(600, 600);
        panel.paint(img.getGraphics());
        int[][] found = new int[colors.length][];
        for (int k = 0; k < colors.length; k++) {
            int rgb = colors[k].getRGB();
            // Pixels are scanned row by row, and only each matching pixel's x position is kept.
            found[k] = java.util.stream.IntStream.range(0, 600 * 600).filter(i -> img.getRGB(i % 600, i / 600) == rgb)
                    .map(i -> i % 600).toArray();
        }
        return found;
    }

    @Test
    public void riPlotDrawsEachArrayAgainstItsOwnIntensities() {
        // array 1 has intensities near 3, array 2 near 22
        double[][] x = new double[5][4];
        for (int i = 0; i < 5; i++) {
            x[i] = new double[]{1 + 0.2 * i, 1.5 + 0.1 * i, 10 + 0.3 * i, 11 - 0.2 * i};
        }
        // Only exact blue and red RGB values count, so pixels of any other colour are ignored.
        int[][] found = columns(new DrawPanel(new Matrix(x), 2, null), Color.blue, Color.red);
        assertTrue(found[0].length > 0 && found[1].length > 0);
        assertTrue(java.util.Arrays.stream(found[0]).allMatch(px -> px < 300));
        assertTrue(java.util.Arrays.stream(found[1]).allMatch(px -> px > 300));
    }

    @Test
    public void volcanoPlotOfThreeVarietiesMarksTheSignificantGene() {
        // loop A->B, B->C, C->A over twelve genes; the first differs between the varieties, and
        // enough genes have none that some stay unmarked whatever the permutations give
        int[] varid = {1, 2, 2, 3, 3, 1};
        Random rand = new Random(3);
        double[][] logs = new double[12][6];
        for (int g = 0; g < 12; g++) {
            for (int c = 0; c < 6; c++) {
                // Gene 0 adds varid - 2, putting variety 1 one below, variety 2 level and variety
                // 3 one above. Against the one-variety null this gives dfnum 3 - 1 = 2 and dfden 6
                // - 3 = 3.
                logs[g][c] = 5 + (g == 0 ? varid[c] - 2 : 0) + 0.1 * rand.nextGaussian();
            }
        }
        DataObject DO = MaanovaTest.logData(logs, 1);
        int[] model = {1, 0, 0};
        ModelObject altMO = new ModelObject(DO, varid, model);
        FtestObject FO = new makeFtest().ApplyFtest(DO, new ModelObject(DO, new int[]{1, 1, 1, 1, 1, 1}, model),
                altMO, new double[]{0.95}, 20);
        AnovaObject AO = new FitMaAnova().Apply(DO, altMO, 0);
        int[][] found = columns(new DrawPanelVolcano(AO, FO, 0.05f, 0.05f, 0.05f, "pg"), Color.blue, Color.red);
        // The test only asks that both colours appear somewhere.
        assertTrue(found[0].length > 0 && found[1].length > 0);
    }
}
