/*
 * Carries one position report and serialises it for the UDP request. The device id and version are
 * joined by 0x1E, then seven fields follow, each introduced by 0x1F.
 */
package com.garnodor.mwmv43;

public class WS_EnviarPosicionRequestData {
	/**
	 * Numeric fields default to "0", text fields to empty and fecha to a fixed placeholder, so
	 * every field yields text even when unset.
	 */
	private String
		asIdAndroid = "",
		asFec = "20160101 00:00",
		asLat = "0",
		asLon = "0",
		asVel = "0",
		asRum = "0",
		asTipoSenial = "",
		asNivelSenial = "0",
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

	public String getFec() {
		return asFec;
	}

	public void setFec(String asFec) {
		this.asFec = asFec;
	}

	public String getLat() {
		return asLat;
	}

	public void setLat(String asLat) {
		this.asLat = asLat;
	}

	public String getLon() {
		return asLon;
	}

	public void setLon(String asLon) {
		this.asLon = asLon;
	}

	public String getVel() {
		return asVel;
	}

	public void setVel(String asVel) {
		this.asVel = asVel;
	}

	public String getRum() {
		return asRum;
	}

	public void setRum(String asRum) {
		this.asRum = asRum;
	}

	public String getTipoSenial() {
		return asTipoSenial;
	}

	public void setTipoSenial(String asTipoSenial) {
		this.asTipoSenial = asTipoSenial;
	}

	public String getNivelSenial() {
		return asNivelSenial;
	}

	public void setNivelSenial(String asNivelSenial) {
		this.asNivelSenial = asNivelSenial;
	}

	public String getUDPRequest() {
		// new String on one byte uses the platform default charset; in ASCII-compatible charsets
		// these control codes become one character of the same value.
		byte []iSepCol = {0x1E};
		byte []iSepLin = {0x1F};
		String sSepCol = new String(iSepCol);
		String sSepLin = new String(iSepLin);
		// Field order fixes the wire layout: fecha, lat, lon, vel, rum, tipo de señal, nivel de
		// señal. With id "A", version "V" and all other defaults, the output is A, 0x1E, V, then
		// the default fecha, 0, 0, 0, 0, an empty field and 0, each preceded by 0x1F.
		return asIdAndroid + sSepCol + asVersionGic + sSepLin + asFec + sSepLin + asLat +
				sSepLin + asLon + sSepLin + asVel + sSepLin + asRum + sSepLin + asTipoSenial +
					sSepLin + asNivelSenial;
	}

	/**
	 * Equals code 14, which WS_BodyData.setWS_EnviarPosicionRequest stores.
	 */
	public int getContenido() {
		return 14;
	}
}
