package beldetia.struc;

/** A point in 3D. */
public class DPoint3
{
	/**
	 * Fields are public and mutable; the sort orders items by z, largest first.
	 */
	public double x, y, z;

	public DPoint3(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
