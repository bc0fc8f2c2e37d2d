package beldetia.struc;

/** A molecule's graph. */
public class MoleculeGraph extends CGraph
{
}
