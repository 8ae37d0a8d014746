// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.core.geodatabase;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;

public abstract class FeatureTable {
	public abstract Geometry.Type getGeometryType();

	public abstract Envelope getExtent();

	public abstract SpatialReference getSpatialReference();
}
