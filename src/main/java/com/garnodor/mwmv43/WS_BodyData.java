/*
 * Holds the single web-service operation that a UDP message currently carries. Each setter stores
 * that operation's request and records its numeric code (1 to 14) in iContenido. It also builds a
 * fresh WS_ResponseData whose result object fits the operation and carries the same code.
 * getUDPRequest and the static ProcesarResultadoUDP both switch on that code, so a setter must run
 * first: the first serialises the stored request, and the second hands the reply text to the
 * matching response. Requests and responses from earlier setter calls stay in their fields, and
 * only iContenido moves to the latest operation.
 */
package com.garnodor.mwmv43;

public class WS_BodyData {
	// Requests de las operaciones del Web Service:
	private WS_InicioRequestData 				WS_InicioRequest = null;
	private WS_RecuperaParametrosRequestData 	WS_RecuperaParametrosRequest = null;
	private WS_LoginUsuarioRequestData 			WS_LoginUsuarioRequest = null;
	private WS_LoginCuadrillaRequestData 		WS_LoginCuadrillaRequest = null;
	private WS_LogoutRequestData 				WS_LogoutRequest = null;
	private WS_CambiarEstadoRequestData 		WS_CambiarEstadoRequest = null;
	private WS_ConfirmarReclamosRequestData 	WS_ConfirmarReclamosRequest = null;
	private WS_EnviarTomadosRequestData 		WS_EnviarTomadosRequest = null;
	private WS_SincronizaReclamosRequestData 	WS_SincronizaReclamosRequest = null;
	private WS_RecuperarImagenRequestData 		WS_RecuperarImagenRequest = null;
	private WS_RecuperarAudioRequestData 		WS_RecuperarAudioRequest = null;
	private WS_HorarioTrabajoRequestData 		WS_HorarioTrabajoRequest = null;
	private WS_CargarImagenRequestData 			WS_CargarImagenRequest = null;
	private WS_EnviarPosicionRequestData 		WS_EnviarPosicionRequest = null;

	// Responses de las operaciones del Web Service:
	private WS_ResponseData 					WS_Response = null;
	/**
	 * Each response stays null until its setter runs, and getWS_Response relies on that to choose
	 * one.
	 */
	private WS_ResponseData 					WS_InicioResponse = null;
	private WS_ResponseData 					WS_RecuperaParametrosResponse = null;
	private WS_ResponseData 					WS_LoginUsuarioResponse = null;
	private WS_ResponseData 					WS_LoginCuadrillaResponse = null;
	private WS_ResponseData 					WS_LogoutResponse = null;
	private WS_ResponseData 					WS_CambiarEstadoResponse = null;
	private WS_ResponseData 					WS_ConfirmarReclamosResponse = null;
	private WS_ResponseData 					WS_EnviarTomadosResponse = null;
	private WS_ResponseData 					WS_SincronizaReclamosResponse = null;
	private WS_ResponseData 					WS_RecuperarImagenResponse = null;
	private WS_ResponseData 					WS_RecuperarAudioResponse = null;
	private WS_ResponseData 					WS_HorarioTrabajoResponse = null;
	private WS_ResponseData 					WS_CargarImagenResponse = null;
	private WS_ResponseData 					WS_EnviarPosicionResponse = null;
	
	/**
	 * Operation code shared by getUDPRequest, ProcesarResultadoUDP and each response. It is 0
	 * until a setter runs, and then getUDPRequest returns an empty string and ProcesarResultadoUDP
	 * returns false.
	 */
	private int iContenido = 0;
	
	/**
	 * Owning activity, used here only when building the image and audio result objects.
	 */
	private MWMV43Activity oPadre = null;
	
	public WS_BodyData(MWMV43Activity oPadre_In) {
		oPadre = oPadre_In; 
	}

