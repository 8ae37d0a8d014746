/*
 * Holds the device id and version for the start request and renders them as a SOAP body that
 * carries only the id, or as a UDP payload that joins the id and version with character 30 and
 * uses no character 31.
 */
package com.garnodor.mwmv43;

public class WS_InicioRequestData {					
	private String asIdAndroid;
	private String asVersionGic = "";
	
	public WS_InicioRequestData() {
	}

	public WS_InicioRequestData(String sIdAndroid) {
		asIdAndroid = sIdAndroid;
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
	
	public String getSoapRequest() {
		return "<WS_Inicio xmlns=\"http://its.garnodor.com/\"><asIdAndroid>"+asIdAndroid+"</asIdAndroid></WS_Inicio>";
	}
	
	/**
	 * Example: id "A1" and version "3" give A1, character 30, 3. If the no-argument constructor
	 * was used and no id was set, concatenation writes the text "null".
	 */
	public String getUDPRequest() {
		return asIdAndroid+(char)30+asVersionGic;
	}
	
	public int getContenido() {
		return 1;
	}
	
	public String getSoapAction() {
		return "\"http://its.garnodor.com/WS_Inicio\"";
	}
	
	public String getSoapElementResponse() {
		return "WS_InicioResponse";
	}
}
