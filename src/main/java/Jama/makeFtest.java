package Jama;

import java.util.Random;

import org.apache.commons.math3.distribution.FDistribution;
import org.apache.commons.math3.stat.descriptive.rank.Percentile;

/**
 * F tests of a null model against an alternative model, gene by gene, with tabulated and
 * permutation p-values. F1 uses each gene's own variance, F2 one variance for all genes and F3
 * the mean of the two.
 */
public class makeFtest {

  public makeFtest() {
  }

  /**
   * Fits both models to DO and compares them. Each of the nperm permutations shuffles the null
   * fit's residuals over the whole data, adds them back to its fitted values and refits both
   * models. level[0] is the quantile taken of the permuted F values for the critical values.
   */
  public FtestObject ApplyFtest(DataObject DO, ModelObject nullMO, ModelObject altMO, double[] level, int nperm) {
    FitMaAnova FitMA = new FitMaAnova();
    MyMatlab MatLab = new MyMatlab();
    AnovaObject nullAO = FitMA.Apply(DO, nullMO, 0);
    int dfnum = altMO.getX().getColumnDimension() - nullMO.getX().getColumnDimension();
    int dfden = altMO.getX().getRowDimension() - altMO.getX().getColumnDimension();
    double[][] Fobs = Fstat(nullAO, FitMA.Apply(DO, altMO, 0), dfnum, dfden);
    int ngenes = DO.getNgenes();

    // permute the null model's residuals
    double[][][] Fperm = new double[3][nperm][];
    Matrix yhat0 = nullAO.getYhat();
    int rows = yhat0.getRowDimension();
    double[] res = DO.getAdjData().minus(yhat0).getColumnPackedCopy();
    DataObject PDO = new DataObject(DO.getData(), DO.getNreps(), 0);
    Random rand = new Random();
    for (int p=0; p<nperm; p++) {
      for (int i=res.length-1; i>0; i--) {
        int j = rand.nextInt(i+1);
        double t = res[i];
        res[i] = res[j];
        res[j] = t;
      }
      Matrix perm = yhat0.plus(new Matrix(res, rows));
      double[] cm = new double[perm.getColumnDimension()];
      for (int j=0; j<cm.length; j++) {
        cm[j] = MatLab.Mean(perm.getMatrix(0, rows-1, j, j).getColumnPackedCopy());
      }
      PDO.setAdjData(perm);
      PDO.setColmeans(cm);
      double[][] F = Fstat(FitMA.Apply(PDO, nullMO, 0), FitMA.Apply(PDO, altMO, 0), dfnum, dfden);
      for (int t=0; t<3; t++) {
        Fperm[t][p] = F[t];
      }
    }

    FtestObject FO = new FtestObject();
    FO.setSigLevel(level);
    FO.setnIteration(nperm);
    FO.setShuffleFlag(1);
    FO.setMethod(new int[] {1, 2, 3});
    FO.setNullModel(nullMO);
    FO.setAltModel(altMO);
    FO.setNullVarid(nullMO.getVarid());
    FO.setAltVarid(altMO.getVarid());
    FDistribution Fdist = new FDistribution(dfnum, dfden);
    Fmethod[] FM = new Fmethod[3];
    for (int t=0; t<3; t++) {
      double[] Ptab = new double[ngenes];
      double[] Pvalpg = new double[ngenes];
      double[] Pvalmax = new double[ngenes];
      double[] Fcritpg = new double[ngenes];
      double[] maxF = new double[nperm];
      for (int p=0; p<nperm; p++) {
        maxF[p] = Double.NEGATIVE_INFINITY;
        for (int i=0; i<ngenes; i++) {
          maxF[p] = Math.max(maxF[p], Fperm[t][p][i]);
        }
      }
      for (int i=0; i<ngenes; i++) {
        double[] Fgene = new double[nperm];
        for (int p=0; p<nperm; p++) {
          Fgene[p] = Fperm[t][p][i];
          if (Fgene[p] >= Fobs[t][i]) Pvalpg[i] += 1.0/nperm;
          if (maxF[p] >= Fobs[t][i]) Pvalmax[i] += 1.0/nperm;
        }
        Ptab[i] = 1 - Fdist.cumulativeProbability(Fobs[t][i]);
        Fcritpg[i] = new Percentile().evaluate(Fgene, 100*level[0]);
      }
      Matrix Fcritmax = new Matrix(1, 1, new Percentile().evaluate(maxF, 100*level[0]));
      FM[t] = new Fmethod(new Matrix(Fobs[t], ngenes), new Matrix(Fcritpg, ngenes), new Matrix(Pvalpg, ngenes),
          Fcritmax, new Matrix(Pvalmax, ngenes), new Matrix(Ptab, ngenes));
    }
    FO.setF1(FM[0]);
    FO.setF2(FM[1]);
    FO.setF3(FM[2]);
    return FO;
  }

  /**
   * F1, F2 and F3 of every gene from the residual sums of squares of the two fits
   */
  private double[][] Fstat(AnovaObject nullAO, AnovaObject altAO, int dfnum, int dfden) {
    double[] rss0 = nullAO.getRss().getColumnPackedCopy();
    double[] rss1 = altAO.getRss().getColumnPackedCopy();
    double[] den1 = new double[rss1.length];
    for (int i=0; i<rss1.length; i++) {
      den1[i] = rss1[i]/dfden;
    }
    double den2 = new MyMatlab().Mean(den1);
    double[][] F = new double[3][rss1.length];
    for (int i=0; i<rss1.length; i++) {
      double num = (rss0[i]-rss1[i])/dfnum;
      F[0][i] = num/den1[i];
      F[1][i] = num/den2;
      F[2][i] = num/((den1[i]+den2)/2);
    }
    return F;
  }
}
