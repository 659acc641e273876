/*
 * Gathers an F-test's settings and its results through plain setters and getters. The settings are
 * significance levels, iteration count, shuffle flag, method choice, and the null and alternative
 * models with their variable ids. The results are up to three Fmethod objects. No setter checks
 * its argument.
 */
package Jama;

/*
 * Result object holding the F-test settings and results, with get/set methods.
 */

public class FtestObject {
	/**
	 * Null until setSigLevel runs; the array is kept by reference, so a caller's later edits show
	 * through getSigLevel.
	 */
	private double[] SigLevel;  // could be {.1,.05,.05};
	private int nIteration;
	private int shuffle_flag;    // shuffle_flag no need to be in double
	/**
	 * Like SigLevel, kept by reference as passed to setMethod.
	 */
	private int[] method;
	private ModelObject NullModel, AltModel;
	private int[] NullVarid, AltVarid;
	/**
	 * These hold ints, while Fmethod keeps same-named results as matrices.
	 */
	private int Fobs, Fcritpg, Pvalpg, Fcritmax, Pvalmax, Ptab;

	/**
	 * Each slot is set on its own; any slot never set returns null from its getter.
	 */
	private Fmethod F1, F2, F3 ;
    
	public void setSigLevel(double[] sigLevel){
		SigLevel=sigLevel;
	}
	
	public void setnIteration(int nIteration){
		this.nIteration=nIteration;
	}
	
	public void setShuffleFlag(int shuffleFlag){
		shuffle_flag=shuffleFlag;
	}
	
	public void setMethod(int []method) {
		this.method=method;
	}
	
	public void setNullModel(ModelObject nullModel){
		NullModel=nullModel;
	}
	
	public void setAltModel(ModelObject altModel){
		AltModel=altModel;
	}
	
	public void setFobs(int fobs){
		Fobs=fobs;
	}
	
	public void setFcritpg(int fcritpg){
		Fcritpg=fcritpg;
	}
	
	public void setPvalpg(int pvalpg){
		Pvalpg=pvalpg;
	}
	
	public void setFcritmax(int fcritmax){
		Fcritmax=fcritmax;
	}
	
	public void setPvalmax(int pvalmax){
		Pvalmax=pvalmax;
	}
	
	public void setPtab(int ptab){
		Ptab=ptab;
	}
	
	public void setNullVarid(int []nullVarid){
		NullVarid=nullVarid;
	}
	
	public void setAltVarid(int []altVarid){
		AltVarid=altVarid;
	}

	public void setF1(Fmethod f1){
		F1=f1;
	}
	
	public void setF2(Fmethod f2){
		F2=f2;
	}

	public void setF3(Fmethod f3){
		F3=f3;
	}

	public double[] getSigLevel(){
		return SigLevel;
	}
	
	public int getnIteration(){
		return nIteration;
	}
	
	/**
	 * Returns the stored flag; the argument plays no part in the result.
	 */
	public int getShuffleFlag(int shuffleFlag){
		return shuffle_flag;
	}
	
	public int[] getMethod() {
		return method;
	}
	
	public ModelObject getNullModel(){
		return NullModel;
	}
	
	public ModelObject getAltModel(){
		return AltModel;
	}
	
	public int getFobs(){
		return Fobs;
	}
	
	public int getFcritpg(){
		return Fcritpg;
	}
	
	public int getPvalpg(){
		return Pvalpg;
	}
	
	public int getFcritmax(){
		return Fcritmax;
	}
	
	public int getPvalmax(){
		return Pvalmax;
	}
	
	public int getPtab(){
		return Ptab;
	}
	
	public Fmethod getF1(){
		return F1;
	}
	
	public Fmethod getF2(){
		return F2;
	}

	public Fmethod getF3(){
		return F3;
	}
}
