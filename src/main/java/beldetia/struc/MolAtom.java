package beldetia.struc;

/** An atom. */
public class MolAtom
{
}
