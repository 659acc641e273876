package Jama;

/**
 * MATLAB-like helpers on arrays and Jama matrices, named after the MATLAB functions they follow.
 */
public class MyMatlab {

  public MyMatlab() {
  }

  /**
  *Mean of the entries
  */
  public double Mean(double[] v) {
    return Sum(v)/v.length;
  }

  /**
  *Sum of the entries
  */
  public double Sum(double[] v) {
    double s = 0;
    for (int i=0; i<v.length; i++) {
      s += v[i];
    }
    return s;
  }

  /**
  *Sum of each row, as MATLAB's sum(M,2)
  */
  public double[] Sum(Matrix M) {
    double[] s = new double[M.getRowDimension()];
    for (int i=0; i<s.length; i++) {
      s[i] = Sum(M.getMatrix(i, i, 0, M.getColumnDimension()-1).getRowPackedCopy());
    }
    return s;
  }

  /**
  *Sum of the squared entries
  */
  public double SumSq(double[] v) {
    double s = 0;
    for (int i=0; i<v.length; i++) {
      s += v[i]*v[i];
    }
    return s;
  }

  /**
  *Sum of the squared deviations from the mean
  */
  public double SumResSq(double[] v) {
    double m = Mean(v);
    double s = 0;
    for (int i=0; i<v.length; i++) {
      s += (v[i]-m)*(v[i]-m);
    }
    return s;
  }

  /**
  *n rows, each one a copy of v
  */
  public Matrix RepMatVert(double[] v, int n) {
    Matrix M = new Matrix(n, v.length);
    for (int i=0; i<n; i++) {
      for (int j=0; j<v.length; j++) {
        M.set(i, j, v[j]);
      }
    }
    return M;
  }

  public Matrix RepMatVert(int[] v, int n) {
    return RepMatVert(toDouble(v), n);
  }

  /**
  *One row holding v repeated n times
  */
  public Matrix RepMatHorz(int[] v, int n) {
    return RepMatHorz(new Matrix(toDouble(v), 1), n);
  }

  /**
  *M repeated n times side by side
  */
  public Matrix RepMatHorz(Matrix M, int n) {
    Matrix R = M.copy();
    for (int i=1; i<n; i++) {
      R = HorzCat(R, M);
    }
    return R;
  }

  /**
  *[A B]: the columns of B after those of A
  */
  public Matrix HorzCat(Matrix A, Matrix B) {
    int rows = A.getRowDimension();
    int colsA = A.getColumnDimension();
    Matrix M = new Matrix(rows, colsA+B.getColumnDimension());
    M.setMatrix(0, rows-1, 0, colsA-1, A);
    M.setMatrix(0, rows-1, colsA, M.getColumnDimension()-1, B);
    return M;
  }

  /**
  *Two columns, a and b
  */
  public Matrix HorzCat(double[] a, double[] b) {
    return HorzCat(new Matrix(a, a.length), new Matrix(b, b.length));
  }

  /**
  *MATLAB's reshape: the entries are taken and placed in column-major order
  */
  public Matrix Reshape(Matrix M, int rows, int cols) {
    return new Matrix(M.getColumnPackedCopy(), rows);
  }

  /**
  *Indexes of the entries below t (flag 1)
  */
  public int[] FindDouble(double[] v, double t, int flag) {
    int[] idx = new int[v.length];
    int n = 0;
    for (int i=0; i<v.length; i++) {
      if (flag == 1 && v[i] < t) {
        idx[n++] = i;
      }
    }
    return java.util.Arrays.copyOf(idx, n);
  }

  private double[] toDouble(int[] v) {
    double[] d = new double[v.length];
    for (int i=0; i<v.length; i++) {
      d[i] = v[i];
    }
    return d;
  }
}