	/**
	 * Serialises the request for the current operation by delegating to that request's own
	 * getUDPRequest. For example, after setWS_LogoutRequest the code is 5 and the body comes from
	 * WS_LogoutRequest. The request stored for the current code must not be null, because it is
	 * dereferenced without a check. Any code outside 1 to 14 leaves the empty string.
	 */
	public String getUDPRequest() {
		String sBody = "";
		
		// Each case number equals the code that the matching setter writes into iContenido.
		switch(iContenido) {
		case 1: // Inicio
			sBody = WS_InicioRequest.getUDPRequest();
			break;
			
		case 2: // Recupera Parametros
			sBody = WS_RecuperaParametrosRequest.getUDPRequest();
			break;
		
		case 3: // Login Usuario
			sBody = WS_LoginUsuarioRequest.getUDPRequest();
			break;
			
		case 4: // Login Cuadrilla
			sBody = WS_LoginCuadrillaRequest.getUDPRequest();
			break;
			
		case 5: // Logout
			sBody = WS_LogoutRequest.getUDPRequest();
			break;
		
		case 6: // Cambiar Estado
			sBody = WS_CambiarEstadoRequest.getUDPRequest();
			break;
		
		case 7: // Confirmar Reclamos
			sBody = WS_ConfirmarReclamosRequest.getUDPRequest();
			break;
		
		case 8: // Enviar Tomados
			sBody = WS_EnviarTomadosRequest.getUDPRequest();
			break;
		
		case 9: // Sincroniza Reclamos
			sBody = WS_SincronizaReclamosRequest.getUDPRequest();
			break;
		
		case 10: // Recuperar Imagen
			sBody = WS_RecuperarImagenRequest.getUDPRequest();
			break;
		
		case 11: // Recuperar Audio
			sBody = WS_RecuperarAudioRequest.getUDPRequest();
			break;
		
		case 12: // Horario de trabajo
			sBody = WS_HorarioTrabajoRequest.getUDPRequest();
			break;
			
		case 13: // Cargar Imagen
			sBody = WS_CargarImagenRequest.getUDPRequest();
			break;
		
		case 14: // Enviar posición
			sBody = WS_EnviarPosicionRequest.getUDPRequest();
			break;
		}
		return sBody;
	}	

	/**
	 * Every setter follows the same three steps: store the request, set iContenido to this
	 * operation's code, then replace the response with a new one that holds an empty result of the
	 * fitting type and carries the same code. Calling a setter again discards any reply already
	 * parsed into the previous response for that operation.
	 */
	public void setWS_InicioRequest(WS_InicioRequestData oRequest) {
		this.WS_InicioRequest = oRequest;
		this.iContenido = 1;
		// Crea el Response de Inicio
		WS_InicioResponse = new WS_ResponseData();
		WS_InicioResponse.setWS_InicioResult(new WS_InicioResultData());
		WS_InicioResponse.setContenido(iContenido);
	}

	public void setWS_RecuperaParametrosRequest(WS_RecuperaParametrosRequestData oRequest) {
		this.WS_RecuperaParametrosRequest = oRequest;
		this.iContenido = 2;
		// Crea el Response de RecuperaParametros
		WS_RecuperaParametrosResponse = new WS_ResponseData();
		WS_RecuperaParametrosResponse.setWS_RecuperaParametrosResult(new WS_RecuperaParametrosResultData());
		WS_RecuperaParametrosResponse.setContenido(iContenido);
	}

	public void setWS_LoginUsuarioRequest(WS_LoginUsuarioRequestData oRequest) {
		this.WS_LoginUsuarioRequest = oRequest;
		this.iContenido = 3;
		// Crea el Response de LoginUsuario
		WS_LoginUsuarioResponse = new WS_ResponseData();
		WS_LoginUsuarioResponse.setWS_LoginUsuarioResult(new WS_LoginUsuarioResultData());
		WS_LoginUsuarioResponse.setContenido(iContenido);
	}

