/*
 * Checks the ANOVA fit, the design matrix and the F test on small made-up data whose effects are
 * known. Most tests build log values with logData, fit them through ModelObject and
 * FitMaAnova.Apply, and compare the fitted effects or the printed table's rows with hand-worked
 * numbers.
 */
package Jama;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

public class MaanovaTest {

    /** A DataObject whose log data (log of data + 1) are the given values. */
    static DataObject logData(double[][] logs, int rep) {
        // Inverts log(data + 1), so the log step gives back exactly the values passed in.
        Matrix raw = new Matrix(logs.length, logs[0].length);
        for (int i = 0; i < logs.length; i++) {
            for (int j = 0; j < logs[0].length; j++) {
                raw.set(i, j, Math.exp(logs[i][j]) - 1);
            }
        }
        return new DataObject(raw, rep, 0);
    }

    /** Rows 0 to 7 of the table as the program writes it: label, df, SS, MS. */
    static String[][] table(AnovaObject AO) throws Exception {
        // The table is written to a temporary file and read back, one tab-split array per line.
        File f = File.createTempFile("table", ".txt");
        AO.GetTable().PrintToFile(f.getPath());
        return Files.readAllLines(f.toPath()).stream().map(l -> l.split("\t")).toArray(String[][]::new);
    }

    static void assertRow(String label, double[] expected, String[] row) {
        assertEquals(label, row[0]);
        for (int j = 0; j < 3; j++) {
            // The tolerance scales with the SS, expected[1], and applies to df, SS and MS alike:
            // an SS of 8 allows 0.04, an SS of 0 allows 0.005.
            assertEquals(expected[j], Double.parseDouble(row[j + 1]), 0.005 * Math.max(1, Math.abs(expected[1])));
        }
    }

    @Test
    public void dyeSwapFitsTheVarietyEffectAndTheTable() throws Exception {
        // gene 1 is 1 higher in variety 1 than in variety 2, gene 2 has no variety effect
        DataObject DO = logData(new double[][]{{4, 2, 2, 4}, {1, 1, 1, 1}}, 1);
        AnovaObject AO = new FitMaAnova().Apply(DO, new ModelObject(DO, new int[]{1, 2, 2, 1}, new int[]{1, 0, 0}), 1);
        // Taking away the column means 2.5, 1.5, 1.5, 2.5 leaves gene 1 at 1.5, 0.5, 0.5, 1.5, so
        // its G is 1 and variety 1 sits 0.5 above it; gene 2 mirrors this. VG is genes by
        // varieties, so the column-packed copy lists variety 1 for both genes, then variety 2.
        assertArrayEquals(new double[]{0.5, -0.5, -0.5, 0.5}, AO.getVG().getColumnPackedCopy(), 1e-9);
        assertArrayEquals(new double[]{1, -1}, AO.getG(), 1e-9);
        String[][] t = table(AO);
        // Around the grand mean 2 the total SS is 8 + 4 = 12; the gene means 3 and 1 give G 8, and
        // VG gives 4 x 0.25 x 2 = 2. The spread of the column means gives the remaining 2, so its
        // MS is 2/3.
        assertRow("ADV", new double[]{3, 2, 0.667}, t[1]);
        assertRow("G", new double[]{1, 8, 8}, t[2]);
        assertRow("VG", new double[]{1, 2, 2}, t[3]);
        assertRow("error", new double[]{2, 0, 0}, t[6]);
        assertRow("total", new double[]{7, 12, 0}, t[7]);
    }

    @Test
    public void replicateSpotsAreAveragedOrTakenAsTheirMedian() {
        // two genes of three replicate spots each
        Matrix raw = new Matrix(new double[][]{{1, 10}, {2, 30}, {6, 20}, {4, 4}, {4, 4}, {7, 1}});
        // Method 1 averages the three spots, (1 + 2 + 6)/3 = 3, and method 2 takes their median,
        // 2.
        DataObject mean = new DataObject(raw, 3, 1);
        assertArrayEquals(new double[]{3, 20, 5, 3}, mean.getData().getRowPackedCopy(), 1e-9);
        assertEquals(2, mean.getAdjData().getRowDimension());
        assertArrayEquals(new double[]{2, 20, 4, 4}, new DataObject(raw, 3, 2).getData().getRowPackedCopy(), 1e-9);
    }

    @Test
    public void confoundedDesignFailsRatherThanFittingOnes() {
        // one array A->B, two spots a gene: the variety and the dye effects cannot be told apart
        DataObject DO = new DataObject(new Matrix(new double[][]{{100, 50}, {90, 55}, {30, 60}, {33, 58}}), 2, 0);
        // Column 0 is variety 1 on dye 0 and column 1 is variety 2 on dye 1, so X's VG and DG
        // columns are the same vector.
        ModelObject MO = new ModelObject(DO, new int[]{1, 2}, new int[]{1, 1, 0});
        assertThrows(RuntimeException.class, () -> new FitMaAnova().Apply(DO, MO, 1));
    }

    @Test
    public void unusedVarietyGetsNoColumnAndNoEffect() {
        DataObject DO = logData(new double[][]{{4, 2, 2, 4}, {1, 1, 1, 1}}, 1);
        // Varieties 1 and 2 have no observations, so addTerm sees two used levels and adds one
        // column.
        ModelObject MO = new ModelObject(DO, new int[]{3, 4, 4, 3}, new int[]{1, 0, 0});
        assertEquals(2, MO.getX().getColumnDimension());
        AnovaObject AO = new FitMaAnova().Apply(DO, MO, 0);
        assertArrayEquals(new double[]{0, 0, 0.5, -0.5}, AO.getVG().getMatrix(0, 0, 0, 3).getRowPackedCopy(), 1e-9);
    }

