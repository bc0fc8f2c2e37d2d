package beldetia.struc;

/** A bond between two atoms; either end may be null. */
public class MolBond
{
	private final MolAtom atom1;
	private final MolAtom atom2;

	/**
	 * Ends are kept as given, and either may be null, as in a half bond.
	 */
	public MolBond(MolAtom atom1, MolAtom atom2) {
		this.atom1 = atom1;
		this.atom2 = atom2;
	}

	public MolAtom getAtom1() {
		return atom1;
	}

	public MolAtom getAtom2() {
		return atom2;
	}
}
