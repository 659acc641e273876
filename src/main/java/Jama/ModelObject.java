package Jama;

/**
 * The per-gene design of an ANOVA model. A gene's observations are its rep x 2*narrays block,
 * column-packed, so observation o lies in data column o/rep, replicate o%rep. Columns 2k and 2k+1
 * are the two dyes of array k, and varid holds one variety number (from 1) per column.
 * X holds a column of ones (G), then sum-to-zero coded columns for each term switched on in
 * anova_model = {fitVG, fitDG, fitAG}; A maps X's coefficients to the effects of every level,
 * in the order G, VG (nvars levels), DG (2 levels), AG (nspots levels).
 */
public class ModelObject {

  private int fitVG;
  private int fitDG;
  private int fitAG;
  private int[] varid;
  private int nvars;
  private int[] varcount;
  private int even;
  private int latsq;
  private int vdcon;
  private Matrix X;
  private Matrix A;
  private Matrix Q;
  private Matrix R;

  public ModelObject(DataObject DO, int[] varid, int[] anova_model) {
    this.varid = varid;
    fitVG = anova_model[0];
    fitDG = anova_model[1];
    fitAG = anova_model[2];
    int rep = DO.getNreps();
    int nobs = varid.length*rep;

    for (int c=0; c<varid.length; c++) {
      nvars = Math.max(nvars, varid[c]);
    }
    // columns of each variety, and how often each dye labels it
    varcount = new int[nvars];
    int[][] dyecount = new int[nvars][2];
    for (int c=0; c<varid.length; c++) {
      varcount[varid[c]-1]++;
      dyecount[varid[c]-1][c%2]++;
    }
    even = 1;
    latsq = 1;
    vdcon = 1;
    for (int v=0; v<nvars; v++) {
      if (dyecount[v][0] != dyecount[v][1]) even = 0;
      if (dyecount[v][0] != 1 || dyecount[v][1] != 1) latsq = 0;
      if (dyecount[v][0] > 0 && dyecount[v][1] > 0) vdcon = 0;
    }

    int[] vlevel = new int[nobs];
    int[] dlevel = new int[nobs];
    int[] alevel = new int[nobs];
    for (int o=0; o<nobs; o++) {
      int c = o/rep;
      vlevel[o] = varid[c]-1;
      dlevel[o] = c%2;
      alevel[o] = (c/2)*rep + o%rep;
    }
    X = new Matrix(nobs, 1, 1.0);
    A = new Matrix(1, 1, 1.0);
    if (fitVG==1) addTerm(vlevel, nvars);
    if (fitDG==1) addTerm(dlevel, 2);
    if (fitAG==1) addTerm(alevel, DO.getNspots());

    QRDecomposition QR = new QRDecomposition(X);
    Q = QR.getQ();
    R = QR.getR();
  }

  /**
   * Adds the effect coded columns of one term to X and its levels to A. Only the levels that
   * some observation has get columns, the last of them being minus the sum of the others; a
   * level that no observation has keeps the effect 0.
   */
  private void addTerm(int[] level, int nlevels) {
    boolean[] seen = new boolean[nlevels];
    for (int o=0; o<level.length; o++) {
      seen[level[o]] = true;
    }
    int[] used = new int[nlevels];
    int nused = 0;
    for (int l=0; l<nlevels; l++) {
      if (seen[l]) used[nused++] = l;
    }
    int k = nused-1;
    Matrix Xt = new Matrix(level.length, k);
    Matrix At = new Matrix(nlevels, k);
    for (int j=0; j<k; j++) {
      for (int o=0; o<level.length; o++) {
        if (level[o] == used[j]) Xt.set(o, j, 1);
        if (level[o] == used[k]) Xt.set(o, j, -1);
      }
      At.set(used[j], j, 1);
      At.set(used[k], j, -1);
    }
    X = new MyMatlab().HorzCat(X, Xt);
    Matrix An = new Matrix(A.getRowDimension()+nlevels, A.getColumnDimension()+k);
    An.setMatrix(0, A.getRowDimension()-1, 0, A.getColumnDimension()-1, A);
    An.setMatrix(A.getRowDimension(), An.getRowDimension()-1, A.getColumnDimension(), An.getColumnDimension()-1, At);
    A = An;
  }

  public Matrix getX() {
    return X;
  }

  public Matrix getA() {
    return A;
  }

  public Matrix getQ() {
    return Q;
  }

  public Matrix getR() {
    return R;
  }

  public int getFitVG() {
    return fitVG;
  }

  public int getFitDG() {
    return fitDG;
  }

  public int getFitAG() {
    return fitAG;
  }

  public int[] getVarid() {
    return varid;
  }

  /**
  *The largest variety number
  */
  public int getNvars() {
    return nvars;
  }

  /**
  *Number of data columns of each variety
  */
  public int[] getVarcount() {
    return varcount;
  }

  /**
  *1 when every variety is labelled with each dye equally often
  */
  public int getEvenFlag() {
    return even;
  }

  /**
  *1 when every variety appears exactly once with each dye
  */
  public int getLatsqFlag() {
    return latsq;
  }

  /**
  *1 when no variety is seen with both dyes
  */
  public int getVDConFlag() {
    return vdcon;
  }
}
