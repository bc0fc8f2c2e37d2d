package beldetia.marvin.util;

/** A module of the viewer, called through modfunc. */
public abstract class MarvinModule
{
	/**
	 * What param holds and what comes back is up to each module.
	 */
	public abstract Object modfunc(Object param);
}
