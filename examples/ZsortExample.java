/*
 * Builds four atoms whose coordinate z values are 0.5, 3.0, -1.0 and 2.0, and mixes them in one
 * array with two bonds and a three-atom ring. It hands the graph, the coordinates, the item count
 * and the array to the module, then prints each item by graph index in the order the module left
 * them.
 */
import beldetia.marvin.modules.Threedim;
import beldetia.marvin.util.MarvinModule;
import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.MoleculeGraph;

/** Depth-sorts a small drawing through the module, as the viewer does, and prints the new order. */
public class ZsortExample
{
	public static void main(String[] args) {
		double[] z = {0.5, 3.0, -1.0, 2.0};
		MoleculeGraph mg = new MoleculeGraph();
		MolAtom[] atoms = new MolAtom[z.length];
		DPoint3[] coords = new DPoint3[z.length];
		for (int i = 0; i < z.length; i++) {
			atoms[i] = new MolAtom();
			// Adding atoms in loop order gives atom i graph index i, the same slot its point takes
			// in coords.
			mg.add(atoms[i]);
			coords[i] = new DPoint3(i, 0, z[i]);
		}
		Object[] items = {new MolBond(atoms[0], atoms[1]), atoms[0], new MolAtom[] {atoms[2], atoms[3], atoms[1]},
				atoms[1], new MolBond(atoms[2], atoms[3]), atoms[2], atoms[3]};
		MarvinModule module = new Threedim();
		module.modfunc(new Object[] {mg, coords, items.length, items});
		for (Object item : items) {
			if (item instanceof MolAtom) {
				System.out.println("atom " + mg.indexOf((MolAtom)item));
			} else if (item instanceof MolBond) {
				MolBond b = (MolBond)item;
				System.out.println("bond " + mg.indexOf(b.getAtom1()) + "-" + mg.indexOf(b.getAtom2()));
			} else {
				StringBuilder s = new StringBuilder("ring");
				for (MolAtom ma : (MolAtom[])item) s.append(' ').append(mg.indexOf(ma));
				System.out.println(s);
			}
		}
	}
}
