/*
 * Covers the claim list and the claim detail after the crew has logged in. The covered areas are
 * sync of additions and removals, the new-claims alert, filter and sort, taking a claim, photos,
 * audio, calls and messages. Each test starts from ingresar into the inherited oAct. The
 * server-side effects are checked by starting a second device with no local database, and offline
 * behaviour is checked by cutting the route with red.
 */
package com.garnodor.mwmv43;

import static com.garnodor.mwmv43.Escenario.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * El listado de reclamos y el detalle, desde el ingreso de la cuadrilla.
 */
@RunWith(RobolectricTestRunner.class)
public class ReclamosTest extends Escenario {

	@Before
	public void sonidos() {
		// Every media source reports a 500 ms duration with no preparation delay, so the sounds
		// and audio players can start.
		ShadowMediaPlayer.setMediaInfoProvider(oFuente -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@Test
	public void sincronizaAltasBajasDispositivosYMensajes() {
		oAct = ingresar("tablet01");
		assertEquals(5, oAct.goDB.SeleccionarReclamos().size());
		assertEquals(2, oAct.goParsedMensajesData.size());
		assertEquals("tablet02", oAct.goParsedDispositivosData.get(0).getId());
		// Un reclamo que el servidor ya no tiene se va en la proxima sincronizacion
		ReclamoData oViejo = WS_ResponseData.parseReclamoUDP(2, "999\u001dX\u001dBAJA\u001d\u001d01/01/2020 10:00:00" + "\u001d".repeat(23));
		oAct.goDB.GrabarReclamo(oViejo);
		oAct.goReclamosData.add(oViejo);
		oAct.findViewById(R.id.imgActualizarLis).performClick();
		// The server does not know 999, so the next sync has to drop it from the list and from the
		// database.
		esperar(() -> reclamo(oAct, 999) == null);
		assertEquals(5, oAct.goDB.SeleccionarReclamos().size());
		assertEquals(5, ((ListView) oAct.findViewById(R.id.lstReclamos)).getAdapter().getCount());
	}

	@Test
	public void avisaLosReclamosNuevosHastaQueSeConfirman() {
		oAct = ingresar("tablet01");
		esperar(() -> oAct.godlgNuevosReclamos != null && oAct.godlgNuevosReclamos.isShowing());
		// The new-claims alert also starts the sound.
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(oAct.goSonido).getState());
		oAct.godlgNuevosReclamos.findViewById(R.id.cmdNo).performClick();
		// Answering no keeps the pending flag, so the next refresh shows the alert again.
		assertTrue(oAct.gbNuevosReclamos);
		oAct.findViewById(R.id.imgActualizarLis).performClick();
		esperar(() -> oAct.godlgNuevosReclamos != null && oAct.godlgNuevosReclamos.isShowing());
		oAct.godlgNuevosReclamos.findViewById(R.id.cmdSi).performClick();
		assertFalse(oAct.gbNuevosReclamos);
		// After yes, the update timer has to restart.
		esperar(() -> oAct.gbTimerActivo);
	}

	@Test
	public void filtraPorLocalidad() {
		oAct = ingresar("tablet01");
		oAct.findViewById(R.id.imgFiltrarLis).performClick();
		Spinner cbo = (Spinner) oAct.godlgFiltro.findViewById(R.id.cboLocalidad);
		for (int i = 0; i < cbo.getCount(); i++) {
			if (cbo.getItemAtPosition(i).toString().equals("Norte")) cbo.setSelection(i);
		}
		oAct.godlgFiltro.findViewById(R.id.cmdAceptar).performClick();
		assertFalse(oAct.godlgFiltro.isShowing());
		// Only the two claims from Norte remain, both in the data and in the list adapter.
		assertEquals(2, oAct.goParsedReclamosData.size());
		assertEquals(2, ((ListView) oAct.findViewById(R.id.lstReclamos)).getAdapter().getCount());
		for (ReclamoData oRec : oAct.goParsedReclamosData) assertEquals("Norte", oRec.getLocalidad());
		// La opcion sin filtro vuelve a mostrar todos
		oAct.findViewById(R.id.imgFiltrarLis).performClick();
		((Spinner) oAct.godlgFiltro.findViewById(R.id.cboLocalidad)).setSelection(0);
		oAct.godlgFiltro.findViewById(R.id.cmdAceptar).performClick();
		// The first spinner entry means no filter: the flag drops and all five claims come back.
		assertFalse(oAct.gbFiltrado);
		assertEquals(5, oAct.goParsedReclamosData.size());
	}

	@Test
	public void ordenaPorFechaAscendente() {
		oAct = ingresar("tablet01");
		// Before sorting, 1001 is first.
		assertEquals(1001, oAct.goParsedReclamosData.getFirst().getIdReclamo());
		oAct.findViewById(R.id.imgOrdenarLis).performClick();
		((RadioButton) oAct.godlgOrden.findViewById(R.id.chkFecha)).setChecked(true);
		((RadioButton) oAct.godlgOrden.findViewById(R.id.chkAscendente)).setChecked(true);
		oAct.godlgOrden.findViewById(R.id.cmdAceptar).performClick();
		// Ascending order by date.
		long[] lEsperado = {1001, 1003, 1002, 1004, 1005};
		for (int i = 0; i < lEsperado.length; i++) assertEquals(lEsperado[i], oAct.goParsedReclamosData.get(i).getIdReclamo());
	}

	@Test
	public void cerrarElDetalleConSalirRefrescaElListado() {
		oAct = ingresar("tablet01");
		abrirDetalle(oAct, 1003);
		assertEquals(1003, oAct.glIdReclamo);
		// Opening the detail leaves the list unordered until it is closed.
		assertFalse(oAct.gbOrdenado);
		oAct.godlgDetalle.onMenuItemSelected(0, new RoboMenuItem(R.id.mnuDialogoDetalleSalir));
		assertTrue(oAct.gbOrdenado);
		assertNull(oAct.godlgDetalle);
		// Closing with Salir sorts the list, drops the detail dialog and sets the update timer to
		// 1.
		assertEquals(1, oAct.giTimerActualizacion);
	}

	@Test
	public void tomarUnReclamoLoVeOtroEquipo() {
		oAct = ingresar("tablet01");
		abrirDetalle(oAct, 1003);
		oAct.godlgDetalle.onMenuItemSelected(0, new RoboMenuItem(R.id.mnuDialogoDetalleAccion));
		// The first entry of the action list is the take option.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		esperar(() -> "C01".equals(reclamo(oAct, 1003).getTomadoPor()) && oAct.goPrg == null);
		// An empty pending-taken list means the take already reached the server.
		assertEquals("", oAct.goDB.SeleccionarPendientesTomado());
		cerrar(oAct);
		oAct = otroEquipo("tablet02");
		// tablet02 starts with no local base, so C01 can only come from the server sync.
		esperar(() -> reclamo(oAct, 1003) != null && oAct.godlgNuevosReclamos != null);
		assertEquals("C01", reclamo(oAct, 1003).getTomadoPor());
	}

	@Test
	public void tomarUnReclamoQueNoEstaEnLaBaseAvisaYCierraLaEspera() {
		oAct = ingresar("tablet01");
		abrirDetalle(oAct, 1003);
		// The claim is removed from the database while the detail stays open, so the take finds
		// nothing to update.
		oAct.goDB.EliminarReclamo(1003);
		oAct.godlgDetalle.onMenuItemSelected(0, new RoboMenuItem(R.id.mnuDialogoDetalleAccion));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		esperar(() -> ultimoDialogo() instanceof DialogoBase);
		assertEquals("No se pudo tomar el Reclamo", ((TextView) ultimoDialogo().findViewById(R.id.lblMensaje)).getText().toString());
		// The progress dialog is closed even on this failure.
		assertNull(oAct.goPrg);
	}

	@Test
	public void tomarSinConexionQuedaPendienteYSeEnviaAlSincronizar() {
		oAct = ingresar("tablet01");
		red(false);
		abrirDetalle(oAct, 1004);
		oAct.godlgDetalle.onMenuItemSelected(0, new RoboMenuItem(R.id.mnuDialogoDetalleAccion));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Offline, the take is applied locally and 1004 stays in the pending list.
		esperar(() -> oAct.goPrg == null && "C01".equals(reclamo(oAct, 1004).getTomadoPor()));
		assertEquals("1004", oAct.goDB.SeleccionarPendientesTomado());
		red(true);
		// Clearing the reception date forces a full sync that also sends the pending take.
		oAct.gsFechaRecepcion = "";
		oAct.findViewById(R.id.imgActualizarLis).performClick();
		esperar(() -> oAct.gsFechaRecepcion.length() > 0);
		// La sincronizacion trae el estado del servidor: ya tomado por C01
		assertEquals("C01", reclamo(oAct, 1004).getTomadoPor());
		assertEquals("", oAct.goDB.SeleccionarPendientesTomado());
	}

	@Test
	public void traeLasFotosDelReclamoYLasGuarda() {
		oAct = ingresar("tablet01");
		abrirDetalle(oAct, 1001);
		oAct.godlgDetalle.findViewById(R.id.cmdFotoDet).performClick();
		File oFoto = new File(oAct.gsPath_Imagenes, "1001-12.jpg");
		// Both photos of 1001 are stored as <claim>-<photo>.jpg in the images folder.
		esperar(() -> oFoto.exists() && new File(oAct.gsPath_Imagenes, "1001-11.jpg").exists());
		assertTrue(oFoto.length() > 0);
	}

	@Test
	public void reproduceElAudioYAvisaSiElServidorNoLoTiene() {
		oAct = ingresar("tablet01");
		new DialogoAudio(oAct, reclamo(oAct, 1001)).show();
		// Checked right after show, with no wait: the audio is already on disk by then.
		assertTrue(new File(oAct.gsPath_Imagenes, "1001.mp3").length() > 0);
		DialogoAudio oDlg = new DialogoAudio(oAct, reclamo(oAct, 1003));
		oDlg.show();
		// When the server has no audio for 1003, the play button stays hidden, an error appears
		// and no file is written.
		assertEquals(View.INVISIBLE, oDlg.cmdPlayPause.getVisibility());
		esperar(() -> ultimoDialogo() instanceof DialogoBase);
		assertEquals("Error reproduciendo AUDIO", ((TextView) ultimoDialogo().findViewById(R.id.lblMensaje)).getText().toString());
		assertFalse(new File(oAct.gsPath_Imagenes, "1003.mp3").exists());
		// Una grabacion vacia en el servidor no queda guardada como audio
		new DialogoAudio(oAct, reclamo(oAct, 1002)).show();
		// An empty recording on the server leaves no file behind.
		assertFalse(new File(oAct.gsPath_Imagenes, "1002.mp3").exists());
	}

	@Test
	public void llamaAlCliente() {
		oAct = ingresar("tablet01");
		abrirDetalle(oAct, 1001);
		oAct.godlgDetalle.findViewById(R.id.cmdLlamarDet).performClick();
		// The call is placed only after the confirmation dialog is answered yes.
		ultimoDialogo().findViewById(R.id.cmdSi).performClick();
		Intent oLlamada = shadowOf(oAct).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, oLlamada.getAction());
		assertEquals("tel:1155550000", oLlamada.getData().toString());
	}

