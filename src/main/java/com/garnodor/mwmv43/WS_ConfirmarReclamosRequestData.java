/*
 * Holds one confirmation request and renders it as a UDP text line of id, version, claims and
 * messages. The constructor fills every field but the version, which setVersionGic sets before
 * getUDPRequest is called.
 */
package com.garnodor.mwmv43;

public class WS_ConfirmarReclamosRequestData {
	private String 
		asIdAndroid = "",
		asVersionGic = "",
		asReclamos = "",
		asMensajes = "";

	/**
	 * Reclamos y mensajes recibidos, cada uno como lista de ids separados por coma.
	 */
	public WS_ConfirmarReclamosRequestData(String sIdAndroid, String sReclamos, String sMensajes) {
		this.asIdAndroid = sIdAndroid;
		this.asReclamos = sReclamos;
		this.asMensajes = sMensajes;
	}

	public void setVersionGic(String sVersionGic) {
		asVersionGic = sVersionGic;
	}

	public String getUDPRequest() {
		byte []iSepCol = {0x1E};
		byte []iSepLin = {0x1F};
		String sSepCol = new String(iSepCol);
		String sSepLin = new String(iSepLin);
		// 0x1E follows the id and 0x1F separates each later field, with no trailing separator.
		return asIdAndroid + sSepCol + asVersionGic + sSepLin + asReclamos + sSepLin + asMensajes;
	}

	public int getContenido() {
		return 7;
	}
}