	public void setWS_LoginCuadrillaRequest(WS_LoginCuadrillaRequestData oRequest) {
		this.WS_LoginCuadrillaRequest = oRequest;
		this.iContenido = 4;
		// Crea el Response de LoginCuadrilla
		WS_LoginCuadrillaResponse = new WS_ResponseData();
		// LoginCuadrilla, Logout, CambiarEstado, EnviarTomados, HorarioTrabajo, CargarImagen and
		// EnviarPosicion use the plain WS_ResultData. Only Inicio, RecuperaParametros,
		// LoginUsuario, ConfirmarReclamos, SincronizaReclamos, RecuperarImagen and RecuperarAudio
		// get their own result subclass.
		WS_LoginCuadrillaResponse.setWS_LoginCuadrillaResult(new WS_ResultData());
		WS_LoginCuadrillaResponse.setContenido(iContenido);
	}

	public void setWS_LogoutRequest(WS_LogoutRequestData oRequest) {
		this.WS_LogoutRequest = oRequest;
		this.iContenido = 5;
		// Crea el Response de Logout
		WS_LogoutResponse = new WS_ResponseData();
		WS_LogoutResponse.setWS_LogoutResult(new WS_ResultData());
		WS_LogoutResponse.setContenido(iContenido);
	}

	public void setWS_CambiarEstadoRequest(WS_CambiarEstadoRequestData oRequest) {
		this.WS_CambiarEstadoRequest = oRequest;
		this.iContenido = 6;
		// Crea el Response de CambiarEstado
		WS_CambiarEstadoResponse = new WS_ResponseData();
		WS_CambiarEstadoResponse.setWS_CambiarEstadoResult(new WS_ResultData());
		WS_CambiarEstadoResponse.setContenido(iContenido);
	}

	public void setWS_ConfirmarReclamosRequest(WS_ConfirmarReclamosRequestData oRequest) {
		this.WS_ConfirmarReclamosRequest = oRequest;
		this.iContenido = 7;
		// Crea el Response de ConfirmarReclamos
		WS_ConfirmarReclamosResponse = new WS_ResponseData();
		WS_ConfirmarReclamosResponse.setWS_ConfirmarReclamosResult(new WS_ConfirmarReclamosResultData());
		WS_ConfirmarReclamosResponse.setContenido(iContenido);
	}

	public void setWS_EnviarTomadosRequest(WS_EnviarTomadosRequestData oRequest) {
		this.WS_EnviarTomadosRequest = oRequest;
		this.iContenido = 8;
		// Crea el Response de EnviarTomados
		WS_EnviarTomadosResponse = new WS_ResponseData();
		WS_EnviarTomadosResponse.setWS_EnviarTomadosResult(new WS_ResultData());
		WS_EnviarTomadosResponse.setContenido(iContenido);
	}

	public void setWS_SincronizaReclamosRequest(WS_SincronizaReclamosRequestData oRequest) {
		this.WS_SincronizaReclamosRequest = oRequest;
		this.iContenido = 9;
		// Crea el Response de SincronizaReclamos
		WS_SincronizaReclamosResponse = new WS_ResponseData();
		WS_SincronizaReclamosResponse.setWS_SincronizaReclamosResult(new WS_SincronizaReclamosResultData());
		WS_SincronizaReclamosResponse.setContenido(iContenido);
	}

	/**
	 * Unlike most setters, this one also takes a byte array, which goes into the result object
	 * together with the owning activity, not into the request.
	 */
	public void setWS_RecuperarImagenRequest(WS_RecuperarImagenRequestData oRequest, byte [] oBytes) {
		this.WS_RecuperarImagenRequest = oRequest;
		this.iContenido = 10;
		// Crea el Response de RecuperarImagen
		WS_RecuperarImagenResponse = new WS_ResponseData();
		WS_RecuperarImagenResponse.setWS_RecuperarImagenResult(new WS_RecuperarImagenResultData(oPadre, oBytes));
		WS_RecuperarImagenResponse.setContenido(iContenido);
	}

