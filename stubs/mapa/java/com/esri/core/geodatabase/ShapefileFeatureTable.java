// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.geodatabase;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads only the 100-byte .shp header: shape type and bounding box (lon/lat, WGS84). */
public class ShapefileFeatureTable extends FeatureTable {
	private final Geometry.Type oTipo;
	private final Envelope oExtent;
	/**
	 * This is fixed at WGS84 for every file; the SDK's ShapefileFeatureTable takes the spatial
	 * reference from the shapefile's .prj file.
	 */
	private final SpatialReference oSR = SpatialReference.create(SpatialReference.WKID_WGS84);

	public ShapefileFeatureTable(String sPathShp) throws FileNotFoundException {
		byte[] b = new byte[100];
		try (DataInputStream in = new DataInputStream(new FileInputStream(sPathShp))) {
			in.readFully(b);
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw new UncheckedIOException(sPathShp, e);
		}
		ByteBuffer bb = ByteBuffer.wrap(b);
		if (bb.getInt(0) != 9994) throw new IllegalArgumentException("no es un shapefile: " + sPathShp);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		switch (bb.getInt(32)) {
			case 1: case 11: case 21: oTipo = Geometry.Type.POINT; break;
			case 3: case 13: case 23: oTipo = Geometry.Type.POLYLINE; break;
			case 5: case 15: case 25: oTipo = Geometry.Type.POLYGON; break;
			case 8: case 18: case 28: oTipo = Geometry.Type.MULTIPOINT; break;
			default: oTipo = Geometry.Type.UNKNOWN;
		}
		oExtent = new Envelope(bb.getDouble(36), bb.getDouble(44), bb.getDouble(52), bb.getDouble(60));
	}

	@Override
	public Geometry.Type getGeometryType() { return oTipo; }

	@Override
	public Envelope getExtent() { return oExtent; }

	@Override
	public SpatialReference getSpatialReference() { return oSR; }
}
