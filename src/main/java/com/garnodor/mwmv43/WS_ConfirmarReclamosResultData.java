/*
 * Adds the ConfirmarReclamos reply fields, reclamos and mensajes, to the shared result parsing. It
 * reads them from the reply split on the 0x1F separator.
 */
package com.garnodor.mwmv43;

public class WS_ConfirmarReclamosResultData extends WS_ResultData {
	private String sReclamos;
	private String sMensajes;

	public String getReclamos() {
		return sReclamos;
	}

	public void setReclamos(String sReclamos_In) {
		sReclamos = sReclamos_In;
	}

	public String getMensajes() {
		return sMensajes;
	}
	
	public void setMensajes(String sMensajes_In) {
		sMensajes = sMensajes_In;
	}

	public String getSoapElementResult() {
		return "WS_ConfirmarReclamosResult";
	}
	
	/**
	 * Runs the base parser first and returns false if that fails. A split limit of -1 keeps
	 * trailing empty fields. With fewer than four fields, the index error is caught and printed,
	 * and false is returned. A nonzero getResultado leaves both fields unset but still returns
	 * true.
	 */
	public static boolean ProcesarResultadoUDP(WS_ConfirmarReclamosResultData oData, String sRespuesta) {
		boolean bResultado = false; 
		if (WS_ResultData.ProcesarResultadoUDP(oData, sRespuesta) == true) {
			byte []iSepLin = {0x1F};
			String sSepLin = new String(iSepLin);
	        String [] stCampos = sRespuesta.split(sSepLin, -1);
			try {
				if (oData.getResultado() == 0) {
					oData.setReclamos(WS_ResponseData.parseStringUDP(stCampos[2]));
					oData.setMensajes(WS_ResponseData.parseStringUDP(stCampos[3]));
				}
				bResultado = true; 
			} catch (Exception oEx) {
				oEx.printStackTrace();
			}
		}
		return bResultado;
	}
}
