package com.garnodor.mwmv43;

public class WS_RecuperarImagenRequestData {					
	private String asIdAndroid;						// Identificador del dispositivo Android
	private String asIdReclamo;						// Id del reclamo
	private String asIdImagen;						// Id de la imagen del reclamo
	private String asVersionGic = "";
	
	public WS_RecuperarImagenRequestData() {
	}

	/**
	 * The version is not taken here and stays empty until setVersionGic is called.
	 */
	public WS_RecuperarImagenRequestData(String sIdAndroid, String sIdReclamo, String sIdImagen) {
		asIdAndroid = sIdAndroid;
		asIdReclamo = sIdReclamo;
		asIdImagen = sIdImagen;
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
	
	public void setIdImagen(String sIdImagen) {
		asIdImagen = sIdImagen;
	}
	
	public String getIdImagen() {
		return asIdImagen;
	}
	
	/**
	 * Splitting on character 31 gives three fields: the id and version joined by character 30,
	 * then the reclamo id, then the image id. An id left unset by the no-argument constructor
	 * appears as the text "null".
	 */
	public String getUDPRequest() {
		return asIdAndroid+(char)30+asVersionGic+(char)31+asIdReclamo+(char)31+asIdImagen;
	}
	
	public int getContenido() {
		return 10;
	}
}
