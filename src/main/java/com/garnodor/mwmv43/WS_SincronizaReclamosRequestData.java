package com.garnodor.mwmv43;

public class WS_SincronizaReclamosRequestData {
	private String 
		asIdAndroid = "",
		asVersionGic = "",
		asFechaRecepcion = "",
		asReclamos = "";

	public void setIdAndroid(String sIDAndroid) {
		asIdAndroid = sIDAndroid;
	}

	public void setVersionGic(String sVersionGic) {
		asVersionGic = sVersionGic;
	}

	/**
	 * La ultima fecha_recepcion devuelta por el servidor ("" la primera vez).
	 */
	public void setFechaRecepcion(String sFechaRecepcion) {
		asFechaRecepcion = sFechaRecepcion;
	}

	/**
	 * Ids de los reclamos que ya se tienen, separados por coma.
	 */
	public void setReclamos(String sReclamos) {
		asReclamos = sReclamos;
	}

	public String getUDPRequest() {
		byte []iSepCol = {0x1E};
		byte []iSepLin = {0x1F};
		String sSepCol = new String(iSepCol);
		String sSepLin = new String(iSepLin);
		return asIdAndroid + sSepCol + asVersionGic + sSepLin + asFechaRecepcion + sSepLin + asReclamos;
	}

	public int getContenido() {
		return 9;
	}
}
