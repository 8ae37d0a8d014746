// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.android.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.List;

/** Keeps layers and centre; draws only a plain background. Map SR: Web Mercator. */
public class MapView extends View {
	private final SpatialReference oSR =
			SpatialReference.create(SpatialReference.WKID_WGS84_WEB_MERCATOR_AUXILIARY_SPHERE);
	private final List<Layer> goCapas = new ArrayList<Layer>();
	private Point oCentro = new Point(0, 0);

	public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

	/** Appends the layer and returns its index. A layer without a spatial reference takes the map's. */
	public synchronized int addLayer(Layer oCapa) {
		if (oCapa.oSR == null) oCapa.oSR = oSR;
		goCapas.add(oCapa);
		return goCapas.size() - 1;
	}

	public synchronized Layer[] getLayers() { return goCapas.toArray(new Layer[0]); }

	public synchronized Layer getLayerByID(long lID) {
		for (Layer l : goCapas) if (l.getID() == lID) return l;
		return null;
	}

	public SpatialReference getSpatialReference() { return oSR; }

	/** Centres on the point; the zoom factor is not kept, as nothing reads the scale. */
	public void zoomTo(Point oPunto, float fFactor) {
		oCentro = oPunto;
		invalidate();
	}

	public void centerAt(Point oPunto, boolean bAnimado) {
		oCentro = oPunto;
		invalidate();
	}

	public void setExtent(Geometry oGeo) {
		if (oGeo instanceof Envelope) {
			oCentro = ((Envelope) oGeo).getCenter();
		} else if (oGeo instanceof Point) {
			oCentro = (Point) oGeo;
		}
		invalidate();
	}

	public Point getCenter() { return oCentro; }

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFE8E4D8);
	}
}
