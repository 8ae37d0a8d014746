// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.geometry;

public class Point extends Geometry {
	private final double dX, dY;

	public Point(double x, double y) { dX = x; dY = y; }

	public double getX() { return dX; }

	public double getY() { return dY; }

	@Override
	public Type getType() { return Type.POINT; }
}
