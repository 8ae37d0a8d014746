package com.garnodor.mwmv43;

public class WS_LoginUsuarioResultData extends WS_ResultData {

	private UsuarioData jefeoperarios;
	private ServicioData servicio;
	private String fultactdispositivo;
	private String fultactparam;	
	private String permodfecest;
	
	public WS_LoginUsuarioResultData() {
	}
	
	public UsuarioData getJefeoperarios() {
		return jefeoperarios;
	}

	public void setJefeoperarios(UsuarioData oUsuario) {
		jefeoperarios = oUsuario;
	}

	public ServicioData getServicio() {
		return servicio;
	}

	public void setServicio(ServicioData oServicio) {
		servicio = oServicio;
	}

	public String getFultactdispositivo() {
		return fultactdispositivo;
	}

	public void setFultactdispositivo(String sFultactdispositivo) {
		fultactdispositivo = sFultactdispositivo;
	}

	public String getFultactparam() {
		return fultactparam;
	}

	public void setFultactparam(String sFultactparam) {
		fultactparam = sFultactparam;
	}

	public String getPermodfecest() {
		return permodfecest;
	}

	public void setPermodfecest(String sPermodfecest) {
		permodfecest = sPermodfecest;
	}

	public String getSoapElementResult() {
		return "WS_LoginUsuarioResult";
	}
	
	/**
	 * Returns true when both stages finished reading, not when the server reported success.
	 */
	static public boolean ProcesarResultadoUDP(WS_LoginUsuarioResultData oData, String sRespuesta) {
		boolean bResultado = false;
		
		// A false from the base parse skips everything below and is returned unchanged.
		if (WS_ResultData.ProcesarResultadoUDP(oData, sRespuesta)) {
			byte[] iSepLin = new byte[1];
		    iSepLin[0] = 31;
		    String sSepLin = new String(iSepLin);
			String[] stCampos = sRespuesta.split(sSepLin,-1);
			try {
				if (oData.getResultado()==0) {
					// Indices 0 and 1 are left to the base parse. Code 0 needs seven fields; a
					// shorter reply throws, is caught, and leaves the setters that already ran
					// applied while false is returned.
					oData.setJefeoperarios(WS_ResponseData.parseUsuarioUDP(1, stCampos[2]));
					oData.setServicio(WS_ResponseData.parseServicioUDP(1,stCampos[3]));
					oData.setFultactdispositivo(WS_ResponseData.parseStringUDP(stCampos[4]));
					oData.setFultactparam(WS_ResponseData.parseStringUDP(stCampos[5]));
					oData.setPermodfecest(WS_ResponseData.parseStringUDP(stCampos[6]));
				}
				bResultado = true;
			}
			catch(Exception oEx) {
				oEx.printStackTrace();
			}
		}
		
    	return bResultado;
	}
}
