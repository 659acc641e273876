/*
 * Holds six F-test result matrices (Fobs, Fcritpg, Pvalpg, Fcritmax, Pvalmax, Ptab). They are set
 * once through the constructor and read back by getters, and no method here reassigns them.
 */
package Jama;

/* Fmethod to contain the Fobs, Fcritpg, Pvalpg, Fcritmax, Pvalmax and Ptab results
 */

public class Fmethod {
	private Matrix Fobs, Fcritpg, Pvalpg, Fcritmax, Pvalmax, Ptab;

	/**
	 * All six arguments share the type Matrix, so the compiler cannot catch two swapped in a call;
	 * the order must match the field order.
	 */
	public Fmethod(Matrix Fobs1, Matrix Fcritpg1, Matrix Pvalpg1, Matrix Fcritmax1, Matrix Pvalmax1,
			Matrix Ptab1) {
		Fobs=Fobs1; Fcritpg=Fcritpg1; Pvalpg=Pvalpg1; Fcritmax=Fcritmax1; Pvalmax=Pvalmax1; Ptab=Ptab1;
	}

	public Matrix getFobs(){
		return Fobs;
	}
	
	public Matrix getPvalmax(){
		return Pvalmax;
	}
	
	public Matrix getPvalpg(){
		return Pvalpg;
	}
	
	public Matrix getFcritpg(){
		return Fcritpg;
	}
	
	public Matrix getPtab(){
		return Ptab;
	}
	
	public Matrix getFcritmax(){
		return Fcritmax;
	}	
}
