/*
 * Collects a request's values as strings through setters, then getUDPRequest joins them in one
 * fixed order into a single delimited string. Setters only store values, so callers may set fields
 * in any order before serializing. Unset fields keep their defaults: empty for most, "0" for six
 * of them.
 */
package com.garnodor.mwmv43;

public class WS_CambiarEstadoRequestData {
	/**
	 * Every field starts non-null, so string concatenation in getUDPRequest emits the text "null"
	 * only for a field whose setter was given null.
	 */
	private String 
		asIdAndroid = "",
		asVersionGic = "",
		asIdReclamo = "",
		asTipoCierre = "",
		asMotivo = "",
		asObservaciones2 = "",
		asInstalacion = "",
		asObservaciones1 = "",
		asFechaCierre = "",
		asCausa = "",
		asCausa2 = "",
		asCausa3 = "",
		asCausa4 = "",
		asCierreProvisorio = "0",
		asCpTipoReclamo = "",
		asCpSectorDerivacion = "",
		asCpPrioridad = "",
		asTareas = "",
		asFec = "",
		asLat = "0",
		asLon = "0",
		asVel = "0",
		asRum = "0",
		asTipoSenial = "",
		asNivelSenial = "0";

	public void setIdAndroid(String sIdAndroid) {
		asIdAndroid = sIdAndroid;
	}

	public void setVersionGic(String sVersionGic) {
		asVersionGic = sVersionGic;
	}

	public void setIdReclamo(String sIdReclamo) {
		asIdReclamo = sIdReclamo;
	}

	public void setTipoCierre(String sTipoCierre) {
		asTipoCierre = sTipoCierre;
	}

	public void setMotivo(String sMotivo) {
		asMotivo = sMotivo;
	}

	public void setObservaciones2(String sObservaciones2) {
		asObservaciones2 = sObservaciones2;
	}

	public void setInstalacion(String sInstalacion) {
		asInstalacion = sInstalacion;
	}

	public void setObservaciones1(String sObservaciones1) {
		asObservaciones1 = sObservaciones1;
	}

	public void setFechaCierre(String sFechaCierre) {
		asFechaCierre = sFechaCierre;
	}

	public void setCausa(String sCausa) {
		asCausa = sCausa;
	}

	public void setCausa2(String sCausa2) {
		asCausa2 = sCausa2;
	}

	public void setCausa3(String sCausa3) {
		asCausa3 = sCausa3;
	}

	public void setCausa4(String sCausa4) {
		asCausa4 = sCausa4;
	}

	public void setCierreProvisorio(String sCierreProvisorio) {
		asCierreProvisorio = sCierreProvisorio;
	}

	public void setCpTipoReclamo(String sCpTipoReclamo) {
		asCpTipoReclamo = sCpTipoReclamo;
	}

	public void setCpSectorDerivacion(String sCpSectorDerivacion) {
		asCpSectorDerivacion = sCpSectorDerivacion;
	}

	public void setCpPrioridad(String sCpPrioridad) {
		asCpPrioridad = sCpPrioridad;
	}

	public void setTareas(String sTareas) {
		asTareas = sTareas;
	}

	public void setFec(String sFec) {
		asFec = sFec;
	}

	public void setLat(String sLat) {
		asLat = sLat;
	}

	public void setLon(String sLon) {
		asLon = sLon;
	}

	public void setVel(String sVel) {
		asVel = sVel;
	}

	public void setRum(String sRum) {
		asRum = sRum;
	}

	public void setTipoSenial(String sTipoSenial) {
		asTipoSenial = sTipoSenial;
	}

	public void setNivelSenial(String sNivelSenial) {
		asNivelSenial = sNivelSenial;
	}

	/**
	 * This is the only getter for a single field; the other fields are read only through
	 * getUDPRequest.
	 */
	public String getIdReclamo() {
		return asIdReclamo;
	}

	/**
	 * Los datos del cierre en el orden de GrabarReclamoPendiente, las tareas separadas por coma
	 * y la posicion del movil al enviar.
	 */
	public String getUDPRequest() {
		// One separator byte follows the first field; the other goes between every later pair.
		byte []iSepCol = {0x1E};
		byte []iSepLin = {0x1F};
		// new String(byte[]) decodes with the platform default charset; for these single bytes
		// below 0x80 it yields a one-character string in ASCII-compatible charsets.
		String sSepCol = new String(iSepCol);
		String sSepLin = new String(iSepLin);
		// Joins 25 fields with 24 separators: the column separator only after asIdAndroid, and the
		// line separator for the other 23. Values are inserted unescaped, so a field containing
		// either separator byte would break the field positions.
		return asIdAndroid + sSepCol + asVersionGic + sSepLin + asIdReclamo + sSepLin + asTipoCierre +
				sSepLin + asMotivo + sSepLin + asObservaciones2 + sSepLin + asInstalacion +
				sSepLin + asObservaciones1 + sSepLin + asFechaCierre + sSepLin + asCausa +
				sSepLin + asCausa2 + sSepLin + asCausa3 + sSepLin + asCausa4 +
				sSepLin + asCierreProvisorio + sSepLin + asCpTipoReclamo +
				sSepLin + asCpSectorDerivacion + sSepLin + asCpPrioridad + sSepLin + asTareas +
				sSepLin + asFec + sSepLin + asLat + sSepLin + asLon + sSepLin + asVel +
				sSepLin + asRum + sSepLin + asTipoSenial + sSepLin + asNivelSenial;
	}

	/**
	 * Returns the constant 6 regardless of the fields set on this object.
	 */
	public int getContenido() {
		return 6;
	}
}
