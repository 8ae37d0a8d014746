package com.garnodor.mwmv43;

public class WS_LoginUsuarioRequestData {					
	private String asIdAndroid;						
	private String asUsuario;
	private String asClave;
	private String asVersionGic;
	
	
	public WS_LoginUsuarioRequestData() {
		asIdAndroid = "";
		asUsuario = "";
		asClave = "";
		asVersionGic = "";
	}

	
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
	
	
	public String getUsuario() {
		return asUsuario;
	}

	public void setUsuario(String asUsuario) {
		this.asUsuario = asUsuario;
	}

	public String getClave() {
		return asClave;
	}

	public void setClave(String asClave) {
		this.asClave = asClave;
	}
	
	/**
	 * Example: id "7", version "2", user "u" and clave "k" give 7, character 30, 2, character 31,
	 * u, character 31, k.
	 */
	public String getUDPRequest() {
		return asIdAndroid+(char)30+
				asVersionGic+(char)31+
				asUsuario+(char)31+
				asClave; 
	}
	
	public int getContenido() {
		return 3;
	}
	
	public String getSoapAction() {
		return "\"http://its.garnodor.com/WS_LoginUsuario\"";
	}
	
	public String getSoapElementResponse() {
		return "WS_LoginUsuarioResponse";
	}
}