	/**
	 * Same pattern as setWS_RecuperarImagenRequest, with code 11 and an audio result object built
	 * from the owning activity and the given bytes.
	 */
	public void setWS_RecuperarAudioRequest(WS_RecuperarAudioRequestData oRequest, byte [] oBytes) {
		this.WS_RecuperarAudioRequest = oRequest;
		this.iContenido = 11;
		// Crea el Response de RecuperarAudio
		WS_RecuperarAudioResponse = new WS_ResponseData();
		WS_RecuperarAudioResponse.setWS_RecuperarAudioResult(new WS_RecuperarAudioResultData(oPadre, oBytes));
		WS_RecuperarAudioResponse.setContenido(iContenido);
	}

	public void setWS_HorarioTrabajoRequest(WS_HorarioTrabajoRequestData oRequest) {
		this.WS_HorarioTrabajoRequest = oRequest;
		this.iContenido = 12;
		// Crea el Response de HorarioTrabajo
		WS_HorarioTrabajoResponse = new WS_ResponseData();
		WS_HorarioTrabajoResponse.setWS_HorarioTrabajoResult(new WS_ResultData());
		WS_HorarioTrabajoResponse.setContenido(iContenido);
	}

	public void setWS_CargarImagenRequest(WS_CargarImagenRequestData oRequest) {
		this.WS_CargarImagenRequest = oRequest;
		this.iContenido = 13;
		// Crea el Response de CargarImagen
		WS_CargarImagenResponse = new WS_ResponseData();
		WS_CargarImagenResponse.setWS_CargarImagenResult(new WS_ResultData());
		WS_CargarImagenResponse.setContenido(iContenido);
	}

	/**
	 * Returns the stored request even after another operation has become current; it is null until
	 * setWS_CargarImagenRequest runs.
	 */
	public WS_CargarImagenRequestData getWS_CargarImagenRequest() {
		return WS_CargarImagenRequest;
	}

	public void setWS_EnviarPosicionRequest(WS_EnviarPosicionRequestData oRequest) {
		this.WS_EnviarPosicionRequest = oRequest;
		// Code 14 equals what WS_EnviarPosicionRequestData.getContenido returns, just as codes 8
		// and 12 equal those of the EnviarTomados and HorarioTrabajo requests.
		this.iContenido = 14;
		// Crea el Response de EnviarPosicion
		WS_EnviarPosicionResponse = new WS_ResponseData();
		WS_EnviarPosicionResponse.setWS_EnviarPosicionResult(new WS_ResultData());
		WS_EnviarPosicionResponse.setContenido(iContenido);
	}

	/**
	 * Returns the first non-null response in the fixed order of the operation codes, which is not
	 * always the current one. After setWS_LoginUsuarioRequest and then setWS_LogoutRequest on the
	 * same body, iContenido is 5, but this returns the LoginUsuario response with code 3, because
	 * it comes earlier in the chain. When no setter has run, the result is the WS_Response field.
	 */
	public WS_ResponseData getWS_Response() {
		return WS_InicioResponse != null ? WS_InicioResponse :
					WS_RecuperaParametrosResponse != null ? WS_RecuperaParametrosResponse :
						WS_LoginUsuarioResponse != null ? WS_LoginUsuarioResponse :
							WS_LoginCuadrillaResponse != null ? WS_LoginCuadrillaResponse :
								WS_LogoutResponse != null ? WS_LogoutResponse :
									WS_CambiarEstadoResponse != null ? WS_CambiarEstadoResponse :
										WS_ConfirmarReclamosResponse != null ? WS_ConfirmarReclamosResponse :
											WS_EnviarTomadosResponse != null ? WS_EnviarTomadosResponse :
												WS_SincronizaReclamosResponse != null ? WS_SincronizaReclamosResponse :
													WS_RecuperarImagenResponse != null ? WS_RecuperarImagenResponse :
														WS_RecuperarAudioResponse != null ? WS_RecuperarAudioResponse :
															WS_HorarioTrabajoResponse != null ? WS_HorarioTrabajoResponse :
																WS_CargarImagenResponse != null ? WS_CargarImagenResponse :
																	WS_EnviarPosicionResponse != null ? WS_EnviarPosicionResponse :
																				WS_Response;
	}

