/*
 * Checks the map package download, the layers built from it, the claim and device markers, and the
 * layer control. Most tests log in through ingresar against the stub server. Two of them change
 * the package source, either by moving the stub zip aside or by pointing the configured server at
 * a local socket, so the download path and its failure and retry handling run for real.
 */
package com.garnodor.mwmv43;

import static com.garnodor.mwmv43.Escenario.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.esri.android.map.FeatureLayer;
import com.esri.android.map.Layer;
import com.esri.core.geometry.Geometry;
import com.esri.core.map.Graphic;

/**
 * Paquete del mapa, capas, marcadores y control de capas.
 */
@RunWith(RobolectricTestRunner.class)
public class MapaTest extends Escenario {

	private Graphic grafico(com.esri.android.map.GraphicsLayer oCapa, int i) {
		// Graphics are looked up by id, so the i-th id from getGraphicIDs is resolved first.
		return oCapa.getGraphic(oCapa.getGraphicIDs()[i]);
	}

	@Test
	public void descargaElPaqueteYArmaLasCapasConSuTipo() {
		oAct = ingresar("tablet01");
		// After login the package is already unpacked into gsPath_Mapas and the zip is deleted.
		assertTrue(new File(oAct.gsPath_Mapas, "calles.shp").exists());
		assertFalse(new File(oAct.gsPath_Mapas, "mapa.zip").exists());
		oAct.findViewById(R.id.imgMapaLis).performClick();
		assertTrue(oAct.gbMapaCargado);
		assertEquals(6, oAct.gmapLayers.size());
		Geometry.Type[] oTipos = {Geometry.Type.POLYGON, Geometry.Type.POLYLINE, Geometry.Type.POINT};
		// The first three map layers come in polygon, polyline, point order.
		for (int i = 0; i < 3; i++) assertEquals(oTipos[i], ((FeatureLayer) oAct.gmapView.getLayers()[i]).getGeometryType());
		// Each CustomLayer must have the same name as the map layer with its id, so the two lists
		// stay paired by id.
		for (CustomLayer oCapa : oAct.gmapLayers) assertSame(oCapa.getName(), oAct.gmapView.getLayerByID(oCapa.getID()).getName());
	}

	@Test
	public void sinPaqueteMuestraElErrorYSigueSinCapas() throws Exception {
		File oZip = new File("stubs/servidor/http/mapa.zip"), oAparte = new File("target/mapa.zip");
		// The zip is moved aside and restored in finally, so later tests still find the package.
		assertTrue(oZip.renameTo(oAparte));
		try {
			oAct = iniciar("tablet01");
			login(oAct, "jperez", "1234");
			esperar(() -> oAct.godlgCuadrilla != null && oAct.godlgCuadrilla.isShowing());
			oAct.godlgCuadrilla.cmdAceptar.performClick();
			esperar(() -> ultimoDialogo() instanceof DialogoBase && ultimoDialogo().isShowing()
					&& ((TextView) ultimoDialogo().findViewById(R.id.lblMensaje)).getText().toString().startsWith("ERROR"));
			ultimoDialogo().findViewById(R.id.cmdAceptar).performClick();
			// After the error is accepted, the sync still goes on and loads the five claims.
			esperar(() -> oAct.goParsedReclamosData.size() == 5);
			oAct.findViewById(R.id.imgMapaLis).performClick();
			// Without the package the layer list has 3 entries instead of 6, and the claims are
			// still drawn.
			assertEquals(3, oAct.gmapLayers.size());
			assertEquals(5, oAct.gmapGLayerReclamos.getNumberOfGraphics());
		} finally {
			oAparte.renameTo(oZip);
		}
	}

	/**
	 * Una red lenta que corta cada otra descarga: el paquete llega en dos mitades, y la primera
	 * y la tercera conexion se reinician despues de la primera mitad.
	 */
	@Test
	public void laDescargaCortadaSeReintentaEntera() throws Exception {
		byte[] oZip = Files.readAllBytes(new File("stubs/servidor/http/mapa.zip").toPath());
		// Port 0 lets the system pick a free port, which is then passed to the app as its server.
		ServerSocket oServidor = new ServerSocket(0);
		Thread oHilo = new Thread(() -> {
			for (int i = 0; i < 3; i++) {
				try (Socket oCon = oServidor.accept()) {
					// The request is read once and ignored; every connection gets the same reply.
					oCon.getInputStream().read(new byte[4096]);
					OutputStream oOS = oCon.getOutputStream();
					oOS.write(("HTTP/1.1 200 OK\r\nContent-Length: " + oZip.length + "\r\n\r\n").getBytes());
					oOS.write(oZip, 0, oZip.length / 2);
					oOS.flush();
					Thread.sleep(500);
					// Only the second connection gets the rest of the file. The others close with
					// SO_LINGER 0, which resets the connection mid-body.
					if (i == 1) oOS.write(oZip, oZip.length / 2, oZip.length - oZip.length / 2);
					else oCon.setSoLinger(true, 0);
				} catch (Exception oEx) {}
			}
		});
		oHilo.start();
		try {
			oAct = iniciar("tablet01");
			// Set before login, so the package download goes to the local socket.
			oAct.goCustomConfig.setServer("http://127.0.0.1:" + oServidor.getLocalPort() + "/");
			login(oAct, "jperez", "1234");
			esperar(() -> oAct.godlgCuadrilla != null && oAct.godlgCuadrilla.isShowing());
			oAct.godlgCuadrilla.cmdAceptar.performClick();
			esperar(() -> oAct.giPantalla == 2 && !oAct.bLeyendo);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			try (ZipFile oPaquete = new ZipFile("stubs/servidor/http/mapa.zip")) {
				// Every unpacked file has to match its entry's size, so a cut download must not
				// leave truncated files behind.
				for (ZipEntry oEnt : Collections.list(oPaquete.entries())) assertEquals(oEnt.getSize(), new File(oAct.gsPath_Mapas, oEnt.getName()).length());
			}
		} finally {
			oServidor.close();
		}
	}

