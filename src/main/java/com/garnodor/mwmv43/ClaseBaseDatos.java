/*
 * Keeps the field app's working state in one SQLite database of six tables. The tables hold
 * received reclamos with their pending-send flags, closures and their tasks waiting to be sent,
 * photos, working hours and messages. Each reclamo is stored as one delimited text built by
 * ArmarTextoReclamo and read back through WS_ResponseData.parseReclamoUDP at level 2, so the two
 * layouts must stay in step. Every database error is caught and printed rather than thrown, so
 * callers see empty lists, unchanged rows or status codes. A schema version change drops all six
 * tables and recreates them empty.
 */
package com.garnodor.mwmv43;

import java.util.Arrays;
import java.util.LinkedList;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local database behind goDB: the reclamos received with their pending take/release/arrival
 * flags, the closures and photos waiting to be sent, working hours and messages.
 * Methods returning int give 0 when the change was stored.
 */
public class ClaseBaseDatos extends SQLiteOpenHelper {

	/**
	 * Used only by onUpgrade to drop tables. A table added to onCreate must also be listed here,
	 * because onCreate uses plain Create Table and would fail on a table that survived the drop.
	 */
	private static final String[] sTablas = {"reclamos", "reclamospendientes", "reclamospendientestareas", "fotos", "horariostrabajo", "mensajes"};
	// Columnas del cierre pendiente, en el orden de GrabarReclamoPendiente
	private static final String[] sColPendiente = {"tipoCierre", "motivo", "observaciones2", "instalacion", "observaciones1", "fechaCierre",
		"causa", "causa2", "causa3", "causa4", "cierreProvisorio", "cpTipoReclamo", "cpSectorDerivacion", "cpPrioridad"};
	// Separadores del registro de reclamo del protocolo UDP en nivel 2: campos, pares y etiqueta/valor
	private static final String sSepCampo = "" + (char)29;
	/**
	 * Joins the custom detail rows inside field 27; sSepDet splits each row into title and
	 * details. For example, rows (A, B) and (C, D) are stored as A, sSepDet, B, sSepPar, C,
	 * sSepDet, D.
	 */
	private static final String sSepPar = "" + (char)28;
	private static final String sSepDet = "" + (char)27;

	public ClaseBaseDatos(Context oContexto) {
		// Database file name and schema version 1. Raising the version runs onUpgrade, which wipes
		// every stored reclamo, closure, photo row and message, including those not yet sent.
		super(oContexto, "mwmv43.db", null, 1);
		// Los parsers estaticos de WS_ResponseData necesitan una instancia construida
		new WS_ResponseData();
	}

