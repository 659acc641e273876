package Jama;

/**
 * Contains a single method, apply, which produces contains the information to fit model(s) to
 * the original data. 
 */

public class FitMaAnova {
	
	/**
	 * Fits the model (or perhaps models) that are specified within MO to DO. A
	 * new ANOVA object AO is created, wherein the values for the model parameters (e.g.
	 * RSS, DG, etc.) are put. Note that the ANOVA table is not put "AO" if the
	 * variable make_table equals 0 (to conserve memory). When used in the
	 * randomization test, for example, we may wish to do the fit, but not actually
	 * store the ANOVA table.
	 * 
	 * Note that the model matrices (i.e., A, Q, and R) must have already been built
	 * and put in the model object
	 *   
	 * @param DO - data object
	 * @param MO - model object
	 * @param make_table - flag for making table
	 * @return AO - ANOVA object
	 */
	public AnovaObject Apply(DataObject DO, ModelObject MO, 
			int make_table) {
		
		// Table rows 0 to 7 hold {0, df, SS, SS/df}; the label for a row is set separately with
		// setLeft.
		AnovaObject AO=new AnovaObject();
		double ss;
		
		MyMatlab MatLab=new MyMatlab();

		Matrix data=DO.getAdjData();
		int narrays=DO.getNarrays();
		int ngenes=DO.getNgenes();
		int nspots=DO.getNspots();
		int rep=DO.getNreps();

		double[] colmeans=DO.getColMeans();

		int	fitVG=MO.getFitVG();
		int	fitDG=MO.getFitDG();
		int	fitAG=MO.getFitAG();
		int []varid=MO.getVarid();
		int nvars=MO.getNvars();
		int even=MO.getEvenFlag();
		int latsq=MO.getLatsqFlag();

		Matrix YH;      //[rep*ngenes,2*narrays]
		/**** Retrieve model matrices ****/
		Matrix X=MO.getX();    //[rep*ngenes,(1+narrays+nvars+(rep*narrays-1))]
		Matrix A=MO.getA();   //[X:Columns,ngenes]
		Matrix Q=MO.getQ();  //[X:Columns,:Columns]
		Matrix R=MO.getR(); //[X:Columns,X:Columns]

		/**** Set the degrees of freedom ****/
		AO.setDF(X.getRowDimension()-X.getColumnDimension());

		Matrix table=new Matrix(8,4,0.0);

		// Each column mean is repeated down all ngenes*rep rows, so every cell loses its column's
		// mean before fitting. After the loop, the same means are added back to Yhat.
		Matrix sdata=data.minus(MatLab.RepMatVert(colmeans,ngenes*rep));

		/**** Allocate memory to AO contents ****/
		AO.AllocateStorage(ngenes,nvars,narrays,rep);
		Matrix AG=new Matrix(ngenes,nspots,0.0); // for R and AG


		/**** Perform fits (or fit if model not designated as already fit) ****/
		int i;
		for (i=0;i<ngenes;i++) {
			// Gene i owns the rep consecutive rows i*rep to i*rep+rep-1. For example, with rep=2,
			// gene 3 uses rows 6 and 7. The data must therefore have exactly ngenes*rep rows.
			Matrix y=(sdata.getMatrix(i*rep,i*rep+rep-1,0,sdata.getColumnDimension()-1));
			// Column-packed order stacks the gene's block column by column, so yvec has rep times
			// the number of columns entries, in the row order X expects.
			double[]yvec=y.getColumnPackedCopy();
			Matrix yvecm=new Matrix(yvec,yvec.length);
			// With X = QR, solving R b = Qᵀy gives the least-squares coefficients b without
			// forming XᵀX.
			Matrix Qtr=Q.transpose();   // QT X----->R
			Matrix  Qtry=Qtr.times(yvecm);
			Matrix b=new Matrix(X.getColumnDimension(),1,1.0);
			try{
				b=R.solve(Qtry);
			}
			catch(IllegalArgumentException e){
				System.out.println("IllegalArgumentException: Matrix R-"+e.getMessage()+"\n");
				throw e;
			}
			catch(RuntimeException e){              // Singular Matrix
				System.out.println("RunTimeException: Matrix R-"+e.getMessage()+" \n");
				throw e;
			}
			catch(Exception e){
				System.out.println("General Exception: Matrix R-"+e.getMessage()+" \n");
			}

			Matrix yfit=X.times(b);
			Matrix yvecm_yfit=yvecm.minus(yfit);
			// This is the residual sum of squares for gene i, stored as a 1x1 product rᵀr. The
			// error row sums these values later.
			AO.setRss(yvecm_yfit.transpose().times(yvecm_yfit),i);  // set the oneRSS
			// In Matlab: YH(i*rep+1:i*rep+rep,:)=reshape(yfit,rep,2*narrays);
			YH=AO.getYhat();
			// The column-packed fit is folded back into a rep x 2*narrays block at the gene's own
			// rows. This needs X to have rep*2*narrays rows.
			YH.setMatrix(i*rep,(i*rep+rep-1),0,AO.getYhat().getColumnDimension()-1,MatLab.Reshape(yfit,rep,2*narrays));
			AO.setYhat(YH);   
			// A maps the coefficients to effect estimates. Entry 0 is always the gene effect G.
			Matrix a=A.times(b);

			double av[]=a.getColumnPackedCopy();
			AO.setG(i,av[0]);
			int next=1;
			// Each enabled term cuts the leading next entries off the current a and keeps only its
			// own first values. VG, DG and AG therefore read from a shrinking vector, and their
			// order must stay as written.
			if (fitVG==1) {
				a=a.getMatrix(next,av.length-1,0,0);
				double a1v[]=a.getColumnPackedCopy();
				AO.setVG(i,java.util.Arrays.copyOf(a1v,nvars), nvars);
				next=nvars;
			}
			if (fitDG==1) {
				double a1v[]=a.getColumnPackedCopy();
				a=a.getMatrix(next,a1v.length-1,0,0);
				a1v=a.getColumnPackedCopy();
				AO.setDG(i,java.util.Arrays.copyOf(a1v,2),2);
				next=2;
			}
			if (fitAG==1) {
				double a2v[]=a.getColumnPackedCopy();
				a=a.getMatrix(next,a2v.length-1,0,0);
				a2v=a.getColumnPackedCopy();
				Matrix a2=a.transpose();
				// AG row i takes nspots values. Reshaping them to rep x narrays assumes nspots =
				// rep*narrays.
				AG.setMatrix(i,i,0,nspots-1,a2);
				Matrix RM=AG.getMatrix(i,i,0,AG.getColumnDimension()-1);
				Matrix RM2=MatLab.Reshape(RM,rep,narrays);
				AO.setAG(i*rep,i*rep+rep-1,RM2);
			}
		}
		// This must run after the loop: every gene block of Yhat is centred until the column means
		// are restored here.
		AO.setYhat(AO.getYhat().plus(MatLab.RepMatVert(colmeans,ngenes*rep)));

		/**** Store the model name within AO ****/
		int []model=new int[3];
		model[0]=fitVG;
		model[1]=fitDG;
		model[2]=fitAG;
		AO.setModel(model); 

		/**** Make the ANOVA table if desired ****/
		if (make_table==1) {
			double dfDG, dfAG, dfVG, dfADV, dfG, dfT , dfE, dfVGAG, dfVGAGDG;
			double ssADV, ssG, ssVGAG, ssDG, ssE, ssT;

			// For example, with ngenes=100, narrays=4, rep=2 and nvars=3: dfDG=99, dfAG=7*99=693
			// and dfVG=2*99=198. A term that is not fitted contributes 0 df.
			if (fitDG==1) 
				dfDG=ngenes-1;
			else
				dfDG=0;

			if (fitAG==1)
				dfAG=(narrays*rep-1)*(ngenes-1);
			else
				dfAG=0;

			if (fitVG==1)
				dfVG=(nvars-1)*(ngenes-1);
			else
				dfVG=0;

			//	Leave first zero row as is
			double[] array=new double[4];
			// A new Java double array is all zeros, so table row 0 stays {0,0,0,0}.
			Matrix ar0=new Matrix(array,1);
			table.setMatrix(0,0,0,3,ar0);
			AO.setTable(0,ar0);

			//  Record values for grand mean (assume count=1 for each profile)
			dfADV=2*narrays-1;
			ssADV=ngenes*rep*MatLab.SumResSq(colmeans);
			ss=ssADV/dfADV; 

			double[] array1 = {0,dfADV,ssADV,ss};
			Matrix ar1=new Matrix(array1,1);
			table.setMatrix(1,1,0,3,ar1);
			AO.setTable(1,ar1);

			//	Label for all gene averages
			AO.setLeft(1,"ADV");

			//	Record values for gene means
			dfG=ngenes-1;
			// Each gene effect covers 2*narrays*rep cells, hence the factor.
			ssG=2*narrays*rep*MatLab.SumSq(AO.getG());
			double[] array2 = {0,dfG,ssG,ssG/dfG};
			Matrix ar2=new Matrix(array2,1);
			table.setMatrix(2,2,0,3,ar2);
			AO.setTable(2,ar2);

			//	Label for gene-level effects
			AO.setLeft(2,"G");

			// Three layouts follow. The even and partially confounded branches fill rows up to 6
			// and 5 and return early. Only the latsq branch fills rows 3 to 7.
			if (latsq!=1) {  
				if (even==1) {
					System.out.println("Inside even==1 \n");
					dfVGAG=dfVG+dfAG;
					int AGrows=AG.getRowDimension()-1;
					Matrix tm=AG.getMatrix(0,AGrows,0,rep-1);
					double []tmv=tm.getColumnPackedCopy();
					Matrix reAG=MatLab.HorzCat(tmv,tmv);

					// Every extracted rep-wide block is flattened and appended twice, side by
					// side, as in the first block above.
					for (int k=1; k<narrays; k++) {
						tm=AG.getMatrix(0,AGrows,k*rep, k*rep+rep-1);
						tmv=tm.getColumnPackedCopy();
						Matrix tm1=MatLab.HorzCat(tmv,tmv);
						reAG=MatLab.HorzCat(reAG,tm1);	        
					}
					/*
					 * In Matlab:
					indx=repmat([1:ngenes]',rep,1);
					reVG=VG(indx,varid);
					 */
					int[] arr=new int[ngenes];
					// This builds gene indices 0..ngenes-1 repeated rep times, the zero-based form
					// of the Matlab repmat above, so each gene's VG row is picked once per
					// replicate.
					for (i=0; i<ngenes;i++)
						arr[i]=i;
					Matrix indx=MatLab.RepMatVert(arr,rep);
					double [] indxArr=indx.getRowPackedCopy();    
					int [] indxArrInt=new int[indxArr.length];
					for (int m=0; m<indxArr.length; m++) 		
						indxArrInt[m]=(int)indxArr[m];
					Matrix VG=AO.getVG();
					int[] varidMatlab=new int[varid.length];
					for (i=0; i<varid.length; i++){
						// varid holds 1-based column numbers. Jama indices start at 0, so varid 1
						// selects column 0.
						varidMatlab[i]=varid[i]-1;
					}
					Matrix reVG=VG.getMatrix(indxArrInt, varidMatlab); //indx is needed for the rows

					AO.setLeft(3,"VG,AG");

					double[] reAGv=reAG.getColumnPackedCopy();
					double[] reVGv=reVG.getColumnPackedCopy();
					double[] reVGAGv=new double[reAGv.length];
					// This is an element-wise sum. reVGv must have at least as many entries as
					// reAGv.
					for( i=0; i<reAGv.length; i++){
						reVGAGv[i]=reVGv[i]+reAGv[i];
					}
					/*****************************************************************/
					//	Record Values for gene-level VG projections
					/*****************************************************************/
					ssVGAG=MatLab.SumSq(reVGAGv);
					// Double division by a zero df yields Infinity or NaN instead of throwing, so
					// a single-gene run still fills the row.
					double[] array3={0,dfVGAG,ssVGAG,ssVGAG/dfVGAG};
					Matrix ssM=new Matrix(array3,1);
					table.setMatrix(3,3,0,3,ssM);
					AO.setTable(3,ssM);

					/*****************************************************************/
					//	Record values for gene-level DG factors
					/*****************************************************************/
					AO.setLeft(4,"DG");
					double[] dgarr;

					if (fitDG==1) {
						ssDG=narrays*rep*MatLab.SumSq(AO.getDG().getColumnPackedCopy());
						double[] dgarr1={0,dfDG,ssDG,ssDG/dfDG};
						Matrix dg=new Matrix(dgarr1,1);  //1 here means 1 row!
						table.setMatrix(4,4,0,3,dg);
						AO.setTable(4,dg);
					}
					else {
						dgarr=new double[4];
						Matrix dg=new Matrix(dgarr,1);  //1 here means 1 row!
						table.setMatrix(4,4,0,3,dg);
						AO.setTable(4,dg);
					}

					/*****************************************************************/
					//	Record values for gene-level error factors
					/*****************************************************************/
					AO.setLeft(5,"error");
					// The error df is all data cells minus every fitted df minus 1. For example,
					// 1600 cells with dfADV=7, dfG=99, dfVGAG=891 and dfDG=99 gives 503.
					dfE=data.getColumnPackedCopy().length-dfADV-dfG-dfVGAG-dfDG-1;
					// Only correct after the fitting loop has stored the RSS for every gene.
					ssE=MatLab.Sum(AO.getRss().getColumnPackedCopy());  // RSS has been computed in the fitting loop

					double[] array5={0,dfE,ssE,ssE/dfE};
					Matrix ssEM=new Matrix(array5,1);
					table.setMatrix(5,5,0,3,ssEM);
					AO.setTable(5,ssEM);

					/*******************************************************************/
					//	Record values for total deviations (after grand profile removed)
					/*******************************************************************/
					AO.setLeft(6,"total");
					dfT=data.getColumnPackedCopy().length-1;
					ssT=MatLab.SumResSq(data.getColumnPackedCopy());
					// The total row carries df and SS only; its mean square is left at 0.
					double sst[]={0,dfT,ssT,0};
					Matrix ssTM=new Matrix(sst,1);
					table.setMatrix(6,6,0,3,ssTM);
					AO.setTable(6,ssTM);
					return AO;
				} 
				else {    //  else for "if even==1"
					System.out.println("Inside else: designs in which D and V are partially confounded \n");

					/**********************************************************************************/
					//	Find degrees of freedom for all terms labeled with VG and DG mentioned here
					/*********************************************************************************/
					dfVGAGDG=dfDG+dfAG+dfVG;
					int nrows=AG.getRowDimension();
					int matrixReshape=nrows-1;
					/*******************************************************************/
					// Extract the error part that excludes VG and DG part out
					/*******************************************************************/
					Matrix tm=AG.getMatrix(0,matrixReshape,0,rep-1);
					double[] tmv=tm.getColumnPackedCopy(); 
					Matrix tm1;
					Matrix reAG=MatLab.HorzCat(tmv,tmv);  //use its column

					for (int k=1; k<narrays; k++) {   
						tm=AG.getMatrix(0,matrixReshape,k*rep, k*rep+rep-1);  
						tmv=tm.getColumnPackedCopy();
						tm1=MatLab.HorzCat(tmv,tmv);
						reAG=MatLab.HorzCat(reAG,tm1);	        
					}
					/********************************/
					// Extract the VG part
					/*******************************/
					int [] arr=new int[ngenes];
					for (i=0; i<ngenes;i++)
						arr[i]=i;
					Matrix indx=MatLab.RepMatVert(arr,rep);
					double [] indxArr=indx.getRowPackedCopy();
					int [] indxArrInt=new int[indxArr.length];
					for (int i1=0; i1<indxArr.length; i1++)
						indxArrInt[i1]=(int)indxArr[i1];
					Matrix VG=AO.getVG();
					int[] varidMatlab=new int[varid.length];
					for (i=0; i<varid.length; i++){
						varidMatlab[i]=varid[i]-1;
					}
					Matrix reVG=VG.getMatrix(indxArrInt, varidMatlab);

					/*******************************/
					// Extract the DG part
					/*******************************/
					int[] dgarr={1, 2};
					Matrix dg1=MatLab.RepMatHorz(dgarr, narrays);
					double[] dg1arr=dg1.getRowPackedCopy();
					int[] dg1int=new int[dg1arr.length];
					for (i=0;i<dg1arr.length; i++)
						dg1int[i]=(int)dg1arr[i]-1;

					Matrix DG=AO.getDG();
					Matrix reDG=DG.getMatrix(indxArrInt, dg1int);   
					AO.setLeft(3,"VG,AG, DG");

					/****************************************************************/
					// Record Values for gene-level fixed VG projections and DG factors
					/****************************************************************/
					double[] reAGv=reAG.getColumnPackedCopy();
					double[] reVGv=reVG.getColumnPackedCopy();
					double[] reVGAGv=new double[reAGv.length];
					double[] reDGv=reDG.getColumnPackedCopy();
					for(int i1=0; i1<reAGv.length; i1++)
						reVGAGv[i1]=reVGv[i1]+reAGv[i1]+reDGv[i1];
					ss=MatLab.SumSq(reVGAGv);
					double[] array3={0,dfVGAGDG,ss,ss/dfVGAGDG};
					Matrix ssM=new Matrix(array3,1);
					table.setMatrix(3,3,0,3,ssM);
					AO.setTable(3,ssM);
					/*****************************************************************/
					//	Record values for gene-level error factors
					/*****************************************************************/				
					AO.setLeft(4,"error");
					// Here VG, AG and DG share one df count because they are pooled in a single
					// row.
					dfE=data.getColumnPackedCopy().length-dfADV-dfG-dfVGAGDG-1;
					ssE=MatLab.Sum(AO.getRss().getColumnPackedCopy());  // RSS has been computed in the fitting loop
					double[] array41={0,dfE,ssE,ssE/dfE};
					Matrix ssEM1=new Matrix(array41,1);
					table.setMatrix(4,4,0,3,ssEM1);
					AO.setTable(4,ssEM1);

					/*******************************************************************/
					//	Record values for total deviations (after grand profile removed)
					/*******************************************************************/
					AO.setLeft(5,"total");
					dfT=data.getColumnPackedCopy().length-1;
					ssT=MatLab.SumResSq(data.getColumnPackedCopy());
					double sst1[]={0,dfT,ssT,0};
					Matrix ssTM1=new Matrix(sst1,1);
					table.setMatrix(5,5,0,3,ssTM1);
					AO.setTable(5,ssTM1);
					return AO;
				}
			}
			else{
				System.out.println("Inside latsq==1 \n");
				/*******************************************************************/
				//	Record values for all VG factors
				/*******************************************************************/
				AO.setLeft(3,"VG");
				if (fitVG==1) {
					double[] VGarr=AO.getVG().getColumnPackedCopy();
					// Each VG value covers 2*rep cells, hence the factor.
					ssVGAG=2*rep*MatLab.SumSq(VGarr);
					double[] array3={0,dfVG,ssVGAG,ssVGAG/dfVG};
					Matrix ar3=new Matrix(array3,1);
					table.setMatrix(3,3,0,3,ar3);
					AO.setTable(3,ar3);
				}
				else {
					double[] array3=new double[4];
					Matrix ar3=new Matrix(array3,1);
					table.setMatrix(3,3,0,3,ar3);
					AO.setTable(3,ar3);
				}

				/*******************************************************************/
				//	Record values for gene-level Gene-Array Interaction factors
				/*******************************************************************/
				AO.setLeft(4,"AG");
				if (fitAG==1) {
					//		These values being squared are to account for one
					//		of the terms being constrained to be a constant.
					double[] AGarr=AG.getColumnPackedCopy();
					ssVGAG=2.0*MatLab.SumSq(AGarr);
					double[] array4={0,dfAG,ssVGAG,ssVGAG/dfAG};
					Matrix ar4=new Matrix(array4,1);
					table.setMatrix(4,4,0,3,ar4);
					AO.setTable(4,ar4);

				}
				else{
					//	Use code to take along the zeros in the table
					double[] array4=new double[4];
					Matrix ar4=new Matrix(array4,1);
					table.setMatrix(4,4,0,3,ar4);
					AO.setTable(4,ar4);
				}

				/*******************************************************************/
				//	Record values for gene-level dye-swap factors
				/*******************************************************************/
				AO.setLeft(5,"DG");
				if (fitDG==1) {
					double[] DGarr=AO.getDG().getColumnPackedCopy();
					//	    If GA assumes grand mean, then narrays has to be substituted
					//	    in the factor below.
					ssDG=narrays*rep*MatLab.SumSq(DGarr);
					double[] array5={0,dfDG,ssDG,ssDG/dfDG};
					Matrix ar5=new Matrix(array5,1);
					table.setMatrix(5,5,0,3,ar5);
					AO.setTable(5,ar5);
				}
				else {
					double[] array5=new double[4];
					Matrix ar5=new Matrix(array5,1);
					table.setMatrix(5,5,0,3,ar5);
					AO.setTable(5,ar5);
				}

				/*******************************************************************/
				//	Record values for gene-level error factors
				/*****************************************************************/
				AO.setLeft(6,"error");
				// Each term has its own row here, so each df is subtracted separately.
				dfE=data.getColumnPackedCopy().length-dfADV-dfG-dfVG-dfAG-dfDG-1;
				ssE=MatLab.Sum(AO.getRss().getColumnPackedCopy());

				double[] array6={0,dfE,ssE,ssE/dfE};
				Matrix ar6=new Matrix(array6,1);
				table.setMatrix(6,6,0,3,ar6);
				AO.setTable(6,ar6);

				/*******************************************************************/
				//	Record values for total deviations (after grand profile removed)
				/*******************************************************************/
				AO.setLeft(7,"total");
				dfT=data.getColumnPackedCopy().length-1;
				double[] datarr=data.getColumnPackedCopy();
				ssT=MatLab.SumResSq(datarr);
				double array7[]={0,dfT,ssT,0};
				Matrix ar7=new Matrix(array7,1);
				table.setMatrix(7,7,0,3,ar7);
				AO.setTable(7,ar7);
			}
		}
		else {
			// Without a table only a zero row is stored. This keeps memory low for repeated fits
			// such as the randomization test.
			Matrix def=new Matrix(1,1,0);  
			Matrix def1=MatLab.RepMatHorz(def,4);
			table.setMatrix(0,0,0,3,def1);
			AO.setTable(0,def1);
		}
		return AO;
	}
}
