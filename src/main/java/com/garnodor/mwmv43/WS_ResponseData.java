/*
 * Holds one result slot per remote operation and turns delimited text replies into those results
 * and into lists of domain records. ProcesarResultadoUDP reads the content code set with
 * setContenido and hands the raw reply to the static parser of the matching result type. Records
 * are encoded with nested separators: the character at index iNivelSep of the shared sSeps string
 * splits one level, and each nested parser is called with a deeper index. sSeps is a static field
 * filled only by the constructor, so an instance must be built before any static parser here runs.
 */
package com.garnodor.mwmv43;

import java.util.Date;
import java.util.LinkedList;

public class WS_ResponseData {
	/**
	 * Fallback that getWS_Result returns only when every operation-specific slot below is null.
	 */
	private WS_ResultData WS_Result;
	private WS_InicioResultData WS_InicioResult;
	private WS_RecuperaParametrosResultData WS_RecuperaParametrosResult;
	private WS_LoginUsuarioResultData WS_LoginUsuarioResult;
	private WS_ResultData WS_LoginCuadrillaResult;
	private WS_ResultData WS_LogoutResult;
	private WS_ConfirmarReclamosResultData WS_ConfirmarReclamosResult;
	private WS_ResultData WS_EnviarTomadosResult;
	private WS_ResultData WS_CambiarEstadoResult;
	private WS_SincronizaReclamosResultData WS_SincronizaReclamosResult;
	private WS_RecuperarImagenResultData WS_RecuperarImagenResult;
	private WS_RecuperarAudioResultData WS_RecuperarAudioResult;
	private WS_ResultData WS_HorarioTrabajoResult;
	private WS_ResultData WS_CargarImagenResult;
	private WS_ResultData WS_EnviarPosicionResult;
	/**
	 * Content code that ProcesarResultadoUDP switches on; the default 0 matches no case, so
	 * processing returns false until a code from 1 to 14 is set.
	 */
	private int iContenido=0;
	/**
	 * Static, so one array is shared by every instance and by all the static parsers; each
	 * construction rewrites it with the same values.
	 */
	private static byte iSeps[] = new byte[10];
	/**
	 * Index k holds the separator for nesting level k, so a level passed to any parser must leave
	 * room for the substring(k, k+1) call to stay inside this string.
	 */
	private static String sSeps;
	
	/**
	 * Refills the shared separators on every construction; the contents never differ between
	 * instances, so building any one instance is enough for the static parsers.
	 */
	public WS_ResponseData(){
		for(int i=0;i<10;i++){
			// Separator bytes count down from 31: index 0 gets 31, index 1 gets 30, and index 9
			// gets 22, so each deeper level uses the next lower byte.
			iSeps[i]=(byte)(31-i);
		}
		sSeps = new String(iSeps);
	}
	
	/**
	 * Picks the first non-null slot in this fixed order and falls back to WS_Result; if more than
	 * one slot is set, the later ones in the chain are hidden from callers of this method.
	 */
	public WS_ResultData getWS_Result() {
		if (WS_InicioResult!=null) return WS_InicioResult;
		else if (WS_RecuperaParametrosResult!=null) return WS_RecuperaParametrosResult;
		else if (WS_LoginUsuarioResult!=null) return WS_LoginUsuarioResult;
		else if (WS_LoginCuadrillaResult!=null) return WS_LoginCuadrillaResult;
		else if (WS_LogoutResult!=null) return WS_LogoutResult;
		else if (WS_ConfirmarReclamosResult!=null) return WS_ConfirmarReclamosResult;
		else if (WS_EnviarTomadosResult!=null) return WS_EnviarTomadosResult;
		else if (WS_CambiarEstadoResult!=null) return WS_CambiarEstadoResult;
		else if (WS_SincronizaReclamosResult!=null) return WS_SincronizaReclamosResult;
		else if (WS_RecuperarImagenResult!=null) return WS_RecuperarImagenResult;
		else if (WS_RecuperarAudioResult!=null) return WS_RecuperarAudioResult;
		else if (WS_HorarioTrabajoResult!=null) return WS_HorarioTrabajoResult;
		else if (WS_CargarImagenResult!=null) return WS_CargarImagenResult;
		else if (WS_EnviarPosicionResult!=null) return WS_EnviarPosicionResult;
		else return WS_Result;
	}

	public WS_InicioResultData getWS_InicioResult() {
		return WS_InicioResult;
	}

	public void setWS_InicioResult(WS_InicioResultData wS_InicioResult) {
		WS_InicioResult = wS_InicioResult;
	}

	public WS_RecuperaParametrosResultData getWS_RecuperaParametrosResult() {
		return WS_RecuperaParametrosResult;
	}

	public void setWS_RecuperaParametrosResult(
			WS_RecuperaParametrosResultData wS_RecuperaParametrosResult) {
		WS_RecuperaParametrosResult = wS_RecuperaParametrosResult;
	}

	public WS_LoginUsuarioResultData getWS_LoginUsuarioResult() {
		return WS_LoginUsuarioResult;
	}