	@Override
	public void onCreate(SQLiteDatabase oDB) {
		// The three pend columns are 0/1 flags for changes not yet reported to the server; they
		// default to 0, so a newly inserted reclamo has nothing pending.
		oDB.execSQL("Create Table reclamos (idReclamo Integer Primary Key, texto Text, tomadoPor Text, llegada Text, "
			+ "pendTomado Integer Default 0, pendLiberado Integer Default 0, pendLlegada Integer Default 0)");
		// Creates one Text column per name in sColPendiente, in that order; the first two names
		// give "tipoCierre Text, motivo Text", and the trailing " Text" types the last one. The
		// same order is used by GrabarReclamoPendiente and by the cursor indexes in
		// SeleccionarReclamosPendientes.
		oDB.execSQL("Create Table reclamospendientes (idReclamo Integer Primary Key, " + String.join(" Text, ", sColPendiente) + " Text)");
		// This table has no key, so one reclamo can have many task rows; their order is kept
		// through rowid.
		oDB.execSQL("Create Table reclamospendientestareas (idReclamo Integer, tarea Text)");
		// idFoto is assigned by SQLite and copied back into FotoData by AgregarFoto. enviado is
		// text, and only the value "0" is picked up as pending.
		oDB.execSQL("Create Table fotos (idFoto Integer Primary Key Autoincrement, idReclamo Integer, archivo Text, latitud Real, longitud Real, enviado Text)");
		oDB.execSQL("Create Table horariostrabajo (idHorarioTrabajo Integer Primary Key Autoincrement, idReclamo Integer, horarioInicial Text, horarioFinal Text, horarioEnviado Text)");
		// Message ids are text keys from the server; the primary key is what lets GrabarMensaje
		// ignore a message already stored.
		oDB.execSQL("Create Table mensajes (idMensaje Text Primary Key, fecha Text, hora Text, idOrigen Text, origen Text, mensaje Text, leido Text, prioridad Text, fechaValidez Text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase oDB, int iVersionAnterior, int iVersionNueva) {
		// Every table in sTablas is dropped before onCreate runs again, so any upgrade starts from
		// an empty database.
		for (String sTabla : sTablas) oDB.execSQL("Drop Table If Exists " + sTabla);
		onCreate(oDB);
	}

	/**
	 * Maps null to "" so stored text and joined strings never carry null.
	 */
	private static String TextoNoNulo(String sTexto) {
		return sTexto == null ? "" : sTexto;
	}

	/**
	 * Wraps a numeric id as the single bind argument for an "id=?" clause.
	 */
	private static String[] ParametrosId(long lId) {
		return new String[]{"" + lId};
	}

	// Update por id; devuelve las filas cambiadas, o -1 si fallo
	private int ActualizarPorId(String sTabla, ContentValues oVal, String sColId, String sIdValor) {
		try {
			// The id is bound as text; SQLite applies the Integer column's affinity to it, so "12"
			// still matches row 12.
			return getWritableDatabase().update(sTabla, oVal, sColId + "=?", new String[]{sIdValor});
		} catch (Exception oEx) {
			oEx.printStackTrace();
			// Returning -1 keeps a failed statement apart from 0 ("no row matched"), which
			// GrabarReclamo uses to decide whether to insert.
			return -1;
		}
	}

	// ---- Reclamos: tomado, liberado, llegada ----

	// 0 si el reclamo existe y quedo grabado
	private int CambiarReclamo(long lIdReclamo, ContentValues oVal) {
		// Success only when exactly one row changed. A missing reclamo (0 rows) and a database
		// error (-1) both give 1.
		return ActualizarPorId("reclamos", oVal, "idReclamo", "" + lIdReclamo) == 1 ? 0 : 1;
	}

	public int CambiarTomadoPor(long lIdReclamo, String sIdCuadrilla) {
		ContentValues oVal = new ContentValues();
		oVal.put("tomadoPor", sIdCuadrilla);
		return CambiarReclamo(lIdReclamo, oVal);
	}

	public int CambiarLiberado(long lIdReclamo) {
		ContentValues oVal = new ContentValues();
		// Releasing clears both the taker and the arrival, so a released reclamo shows neither.
		oVal.put("tomadoPor", "");
		oVal.put("llegada", "");
		return CambiarReclamo(lIdReclamo, oVal);
	}

	public int CambiarLlegada(long lIdReclamo, String sIdCuadrilla) {
		ContentValues oVal = new ContentValues();
		oVal.put("llegada", sIdCuadrilla);
		return CambiarReclamo(lIdReclamo, oVal);
	}

	// Pendientes de envio: un tomado anula un liberado pendiente y viceversa (gana el ultimo)
	public void CambiarEstadoPendienteTomado(String sIdReclamo) {
		ContentValues oVal = new ContentValues();
		// Setting pendTomado and clearing pendLiberado in the same update keeps at most one of the
		// two flags set, so only the latest action is reported.
		oVal.put("pendTomado", 1);
		oVal.put("pendLiberado", 0);
		ActualizarPorId("reclamos", oVal, "idReclamo", sIdReclamo);
	}

	public void CambiarEstadoPendienteLiberado(String sIdReclamo) {
		ContentValues oVal = new ContentValues();
		oVal.put("pendLiberado", 1);
		oVal.put("pendTomado", 0);
		ActualizarPorId("reclamos", oVal, "idReclamo", sIdReclamo);
	}

	public void CambiarEstadoPendienteLlegada(String sIdReclamo) {
		ContentValues oVal = new ContentValues();
		// The arrival flag does not touch the other two; only LimpiarPendientes clears it.
		oVal.put("pendLlegada", 1);
		ActualizarPorId("reclamos", oVal, "idReclamo", sIdReclamo);
	}

	private String SeleccionarPendientes(String sColumna) {
		LinkedList<String> oIds = new LinkedList<String>();
		try {
			// sColumna is concatenated into the SQL; the three wrappers below pass only fixed
			// column names. The flag value itself is bound.
			Cursor oCur = getReadableDatabase().rawQuery("Select idReclamo From reclamos Where " + sColumna + "=? Order By idReclamo", new String[]{"1"});
			while (oCur.moveToNext()) oIds.add(oCur.getString(0));
			oCur.close();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		// Ids come back in ascending order joined by commas, e.g. "5,12". No rows give "". If the
		// query fails partway, the ids read before the error are returned.
		return String.join(",", oIds);
	}

	public String SeleccionarPendientesTomado() {
		return SeleccionarPendientes("pendTomado");
	}

	public String SeleccionarPendientesLiberado() {
		return SeleccionarPendientes("pendLiberado");
	}

	public String SeleccionarPendientesLlegada() {
		return SeleccionarPendientes("pendLlegada");
	}

	// Limpia los tres pendientes de los ids separados por coma (ya enviados)
	public void LimpiarPendientes(String sIds) {
		ContentValues oVal = new ContentValues();
		oVal.put("pendTomado", 0);
		oVal.put("pendLiberado", 0);
		oVal.put("pendLlegada", 0);
		// Pieces are trimmed and blank ones skipped. An input such as ",7," built by Sincronizar
		// clears only row 7, and null is treated as "".
		for (String sIdRec : TextoNoNulo(sIds).split(",")) {
			// All three flags are cleared at once, so an id that was pending for one reason loses
			// the other flags too.
			if (sIdRec.trim().length() > 0) ActualizarPorId("reclamos", oVal, "idReclamo", sIdRec.trim());
		}
	}

	// ---- Reclamos recibidos ----

	// Campos 0..27 en el formato de WS_ResponseData.parseReclamoUDP nivel 2
	private static String ArmarTextoReclamo(ReclamoData oRec) {
		LinkedList<String> oPares = new LinkedList<String>();
		for (DetPersonalizadosData oDet : oRec.getDetPersonalizados()) {
			oPares.add(TextoNoNulo(oDet.getRowTitle()) + sSepDet + TextoNoNulo(oDet.getRowDetails()));
		}
		// Exactly 28 slots, prefilled with "". Slots 21, 22, 24 and 25 are never set and are
		// written empty.
		String[] sCampos = new String[28];
		Arrays.fill(sCampos, "");
		sCampos[0] = "" + oRec.getIdReclamo();
		sCampos[1] = oRec.getCliente();
		sCampos[2] = oRec.getPrioridad();
		sCampos[3] = oRec.getTipoMensaje();
		sCampos[4] = oRec.getFechaRecibido();
		sCampos[5] = oRec.getSuministro();
		sCampos[6] = oRec.getLocalidad();
		sCampos[7] = oRec.getDomicilio();
		sCampos[8] = oRec.getMotivo();
		sCampos[9] = oRec.getObservaciones();
		sCampos[10] = oRec.getOrigen();
		// Numeric getters go through string concatenation, so zero values are stored as "0" or
		// "0.0" rather than "".
		sCampos[11] = "" + oRec.getPrioridadNivel();
		sCampos[12] = oRec.getEstado();
		sCampos[13] = "" + oRec.getLatitud();
		sCampos[14] = "" + oRec.getLongitud();
		sCampos[15] = oRec.getIdFotos();
		sCampos[16] = "" + oRec.getGrabaciones();
		sCampos[17] = "" + oRec.getMensajes();
		sCampos[18] = oRec.getClave();
		sCampos[19] = "" + oRec.getIdReclamoReal();
		sCampos[20] = oRec.getTomadoPor();
		sCampos[23] = oRec.getLlegada();
		sCampos[26] = "" + oRec.getInsistencias();
		// Field 27 holds the joined detail rows; an empty detail list leaves it "".
		sCampos[27] = String.join(sSepPar, oPares);
		// String.join would write the word "null" for a null element, so every getter that
		// returned null is replaced by "" first.
		for (int i = 0; i < sCampos.length; i++) sCampos[i] = TextoNoNulo(sCampos[i]);
		// A reclamo with id 7 and every other field empty yields "7" followed by 27 field
		// separators.
		return String.join(sSepCampo, sCampos);
	}

	// Alta o reemplazo; un reclamo existente conserva sus pendientes
	public void GrabarReclamo(ReclamoData oRec) {
		ContentValues oVal = new ContentValues();
		oVal.put("texto", ArmarTextoReclamo(oRec));
		oVal.put("tomadoPor", TextoNoNulo(oRec.getTomadoPor()));
		oVal.put("llegada", TextoNoNulo(oRec.getLlegada()));
		// Zero changed rows means the reclamo is new, so it is inserted with its id. The pend
		// columns are not in oVal, so an existing row keeps its flags and a new row gets the
		// defaults of 0. A failed update (-1) inserts nothing.
		if (ActualizarPorId("reclamos", oVal, "idReclamo", "" + oRec.getIdReclamo()) == 0) {
			oVal.put("idReclamo", oRec.getIdReclamo());
			try {
				getWritableDatabase().insert("reclamos", null, oVal);
			} catch (Exception oEx) {
				oEx.printStackTrace();
			}
		}
	}

	public LinkedList<ReclamoData> SeleccionarReclamos() {
		LinkedList<ReclamoData> oRet = new LinkedList<ReclamoData>();
		try {
			Cursor oCur = getReadableDatabase().rawQuery("Select texto, tomadoPor, llegada, pendTomado, pendLiberado, pendLlegada From reclamos Order By idReclamo", null);
			while (oCur.moveToNext()) {
				// The object is rebuilt from the stored text; rows the parser returns null for are
				// skipped.
				ReclamoData oRec = WS_ResponseData.parseReclamoUDP(2, TextoNoNulo(oCur.getString(0)));
				if (oRec == null) continue;
				// The tomadoPor and llegada columns override the copies inside the text.
				// CambiarTomadoPor, CambiarLlegada and CambiarLiberado update only the columns,
				// while the text changes only when GrabarReclamo rewrites it.
				oRec.setTomadoPor(TextoNoNulo(oCur.getString(1)));
				oRec.setLlegada(TextoNoNulo(oCur.getString(2)));
				oRec.setPendienteTomado(oCur.getInt(3));
				oRec.setPendienteLiberado(oCur.getInt(4));
				oRec.setPendienteLlegada(oCur.getInt(5));
				oRet.add(oRec);
			}
			oCur.close();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		return oRet;
	}

	public void EliminarReclamo(long lIdReclamo) {
		try {
			// Removes only the reclamos row; any closure, tasks or photos stored for the same id
			// stay in their tables.
			getWritableDatabase().delete("reclamos", "idReclamo=?", ParametrosId(lIdReclamo));
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
	}

	// ---- Cierres pendientes de envio ----

	// Un cierre nuevo del mismo reclamo reemplaza al anterior y a sus tareas
	public void GrabarReclamoPendiente(long lIdReclamo, String sTipoCierre, String sMotivo, String sObservaciones2, String sInstalacion,
			String sObservaciones1, String sFechaCierre, String sCausa, String sCausa2, String sCausa3, String sCausa4,
			String sCierreProvisorio, String sCpTipoReclamo, String sCpSectorDerivacion, String sCpPrioridad) {
		// Values are listed in sColPendiente order and paired with column names by index below, so
		// adding a column means changing both arrays and the parameter list.
		String[] sValores = {sTipoCierre, sMotivo, sObservaciones2, sInstalacion, sObservaciones1, sFechaCierre,
			sCausa, sCausa2, sCausa3, sCausa4, sCierreProvisorio, sCpTipoReclamo, sCpSectorDerivacion, sCpPrioridad};
		ContentValues oVal = new ContentValues();
		oVal.put("idReclamo", lIdReclamo);
		for (int i = 0; i < sColPendiente.length; i++) oVal.put(sColPendiente[i], TextoNoNulo(sValores[i]));
		try {
			SQLiteDatabase oDB = getWritableDatabase();
			// Tasks of an earlier closure are deleted first, then replace overwrites the closure
			// row keyed by idReclamo. Tasks for the new closure must be added with
			// GrabarReclamoPendienteTareas after this call, or they would be erased with the old
			// ones.
			oDB.delete("reclamospendientestareas", "idReclamo=?", ParametrosId(lIdReclamo));
			oDB.replace("reclamospendientes", null, oVal);
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
	}

	/**
	 * Appends one task row; calling twice with the same task stores it twice.
	 */
	public void GrabarReclamoPendienteTareas(long lIdReclamo, String sTarea) {
		ContentValues oVal = new ContentValues();
		oVal.put("idReclamo", lIdReclamo);
		oVal.put("tarea", sTarea);
		try {
			getWritableDatabase().insert("reclamospendientestareas", null, oVal);
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
	}

	public LinkedList<WS_CambiarEstadoRequestData> SeleccionarReclamosPendientes() {
		LinkedList<WS_CambiarEstadoRequestData> oRet = new LinkedList<WS_CambiarEstadoRequestData>();
		try {
			SQLiteDatabase oDB = getReadableDatabase();
			// Cursor column i+1 holds sColPendiente[i], which is the order the setters below read
			// them in.
			Cursor oCur = oDB.rawQuery("Select idReclamo, " + String.join(", ", sColPendiente) + " From reclamospendientes Order By idReclamo", null);
			while (oCur.moveToNext()) {
				WS_CambiarEstadoRequestData oReq = new WS_CambiarEstadoRequestData();
				oReq.setIdReclamo(oCur.getString(0));
				oReq.setTipoCierre(oCur.getString(1));
				oReq.setMotivo(oCur.getString(2));
				oReq.setObservaciones2(oCur.getString(3));
				oReq.setInstalacion(oCur.getString(4));
				oReq.setObservaciones1(oCur.getString(5));
				oReq.setFechaCierre(oCur.getString(6));
				oReq.setCausa(oCur.getString(7));
				oReq.setCausa2(oCur.getString(8));
				oReq.setCausa3(oCur.getString(9));
				oReq.setCausa4(oCur.getString(10));
				oReq.setCierreProvisorio(oCur.getString(11));
				oReq.setCpTipoReclamo(oCur.getString(12));
				oReq.setCpSectorDerivacion(oCur.getString(13));
				oReq.setCpPrioridad(oCur.getString(14));
				LinkedList<String> oTareas = new LinkedList<String>();
				// A second query runs per closure on the same database; ordering by rowid returns
				// tasks in the order they were added.
				Cursor oCurTar = oDB.rawQuery("Select tarea From reclamospendientestareas Where idReclamo=? Order By rowid", new String[]{oCur.getString(0)});
				while (oCurTar.moveToNext()) oTareas.add(TextoNoNulo(oCurTar.getString(0)));
				oCurTar.close();
				// Tasks are sent as one comma-joined string, e.g. "A,B"; a closure without tasks
				// gets "".
				oReq.setTareas(String.join(",", oTareas));
				oRet.add(oReq);
			}
			oCur.close();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		return oRet;
	}

	// Cierre enviado: se borran el cierre, sus tareas y el reclamo (sale de la lista)
	public void EliminarReclamoPendiente(long lIdReclamo) {
		try {
			SQLiteDatabase oDB = getWritableDatabase();
			oDB.delete("reclamospendientes", "idReclamo=?", ParametrosId(lIdReclamo));
			oDB.delete("reclamospendientestareas", "idReclamo=?", ParametrosId(lIdReclamo));
			// Deleting the reclamo row also drops it from the list loaded at the next
			// SeleccionarReclamos.
			oDB.delete("reclamos", "idReclamo=?", ParametrosId(lIdReclamo));
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
	}

	// ---- Fotos ----

	public void AgregarFoto(FotoData oFoto) {
		ContentValues oVal = new ContentValues();
		oVal.put("idReclamo", oFoto.getIdReclamo());
		oVal.put("archivo", oFoto.getArchivo());
		oVal.put("latitud", oFoto.getLatitud());
		oVal.put("longitud", oFoto.getLongitud());
		oVal.put("enviado", oFoto.getEnviado());
		try {
			long lIdFoto = getWritableDatabase().insert("fotos", null, oVal);
			// insert returns -1 on failure, so the id is copied back only for a real row.
			if (lIdFoto > 0) oFoto.setIdFoto(lIdFoto);
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
	}

	public LinkedList<FotoData> SeleccionarFotosPendientes() {
		LinkedList<FotoData> oRet = new LinkedList<FotoData>();
		try {
			// Pending means enviado equals exactly "0"; rows are returned in idFoto order, which
			// is insertion order.
			Cursor oCur = getReadableDatabase().rawQuery("Select idFoto, idReclamo, archivo, latitud, longitud, enviado From fotos Where enviado=? Order By idFoto", new String[]{"0"});
			while (oCur.moveToNext()) {
				FotoData oFoto = new FotoData();
				oFoto.setIdFoto(oCur.getLong(0));
				oFoto.setIdReclamo(oCur.getLong(1));
				oFoto.setArchivo(TextoNoNulo(oCur.getString(2)));
				oFoto.setLatitud(oCur.getDouble(3));
				oFoto.setLongitud(oCur.getDouble(4));
				oFoto.setEnviado(oCur.getString(5));
				oRet.add(oFoto);
			}
			oCur.close();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		return oRet;
	}

	public void MarcarFotoEnviada(long lIdFoto) {
		ContentValues oVal = new ContentValues();
		oVal.put("enviado", "1");
		// The row is kept and only marked, which is enough for SeleccionarFotosPendientes to stop
		// returning it.
		ActualizarPorId("fotos", oVal, "idFoto", "" + lIdFoto);
	}

	// ---- Horarios de trabajo ----

	public LinkedList<HorarioTrabajoData> SeleccionarHorarios(long lIdReclamo) {
		LinkedList<HorarioTrabajoData> oRet = new LinkedList<HorarioTrabajoData>();
		try {
			// Only the hours of one reclamo, oldest first by id.
			Cursor oCur = getReadableDatabase().rawQuery("Select idHorarioTrabajo, idReclamo, horarioInicial, horarioFinal, horarioEnviado From horariostrabajo Where idReclamo=? Order By idHorarioTrabajo", ParametrosId(lIdReclamo));
			while (oCur.moveToNext()) {
				HorarioTrabajoData oHor = new HorarioTrabajoData();
				oHor.setIdHorarioTrabajo(oCur.getLong(0));
				oHor.setIdReclamo(oCur.getLong(1));
				oHor.setHorarioInicial(TextoNoNulo(oCur.getString(2)));
				oHor.setHorarioFinal(TextoNoNulo(oCur.getString(3)));
				oHor.setHorarioEnviado(TextoNoNulo(oCur.getString(4)));
				oRet.add(oHor);
			}
			oCur.close();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		return oRet;
	}

	public void AgregarHorariosTrabajo(HorarioTrabajoData oHor) {
		ContentValues oVal = new ContentValues();
		oVal.put("idReclamo", oHor.getIdReclamo());
		oVal.put("horarioInicial", oHor.getHorarioInicial());
		oVal.put("horarioFinal", oHor.getHorarioFinal());
		oVal.put("horarioEnviado", oHor.getHorarioEnviado());
		try {
			long lIdHorario = getWritableDatabase().insert("horariostrabajo", null, oVal);
			// Same as for photos: the generated id is copied only when the insert produced a row.
			if (lIdHorario > 0) oHor.setIdHorarioTrabajo(lIdHorario);
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
	}

	public void ActualizarHorariosTrabajo(HorarioTrabajoData oHor) {
		ContentValues oVal = new ContentValues();
		oVal.put("horarioInicial", oHor.getHorarioInicial());
		oVal.put("horarioFinal", oHor.getHorarioFinal());
		oVal.put("horarioEnviado", oHor.getHorarioEnviado());
		// The update is keyed by idHorarioTrabajo, so the object must carry the id set by
		// AgregarHorariosTrabajo or read by SeleccionarHorarios.
		ActualizarPorId("horariostrabajo", oVal, "idHorarioTrabajo", "" + oHor.getIdHorarioTrabajo());
	}

	public int EliminarHorariosTrabajo(long lIdHorario) {
		try {
			getWritableDatabase().delete("horariostrabajo", "idHorarioTrabajo=?", ParametrosId(lIdHorario));
			// Returns 0 even when no row had that id; 1 only when the delete threw.
			return 0;
		} catch (Exception oEx) {
			oEx.printStackTrace();
			return 1;
		}
	}

	// ---- Mensajes ----

	// Alta de un mensaje recibido; si ya existe se conserva (y su leido)
	public void GrabarMensaje(MensajeData oMen) {
		ContentValues oVal = new ContentValues();
		oVal.put("idMensaje", oMen.getId());
		oVal.put("fecha", oMen.getFecha());
		oVal.put("hora", oMen.getHora());
		oVal.put("idOrigen", oMen.getIdOrigen());
		oVal.put("origen", oMen.getOrigen());
		oVal.put("mensaje", oMen.getMensaje());
		oVal.put("leido", oMen.getLeido());
		oVal.put("prioridad", oMen.getPrioridad());
		oVal.put("fechaValidez", oMen.getFechaValidez());
		try {
			// CONFLICT_IGNORE keeps the first stored copy of an id, so a message the server sends
			// again does not reset leido.
			getWritableDatabase().insertWithOnConflict("mensajes", null, oVal, SQLiteDatabase.CONFLICT_IGNORE);
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
	}

	public LinkedList<MensajeData> SeleccionarMensajes() {
		LinkedList<MensajeData> oRet = new LinkedList<MensajeData>();
		try {
			// rowid order returns messages in the order they were first stored.
			Cursor oCur = getReadableDatabase().rawQuery("Select idMensaje, fecha, hora, idOrigen, origen, mensaje, leido, prioridad, fechaValidez From mensajes Order By rowid", null);
			while (oCur.moveToNext()) {
				oRet.add(new MensajeData(TextoNoNulo(oCur.getString(0)), TextoNoNulo(oCur.getString(1)), TextoNoNulo(oCur.getString(2)), TextoNoNulo(oCur.getString(3)),
					TextoNoNulo(oCur.getString(4)), TextoNoNulo(oCur.getString(5)), TextoNoNulo(oCur.getString(6)), TextoNoNulo(oCur.getString(7)), TextoNoNulo(oCur.getString(8))));
			}
			oCur.close();
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
		return oRet;
	}

	public void MarcarMensajeLeido(String sIdMensaje) {
		ContentValues oVal = new ContentValues();
		// leido is text, and "1" is the read value that ProcesarSincronizacion tests.
		oVal.put("leido", "1");
		ActualizarPorId("mensajes", oVal, "idMensaje", sIdMensaje);
	}

	public void EliminarMensaje(String sIdMensaje) {
		try {
			getWritableDatabase().delete("mensajes", "idMensaje=?", new String[]{sIdMensaje});
		} catch (Exception oEx) {
			oEx.printStackTrace();
		}
	}
}
