package com.garnodor.mwmv43;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileInputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Lo que hace el equipo y el usuario en las pruebas: arranca la app contra el servidor de
 * stubs/, espera, ingresa y lee la pantalla. Cada prueba que la extiende empieza con el
 * servidor en su estado inicial.
 */
public class Escenario {
	protected MWMV43Activity oAct;

	@Before
	public void servidorNuevo() {
		servidor("restart");
	}

	@After
	public void liberar() {
		if (oAct != null) cerrar(oAct);
	}

	/**
	 * Corta o devuelve la red entre el equipo y el servidor, que sigue con su estado: sin ruta,
	 * cada envio falla en el acto.
	 */
	public static void red(boolean bArriba) {
		Properties oConfig = new Properties();
		try (FileInputStream oFIS = new FileInputStream("src/main/assets/mwmv43.properties")) {
			oConfig.load(oFIS);
		} catch (Exception oEx) {
			throw new RuntimeException(oEx);
		}
		ejecutar("ip", "route", bArriba ? "del" : "add", "unreachable", oConfig.getProperty("serverhostudp") + "/32");
	}

	public static void servidor(String sAccion) {
		ejecutar("bash", "stubs/servidor.sh", sAccion);
	}

	private static void ejecutar(String... sComando) {
		try {
			if (new ProcessBuilder(sComando).inheritIO().start().waitFor() != 0) fail(String.join(" ", sComando));
		} catch (Exception oEx) {
			throw new RuntimeException(oEx);
		}
	}

	private static Map<MWMV43Activity, ActivityController<MWMV43Activity>> goControles = new HashMap<>();

	public static MWMV43Activity iniciar(String sIdAndroid) {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, sIdAndroid);
		ActivityController<MWMV43Activity> oControl = Robolectric.buildActivity(MWMV43Activity.class).setup();
		goControles.put(oControl.get(), oControl);
		// El usuario concede los permisos que pide la app
		ShadowActivity.PermissionsRequest oPedido = shadowOf(oControl.get()).getLastRequestedPermission();
		if (oPedido != null) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(oPedido.requestedPermissions);
			int[] iConcedidos = new int[oPedido.requestedPermissions.length];
			oControl.get().onRequestPermissionsResult(oPedido.requestCode, oPedido.requestedPermissions, iConcedidos);
		}
		return oControl.get();
	}

	/**
	 * Corre el looper principal (y su reloj) hasta que se cumple la condicion.
	 */
	public static void esperar(BooleanSupplier oCondicion) {
		long lFin = System.currentTimeMillis() + 15000;
		while (!oCondicion.getAsBoolean()) {
			if (System.currentTimeMillis() > lFin) fail("no se cumplio a tiempo");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			try {
				Thread.sleep(10);
			} catch (InterruptedException oEx) {}
		}
	}

	public static void login(MWMV43Activity oAct, String sUsuario, String sClave) {
		esperar(() -> oAct.godlgLogin != null && oAct.godlgLogin.isShowing() && oAct.godlgLogin.cmdAceptar.isEnabled());
		((EditText) oAct.godlgLogin.findViewById(R.id.txtUsuario)).setText(sUsuario);
		((EditText) oAct.godlgLogin.findViewById(R.id.txtClave)).setText(sClave);
		oAct.godlgLogin.cmdAceptar.performClick();
	}

	/**
	 * Desde el arranque hasta el listado con los reclamos de la primera sincronizacion.
	 */
	public static MWMV43Activity ingresar(String sIdAndroid) {
		MWMV43Activity oAct = iniciar(sIdAndroid);
		posicion(oAct, -34.6000, -58.3800);
		login(oAct, "jperez", "1234");
		esperar(() -> oAct.godlgCuadrilla != null && oAct.godlgCuadrilla.isShowing());
		oAct.godlgCuadrilla.cmdAceptar.performClick();
		esperar(() -> oAct.giPantalla == 2 && oAct.goParsedReclamosData.size() > 0 && !oAct.bLeyendo);
		return oAct;
	}

	/**
	 * El GPS del equipo informa una posicion.
	 */
	public static void posicion(MWMV43Activity oAct, double dLat, double dLon) {
		Location oLoc = new Location(LocationManager.GPS_PROVIDER);
		oLoc.setLatitude(dLat);
		oLoc.setLongitude(dLon);
		oLoc.setTime(System.currentTimeMillis());
		// Se repite hasta que pasa el intervalo minimo que pidio la app
		esperar(() -> {
			oLoc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
			shadowOf((LocationManager) oAct.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(oLoc);
			return oAct.gdLatitud == dLat;
		});
	}

	/**
	 * Libera los puertos UDP que toma la app, para que otro equipo arranque en la misma prueba.
	 */
	public static void cerrar(MWMV43Activity oAct) {
		ActivityController<MWMV43Activity> oControl = goControles.remove(oAct);
		if (oControl != null) oControl.pause().stop().destroy();
		// Las respuestas que aun llegan a la actividad cerrada pueden abrir sockets otra vez
		long lFin = System.currentTimeMillis() + 1500;
		while (System.currentTimeMillis() < lFin) {
			shadowOf(Looper.getMainLooper()).idle();
			if (oAct.goSockServer != null) oAct.goSockServer.close();
			if (oAct.goSockServerX != null) oAct.goSockServerX.close();
			try {
				Thread.sleep(50);
			} catch (InterruptedException oEx) {}
		}
	}

	public static ReclamoData reclamo(MWMV43Activity oAct, long lId) {
		for (ReclamoData oRec : oAct.goReclamosData) {
			if (oRec.getIdReclamo() == lId) return oRec;
		}
		return null;
	}

	public static int posicionEnLista(MWMV43Activity oAct, long lId) {
		for (int i = 0; i < oAct.goParsedReclamosData.size(); i++) {
			if (oAct.goParsedReclamosData.get(i).getIdReclamo() == lId) return i;
		}
		return -1;
	}

	/**
	 * Otro equipo: arranca sin la base local del anterior.
	 */
	public static MWMV43Activity otroEquipo(String sIdAndroid) {
		RuntimeEnvironment.getApplication().deleteDatabase("mwmv43.db");
		return iniciar(sIdAndroid);
	}

	public static void abrirDetalle(MWMV43Activity oAct, long lId) {
		int iPos = posicionEnLista(oAct, lId);
		((ListView) oAct.findViewById(R.id.lstReclamos)).performItemClick(null, iPos, iPos);
	}

	public static Dialog ultimoDialogo() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Todos los textos visibles de una vista, en orden.
	 */
	public static String textos(View oVista) {
		if (oVista == null || oVista.getVisibility() != View.VISIBLE) return "";
		if (oVista instanceof TextView) return ((TextView) oVista).getText() + "\n";
		String sRet = "";
		if (oVista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) oVista).getChildCount(); i++) sRet += textos(((ViewGroup) oVista).getChildAt(i));
		}
		return sRet;
	}
}