	@Test
	public void leeYBorraLosMensajes() {
		oAct = ingresar("tablet01");
		assertTrue(oAct.gbMensajesNoLeidos);
		oAct.findViewById(R.id.imgMensaje).performClick();
		ListView lst = oAct.goDialogoMensaje.lstMensajes;
		shadowOf(lst).populateItems();
		// Showing the rows marks every message as read, both in the flag and in the database.
		assertFalse(oAct.gbMensajesNoLeidos);
		for (MensajeData oMen : oAct.goDB.SeleccionarMensajes()) assertEquals("1", oMen.getLeido());
		lst.getChildAt(0).findViewById(R.id.cmdEliminarMensajeLis).performClick();
		assertEquals(1, oAct.goDB.SeleccionarMensajes().size());
		// The adapter shrinks on the looper after the delete, so the wait comes before reading
		// rows again.
		esperar(() -> lst.getAdapter().getCount() == 1);
		shadowOf(lst).populateItems();
		lst.getChildAt(0).findViewById(R.id.cmdEliminarMensajeLis).performClick();
		// Deleting the last message closes the dialog.
		assertFalse(oAct.goDialogoMensaje.isShowing());
		assertEquals(0, oAct.goDB.SeleccionarMensajes().size());
	}

	@Test
	public void borraDosMensajesSeguidosCadaUnoDeSuFila() {
		oAct = ingresar("tablet01");
		oAct.findViewById(R.id.imgMensaje).performClick();
		ListView lst = oAct.goDialogoMensaje.lstMensajes;
		shadowOf(lst).populateItems();
		// The second row's button is held before the first delete, so the second click must still
		// delete its own message even after the list changes, leaving none.
		View oSegunda = lst.getChildAt(1).findViewById(R.id.cmdEliminarMensajeLis);
		lst.getChildAt(0).findViewById(R.id.cmdEliminarMensajeLis).performClick();
		oSegunda.performClick();
		assertEquals(0, oAct.goDB.SeleccionarMensajes().size());
		assertFalse(oAct.goDialogoMensaje.isShowing());
	}
}
