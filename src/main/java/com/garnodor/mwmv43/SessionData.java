/*
 * Holds the state of a working session: device state, crew, user, helper, service and vehicle ids
 * and names, a ModoAvion int, two last-update date strings and the permodfecest string. Text
 * fields start empty and every accessor is a plain get or set, so the object keeps whatever values
 * callers pass, without checks.
 */
package com.garnodor.mwmv43;

public class SessionData
{
	private int _iPosicion = 0;
	private int estadoDispositivo = 0;
	private String idCuadrilla = "";
	private String Cuadrilla = "";
	private String idUsuario = "";
	private String Usuario = "";
	private String Servicio = "";
  private String idMovil = "";
  private String Movil = "";
  /**
   * Defaults to 1, which a session made with the no-argument constructor keeps until setModoAvion
   * is called.
   */
  private int ModoAvion = 1;
  private String fultact = ""; // Fecha de la última actualización
  private String fultactparam = ""; // Fecha de la última actualización del parámetro
  private String idAyudante = "";
  private String Ayudante = "";
  /**
   * Kept as text, defaulting to "true"; setPerModFecEst stores any string it is given.
   */
  private String permodfecest = "true";
  
  //Constructors
  public SessionData() {
    //Nothing to do here
  }
  
  /**
   * Copies each argument into its field through the setters. The two update dates are not
   * parameters; they are passed their own current values, still the empty initial strings, so a
   * new session has no update dates until their setters are called. Position and permodfecest keep
   * their defaults.
   */
  public SessionData(int iEstado, String sIdCuadrilla, String sCuadrilla, String sIdUsuario, String sUsuario, String sServicio, String sIdMovil, String sMovil, int iModoAvion, String sIdUsuarioAyudante, String sUsuarioAyudante) {
    setEstado(iEstado);
    setIdCuadrilla(sIdCuadrilla);
    setCuadrilla(sCuadrilla);
    setIdUsuario(sIdUsuario);
    setUsuario(sUsuario);
    setIdAyudante(sIdUsuarioAyudante);
    setAyudante(sUsuarioAyudante);
    setServicio(sServicio);
    setIdMovil(sIdMovil);
    setMovil(sMovil);
    setModoAvion(iModoAvion);
    setFechaUltimaActualizacion(fultact);
    setFechaUltimaActualizacionParametro(fultactparam);
  }
  
  //Logic
  public void setPosicion(int iPos) {
    this._iPosicion = iPos;
  }
  
  public int getPosicion() {
    return this._iPosicion;
  }
  
  public void setEstado(int iEstado) {
    this.estadoDispositivo = iEstado;
  }
  
  public int getEstado() {
    return this.estadoDispositivo;
  }
  
  public void setModoAvion(int iModoAvion) {
    this.ModoAvion = iModoAvion;
  }
  
  public int getModoAvion() {
    return this.ModoAvion;
  }
  
  public void setIdCuadrilla(String sIdCuadrilla) {
    this.idCuadrilla = sIdCuadrilla;
  }
  
  public String getIdCuadrilla() {
    return this.idCuadrilla;
  }
  
  public void setCuadrilla(String sCuadrilla) {
    this.Cuadrilla = sCuadrilla;
  }
  
  public String getCuadrilla() {
    return this.Cuadrilla;
  }
  
  public void setIdUsuario(String sIdUsuario) {
    this.idUsuario = sIdUsuario;
  }
  
  public String getIdUsuario() {
    return this.idUsuario;
  }
  
  public void setUsuario(String sUsuario) {
    this.Usuario = sUsuario;
  }
  
  public String getUsuario() {
    return this.Usuario;
  }
  
  public void setIdAyudante(String sIdUsuarioAyudante) {
    idAyudante = sIdUsuarioAyudante;
  }
  
  public String getIdAyudante() {
    return idAyudante;
  }
  
  public void setAyudante(String sUsuarioAyudante) {
    Ayudante = sUsuarioAyudante;
  }
  
  public String getAyudante() {
    return Ayudante;
  }
  
  public void setServicio(String sServicio) {
    this.Servicio = sServicio;
  }
  
  public String getServicio() {
    return this.Servicio;
  }
  
  public void setIdMovil(String sIdMovil) {
    this.idMovil = sIdMovil;
  }
  
  public String getIdMovil() {
    return this.idMovil;
  }
  
  public void setMovil(String sMovil) {
    this.Movil = sMovil;
  }
  
  public String getMovil() {
    return this.Movil;
  }
  
  public void setFechaUltimaActualizacion(String sfultact) {
    this.fultact = sfultact;
  }
  
  public String getFechaUltimaActualizacion() {
    return this.fultact;
  }
  
  public void setFechaUltimaActualizacionParametro (String sfultactparam) {
    this.fultactparam = sfultactparam;
  }
  
  public String getFechaUltimaActualizacionParametro() {
    return this.fultactparam;
  }
  
  public void setPerModFecEst(String sPer) {
    this.permodfecest = sPer;
  }
  
  public String getPerModFecEst() {
    return this.permodfecest;
  }
}