	@Test
	public void muestraElReclamoDelDetalleConSuMarcadorYVuelveAlDetalle() {
		oAct = ingresar("tablet01");
		abrirDetalle(oAct, 1002);
		oAct.godlgDetalle.findViewById(R.id.imgMapaDet).performClick();
		// The detail's map button hides the detail and switches to screen 7.
		esperar(() -> oAct.giPantalla == 7 && !oAct.godlgDetalle.isShowing());
		assertEquals(1, oAct.gmapGLayerReclamos.getNumberOfGraphics());
		// Only the open claim is drawn, with the red marker.
		assertSame(oAct.gMarkerRed, grafico(oAct.gmapGLayerReclamos, 0).getSymbol());
		assertEquals(2, oAct.gmapGLayerMoviles.getNumberOfGraphics());
		assertSame(oAct.gMarkerMoviles, grafico(oAct.gmapGLayerMoviles, 0).getSymbol());
		// Of the two devices, the first uses the normal marker and the second the logged-out
		// marker.
		assertSame(oAct.gMarkerMovilesLogout, grafico(oAct.gmapGLayerMoviles, 1).getSymbol());
		// The own-position graphic uses the activity's goGeoPoint object itself.
		assertSame(oAct.goGeoPoint, grafico(oAct.gmapGLayerMovil, 0).getGeometry());
		// Going back from the map reopens the detail it came from.
		oAct.findViewById(R.id.imgAtrasLis).performClick();
		assertTrue(oAct.godlgDetalle.isShowing());
	}

	@Test
	public void paginaDelMapaCentraYMuestraTodo() {
		oAct = ingresar("tablet01");
		shadowOf(oAct).clickMenuItem(R.id.mnuMapa);
		assertEquals(View.VISIBLE, oAct.findViewById(R.id.frmPagina6).getVisibility());
		assertEquals(5, oAct.gmapGLayerReclamos.getNumberOfGraphics());
		shadowOf(oAct).clickMenuItem(R.id.mnuCentrar);
		// Centring puts the map on the device's own position.
		assertEquals(oAct.goGeoPoint.getX(), oAct.gmapView.getCenter().getX(), 1e-6);
		oAct.findViewById(R.id.btn_Entire).performClick();
		// El centro del paquete de prueba queda cerca de -58.38, en Web Mercator
		assertEquals(-6498800, oAct.gmapView.getCenter().getX(), 2000);
		shadowOf(oAct).clickMenuItem(R.id.mnuReclamos);
		assertEquals(View.VISIBLE, oAct.findViewById(R.id.frmPagina2).getVisibility());
	}

	@Test
	public void elControlDeCapasApagaUnaCapa() {
		oAct = ingresar("tablet01");
		oAct.findViewById(R.id.imgMapaLis).performClick();
		oAct.findViewById(R.id.btn_Layer).performClick();
		DialogoLayerList oDlg = (DialogoLayerList) ultimoDialogo();
		ListView lst = (ListView) oDlg.findViewById(R.id.list);
		shadowOf(lst).populateItems();
		// La lista va de la ultima capa a la primera: "barrios" es la ultima fila
		View oFila = lst.getChildAt(lst.getChildCount() - 1);
		assertEquals("barrios", ((TextView) oFila.findViewById(R.id.mainInfo)).getText().toString());
		oFila.findViewById(R.id.visibleImageView).performClick();
		// The visibility toggle takes effect only when beginshow applies it.
		oDlg.findViewById(R.id.beginshow).performClick();
		Layer oBarrios = oAct.gmapView.getLayers()[0];
		// Layer 0 is barrios. Only it is hidden, and its CustomLayer follows, while layer 1 stays
		// visible.
		esperar(() -> !oBarrios.isVisible());
		assertFalse(oAct.gmapLayers.get(0).isVisible());
		assertTrue(oAct.gmapView.getLayers()[1].isVisible());
	}
}
