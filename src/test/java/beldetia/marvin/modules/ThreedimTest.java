/*
 * Tests Threedim's depth sort, both through modfunc and by calling zsort directly. Each test
 * builds atoms whose z values set their depth, then checks how the items array was reordered in
 * place. The checks cover decreasing z, moving only the first count items, atoms ahead at equal
 * depth, and no change when the parameter is not an Object array.
 */
package beldetia.marvin.modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

import beldetia.marvin.util.MarvinModule;
import beldetia.struc.DPoint3;
import beldetia.struc.MolAtom;
import beldetia.struc.MolBond;
import beldetia.struc.MoleculeGraph;

public class ThreedimTest
{
	private final MoleculeGraph mg = new MoleculeGraph();
	private MolAtom[] a;
	private DPoint3[] coords;

	/**
	 * JUnit makes a new instance for each test, so mg starts empty and index i stays the same in
	 * a, coords and mg.
	 */
	private void atoms(double... z) {
		a = new MolAtom[z.length];
		coords = new DPoint3[z.length];
		for (int i = 0; i < z.length; i++) {
			a[i] = new MolAtom();
			mg.add(a[i]);
			coords[i] = new DPoint3(0, 0, z[i]);
		}
	}

	private Object[] zsort(Object... items) {
		new Threedim().zsort(mg, coords, items.length, items);
		return items;
	}

	@Test
	public void modfuncSortsTheFirstCountItemsByDecreasingZ() {
		atoms(1, 5, 3, -2);
		MolBond b01 = new MolBond(a[0], a[1]), b23 = new MolBond(a[2], a[3]);
		MolAtom[] ring = {a[2], a[1], a[0]};
		Object[] items = {b01, a[3], ring, a[1], b23, a[0], a[2]};
		MarvinModule module = new Threedim();
		// A count of 6 leaves a[2] in the last slot, while a[1] at z 5 moves to the front and a[3]
		// at z -2 ends the sorted part.
		module.modfunc(new Object[] {mg, coords, 6, items});
		assertArrayEquals(new Object[] {a[1], ring, b01, a[0], b23, a[3], a[2]}, items);
	}

	@Test
	public void sortsTwoThreeAndFourItems() {
		atoms(1, 2, 3, 4);
		assertArrayEquals(new Object[] {a[1], a[0]}, zsort(a[0], a[1]));
		assertArrayEquals(new Object[] {a[2], a[1], a[0]}, zsort(a[0], a[2], a[1]));
		assertArrayEquals(new Object[] {a[3], a[2], a[1], a[0]}, zsort(a[1], a[3], a[0], a[2]));
	}

	@Test
	public void atomsComeFirstAtEqualDepthAndRingsAndBondsTakeTheirOwnDepth() {
		atoms(2, 2, 9, 3);
		MolBond halfBond = new MolBond(a[0], null);
		MolAtom[] ring = {a[1], a[0], a[2]};
		assertArrayEquals(new Object[] {a[3], a[1], halfBond, ring}, zsort(halfBond, ring, a[3], a[1]));
	}

	@Test
	public void modfuncLeavesItemsAloneWhenParamIsNotAnArray() {
		atoms(1, 2);
		Object[] items = {a[0], a[1]};
		assertNull(new Threedim().modfunc(Arrays.asList(mg, coords, 2, items)));
		assertArrayEquals(new Object[] {a[0], a[1]}, items);
	}
}
