package beldetia.marvin.modules;

import beldetia.marvin.util.MarvinModule;
import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.MoleculeGraph;

public class Threedim extends MarvinModule
{
	//Z coordinates are set to positive values: ranges from 0 to 2^30. 
	private static final int HASH_MULTIPLIER = 31;
	private static final long MAX_INT_VALUE = ((long)1<<31) - 1;
	private static final long INT_MASK = Integer.MAX_VALUE;	
	private static final double Z_OFFSET = 1.0737418245E09;
	private Object[] sortedItems = null;
	private Object[] scratchItems = null;
	private long[] sortKeys = null;
	
	public Object modfunc(Object param) {
		// params holds the graph, coordinates, item count and item array, in that order.
		if (param instanceof Object[]) {
			Object[] params = (Object[])param;
			zsort((MoleculeGraph)params[0], (DPoint3[])params[1], (Integer)params[2], 
					(Object[])params[3]);
		}
		return null;
	}
	
	/**
	* Sort array of items (atoms, bonds, rings ...) according to decreasing order of z coordinates
	* (MolAtom[] are interpreted as rings). Items are assumed to be distinct (no two items have the same
	* type and the same pointer). In case of equality of z-coordinates, atoms have higher priority.
	* Note: no item may be null 
	*/
	public synchronized void zsort(MoleculeGraph mg, DPoint3 coords[], int count, Object[] items){
		int i;
		MolAtom ma1 = null, ma2 = null;
		
		// The method is synchronized because these buffers are fields reused across calls.
		if (sortKeys == null || sortKeys.length < count){
			sortKeys = new long[count]; 
		}
		
		if (sortKeys != null){
			//Build sort keys for items.
			for (i = count - 1; i >= 0; --i){
				if (items[i] instanceof MolAtom){
					// Key is the truncated (Z_OFFSET - z) in the high half and the item index in
					// the low bits, so ascending keys give descending z. For example, z = 2.7
					// gives 1073741821. The index makes every key distinct.
					sortKeys[i] = (((long)(Z_OFFSET - coords[mg.indexOf( (MolAtom)items[i] )].z)) & INT_MASK) << 32 | i; 
						
				} else {				
					if (items[i] instanceof MolBond){
						ma1 = ((MolBond)items[i]).getAtom1();
						ma2 = ((MolBond)items[i]).getAtom2();
					} else  { //items[i] is a MolAtom[] (ring). 
							MolAtom[] atoms = (MolAtom[])items[i];
							// Only the first two ring atoms set its depth.
							ma1 = atoms[0];
							ma2 = atoms[1];
					}
					int n = 0;
					double zs = 0;
					if (ma1 != null) {
						zs +=coords[mg.indexOf(ma1)].z; 
						n++;
					}
					if (ma2 != null) {
						zs +=coords[mg.indexOf(ma2)].z; 
						n++;
					}
					// A bond with both ends null keeps depth 0.
					if (n != 0) zs /= n;
					// Same layout as atom keys, but bit 31 is set, so at equal truncated z a bond
					// or ring sorts after atoms. The index still fits in the low 31 bits that
					// INT_MASK reads back.
					sortKeys[i] = ((((((long)(Z_OFFSET - zs)) & INT_MASK) << 1) | 1) << 31) | i;
					/*Force non-atoms to be sorted after atoms if z coordinates are equal*/
				}
			}			

			quickSort(sortKeys, 0, count - 1); 
		}
		
		/*Sort items according to decreasing order of its z coordinate. Scratch area is used. */
		if (sortedItems == null || sortedItems.length < count){
			sortedItems = new Object[count]; 
			scratchItems = new Object[count]; 
		}

		for (i = 0; i < count; ++i){
			sortedItems[i] = items[(int)(sortKeys[i] & INT_MASK)];
		}		
		System.arraycopy(sortedItems, 0, items, 0, count);
		// scratchItems is never filled, so this nulls the buffer and drops its references to the
		// items.
		System.arraycopy(scratchItems, 0, sortedItems, 0, count);
	}

	/**
	* simple quick sort
	*/
	private final static void quickSort(long[] x, int firstIndex, int lastIndex){
		long pivot;
		int left = firstIndex, right = lastIndex;
		
		// Handles ranges of at most four keys; a single key needs nothing.
		if ((lastIndex - firstIndex) <= 3) {
			sortSmallRange(x, firstIndex, lastIndex);
		} else{
			pivot = x[(firstIndex + lastIndex) / 2];
		
			while(left < right) {
				while((left < right) && (x[left] < pivot)) left++;
				while((left < right) && (x[right] > pivot)) right--;
				if (left < right) {
					long temp = x[left];
					x[left] = x[right];
					x[right] = temp;
				}
			}
			if (right < left) {
				int temp = right;
				right = left;
				left = temp;
			}
			quickSort(x, firstIndex, left);
			// Starting at left+1 when left equals firstIndex keeps the range shrinking, so the
			// recursion ends.
			quickSort(x, (left == firstIndex)? left+1 : left, lastIndex);
		}
	}
	private final static void sortSmallRange(long[] x, int firstIndex, int lastIndex){
		int k=lastIndex-firstIndex;
		if (k==1){
			if (x[lastIndex]<x[firstIndex]){
				long temp=x[firstIndex];
				x[firstIndex]=x[lastIndex];
				x[lastIndex]=temp;
			}
		}else if (k==2){
			int u= x[firstIndex] < x[firstIndex+1] ? firstIndex : firstIndex+1;
			u=(x[u]<x[firstIndex+2]?u : firstIndex+2);
			if (u!=firstIndex){
				long temp=x[firstIndex];
				x[firstIndex]=x[u];
				x[u]=temp;
			}
			sortSmallRange(x,firstIndex+1,lastIndex);
		}else if (k==3){
			// The smallest of four goes first and the largest last, then the middle two are
			// sorted.
			int u= x[firstIndex] < x[firstIndex+1] ? firstIndex : firstIndex+1;
			u=(x[u]<x[firstIndex+2]?u : firstIndex+2);
			u=(x[u]<x[firstIndex+3]?u : firstIndex+3);
			if (u!=firstIndex){
				long temp=x[firstIndex];
				x[firstIndex]=x[u];
				x[u]=temp;
			}
			u=x[lastIndex] > x[lastIndex -1] ? lastIndex : lastIndex-1;
			u=(x[u] > x[lastIndex -2] ? u : lastIndex -2);
			if (u!=lastIndex){
				long temp=x[lastIndex];
				x[lastIndex]=x[u];
				x[u]=temp;
			}
			sortSmallRange(x,firstIndex+1,lastIndex-1);
		}
	}

}
