/*
 * Serializable label-and-value pair: getRowTitle and setRowTitle work on the label, and
 * getRowDetails and setRowDetails on the value. Both start as "" with the no-argument constructor
 * and are otherwise stored as given.
 */
package com.garnodor.mwmv43;

import java.io.Serializable;

public class DetPersonalizadosData implements Serializable {

	private static final long serialVersionUID = 1169485404011907122L;
	private String sDetEtiqueta = "";
	private String sDetValor = "";

	public DetPersonalizadosData(String rowTitle, String rowDetails) {
		this.sDetEtiqueta = rowTitle;
		this.sDetValor = rowDetails;
	}
	
	public DetPersonalizadosData() {}

	public String getRowTitle() {
		return this.sDetEtiqueta;
	}

	public void setRowTitle(String _sTitle_In) {
		this.sDetEtiqueta = _sTitle_In;
	}

	public String getRowDetails() {
		return this.sDetValor;
	}

	public void setRowDetails(String _sDetails_In) {
		this.sDetValor = _sDetails_In;
	}
}
