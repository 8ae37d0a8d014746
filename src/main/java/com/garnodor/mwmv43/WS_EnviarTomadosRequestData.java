package com.garnodor.mwmv43;

/**
 * Carries the tomados, liberados and llegadas lists for the EnviarTomados operation. It serialises
 * them as id and version joined by 0x1E, then the three lists joined by 0x1F.
 */
public class WS_EnviarTomadosRequestData {
	/**
	 * Only asVersionGic has a default. The others stay null until set, and concatenation in
	 * getUDPRequest writes a null field as the text "null".
	 */
	private String 
		asIdAndroid,
		asVersionGic = "",
		asTomados,
		asLiberados,
		asLlegadas;
	
	public WS_EnviarTomadosRequestData() {
	}
	
	/**
	 * Leaves asVersionGic empty, so setVersionGic is needed to send a version.
	 */
	public WS_EnviarTomadosRequestData(String sIdAndroid,
			String sTomados, String sLiberados, String sLlegadas) {
		this.asIdAndroid = sIdAndroid;
		this.asTomados = sTomados;
		this.asLiberados = sLiberados;
		this.asLlegadas = sLlegadas;
	}

	public void setIdAndroid(String sIDAndroid) {
		asIdAndroid = sIDAndroid;
	}

	public String getIdAndoid() {
		return asIdAndroid;
	}

	public void setVersionGic(String sVersionGic) {
		asVersionGic = sVersionGic;
	}

	public String getVersionGic() {
		return asVersionGic;
	}

	public void setTomados(String sTomados) {
		asTomados = sTomados;
	}
	
	public String getTomados() {
		return asTomados;
	}
	
	public void setLiberados(String sLiberados) {
		asLiberados = sLiberados;
	}
	
	public String getLiberados() {
		return asLiberados;
	}
	
	public void setLlegadas(String sLlegadas) {
		asLlegadas = sLlegadas;
	}
	
	public String getLlegadas() {
		return asLlegadas;
	}
	
	public String getUDPRequest() {
		byte []iSepCol = {0x1E};
		byte []iSepLin = {0x1F};
		String sSepCol = new String(iSepCol);
		String sSepLin = new String(iSepLin);
		// Example: id "A", version "V", tomados "1", liberados empty and llegadas "2" give A,
		// 0x1E, V, 0x1F, 1, 0x1F, 0x1F, 2.
		return asIdAndroid + sSepCol + asVersionGic + sSepLin + asTomados + sSepLin +
				asLiberados + sSepLin + asLlegadas;
	}

	/**
	 * Equals code 8, which WS_BodyData.setWS_EnviarTomadosRequest stores.
	 */
	public int getContenido() {
		return 8;
	}

	public String getSoapAction() {
		return "\"http://its.garnodor.com/WS_EnviarTomados\"";
	}

	public String getSoapElementResponse() {
		return "WS_EnviarTomadosResponse";
	}
}