	public void setWS_LoginUsuarioResult(
			WS_LoginUsuarioResultData wS_LoginUsuarioResult) {
		WS_LoginUsuarioResult = wS_LoginUsuarioResult;
	}

	public WS_ResultData getWS_LoginCuadrillaResult() {
		return WS_LoginCuadrillaResult;
	}

	public void setWS_LoginCuadrillaResult(WS_ResultData wS_LoginCuadrillaResult) {
		WS_LoginCuadrillaResult = wS_LoginCuadrillaResult;
	}

	public WS_ResultData getWS_LogoutResult() {
		return WS_LogoutResult;
	}

	public void setWS_LogoutResult(WS_ResultData wS_LogoutResult) {
		WS_LogoutResult = wS_LogoutResult;
	}

	public WS_ConfirmarReclamosResultData getWS_ConfirmarReclamosResult() {
		return WS_ConfirmarReclamosResult;
	}

	public void setWS_ConfirmarReclamosResult(
			WS_ConfirmarReclamosResultData wS_ConfirmarReclamosResult) {
		WS_ConfirmarReclamosResult = wS_ConfirmarReclamosResult;
	}

	public WS_ResultData getWS_EnviarTomadosResult() {
		return WS_EnviarTomadosResult;
	}

	public void setWS_EnviarTomadosResult(WS_ResultData wS_EnviarTomadosResult) {
		WS_EnviarTomadosResult = wS_EnviarTomadosResult;
	}

	public WS_ResultData getWS_CambiarEstadoResult() {
		return WS_CambiarEstadoResult;
	}

	public void setWS_CambiarEstadoResult(WS_ResultData wS_CambiarEstadoResult) {
		WS_CambiarEstadoResult = wS_CambiarEstadoResult;
	}

	public WS_SincronizaReclamosResultData getWS_SincronizaReclamosResult() {
		return WS_SincronizaReclamosResult;
	}

	public void setWS_SincronizaReclamosResult(
			WS_SincronizaReclamosResultData wS_SincronizaReclamosResult) {
		WS_SincronizaReclamosResult = wS_SincronizaReclamosResult;
	}

	public WS_RecuperarImagenResultData getWS_RecuperarImagenResult() {
		return WS_RecuperarImagenResult;
	}

	public void setWS_RecuperarImagenResult(
			WS_RecuperarImagenResultData wS_RecuperarImagenResult) {
		WS_RecuperarImagenResult = wS_RecuperarImagenResult;
	}

	public WS_RecuperarAudioResultData getWS_RecuperarAudioResult() {
		return WS_RecuperarAudioResult;
	}

	public void setWS_RecuperarAudioResult(
			WS_RecuperarAudioResultData wS_RecuperarAudioResult) {
		WS_RecuperarAudioResult = wS_RecuperarAudioResult;
	}

	public WS_ResultData getWS_HorarioTrabajoResult() {
		return WS_HorarioTrabajoResult;
	}

	public void setWS_HorarioTrabajoResult(WS_ResultData wS_HorarioTrabajoResult) {
		WS_HorarioTrabajoResult = wS_HorarioTrabajoResult;
	}

	public WS_ResultData getWS_CargarImagenResult() {
		return WS_CargarImagenResult;
	}

	public void setWS_CargarImagenResult(WS_ResultData wS_CargarImagenResult) {
		WS_CargarImagenResult = wS_CargarImagenResult;
	}

	public WS_ResultData getWS_EnviarPosicionResult() {
		return WS_EnviarPosicionResult;
	}

	public void setWS_EnviarPosicionResult(WS_ResultData wS_EnviarPosicionResult) {
		WS_EnviarPosicionResult = wS_EnviarPosicionResult;
	}
	
	/**
	 * Must be called before ProcesarResultadoUDP, and the matching result slot must be set too,
	 * because the dispatcher reads the slot chosen by this code.
	 */
	public void setContenido(int iCont){
		iContenido = iCont;
	}
	
	public int getContenido(){
		return iContenido;
	}

