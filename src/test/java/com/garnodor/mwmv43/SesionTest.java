/*
 * Robolectric tests that drive the main activity through start-up, login, crew choice and exit.
 * Each test gets its activity from the Escenario helpers and uses esperar to wait for state that
 * appears later. The restart tests call cerrar and then iniciar on the same device name, so what
 * they check is the session that survives between activity instances.
 */
package com.garnodor.mwmv43;

import static com.garnodor.mwmv43.Escenario.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.esri.android.map.MapView;

/**
 * Arranque, ingreso, cuadrilla y salida, contra el servidor de stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class SesionTest extends Escenario {

	@Test
	public void arrancaConSuPantallaYPideElIngreso() {
		oAct = iniciar("tablet01");
		// assertArrayEquals compares by position, so the last permission request must ask for all
		// three permissions in exactly this order.
		assertArrayEquals(new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE},
				shadowOf(oAct).getLastRequestedPermission().requestedPermissions);
		assertTrue(oAct.findViewById(R.id.mapView) instanceof MapView);
		assertNotNull(oAct.findViewById(R.id.lstReclamos));
		// La base de layout se copio y se leyo
		assertFalse(oAct.goUtiLay.goLayoutPort.isEmpty());
		// With an empty user and key the login dialog stays open, and cancelling it then sets
		// gbSinLogin and finishes the activity.
		login(oAct, "", "");
		assertTrue(oAct.godlgLogin.isShowing());
		oAct.godlgLogin.cmdCancelar.performClick();
		assertTrue(oAct.gbSinLogin);
		assertTrue(oAct.isFinishing());
	}

	@Test
	public void rechazaLaClaveErroneaYAceptaLaCorrecta() {
		oAct = iniciar("tablet01");
		login(oAct, "jperez", "9999");
		// A wrong key brings up a message dialog but leaves the login dialog showing, so the
		// second login below reuses the same dialog.
		esperar(() -> ultimoDialogo() instanceof DialogoBase);
		assertEquals("Usuario o clave incorrectos", ((TextView) ultimoDialogo().findViewById(R.id.lblMensaje)).getText().toString());
		assertTrue(oAct.godlgLogin.isShowing());
		login(oAct, "jperez", "1234");
		// Once the crew dialog shows, the login answer has already filled the flags and lists
		// asserted next.
		esperar(() -> oAct.godlgCuadrilla != null && oAct.godlgCuadrilla.isShowing());
		assertFalse(oAct.godlgLogin.isShowing());
		assertTrue(oAct.gbPermiteModificarFechaEstado);
		assertEquals(2, oAct.goParsedTipoCierreData.size());
		assertEquals("C01", oAct.goParsedCuadrillasData.get(0).getId());
	}

	@Test
	public void laCuadrillaIngresaAlListadoYLaSesionSeRecuperaAlVolver() {
		oAct = ingresar("tablet01");
		assertEquals("Cuadrilla: C01", ((TextView) oAct.findViewById(R.id.lbCuadrilla)).getText().toString());
		assertEquals(5, oAct.goReclamosData.size());
		assertNull(reclamo(oAct, 2001));
		cerrar(oAct);
		// The restart reaches screen 2 with godlgLogin still null, so the crew and operator can
		// only come from the earlier session.
		oAct = iniciar("tablet01");
		esperar(() -> oAct.giPantalla == 2);
		assertNull(oAct.godlgLogin);
		assertEquals("C01", oAct.gsIdCuadrilla);
		assertEquals("Operario: Juan Perez", ((TextView) oAct.findViewById(R.id.lbOperario)).getText().toString());
		assertEquals(5, oAct.goReclamosData.size());
	}

	@Test
	public void salirCierraLaSesionEnElServidor() {
		oAct = ingresar("tablet01");
		shadowOf(oAct).clickMenuItem(R.id.mnuSalir);
		ultimoDialogo().findViewById(R.id.cmdSi).performClick();
		esperar(() -> oAct.isFinishing());
		cerrar(oAct);
		// The login dialog appears again after Salir, unlike the restart in the previous test, so
		// confirming with cmdSi ended the stored session.
		oAct = iniciar("tablet01");
		esperar(() -> oAct.godlgLogin != null && oAct.godlgLogin.isShowing());
	}
}
