// Stands in for the map SDK (no registry serves it): only the members the app calls.
package com.esri.android.map;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.util.concurrent.atomic.AtomicLong;

public abstract class Layer {
	private static final AtomicLong glSiguienteId = new AtomicLong(1);

	private final long lID = glSiguienteId.getAndIncrement();
	private String sNombre;
	private volatile boolean bVisible = true;
	Envelope oFullExtent;
	/** Null until the layer has one of its own or is added to a MapView (then the map's). */
	SpatialReference oSR;

	public long getID() { return lID; }

	public String getName() { return sNombre; }

	public void setName(String sName) { sNombre = sName; }

	public boolean isVisible() { return bVisible; }

	public void setVisible(boolean bVisible) { this.bVisible = bVisible; }

	public Envelope getFullExtent() { return oFullExtent; }

	public SpatialReference getSpatialReference() { return oSR; }
}
