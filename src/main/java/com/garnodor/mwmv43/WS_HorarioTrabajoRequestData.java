/*
 * Holds the reclamo and date range for the HorarioTrabajo operation. It serialises them as id and
 * version joined by 0x1E, then reclamo, fecha desde and fecha hasta joined by 0x1F.
 */
package com.garnodor.mwmv43;

public class WS_HorarioTrabajoRequestData {
	/**
	 * All fields start empty, so an unset value goes out as an empty field and the field count
	 * stays fixed.
	 */
	private String 
		asIdAndroid = "",
		asReclamo = "",
		asFechaDesde = "",
		asFechaHasta = "",
		asVersionGic = "";

	public void setIdAndroid(String sIDAndroid) {
		asIdAndroid = sIDAndroid;
	}

	public String getIdAndroid() {
		return asIdAndroid;
	}

	public void setVersionGic(String sVersionGic) {
		asVersionGic = sVersionGic;
	}

	public String getVersionGic() {
		return asVersionGic;
	}

	public String getReclamo() {
		return asReclamo;
	}

	public void setReclamo(String asReclamo) {
		this.asReclamo = asReclamo;
	}
	
	public String getFechaDesde() {
		return asFechaDesde;
	}
	
	public void setFechaDesde(String asFechaDesde) {
		this.asFechaDesde = asFechaDesde;
	}
	
	public String getFechaHasta() {
		return asFechaHasta;
	}
	
	public void setFechaHasta(String asFechaHasta) {
		this.asFechaHasta = asFechaHasta;
	}
	
	public String getUDPRequest() {
		byte []iSepCol = {0x1E};
		byte []iSepLin = {0x1F};
		String sSepCol = new String(iSepCol);
		String sSepLin = new String(iSepLin);
		// Separators are written regardless of content: with every field empty, the request is
		// 0x1E followed by three 0x1F characters.
		return asIdAndroid + sSepCol + asVersionGic + sSepLin + asReclamo +
				sSepLin + asFechaDesde + sSepLin + asFechaHasta;
	}

	/**
	 * Equals code 12, which WS_BodyData.setWS_HorarioTrabajoRequest stores.
	 */
	public int getContenido() {
		return 12;
	}

	public String getSoapAction() {
		return "\"http://its.garnodor.com/WS_HorarioTrabajo\"";
	}

	public String getSoapElementResponse() {
		return "WS_HorarioTrabajoResponse";
	}
}
