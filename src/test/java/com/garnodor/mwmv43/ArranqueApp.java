package com.garnodor.mwmv43;

import static com.garnodor.mwmv43.Escenario.*;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Arranque de la app (README): Robolectric hace de equipo. Crea MWMV43Activity, corre su looper
 * un rato, le da una posicion de GPS e imprime lo que muestra la pantalla. No es una prueba.
 */
@RunWith(RobolectricTestRunner.class)
public class ArranqueApp {

	@Test
	public void arrancar() {
		MWMV43Activity oAct = iniciar(System.getProperty("equipo", "tablet01"));
		posicion(oAct, -34.6000, -58.3800);
		long lFin = System.currentTimeMillis() + 3000;
		esperar(() -> System.currentTimeMillis() > lFin);
		System.out.println("=== Pantalla ===\n" + textos(oAct.getWindow().getDecorView()));
		Dialog oDlg = ultimoDialogo();
		if (oDlg != null && oDlg.isShowing()) System.out.println("=== Dialogo ===\n" + textos(oDlg.getWindow().getDecorView()));
		cerrar(oAct);
	}
}
