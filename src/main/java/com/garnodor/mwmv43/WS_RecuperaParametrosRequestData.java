package com.garnodor.mwmv43;

public class WS_RecuperaParametrosRequestData {					
	private String asIdAndroid;
	private String asServicio;
	private String asVersionGic = "";
	
	public WS_RecuperaParametrosRequestData() {
	}

	public WS_RecuperaParametrosRequestData(String sIdAndroid, String sServicio) {
		asIdAndroid = sIdAndroid;
		asServicio = sServicio;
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
	
	public void setServicio(String sServicio) {
		asServicio = sServicio;
	}
	
	public String getServicio() {
		return asServicio;
	}
		
	/**
	 * Id, character 30, version, character 31, servicio. If the no-argument constructor is used
	 * and no setter runs, the id and servicio are written as the text "null".
	 */
	public String getUDPRequest() {
		return asIdAndroid+(char)30+asVersionGic+(char)31+asServicio;
	}
	
	public int getContenido() {
		return 2;
	}
}
