// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.android.map;

import com.esri.core.geodatabase.FeatureTable;
import com.esri.core.geometry.Geometry;

/** Extent and spatial reference come from the table (the extent in the table's SR). */
public class FeatureLayer extends Layer {
	private final Geometry.Type oTipo;

	public FeatureLayer(FeatureTable oTabla) {
		oTipo = oTabla.getGeometryType();
		oFullExtent = oTabla.getExtent();
		oSR = oTabla.getSpatialReference();
	}

	public Geometry.Type getGeometryType() { return oTipo; }
}
