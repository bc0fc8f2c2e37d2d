package beldetia.struc;

import java.util.ArrayList;

/** A graph of atoms, held in order: an atom's index here is also its index in the coordinates. */
public class CGraph
{
	private final ArrayList<MolAtom> atoms = new ArrayList<MolAtom>();

	public void add(MolAtom atom) {
		atoms.add(atom);
	}

	/**
	 * Returns -1 for an atom not in the graph; MolAtom keeps identity equality.
	 */
	public int indexOf(MolAtom atom) {
		return atoms.indexOf(atom);
	}
}