	/**
	 * These per-operation getters return null for any operation whose setter has not run on this
	 * body.
	 */
	public WS_ResponseData getWS_InicioResponse() {
		return WS_InicioResponse;
	}

	public WS_ResponseData getWS_RecuperaParametrosResponse() {
		return WS_RecuperaParametrosResponse;
	}

	public WS_ResponseData getWS_LoginUsuarioResponse() {
		return WS_LoginUsuarioResponse;
	}

	public WS_ResponseData getWS_LoginCuadrillaResponse() {
		return WS_LoginCuadrillaResponse;
	}

	public WS_ResponseData getWS_LogoutResponse() {
		return WS_LogoutResponse;
	}

	public WS_ResponseData getWS_CambiarEstadoResponse() {
		return WS_CambiarEstadoResponse;
	}

	public WS_ResponseData getWS_ConfirmarReclamosResponse() {
		return WS_ConfirmarReclamosResponse;
	}

	public WS_ResponseData getWS_EnviarTomadosResponse() {
		return WS_EnviarTomadosResponse;
	}

	public WS_ResponseData getWS_SincronizaReclamosResponse() {
		return WS_SincronizaReclamosResponse;
	}

	public WS_ResponseData getWS_RecuperarImagenResponse() {
		return WS_RecuperarImagenResponse;
	}

	public WS_ResponseData getWS_RecuperarAudioResponse() {
		return WS_RecuperarAudioResponse;
	}

	public WS_ResponseData getWS_HorarioTrabajoResponse() {
		return WS_HorarioTrabajoResponse;
	}

	public WS_ResponseData getWS_CargarImagenResponse() {
		return WS_CargarImagenResponse;
	}

	public WS_ResponseData getWS_EnviarPosicionResponse() {
		return WS_EnviarPosicionResponse;
	}

	public int getContenido() {
		return iContenido;
	}

	/**
	 * Routes a reply string to the response of the current operation and returns what
	 * WS_ResponseData.ProcesarResultadoUDP reports. The code is read once from oBody before the
	 * switch. A code of 0, or any value outside 1 to 14, makes no call and returns false. oBody
	 * must not be null.
	 */
	public static boolean ProcesarResultadoUDP(WS_BodyData oBody, String sRespuesta) {
		boolean bResultado = false;
		int iCont =  oBody.getContenido();
		switch(iCont) {
		case 1: // Inicio
			// Each case passes the response built by the matching setter, so the reply is parsed
			// into the result type chosen there.
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_InicioResponse(), sRespuesta);
			break;

		case 2: // Recupera Parametros
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_RecuperaParametrosResponse(), sRespuesta);
			break;

		case 3: // Login Usuario
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_LoginUsuarioResponse(), sRespuesta);
			break;

		case 4: // Login Cuadrilla
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_LoginCuadrillaResponse(), sRespuesta);
			break;

		case 5: // Logout
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_LogoutResponse(), sRespuesta);
			break;

		case 6: // Cambiar Estado
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_CambiarEstadoResponse(), sRespuesta);
			break;

		case 7: // Confirmar Reclamos
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_ConfirmarReclamosResponse(), sRespuesta);
			break;

		case 8: // Enviar Tomados
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_EnviarTomadosResponse(), sRespuesta);
			break;

		case 9: // Sincroniza Reclamos
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_SincronizaReclamosResponse(), sRespuesta);
			break;

		case 10: // Recuperar Imagen
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_RecuperarImagenResponse(), sRespuesta);
			break;

		case 11: // Recuperar Audio
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_RecuperarAudioResponse(), sRespuesta);
			break;

		case 12: // Horario de trabajo
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_HorarioTrabajoResponse(), sRespuesta);
			break;

		case 13: // Cargar Imagen
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_CargarImagenResponse(), sRespuesta);
			break;

		case 14: // Enviar Posicion
			bResultado = WS_ResponseData.ProcesarResultadoUDP(
					oBody.getWS_EnviarPosicionResponse(), sRespuesta);
			break;
		}
		return bResultado;
	}
}