	/**
	 * Dispatches the raw reply to the static parser of the result type chosen by the content code;
	 * the numbering is not in field order, for example 6 is the state change and 7 the claim
	 * confirmation. A code outside 1 to 14 parses nothing and yields false.
	 */
	public static boolean ProcesarResultadoUDP(WS_ResponseData oWs,String sRespuesta){
		boolean bResultado = false;
		
		int iCont = oWs.getContenido();
		
		switch(iCont){
		case 1:
			bResultado = WS_InicioResultData.ProcesarResultadoUDP(oWs.getWS_InicioResult(),sRespuesta);
			break;
		case 2:
			bResultado = WS_RecuperaParametrosResultData.ProcesarResultadoUDP(oWs.getWS_RecuperaParametrosResult(), sRespuesta);
			break;
		case 3:
			bResultado = WS_LoginUsuarioResultData.ProcesarResultadoUDP(oWs.getWS_LoginUsuarioResult(), sRespuesta);
			break;
		case 4:
			bResultado = WS_ResultData.ProcesarResultadoUDP(oWs.getWS_LoginCuadrillaResult(), sRespuesta);
			break;
		case 5:
			// The logout slot must be non-null here, because the next line reads its result after
			// parsing.
			bResultado = WS_ResultData.ProcesarResultadoUDP(oWs.getWS_LogoutResult(), sRespuesta);
			// A logout result code above 99 is reset to 0, so for example 150 becomes 0 while 99
			// is kept.
			if (oWs.getWS_LogoutResult().getResultado()>99) oWs.getWS_LogoutResult().setResultado(0);
			break;
		case 6:
			bResultado = WS_ResultData.ProcesarResultadoUDP(oWs.getWS_CambiarEstadoResult(), sRespuesta);
			break;
		case 7:
			bResultado = WS_ConfirmarReclamosResultData.ProcesarResultadoUDP(oWs.getWS_ConfirmarReclamosResult(), sRespuesta);
			break;
		case 8:
			bResultado = WS_ResultData.ProcesarResultadoUDP(oWs.getWS_EnviarTomadosResult(), sRespuesta);
			break;
		case 9:
			bResultado = WS_SincronizaReclamosResultData.ProcesarResultadoUDP(oWs.getWS_SincronizaReclamosResult(), sRespuesta);
			break;
		case 10:
			bResultado = WS_RecuperarImagenResultData.ProcesarResultadoUDP(oWs.getWS_RecuperarImagenResult(), sRespuesta);
			break;
		case 11:
			bResultado = WS_RecuperarAudioResultData.ProcesarResultadoUDP(oWs.getWS_RecuperarAudioResult(), sRespuesta);
			break;
		case 12:
			bResultado = WS_ResultData.ProcesarResultadoUDP(oWs.getWS_HorarioTrabajoResult(), sRespuesta);
			break;
		case 13:
			bResultado = WS_ResultData.ProcesarResultadoUDP(oWs.getWS_CargarImagenResult(), sRespuesta);
			break;
		case 14:
			bResultado = WS_ResultData.ProcesarResultadoUDP(oWs.getWS_EnviarPosicionResult(), sRespuesta);
			break;
		}		
		return bResultado;
	}
	/**
	 * Accepts "true" in any letter case or exactly "1"; every other value, including "yes" or " 1"
	 * with a space, yields false. A null argument is not caught and throws.
	 */
	static public boolean parseBooleanUDP(String sBool){
		boolean bRet=false;
		if (sBool.toLowerCase().compareTo("true")==0) bRet=true;
		else if (sBool.compareTo("1")==0) bRet=true;
		return bRet;
	}
	/**
	 * Returns the item unchanged; kept so every field read goes through a parse call of the same
	 * shape.
	 */
	static public String parseStringUDP(String sRespuesta){
		return sRespuesta;
	}
	/**
	 * Trims before parsing, so " 42 " yields 42; any failure, including null, empty or "4.2", is
	 * swallowed and yields 0, which callers cannot tell apart from a real zero.
	 */
	static public int parseIntUDP(String sRespuesta){
		int iRet=0;
		try{
			iRet = Integer.parseInt(sRespuesta.trim());
		} catch (Exception e){
			
		}
		return iRet;
	}
	/**
	 * Same contract as parseIntUDP for long values: trimmed input, 0 on any failure.
	 */
	static public long parseLongUDP(String sRespuesta){
		long lRet=0;
		try{
			lRet = Long.parseLong(sRespuesta.trim());
		} catch (Exception e){
			
		}
		return lRet;
	}
	/**
	 * Same contract as parseIntUDP for doubles: " 3.5 " yields 3.5 and any unparseable or null
	 * text yields 0.0, so a missing coordinate reads as zero.
	 */
	static public double parseDoubleUDP(String sRespuesta){
		double dRet=0;
		try{
			dRet = Double.parseDouble(sRespuesta.trim());
		}catch (Exception e){
			
		}
		return dRet;
	}
	/**
	 * Returns null instead of 0 when Date.parse cannot read the text, so callers must check for
	 * null.
	 */
	static public Date parseDateUDP(String sRespuesta){
		Date dtRet=null;
		try{
			dtRet = new Date(Date.parse(sRespuesta));
		}catch(Exception e){
			
		}
		return dtRet;
	}
	/**
	 * Empty input yields an empty list without touching sSeps. Otherwise the text is split at this
	 * level and each item is parsed one level deeper; items that come back null, which are the
	 * empty ones, are dropped, and an item that throws is logged and skipped so the rest still
	 * load.
	 */
	static public LinkedList<UsuarioData> parseUsuariosUDP(int iNivelSep,String sRespuesta){
		LinkedList<UsuarioData> oRet = new LinkedList<UsuarioData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			// The limit -1 keeps trailing empty items, so two adjacent separators yield an empty
			// item that the record parser turns into null and the loop skips.
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					UsuarioData oUsr = parseUsuarioUDP(iNivelSep+1,stItems[i]);
					if (oUsr!=null) oRet.add(oUsr);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Empty text yields null so list parsers can drop it. Fields are positional: id, name, then a
	 * numeric type. If the record has fewer than three items, the index error is caught after the
	 * earlier setters ran, so a partly filled user is still returned.
	 */
	static public UsuarioData parseUsuarioUDP(int iNivelSep,String sRespuesta){
		UsuarioData oUsr = new UsuarioData();
		
		if(sRespuesta.length()<1) oUsr=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oUsr.setId(parseStringUDP(stItems[0]));
				oUsr.setNombre(parseStringUDP(stItems[1]));
				oUsr.setTipo(parseIntUDP(stItems[2]));
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oUsr;
	}
	/**
	 * Same list contract as parseUsuariosUDP: empty input gives an empty list, empty items are
	 * dropped and failing items are logged and skipped.
	 */
	static public LinkedList<CuadrillaData> parseCuadrillasUDP(int iNivelSep,String sRespuesta){
		LinkedList<CuadrillaData> oRet = new LinkedList<CuadrillaData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					CuadrillaData oCua = parseCuadrillaUDP(iNivelSep+1,stItems[i]);
					if (oCua!=null) oRet.add(oCua);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Reads id, name and service from positions 0 to 2; a short record is returned partly filled
	 * after the index error is logged.
	 */
	static public CuadrillaData parseCuadrillaUDP(int iNivelSep,String sRespuesta){
		CuadrillaData oCua = new CuadrillaData();
		
		if(sRespuesta.length()<1) oCua=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oCua.setId(parseStringUDP(stItems[0]));
				oCua.setNombre(parseStringUDP(stItems[1]));
				oCua.setServicio(parseStringUDP(stItems[2]));
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oCua;
	}
	/**
	 * Two positional fields, code and description; an empty string yields null and a one-item
	 * record keeps only the code.
	 */
	static public ServicioData parseServicioUDP(int iNivelSep,String sRespuesta){
		ServicioData oSer = new ServicioData();
		
		if(sRespuesta.length()<1) oSer=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oSer.setCodigo(parseStringUDP(stItems[0]));
				oSer.setDescripcion(parseStringUDP(stItems[1]));
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oSer;
	}
	/**
	 * Splits at this level and parses each vehicle one level deeper, dropping empty items.
	 */
	static public LinkedList<MovilData> parseMovilesUDP(int iNivelSep,String sRespuesta){
		LinkedList<MovilData> oRet = new LinkedList<MovilData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					MovilData oMov = parseMovilUDP(iNivelSep+1,stItems[i]);
					if (oMov!=null) oRet.add(oMov);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Code and plate are always read first, so a record with only those two items still yields a
	 * usable vehicle without the extended fields.
	 */
	static public MovilData parseMovilUDP(int iNivelSep,String sRespuesta){
		MovilData oMov = new MovilData();
		
		if(sRespuesta.length()<1) oMov=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oMov.setCodigo(parseStringUDP(stItems[0]));
				oMov.setPatente(parseStringUDP(stItems[1]));
				// The extended fields are read only when the record has more than eleven items.
				// Items 4, 5 and 7 are not read. Y comes from item 10 and X from item 11.
				if (stItems.length>11){
					try{
						oMov.setIdUsuario(parseStringUDP(stItems[2]));
						oMov.setUsuario(parseStringUDP(stItems[3]));
						oMov.setCuadrilla(parseStringUDP(stItems[6]));
						oMov.setEstado(parseStringUDP(stItems[8]));
						oMov.setFechaUltimaPosicion(parseStringUDP(stItems[9]));
						oMov.setY(parseDoubleUDP(stItems[10]));
						oMov.setX(parseDoubleUDP(stItems[11]));
					}catch(Exception oEx1){
						oEx1.printStackTrace();
					}
				}
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oMov;
	}
	/**
	 * Splits at this level and parses each device one level deeper, dropping empty items.
	 */
	static public LinkedList<DispositivoData> parseDispositivosUDP(int iNivelSep,String sRespuesta){
		LinkedList<DispositivoData> oRet = new LinkedList<DispositivoData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					DispositivoData oDispositivo = parseDispositivoUDP(iNivelSep+1,stItems[i]);
					if (oDispositivo!=null) oRet.add(oDispositivo);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Expects thirteen positional items, 0 to 12; latitude and longitude go through
	 * parseDoubleUDP, so a malformed number becomes 0.0 rather than failing, while a record with
	 * fewer items stops at the first missing index and is returned partly filled.
	 */
	static public DispositivoData parseDispositivoUDP(int iNivelSep,String sRespuesta){
		DispositivoData oDispositivo = new DispositivoData();
		
		if(sRespuesta.length()<1) oDispositivo=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oDispositivo.setId(parseStringUDP(stItems[0]));
				oDispositivo.setDescripcion(parseStringUDP(stItems[1]));
				oDispositivo.setEstado(parseStringUDP(stItems[2]));
				oDispositivo.setServicio(parseStringUDP(stItems[3]));
				oDispositivo.setIdCuadrilla(parseStringUDP(stItems[4]));
				oDispositivo.setCuadrilla(parseStringUDP(stItems[5]));
				oDispositivo.setIdOperario(parseStringUDP(stItems[6]));
				oDispositivo.setOperario(parseStringUDP(stItems[7]));
				oDispositivo.setIdMovil(parseStringUDP(stItems[8]));
				oDispositivo.setPatente(parseStringUDP(stItems[9]));
				oDispositivo.setLatitud(parseDoubleUDP(stItems[10]));
				oDispositivo.setLongitud(parseDoubleUDP(stItems[11]));
				oDispositivo.setFechaUltimaPosicion(parseStringUDP(stItems[12]));

			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oDispositivo;
	}
	/**
	 * Splits at this level and parses each label one level deeper, dropping empty items.
	 */
	static public LinkedList<EtiquetaData> parseEtiquetasUDP(int iNivelSep,String sRespuesta){
		LinkedList<EtiquetaData> oRet = new LinkedList<EtiquetaData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					EtiquetaData oEtq = parseEtiquetaUDP(iNivelSep+1,stItems[i]);
					if (oEtq!=null) oRet.add(oEtq);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Two positional fields, id and text; a one-item record keeps only the id.
	 */
	static public EtiquetaData parseEtiquetaUDP(int iNivelSep,String sRespuesta){
		EtiquetaData oEtq = new EtiquetaData();
		
		if(sRespuesta.length()<1) oEtq=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oEtq.setId(parseStringUDP(stItems[0]));
				oEtq.setTexto(parseStringUDP(stItems[1]));
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oEtq;
	}
	/**
	 * Splits at this level and parses each closing type one level deeper, dropping empty items.
	 */
	static public LinkedList<TipoCierreData> parseTiposCierreUDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoCierreData> oRet = new LinkedList<TipoCierreData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoCierreData oTC = parseTipoCierreUDP(iNivelSep+1,stItems[i]);
					if (oTC!=null) oRet.add(oTC);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}

	/**
	 * Positions 0 and 1 are plain strings, while positions 2 to 5 are themselves lists parsed with
	 * the next separator level; an empty string yields null.
	 */
	static public TipoCierreData parseTipoCierreUDP(int iNivelSep,String sRespuesta){
		TipoCierreData oTipoCierre = new TipoCierreData();

		if(sRespuesta.length()<1)oTipoCierre=null;
		else
		{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(int i=0;i<stItems.length;i++)
			{
				try{
					oTipoCierre.setId(parseStringUDP(stItems[0]));

					oTipoCierre.setClave(parseStringUDP(stItems[1]));

					// Passing iNivelSep+1 means the nested list uses the next deeper separator, so
					// its entries cannot be confused with this record's own fields.
					oTipoCierre.setMotivos(parseTiposCierreMotivoUDP(iNivelSep+1, stItems[2]));

					oTipoCierre.setInstalaciones(parseTiposInstalacionUDP(iNivelSep+1, stItems[3]));

					oTipoCierre.setCausas(parseTiposCierreCausaUDP(iNivelSep+1, stItems[4]));

					oTipoCierre.setTareas(parseTiposCierreTareaUDP(iNivelSep+1, stItems[5]));
				}catch(Exception oEx)
				{
					oEx.printStackTrace();
				}
			}
		}
		return oTipoCierre;
	}

	/**
	 * Splits the reason list at its level; each entry is a single id, and empty entries are
	 * dropped.
	 */
	static public LinkedList<TipoCierreMotivoData> parseTiposCierreMotivoUDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoCierreMotivoData> oRet = new LinkedList<TipoCierreMotivoData>();
		int i;
		String[] stItems;

		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoCierreMotivoData oTCM = parseTipoCierreMotivoUDP(iNivelSep+1,stItems[i]);
					if (oTCM!=null) oRet.add(oTCM);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * A leaf: the whole text becomes the id, so the level argument is not used for splitting.
	 */
	static public TipoCierreMotivoData parseTipoCierreMotivoUDP(int iNivelSep,String sRespuesta){
		TipoCierreMotivoData oTipoCierreMotivo = new TipoCierreMotivoData();

		if(sRespuesta.length()<1)oTipoCierreMotivo=null;
		else
		{
			try{
				oTipoCierreMotivo.setId(parseStringUDP(sRespuesta));
			}catch(Exception oEx)
			{
				oEx.printStackTrace();
			}
		}
		return oTipoCierreMotivo;
	}

	/**
	 * Splits the installation list at its level; each entry is a single id, and empty entries are
	 * dropped.
	 */
	static public LinkedList<TipoInstalacionData> parseTiposInstalacionUDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoInstalacionData> oRet = new LinkedList<TipoInstalacionData>();
		int i;
		String[] stItems;

		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoInstalacionData oTI = parseTipoInstalacionUDP(iNivelSep+1,stItems[i]);
					if (oTI!=null) oRet.add(oTI);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * A leaf: the whole text becomes the id without further splitting.
	 */
	static public TipoInstalacionData parseTipoInstalacionUDP(int iNivelSep,String sRespuesta){
		TipoInstalacionData oTipoInstalacion = new TipoInstalacionData();

		if(sRespuesta.length()<1)oTipoInstalacion=null;
		else
		{
			try{
				oTipoInstalacion.setId(parseStringUDP(sRespuesta));

			}catch(Exception oEx)
			{
				oEx.printStackTrace();
			}
		}
		return oTipoInstalacion;
	}

	/**
	 * Splits the cause list at its level and parses each cause one level deeper; causes nest three
	 * more levels below this one.
	 */
	static public LinkedList<TipoCierreCausaData> parseTiposCierreCausaUDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoCierreCausaData> oRet = new LinkedList<TipoCierreCausaData>();
		int i;
		String[] stItems;

		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoCierreCausaData oTCC = parseTipoCierreCausaUDP(iNivelSep+1,stItems[i]);
					if (oTCC!=null) oRet.add(oTCC);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}

	/**
	 * Item 0 is the id and item 1 a nested list parsed one level deeper. Each nesting step uses
	 * two separator levels, so starting parseTiposCierreUDP at level 0 gives causes at 2,
	 * second-level causes at 4, third-level at 6 and the fourth-level list at 8, which must stay
	 * within sSeps.
	 */
	static public TipoCierreCausaData parseTipoCierreCausaUDP(int iNivelSep,String sRespuesta){
		TipoCierreCausaData oTipoCierreCausa = new TipoCierreCausaData();

		if(sRespuesta.length()<1)oTipoCierreCausa=null;
		else
		{
			try{
				// The split sits inside the try, so a level outside sSeps is logged and an empty
				// cause with no fields is returned.
				String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
				oTipoCierreCausa.setId(parseStringUDP(stItems[0]));
				oTipoCierreCausa.setTipoCierreCausas2(parseTiposCierreCausa2UDP(iNivelSep+1,stItems[1]));

			}catch(Exception oEx)
			{
				oEx.printStackTrace();
			}
		}
		return oTipoCierreCausa;
	}

	/**
	 * Splits the second-level cause list and parses each entry one level deeper, dropping empty
	 * items.
	 */
	static public LinkedList<TipoCierreCausa2Data> parseTiposCierreCausa2UDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoCierreCausa2Data> oRet = new LinkedList<TipoCierreCausa2Data>();
		int i;
		String[] stItems;

		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoCierreCausa2Data oTCC2 = parseTipoCierreCausa2UDP(iNivelSep+1,stItems[i]);
					if (oTCC2!=null) oRet.add(oTCC2);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}

	/**
	 * Id from item 0 and the third-level list from item 1; a record with no item 1 keeps only its
	 * id.
	 */
	static public TipoCierreCausa2Data parseTipoCierreCausa2UDP(int iNivelSep,String sRespuesta){
		TipoCierreCausa2Data oTipoCierreCausa2 = new TipoCierreCausa2Data();

		if(sRespuesta.length()<1)oTipoCierreCausa2=null;
		else
		{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oTipoCierreCausa2.setId(stItems[0]);
				oTipoCierreCausa2.setTipoCierreCausas3(parseTiposCierreCausa3UDP(iNivelSep+1,stItems[1]));

			}catch(Exception oEx)
			{
				oEx.printStackTrace();
			}
		}
		return oTipoCierreCausa2;
	}

	/**
	 * Splits the third-level cause list and parses each entry one level deeper, dropping empty
	 * items.
	 */
	static public LinkedList<TipoCierreCausa3Data> parseTiposCierreCausa3UDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoCierreCausa3Data> oRet = new LinkedList<TipoCierreCausa3Data>();
		int i;
		String[] stItems;

		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoCierreCausa3Data oTCC3 = parseTipoCierreCausa3UDP(iNivelSep+1,stItems[i]);
					if (oTCC3!=null) oRet.add(oTCC3);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Id from item 0 and the fourth-level list from item 1, parsed with the next separator.
	 */
	static public TipoCierreCausa3Data parseTipoCierreCausa3UDP(int iNivelSep,String sRespuesta){
		TipoCierreCausa3Data oTipoCierreCausa3 = new TipoCierreCausa3Data();

		if(sRespuesta.length()<1)oTipoCierreCausa3=null;
		else
		{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oTipoCierreCausa3.setId(stItems[0]);
				oTipoCierreCausa3.setTipoCierreCausas4(parseTiposCierreCausa4UDP(iNivelSep+1,stItems[1]));

			}catch(Exception oEx)
			{
				oEx.printStackTrace();
			}
		}
		return oTipoCierreCausa3;
	}
	/**
	 * Splits the fourth-level cause list at its level; each entry is a leaf holding only an id.
	 */
	static public LinkedList<TipoCierreCausa4Data> parseTiposCierreCausa4UDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoCierreCausa4Data> oRet = new LinkedList<TipoCierreCausa4Data>();
		int i;
		String[] stItems;

		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoCierreCausa4Data oTCC4 = parseTipoCierreCausa4UDP(iNivelSep+1,stItems[i]);
					if (oTCC4!=null) oRet.add(oTCC4);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}

	/**
	 * Deepest leaf of the cause tree: the whole text is the id.
	 */
	static public TipoCierreCausa4Data parseTipoCierreCausa4UDP(int iNivelSep,String sRespuesta){
		TipoCierreCausa4Data oTipoCierreCausa4 = new TipoCierreCausa4Data();

		if(sRespuesta.length()<1) oTipoCierreCausa4=null;
		else
		{
			try{
				oTipoCierreCausa4.setId(sRespuesta);
			}catch(Exception oEx)
			{
				oEx.printStackTrace();
			}
		}
		return oTipoCierreCausa4;
	}

	/**
	 * Splits the task list at its level; each entry is a single id and empty entries are dropped.
	 */
	static public LinkedList<TipoCierreTareaData> parseTiposCierreTareaUDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoCierreTareaData> oRet = new LinkedList<TipoCierreTareaData>();
		int i;
		String[] stItems;

		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoCierreTareaData oTCT = parseTipoCierreTareaUDP(iNivelSep+1,stItems[i]);
					if (oTCT!=null) oRet.add(oTCT);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * A leaf: the whole text becomes the id.
	 */
	static public TipoCierreTareaData parseTipoCierreTareaUDP(int iNivelSep,String sRespuesta){
		TipoCierreTareaData oTipoCierreTarea = new TipoCierreTareaData();

		if(sRespuesta.length()<1) oTipoCierreTarea=null;
		else
		{
			try{
				oTipoCierreTarea.setId(sRespuesta);
			}catch(Exception oEx)
			{
				oEx.printStackTrace();
			}
		}
		return oTipoCierreTarea;
	}

	/**
	 * Splits the claim-type list at its level and parses each entry one level deeper, dropping
	 * empty items.
	 */
	static public LinkedList<TipoReclamoData> parseTiposReclamoUDP(int iNivelSep,String sRespuesta){
		LinkedList<TipoReclamoData> oRet = new LinkedList<TipoReclamoData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					TipoReclamoData oTR = parseTipoReclamoUDP(iNivelSep+1,stItems[i]);
					if (oTR!=null) oRet.add(oTR);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Type id from item 0 and reason from item 1, both taken as raw strings.
	 */
	static public TipoReclamoData parseTipoReclamoUDP(int iNivelSep,String sRespuesta){
		TipoReclamoData oTipRec = new TipoReclamoData();
		
		if(sRespuesta.length()<1)oTipRec=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oTipRec.setIdTipo(stItems[0]);
				oTipRec.setMotivo(stItems[1]);
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oTipRec;
	}
	/**
	 * Splits at this level; each item is a whole sector name, so the entry parser takes no level
	 * and no deeper separator is used.
	 */
	static public LinkedList<SectorDerivacionData> parseSectoresDerivacionUDP(int iNivelSep,String sRespuesta){
		LinkedList<SectorDerivacionData> oRet = new LinkedList<SectorDerivacionData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					SectorDerivacionData oSecDer = parseSectorDerivacionUDP(stItems[i]);
					if (oSecDer!=null) oRet.add(oSecDer);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Empty text yields null so the list drops it; any other text becomes the sector unchanged.
	 */
	static public SectorDerivacionData parseSectorDerivacionUDP(String sRespuesta){
		SectorDerivacionData oSecDer = new SectorDerivacionData();
		
		if(sRespuesta.length()<1) oSecDer=null;
		else{
			try{
				oSecDer.setSector(sRespuesta);
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oSecDer;
	}

	/**
	 * Splits the claim list at its level and parses each claim one level deeper; a claim missing
	 * later fields is still added partly filled.
	 */
	static public LinkedList<ReclamoData> parseReclamosUDP(int iNivelSep,String sRespuesta){
		LinkedList<ReclamoData> oRet = new LinkedList<ReclamoData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					ReclamoData oRec = parseReclamoUDP(iNivelSep+1,stItems[i]);
					if (oRec!=null) oRet.add(oRec);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Reads fixed positions 0 to 20, then 23, 26 and 27; positions 21, 22, 24 and 25 are not read,
	 * and a record with fewer than 28 items stops at the first missing index, keeping the fields
	 * already set and no custom attributes.
	 */
	static public ReclamoData parseReclamoUDP(int iNivelSep,String sRespuesta){
		ReclamoData oRec = new ReclamoData();
		
		if(sRespuesta.length()<1) oRec=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				// Numeric fields go through the lenient parsers, so a malformed id becomes 0
				// rather than dropping the claim.
				oRec.setIdReclamo(parseLongUDP(stItems[0]));
				oRec.setCliente(parseStringUDP(stItems[1]));
				oRec.setPrioridad(parseStringUDP(stItems[2]));
				oRec.setTipoMensaje(parseStringUDP(stItems[3]));
				oRec.setFechaRecibido(parseStringUDP(stItems[4]));
				oRec.setSuministro(parseStringUDP(stItems[5]));
				oRec.setLocalidad(parseStringUDP(stItems[6]));
				oRec.setDomicilio(parseStringUDP(stItems[7]));
				oRec.setMotivo(parseStringUDP(stItems[8]));
				oRec.setObservaciones(parseStringUDP(stItems[9]));
				oRec.setOrigen(parseStringUDP(stItems[10]));
				oRec.setPrioridadNivel(parseIntUDP(stItems[11]));
				oRec.setEstado(parseStringUDP(stItems[12]));
				oRec.setLatitud(parseDoubleUDP(stItems[13]));
				oRec.setLongitud(parseDoubleUDP(stItems[14]));
				oRec.setFotos(parseStringUDP(stItems[15]));
				oRec.setGrabaciones(parseIntUDP(stItems[16]));
				oRec.setMensajes(parseIntUDP(stItems[17]));
				oRec.setClave(parseStringUDP(stItems[18]));
				oRec.setIdReclamoReal(parseLongUDP(stItems[19]));
				oRec.setTomadoPor(parseStringUDP(stItems[20]));
				oRec.setLlegada(parseStringUDP(stItems[23]));
				oRec.setInsistencias(parseIntUDP(stItems[26]));

				
				// Item 27 carries custom attributes using the two separators below this record's
				// level: entries split at iNivelSep+1 and each entry split at iNivelSep+2 into id
				// and value. For example, with items "7", value "rojo" and "9", value "azul", two
				// attributes are added in that order; an entry with no inner separator is skipped.
				if(stItems[27].length()>0){
					String[] stItemsDet=stItems[27].split(sSeps.substring(iNivelSep+1, iNivelSep+2),-1);
					for(int i=0;i<stItemsDet.length;i++){ //id y valor de cada atributo personalizado
						String stItemDetDat[]=stItemsDet[i].split(sSeps.substring(iNivelSep+2, iNivelSep+3),-1);
						if(stItemDetDat.length>1){
							DetPersonalizadosData oDetPer = new DetPersonalizadosData(stItemDetDat[0],stItemDetDat[1]);
							oRec.getDetPersonalizados().add(oDetPer);
						}

					}
				}
				
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oRec;
	}
	/**
	 * Unlike the other list parsers, every item is kept, including empty strings between adjacent
	 * separators, because parseStringUDP never returns null.
	 */
	static public LinkedList<String> parseBajasUDP(int iNivelSep,String sRespuesta){
		LinkedList<String> oRet = new LinkedList<String>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					String sBaja = parseStringUDP(stItems[i]);
					if (sBaja!=null) oRet.add(sBaja);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Splits the update list at its level and parses each update one level deeper; empty items are
	 * dropped.
	 */
	static public LinkedList<ReclamoData> parseActualizacionesUDP(int iNivelSep,String sRespuesta){
		LinkedList<ReclamoData> oRet = new LinkedList<ReclamoData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					ReclamoData oRec = parseActualizacionUDP(iNivelSep+1,stItems[i]);
					if (oRec!=null) oRet.add(oRec);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Id and taker at positions 0 and 1 are required: if either is missing the partly filled claim
	 * is returned early, and the caller still adds it since it is non-null.
	 */
	static public ReclamoData parseActualizacionUDP(int iNivelSep,String sRespuesta){
		ReclamoData oRec = new ReclamoData();
		
		if(sRespuesta.length()<1) oRec=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oRec.setIdReclamo(parseLongUDP(stItems[0]));
				oRec.setTomadoPor(parseStringUDP(stItems[1]));
			}catch(Exception oEx){
				oEx.printStackTrace();
				return oRec;
			}
			// Arrival at position 2 is optional: a missing item is ignored without logging,
			// leaving the field as ReclamoData sets it by default.
			try{
				oRec.setLlegada(parseStringUDP(stItems[2]));
			}catch(Exception oEx){
				
			}
		}
		return oRec;
	}
	
	/**
	 * Splits the message list at its level and parses each message one level deeper, dropping
	 * empty items.
	 */
	static public LinkedList<MensajeData> parseMensajesUDP(int iNivelSep,String sRespuesta){
		LinkedList<MensajeData> oRet = new LinkedList<MensajeData>();
		int i;
		String[] stItems;
		
		if(sRespuesta.length()>0){
			stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			for(i=0;i<stItems.length;i++){
				try{
					MensajeData oMensaje = parseMensajeUDP(iNivelSep+1,stItems[i]);
					if (oMensaje!=null) oRet.add(oMensaje);
				}catch (Exception oEx){
					oEx.printStackTrace();
				}
			}
		}
		return oRet;
	}
	/**
	 * Nine positional string fields, 0 to 8; a shorter record stops at the first missing index and
	 * is returned with the earlier fields set.
	 */
	static public MensajeData parseMensajeUDP(int iNivelSep,String sRespuesta){
		MensajeData oMensaje = new MensajeData();
		
		if(sRespuesta.length()<1) oMensaje=null;
		else{
			String[] stItems = sRespuesta.split(sSeps.substring(iNivelSep, iNivelSep+1),-1);
			try{
				oMensaje.setId(parseStringUDP(stItems[0]));
				oMensaje.setFecha(parseStringUDP(stItems[1]));
				oMensaje.setHora(parseStringUDP(stItems[2]));
				oMensaje.setIdOrigen(parseStringUDP(stItems[3]));
				oMensaje.setOrigen(parseStringUDP(stItems[4]));
				oMensaje.setMensaje(parseStringUDP(stItems[5]));
				oMensaje.setLeido(parseStringUDP(stItems[6]));
				oMensaje.setPrioridad(parseStringUDP(stItems[7]));
				oMensaje.setFechaValidez(parseStringUDP(stItems[8]));
			}catch(Exception oEx){
				oEx.printStackTrace();
			}
		}
		return oMensaje;
	}
	
}
