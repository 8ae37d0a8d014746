package com.garnodor.mwmv43;

public class WS_LoginCuadrillaRequestData {					
	private String asIdAndroid;						
	private String asCuadrilla;							
	private String asJefeoperarios;								
	private String asOperarios;									
	private String asMoviles;									
	private String asFec;
	private String asLat;
	private String asLon;
	private String asVel;
	private String asRum;
	private String asTipoSenial;
	private String asNivelSenial;	
	private String asVersionGic;
			
	/**
	 * The defaults keep every part of the payload non-null: ids and the signal type start empty,
	 * the numeric fields start at "0" and the timestamp starts at a fixed default.
	 */
	public WS_LoginCuadrillaRequestData() {
		asIdAndroid = "";
		asCuadrilla = "";
		asJefeoperarios = "";
		asOperarios = "";
		asMoviles = "";
		asFec = "20160101 00:00";
		asLat = "0";
		asLon = "0";
		asVel = "0";
		asRum = "0";
		asTipoSenial = "";
		asNivelSenial = "0";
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
	
	
	public String getCuadrilla() {
		return asCuadrilla;
	}

	public void setCuadrilla(String asCuadrilla) {
		this.asCuadrilla = asCuadrilla;
	}

	public String getJefeoperarios() {
		return asJefeoperarios;
	}

	public void setJefeoperarios(String asJefeoperarios) {
		this.asJefeoperarios = asJefeoperarios;
	}

	public String getOperarios() {
		return asOperarios;
	}

	public void setOperarios(String asOperarios) {
		this.asOperarios = asOperarios;
	}

	public String getMoviles() {
		return asMoviles;
	}

	public void setMoviles(String asMoviles) {
		this.asMoviles = asMoviles;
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
	 * Layout: device id, character 30, then the version and the eleven remaining fields, each
	 * joined by character 31 in the order shown. With all defaults the payload begins with
	 * character 30, because the id is empty. Values go in as they are, so a value holding
	 * character 30 or 31 would shift every later field for a receiver that splits by position.
	 */
	public String getUDPRequest() {
		return asIdAndroid+(char)30+asVersionGic+(char)31+ 
				asCuadrilla+(char)31+
				asJefeoperarios+(char)31+ 
				asOperarios+(char)31+ 
				asMoviles+(char)31+ 
				asFec+(char)31+
				asLat+(char)31+
				asLon+(char)31+
				asVel+(char)31+
				asRum+(char)31+
				asTipoSenial+(char)31+
				asNivelSenial;
	}
	
	/**
	 * Fixed code 4, distinct from the start (1), parameters (2), user login (3) and logout (5)
	 * requests.
	 */
	public int getContenido() {
		return 4;
	}
}
