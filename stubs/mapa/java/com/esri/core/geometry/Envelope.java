// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.geometry;

public class Envelope extends Geometry {
	private double dXMin, dYMin, dXMax, dYMax;

	public Envelope(double xmin, double ymin, double xmax, double ymax) {
		dXMin = xmin; dYMin = ymin; dXMax = xmax; dYMax = ymax;
	}

	public double getXMin() { return dXMin; }

	public double getYMin() { return dYMin; }

	public double getXMax() { return dXMax; }

	public double getYMax() { return dYMax; }

	public Point getCenter() { return new Point((dXMin + dXMax) / 2, (dYMin + dYMax) / 2); }

	/** Grows this envelope to also cover o. */
	public void merge(Envelope o) {
		dXMin = Math.min(dXMin, o.dXMin); dYMin = Math.min(dYMin, o.dYMin);
		dXMax = Math.max(dXMax, o.dXMax); dYMax = Math.max(dYMax, o.dYMax);
	}

	@Override
	public Type getType() { return Type.ENVELOPE; }
}