    /**
     * Two genes, the second mirroring the first: G 0.4, the variety effects vg, dye effects
     * (0.1, -0.1) and the spot effects e, spot s being array*rep + replicate. The returned
     * last row holds the sums of squares over both genes of VG+AG+DG and of VG+AG.
     */
    static double[][] effects(int[] varid, int rep, double[] vg, double[] e) {
        double[][] logs = new double[2 * rep + 1][varid.length];
        for (int r = 0; r < rep; r++) {
            for (int c = 0; c < varid.length; c++) {
                // The spot index follows ModelObject's alevel, so e[s] is the array effect fitted
                // at that spot.
                double vgag = vg[varid[c] - 1] + e[(c / 2) * rep + r];
                double effect = vgag + (c % 2 == 0 ? 0.1 : -0.1);
                logs[r][c] = 2 + 0.4 + effect;
                // Gene 2 is gene 1 reflected around 2, so each column mean is exactly 2. The last
                // row counts each squared effect twice, once per gene.
                logs[rep + r][c] = 2 - 0.4 - effect;
                logs[2 * rep][0] += 2 * effect * effect;
                logs[2 * rep][1] += 2 * vgag * vgag;
            }
        }
        return logs;
    }

    @Test
    public void partlyConfoundedDesignFillsItsPooledRow() throws Exception {
        // A->B, B->C, A->C: no variety has both dyes equally often
        double[][] logs = effects(new int[]{1, 2, 2, 3, 1, 3}, 1, new double[]{0.3, -0.1, -0.2}, new double[]{0.1, -0.15, 0.05});
        DataObject DO = logData(java.util.Arrays.copyOf(logs, 2), 1);
        // Variety 1 has only dye 0 and variety 3 only dye 1, so even is 0.
        AnovaObject AO = new FitMaAnova().Apply(DO, new ModelObject(DO, new int[]{1, 2, 2, 3, 1, 3}, new int[]{1, 1, 1}), 1);
        assertArrayEquals(new double[]{0.3, -0.1, -0.2}, AO.getVG().getMatrix(0, 0, 0, 2).getRowPackedCopy(), 1e-9);
        assertArrayEquals(new double[]{0.1, -0.1}, AO.getDG().getMatrix(0, 0, 0, 1).getRowPackedCopy(), 1e-9);
        double ss = logs[2][0];
        // The df of 5 matches X's columns after G: 2 for VG, 1 for DG and 2 for AG over three
        // arrays.
        assertRow("VG,AG, DG", new double[]{5, ss, ss / 5}, table(AO)[3]);
    }

    @Test
    public void replicateSpotsKeepTheirArrayEffectsAndTheEvenTable() throws Exception {
        // the loop A->B, B->C, C->A twice, two replicate spots each
        int[] varid = {1, 2, 2, 3, 3, 1, 1, 2, 2, 3, 3, 1};
        double[] e = {0.1, 0.35, -0.2, 0.05, -0.15, 0.02, 0.13, -0.3, 0.08, -0.04, 0.11, -0.15};
        double[][] logs = effects(varid, 2, new double[]{0.3, -0.1, -0.2}, e);
        DataObject DO = logData(java.util.Arrays.copyOf(logs, 4), 2);
        AnovaObject AO = new FitMaAnova().Apply(DO, new ModelObject(DO, varid, new int[]{1, 1, 1}), 1);
        for (int r = 0; r < 2; r++) {
            for (int k = 0; k < 6; k++) {
                // AG has rep rows per gene, so gene 2's replicate r is row 2 + r.
                assertEquals(e[k * 2 + r], AO.getAG().get(r, k), 1e-9);
                assertEquals(-e[k * 2 + r], AO.getAG().get(2 + r, k), 1e-9);
            }
        }
        double ss = logs[4][1];
        // Every variety has each dye twice, so even is 1. The 13 is 2 VG columns plus 11 AG
        // columns for twelve spot levels.
        assertRow("VG,AG", new double[]{13, ss, ss / 13}, table(AO)[3]);
    }

    @Test
    public void fTestGivesTheChangedGeneTheSmallestPValues() {
        Random rand = new Random(7);
        double[][] logs = new double[8][4];
        for (int g = 0; g < 8; g++) {
            double v = g == 0 ? 2 : 0;
            double[] pattern = {v, -v, -v, v};
            for (int c = 0; c < 4; c++) logs[g][c] = 5 + pattern[c] + 0.1 * rand.nextGaussian();
        }
        DataObject DO = logData(logs, 1);
        int[] model = {1, 0, 0};
        // With a single variety addTerm adds no column, so dfnum is 2 - 1 = 1 and dfden is 4 - 2 =
        // 2.
        FtestObject FO = new makeFtest().ApplyFtest(DO, new ModelObject(DO, new int[]{1, 1, 1, 1}, model),
                new ModelObject(DO, new int[]{1, 2, 2, 1}, model), new double[]{0.95}, 20);
        assertArrayEquals(new int[]{1, 2, 3}, FO.getMethod());
        for (Fmethod FM : new Fmethod[]{FO.getF2(), FO.getF3()}) {
            double[] ptab = FM.getPtab().getColumnPackedCopy();
            double[] pvalpg = FM.getPvalpg().getColumnPackedCopy();
            for (int g = 1; g < 8; g++) {
                assertTrue(ptab[0] < ptab[g]);
                // Permutation p-values are multiples of 1/20 and can tie, so only <= is required
                // for them.
                assertTrue(pvalpg[0] <= pvalpg[g]);
            }
            assertTrue(FM.getFobs().get(0, 0) > FM.getFcritpg().get(0, 0));
        }
    }
}
