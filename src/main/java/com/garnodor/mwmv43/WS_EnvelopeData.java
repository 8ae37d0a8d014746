/*
 * Thin wrapper that forwards serialising, the operation code and reply parsing to its WS_BodyData.
 * setBody must run first, because no method checks Body for null.
 */
package com.garnodor.mwmv43;

public class WS_EnvelopeData {
	private WS_BodyData Body;

	public WS_BodyData getBody() {
		return Body;
	}

	public void setBody(WS_BodyData oBody) {
		this.Body = oBody;
	}

	public String getUDPRequest() {
		return Body.getUDPRequest();
	}

	public int getContenido() {
		return Body.getContenido();
	}
	
	public static boolean ProcesarResultadoUDP(WS_EnvelopeData oEnv, String sRespuesta) {
		return WS_BodyData.ProcesarResultadoUDP(oEnv.getBody(), sRespuesta);
	}
}
