package com.garnodor.mwmv43;

public class WS_LogoutRequestData {					
	private String asIdAndroid;
	private String asVersionGic;
	private String asFec;
	private String asLat;
	private String asLon;
	private String asVel;
	private String asRum;
	private String asTipoSenial;
	private String asNivelSenial;	
	
	/**
	 * The defaults keep every part of the payload non-null even if no setter is called: ids and
	 * the signal type start empty, the numeric fields start at "0" and the timestamp starts at a
	 * fixed default.
	 */
	public WS_LogoutRequestData() {
		asIdAndroid = "";
		asVersionGic = "";
		asFec = "20160101 00:00";
		asLat = "0";
		asLon = "0";
		asVel = "0";
		asRum = "0";
		asTipoSenial = "";
		asNivelSenial = "0";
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
	
	/**
	 * A receiver splitting on character 31 gets eight fields: the first is the id, character 30
	 * and the version, then the seven values in the order shown. With all defaults the first field
	 * is just character 30.
	 */
	public String getUDPRequest() {
		return asIdAndroid+(char)30+asVersionGic+(char)31+ 
				asFec+(char)31+
				asLat+(char)31+
				asLon+(char)31+
				asVel+(char)31+
				asRum+(char)31+
				asTipoSenial+(char)31+
				asNivelSenial;
	}
	
	/**
	 * Fixed code 5 for this request type.
	 */
	public int getContenido() {
		return 5;
	}
}
