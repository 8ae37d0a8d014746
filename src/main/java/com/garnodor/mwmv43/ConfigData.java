/*
 * Holds a set of configuration strings plus one integer interval, each with a getter and setter
 * that store and return the value as given. Every string starts as "" and the interval as 120.
 * clear puts all fourteen fields back to exactly those starting values, so a cleared object
 * matches a freshly built one. The long constructor routes each argument through its setter, in
 * the order the parameters are declared.
 */
package com.garnodor.mwmv43;

public class ConfigData {
	private String parametros = "", session = "", login = "", cuadrilla = "", reclamos = "", estado = "";
	private String posicion = "", logout = "", imagenes = "", audios = "";
	/**
	 * The 120 default is repeated in clear; change both together, or a cleared object will differ
	 * from a new one.
	 */
	private int intervalo = 120;
	private String confirmacion = "", enviamsg = "", enviatom = "";
	
	public ConfigData(){}

	/**
	 * Arguments are positional, so callers must pass them in this exact order; the second one
	 * lands in the session field through setSesion.
	 */
	public ConfigData(String asParametros, String asSession, String asLogin,
			String asCuadrilla, String asReclamos,
			String asEstado, String asPosicion, String asLogout, String asImagenes, String asAudios,
			int aiIntervalo, String asConfirmacion, String asEnviamsg,
			String asEnviatom) {
		this.setParametros(asParametros);
		this.setSesion(asSession);
		this.setLogin(asLogin);
		this.setCuadrilla(asCuadrilla);
		this.setReclamos(asReclamos);
		this.setEstado(asEstado);
		this.setPosicion(asPosicion);
		this.setLogout(asLogout);
		this.setImagenes(asImagenes);
		this.setAudios(asAudios);
		this.setIntervalo(aiIntervalo);
		this.setConfirmacion(asConfirmacion);
		this.setEnviaMsg(asEnviamsg);
		this.setEnviaTomados(asEnviatom);
	}

	/**
	 * Setters take null as given, so the empty-string default only holds until a setter is called
	 * with something else.
	 */
	public void setSesion(String sSesion) {
		this.session = sSesion;
	}

	public String getSesion() {
		return session;
	}
	
	public void setParametros(String sParametros) {
		this.parametros = sParametros;
	}

	public String getParametros() {
		return parametros;
	}

	public void setLogin(String sLogin) {
		this.login = sLogin;
	}

	public String getLogin() {
		return login;
	}

	public void setCuadrilla(String sCuadrilla) {
		this.cuadrilla = sCuadrilla;
	}

	public String getCuadrilla() {
		return cuadrilla;
	}

	public void setReclamos(String sReclamos) {
		this.reclamos = sReclamos;
	}

	public String getReclamos() {
		return reclamos;
	}

	public void setEstado(String sEstado) {
		this.estado = sEstado;
	}

	public String getEstado() {
		return estado;
	}

	public void setLogout(String sLogout) {
		this.logout = sLogout;
	}

	public String getLogout() {
		return logout;
	}

	public void setPosicion(String sPosicion) {
		this.posicion = sPosicion;
	}

	public String getPosicion() {
		return posicion;
	}

	public void setImagenes(String sImagenes)
	{
		this.imagenes = sImagenes;
	}
	
	public String getImagenes()
	{
		return this.imagenes;
	}
	
	public void setAudios(String sAudios)
	{
		this.audios = sAudios;
	}
	
	public String getAudios()
	{
		return this.audios;
	}
	
	public void setIntervalo(int iIntervalo) {
		this.intervalo = iIntervalo;
	}

	public int getIntervalo() {
		return intervalo;
	}

	public void setConfirmacion(String sConfirmacion) {
		this.confirmacion = sConfirmacion;
	}

	public String getConfirmacion() {
		return confirmacion;
	}

	public void setEnviaMsg(String sEnviaMsg) {
		this.enviamsg = sEnviaMsg;
	}

	public String getEnviaMsg() {
		return enviamsg;
	}

	public void setEnviaTomados(String sEnviaTom) {
		this.enviatom = sEnviaTom;
	}

	public String getEnviaTomados() {
		return enviatom;
	}

	/**
	 * Resets through the setters rather than the fields, so any logic later added to a setter also
	 * runs here.
	 */
	public void clear() {
		this.setSesion("");
		this.setParametros("");
		this.setLogin("");
		this.setCuadrilla("");
		this.setReclamos("");
		this.setEstado("");
		this.setLogout("");
		this.setPosicion("");
		this.setImagenes("");
		this.setAudios("");
		this.setIntervalo(120);
		this.setConfirmacion("");
		this.setEnviaMsg("");
		this.setEnviaTomados("");
	}
	
}
