/*
 * Drives state changes and closures through the real dialogs against the stub server. Each test
 * logs in with ingresar into the inherited oAct, so the base class closes it afterwards and
 * restarts the server before the next test. The flow is to open the detail, open DialogoEstado,
 * fill it in and accept. The test then checks the local pending queues and, after a sync, the
 * activity's list. Camera results, confirmations and pickers are fed in through Robolectric
 * shadows, and the main looper is idled so the posted work runs.
 */
package com.garnodor.mwmv43;

import static com.garnodor.mwmv43.Escenario.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Cambio de estado y cierre de reclamos, horarios y posicion, contra el servidor de stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class CierreTest extends Escenario {

	/**
	 * Opens the state dialog for claim lId with closure type iTipoCierre. It returns only once the
	 * task list for that type has an adapter.
	 */
	private DialogoEstado abrirEstado(long lId, int iTipoCierre) {
		abrirDetalle(oAct, lId);
		// Calls the detail dialog's own menu handler, as a tap on that menu entry would.
		oAct.godlgDetalle.onMenuItemSelected(0, new RoboMenuItem(R.id.mnuDialogoDetalleCambiarEstado));
		DialogoEstado oEst = oAct.godlgDetalle.odlgEstado;
		// Robolectric avisa la seleccion de la galeria sin vista; en el equipo llega la elegida
		AdapterView.OnItemSelectedListener oSel = oEst.ogalFotos.getOnItemSelectedListener();
		// The original listener is kept and only the view argument is replaced, so the dialog's
		// selection logic still runs unchanged.
		oEst.ogalFotos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> oGal, View v, int i, long l) {
				oSel.onItemSelected(oGal, v != null ? v : new View(oAct), i, l);
			}
			public void onNothingSelected(AdapterView<?> oGal) {
				oSel.onNothingSelected(oGal);
			}
		});
		oEst.cboTipoCierre.setSelection(iTipoCierre);
		// The task list is filled only after the spinner selection is processed on the looper,
		// which esperar advances.
		esperar(() -> oEst.lstTipoCierreTarea.getAdapter() != null);
		return oEst;
	}

	private void tocar(View v) {
		long t = SystemClock.uptimeMillis();
		// A full tap sent as raw touch events, down then up at (1,1) with the same timestamp, so
		// touch listeners on the view run, not just click listeners.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/**
	 * La camara escribe la foto donde la app le pidio y devuelve OK.
	 */
	private File sacarFoto(DialogoEstado oEst) throws Exception {
		tocar(oEst.ocmdAgregarFoto);
		// The tap must have started the camera for a result; any other next activity fails the
		// assertion.
		Intent oCamara = shadowOf(oAct).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, oCamara.getAction());
		File oFoto = new File(((Uri) oCamara.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		FileOutputStream oFOS = new FileOutputStream(oFoto);
		// Writes a real 40x30 JPEG at the path the app chose.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, oFOS);
		oFOS.close();
		// The result comes back with null data, so the app has to read the photo from the path it
		// put in EXTRA_OUTPUT.
		shadowOf(oAct).receiveResult(oCamara, Activity.RESULT_OK, null);
		return oFoto;
	}

	private void confirmar() {
		// Picks the newest AlertDialog. Any dialog opened after the one meant here would get the
		// click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void elegirHora(View oBoton, int iHora, int iMinuto) {
		oBoton.performClick();
		// The cast fails if the click opened anything other than a time picker.
		TimePickerDialog oReloj = (TimePickerDialog) ultimoDialogo();
		oReloj.updateTime(iHora, iMinuto);
		oReloj.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void elegirFecha(View oBoton, LocalDate oFecha) {
		oBoton.performClick();
		DatePickerDialog oCalendario = (DatePickerDialog) ultimoDialogo();
		// DatePickerDialog months start at 0 and LocalDate months at 1, so March becomes 3 - 1 =
		// 2.
		oCalendario.updateDate(oFecha.getYear(), oFecha.getMonthValue() - 1, oFecha.getDayOfMonth());
		oCalendario.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void aceptarEstado(DialogoEstado oEst) {
		oEst.onMenuItemSelected(0, new RoboMenuItem(R.id.mnuDialogoEstadoAceptar));
	}

	@Test
	public void cierreConTareasYFotoLlegaAlServidorYSaleDelListado() throws Exception {
		oAct = ingresar("tablet01");
		DialogoEstado oEst = abrirEstado(1001, 1);
		shadowOf(oEst.lstTipoCierreTarea).populateItems();
		// populateItems has to run first, or getChildAt(1) has no row view to click.
		oEst.lstTipoCierreTarea.performItemClick(oEst.lstTipoCierreTarea.getChildAt(1), 1, 1);
		sacarFoto(oEst);
		aceptarEstado(oEst);
		// 1001 entro hace 5 horas: se pide confirmacion
		AlertDialog oAviso = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("El Reclamo se cerrará con mas de 3 hs desde su ingreso ¿Desea continuar?", shadowOf(oAviso).getMessage().toString());
		confirmar();
		// Checked before the sync, while the close is still queued locally with its T2 field.
		assertTrue(oAct.goDB.SeleccionarReclamosPendientes().get(0).getUDPRequest().contains("\u001fT2\u001f"));
		// Once 1001 leaves the list, both the claim queue and the photo queue must be empty, which
		// means the close and its photo were both sent.
		esperar(() -> reclamo(oAct, 1001) == null);
		assertTrue(oAct.goDB.SeleccionarReclamosPendientes().isEmpty());
		assertTrue(oAct.goDB.SeleccionarFotosPendientes().isEmpty());
		// El servidor lo cerro: no vuelve como alta
		oAct.gsFechaRecepcion = "";
		// An empty reception date makes the next sync a full one, so a claim the server still had
		// would come back here.
		oAct.findViewById(R.id.imgActualizarLis).performClick();
		esperar(() -> oAct.gsFechaRecepcion.length() > 0);
		assertNull(reclamo(oAct, 1001));
		// Four of the five claims from the first sync remain.
		assertEquals(4, oAct.goReclamosData.size());
	}

	@Test
	public void elCierreQueNoSePudoEnviarQuedaPendienteYSeEnviaDespues() {
		oAct = ingresar("tablet01");
		aceptarEstado(abrirEstado(1005, 0));
		// With the route cut, the refresh fails at once and the close stays in the queue.
		red(false);
		oAct.findViewById(R.id.imgActualizarLis).performClick();
		assertEquals(1, oAct.goDB.SeleccionarReclamosPendientes().size());
		assertNotNull(reclamo(oAct, 1005));
		red(true);
		// The same refresh sends the queued close once the route is back.
		oAct.findViewById(R.id.imgActualizarLis).performClick();
		esperar(() -> reclamo(oAct, 1005) == null);
		assertTrue(oAct.goDB.SeleccionarReclamosPendientes().isEmpty());
	}

	@Test
	public void noCierraConFechaAnteriorAlReclamo() {
		oAct = ingresar("tablet01");
		DialogoEstado oEst = abrirEstado(1005, 0);
		// An earlier date than the claim's own date is rejected before anything is queued, and the
		// dialog stays open.
		oEst.txtFechaCambioEstado.setText("01/01/2020");
		aceptarEstado(oEst);
		assertEquals("La fecha de cierre debe ser mayor que la fecha del reclamo", ShadowToast.getTextOfLatestToast());
		assertTrue(oAct.goDB.SeleccionarReclamosPendientes().isEmpty());
		assertTrue(oEst.isShowing());
	}

	@Test
	public void cierreProvisorioConIndividualQueNoEsElPrimerTipo() {
		oAct = ingresar("tablet01");
		DialogoEstado oEst = abrirEstado(1004, 1);
		// For 1004 with type 1 the provisional-close checkbox is shown, and checking it opens
		// DialogoCierreProvisorio.
		assertEquals(View.VISIBLE, oEst.chkCierreProvisorio.getVisibility());
		oEst.chkCierreProvisorio.setChecked(true);
		assertTrue(ultimoDialogo() instanceof DialogoCierreProvisorio);
		ultimoDialogo().findViewById(R.id.cmdCierreProvisorioAceptar).performClick();
		assertTrue(oEst.chkCierreProvisorio.isChecked());
		aceptarEstado(oEst);
		// The queued request has to carry the provisional flag and the data from that dialog, in
		// this order.
		assertTrue(oAct.goDB.SeleccionarReclamosPendientes().get(0).getUDPRequest().contains("\u001f1\u001fTR1\u001fSector A\u001fELECTROD\u001f"));
	}

	@Test
	public void agregaFotosDeLaCamaraYBorraUna() throws Exception {
		oAct = ingresar("tablet01");
		DialogoEstado oEst = abrirEstado(1003, 0);
		sacarFoto(oEst);
		// Only the second photo's file is kept. After the delete it is the one expected to be gone
		// from disk, and one photo stays in the gallery.
		File oFoto = sacarFoto(oEst);
		assertEquals(2, oEst.ogalFotos.getAdapter().getCount());
		tocar(oEst.ocmdEliminarFoto);
		confirmar();
		assertEquals(1, oEst.ogalFotos.getAdapter().getCount());
		assertFalse(oFoto.exists());
	}

	@Test
	public void horariosSeAgreganSeEnvianYNoSeBorranEnviados() {
		oAct = ingresar("tablet01");
		abrirDetalle(oAct, 1003);
		oAct.godlgDetalle.onMenuItemSelected(0, new RoboMenuItem(R.id.mnuDialogoDetalleHorario));
		DialogoHorarioTrabajo oHor = (DialogoHorarioTrabajo) ultimoDialogo();
		// Se agrega con lo que propone el panel (ahora a ahora)
		oHor.cmdAgregar.performClick();
		oHor.cmdAceptar.performClick();
		// A new interval is stored with its sent flag at "0".
		assertEquals("0", oAct.goDB.SeleccionarHorarios(1003).get(0).getHorarioEnviado());
		// Un final anterior al inicio no se guarda
		oHor.cmdAgregar.performClick();
		// Same day, 00:01 to 00:00: the end comes before the start, so a toast appears and the row
		// count stays at 1.
		elegirHora(oHor.cmdHoraInicial, 0, 1);
		elegirHora(oHor.cmdHoraFinal, 0, 0);
		oHor.cmdAceptar.performClick();
		assertEquals("La fecha FINAL debe ser mayor que la fecha INICIAL.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, oAct.goDB.SeleccionarHorarios(1003).size());
		oHor.cmdCancelar.performClick();
		// Doce horas y media se muestran enteras
		oHor.cmdAgregar.performClick();
		// From two days ago at 11:30 to yesterday at 00:00 is 24:00 - 11:30 = 12 h 30 min, shown
		// as 12.5.
		elegirFecha(oHor.cmdFechaInicial, LocalDate.now().minusDays(2));
		elegirHora(oHor.cmdHoraInicial, 11, 30);
		elegirFecha(oHor.cmdFechaFinal, LocalDate.now().minusDays(1));
		elegirHora(oHor.cmdHoraFinal, 0, 0);
		oHor.cmdAceptar.performClick();
		ListView lst = oHor.lstHorarios;
		String sHoras = "";
		// Joins every row's hours text with trailing spaces, so "12.5 " matches a whole value.
		for (int i = 0; i < lst.getAdapter().getCount(); i++) sHoras += ((TextView) lst.getAdapter().getView(i, null, lst).findViewById(R.id.txtItemHorarioHoras)).getText() + " ";
		assertTrue(sHoras, sHoras.contains("12.5 "));
		// Row 0 is taken before sending, so its delete button belongs to the first stored
		// interval, which the send then marks as "1".
		View oFila = lst.getAdapter().getView(0, null, lst);
		oHor.findViewById(R.id.cmdHorarioEnviar).performClick();
		assertEquals("1", oAct.goDB.SeleccionarHorarios(1003).get(0).getHorarioEnviado());
		oFila.findViewById(R.id.imgEliminar).performClick();
		assertEquals("El Horario ya fu\u00e9 enviado. No puede eliminarse.", ((TextView) ultimoDialogo().findViewById(R.id.lblMensaje)).getText().toString());
		// The refused delete leaves both intervals stored.
		assertEquals(2, oAct.goDB.SeleccionarHorarios(1003).size());
	}

	@Test
	public void laPosicionLlegaAOtrosEquipos() {
		oAct = ingresar("tablet01");
		posicion(oAct, -34.6200, -58.3600);
		// The refresh carries tablet01's new position to the server before the activity is closed.
		oAct.findViewById(R.id.imgActualizarLis).performClick();
		cerrar(oAct);
		// tablet02 starts with no local database, so it can only learn the position from the
		// server.
		oAct = otroEquipo("tablet02");
		esperar(() -> oAct.goParsedDispositivosData.size() > 0);
		DispositivoData oTablet01 = null;
		// If tablet01 is missing, oTablet01 stays null and the next assertion fails with an
		// exception.
		for (DispositivoData oDis : oAct.goParsedDispositivosData) if (oDis.getId().equals("tablet01")) oTablet01 = oDis;
		assertEquals(-34.62, oTablet01.getLatitud(), 1e-6);
		assertEquals(-58.36, oTablet01.getLongitud(), 1e-6);
	}
}
