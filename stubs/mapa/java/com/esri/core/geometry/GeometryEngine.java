// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.geometry;

/** Projects Point and Envelope between WGS84 (4326) and spherical Web Mercator (102100/3857). */
public class GeometryEngine {
	private static final double R = 6378137.0;

	public static Geometry project(Geometry oGeo, SpatialReference oDe, SpatialReference oA) {
		if (oDe.getID() == oA.getID()) return oGeo;
		boolean bMercatorDe = esMercator(oDe), bMercatorA = esMercator(oA);
		if (bMercatorDe == bMercatorA) return oGeo;
		if (oGeo instanceof Point) {
			Point p = (Point) oGeo;
			return convertir(p.getX(), p.getY(), bMercatorA);
		}
		if (oGeo instanceof Envelope) {
			Envelope e = (Envelope) oGeo;
			Point lo = convertir(e.getXMin(), e.getYMin(), bMercatorA);
			Point hi = convertir(e.getXMax(), e.getYMax(), bMercatorA);
			return new Envelope(lo.getX(), lo.getY(), hi.getX(), hi.getY());
		}
		// Only points and envelopes between 4326 and Web Mercator are handled; the SDK's
		// GeometryEngine.project accepts any geometry and many other spatial references.
		throw new UnsupportedOperationException("project " + oGeo.getType());
	}

	private static boolean esMercator(SpatialReference s) {
		int id = s.getID();
		if (id == SpatialReference.WKID_WGS84) return false;
		if (id == SpatialReference.WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE || id == 3857) return true;
		throw new IllegalArgumentException("wkid " + id);
	}

	private static Point convertir(double x, double y, boolean bAMercator) {
		if (bAMercator) {
			return new Point(R * Math.toRadians(x), R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(y) / 2)));
		}
		return new Point(Math.toDegrees(x / R), Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2));
	}
}
