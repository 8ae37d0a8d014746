package com.garnodor.mwmv43;

import java.util.LinkedList;

public class WS_InicioResultData extends WS_ResultData {

	private String estadodispositivo;
	private ServicioData servicio;
	private CuadrillaData cuadrilla;
	private UsuarioData jefeoperarios;
	private LinkedList<UsuarioData> operarios;
	private LinkedList<MovilData> moviles;
	private String fultactdispositivo;
	private String fultactparam;
	private String permodfecest;
	
	
	public WS_InicioResultData() {
	}

	public String getEstadodispositivo() {
		return estadodispositivo;
	}

	public ServicioData getServicio() {
		return servicio;
	}

	public CuadrillaData getCuadrilla() {
		return cuadrilla;
	}

	public LinkedList<MovilData> getMoviles() {
		return moviles;
	}

	public UsuarioData getJefeoperarios() {		
		return jefeoperarios;
	}

	public LinkedList<UsuarioData> getOperarios() {
		return operarios;
	}

	public String getFultactdispositivo() {
		return fultactdispositivo;
	}

	public String getFultactparam() {
		return fultactparam;
	}
	
	public String getPermodfecest() {
		return permodfecest;
	}

	public void setEstadodispositivo(String estadodispositivo) {
		this.estadodispositivo = estadodispositivo;
	}

	public void setServicio(ServicioData servicio) {
		this.servicio = servicio;
	}

	public void setCuadrilla(CuadrillaData cuadrilla) {
		this.cuadrilla = cuadrilla;
	}
	
	public void setJefeoperarios(UsuarioData jefeoperarios) {
		this.jefeoperarios = jefeoperarios;
	}
	
	public void setOperarios(LinkedList<UsuarioData> operarios) {
		this.operarios = operarios;
	}
	
	public void setMoviles(LinkedList<MovilData> moviles) {
		this.moviles = moviles;
	}
	
	public void setFultactdispositivo(String fultactdispositivo) {
		this.fultactdispositivo = fultactdispositivo;
	}

	public void setFultactparam(String fultactparam) {
		this.fultactparam = fultactparam;
	}

	public void setPermodfecest(String permodfecest) {
		this.permodfecest = permodfecest;
	}
	
	public String getSoapElementResult() {
		return "WS_InicioResult";
	}
	
	/**
	 * Returns true when the reply could be split and read, not when the server reported success;
	 * the server's own code is left in getResultado().
	 */
	static public boolean ProcesarResultadoUDP(WS_InicioResultData oData, String sRespuesta) {
		boolean bResultado = false;
		
		byte[] iSepLin = new byte[1];
	    iSepLin[0] = 31;
	    String sSepLin = new String(iSepLin);
		// The -1 limit keeps trailing empty strings, so an empty last field still holds its index
		// instead of shrinking the array.
		String[] stCampos = sRespuesta.split(sSepLin,-1);
		try {
			// Fields are read by position. A non-zero code needs only indices 0 and 1, while code
			// 0 needs eleven fields, that is at least ten separators. A shorter reply throws
			// ArrayIndexOutOfBoundsException, which is caught below.
			oData.setResultado(WS_ResponseData.parseIntUDP(stCampos[0]));
			oData.setErrorDesc(WS_ResponseData.parseStringUDP(stCampos[1]));
			if (oData.getResultado()==0) {
				oData.setEstadodispositivo(WS_ResponseData.parseStringUDP(stCampos[2]));
				oData.setServicio(WS_ResponseData.parseServicioUDP(1, stCampos[3]));
				oData.setCuadrilla(WS_ResponseData.parseCuadrillaUDP(1, stCampos[4]));
				oData.setJefeoperarios(WS_ResponseData.parseUsuarioUDP(1,stCampos[5]));
				oData.setOperarios(WS_ResponseData.parseUsuariosUDP(1,stCampos[6]));
				oData.setMoviles(WS_ResponseData.parseMovilesUDP(1,stCampos[7]));		
				oData.setFultactdispositivo(WS_ResponseData.parseStringUDP(stCampos[8]));
				oData.setFultactparam(WS_ResponseData.parseStringUDP(stCampos[9]));
				oData.setPermodfecest(WS_ResponseData.parseStringUDP(stCampos[10]));
			}
			// Reached only when every read above succeeded, whatever the result code was.
			bResultado = true;
		}
		catch(Exception oEx) {
			// On failure oData keeps whatever setters already ran, for example the result code and
			// error text, yet false is returned, so the return value, not oData, tells whether
			// parsing finished.
			oEx.printStackTrace();
		}
		
    	return bResultado;
	}
}
