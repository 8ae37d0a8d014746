package com.garnodor.mwmv43;

public class WS_RecuperarAudioRequestData {					
	private String asIdAndroid;						// Identificador del dispositivo Android
	private String asIdReclamo;						// Id del reclamo
	private String asVersionGic = "";
	
	public WS_RecuperarAudioRequestData() {
	}

	/**
	 * The version is not taken here and stays empty until setVersionGic is called.
	 */
	public WS_RecuperarAudioRequestData(String sIdAndroid, String sIdReclamo, String sIdImagen) {
		asIdAndroid = sIdAndroid;
		asIdReclamo = sIdReclamo;
	}
	
	public void setIdAndroid(String sIdAndroid) {
		asIdAndroid = sIdAndroid;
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
	
	public void setIdReclamo(String sIdReclamo) {
		asIdReclamo = sIdReclamo;
	}
	
	public String getIdReclamo() {
		return asIdReclamo;
	}
		
	/**
	 * Splitting on character 31 gives two fields: the id and version joined by character 30, then
	 * the reclamo id.
	 */
	public String getUDPRequest() {
		return asIdAndroid+(char)30+asVersionGic+(char)31+asIdReclamo;
	}
	
	/**
	 * Code 10, the same value the image request returns.
	 */
	public int getContenido() {
		return 10;
	}
}
