/*
 * Runs one request and reply exchange with a server over UDP on a background thread, then hands
 * the result back to the owning activity. doInBackground does a handshake on the activity's shared
 * socket goSockServer to learn a second port. It then calls ProcesarPedido, which sends the
 * request in 1000-byte blocks over goSockServerX and rebuilds a reply of up to 2000 blocks in
 * goBytesRespuestaUDP. Both sockets, the negotiated port and the connection flags live on oPadre,
 * so they persist from one task to the next. onPostExecute then reports the outcome to the
 * activity, unless the task was created already marked finished.
 */
package com.garnodor.mwmv43;

import android.os.AsyncTask;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Date;

public class WebServiceHTTP3UDP extends AsyncTask<Void, Void, Boolean> {
	public MWMV43Activity oPadre;
	public WS_EnvelopeData oReqEnvelope;
	public boolean bResultado = false;
	/**
	 * When true at construction, onPostExecute skips the ProcesarWSHTTP3 callback and only reports
	 * replies that begin with 100, 101 or 102.
	 */
	public boolean bTerminado = false;
	public boolean bCargaTerminada = false;
	public String sRespuesta = "";
	public int iIntentos = 0;
	public int iIntentos1 = 0;
	public Date gdtFechaInicial;
	public Date gdtFechaFinal;
	/**
	 * One received-flag per reply block; 2000 flags match the 2000 blocks of 1000 bytes that
	 * goBytesRespuestaUDP can hold.
	 */
	public boolean[] gbBloquesRespuestaUDP = new boolean[2000];
	/**
	 * Reassembly buffer for the reply, where block n is written at offset 1000 * n.
	 */
	public byte[] goBytesRespuestaUDP = new byte[1000 * 2000];
	public int giBytesRespuestaUDPDesdeArchivo = 0;
	/**
	 * Set to the reply's total length, or to that length minus 16 for functions 10 and 11, where
	 * only the first 16 bytes become sRespuesta.
	 */
	public int giBytesRespuestaUDPLargoArchivo = 0;
	byte[] oBytesPost;
	int iFuncionPost;
	int iLargoPost;
	/**
	 * Number of 1000-byte blocks the request needs, rounded up and at least one.
	 */
	int iBloquesPost;
	/**
	 * Outgoing datagram: an 8-byte header followed by up to 1000 payload bytes.
	 */
	byte[] oBytesReq = new byte[1024];
	byte[] oBytesResponse = new byte[1024];

	public WebServiceHTTP3UDP(MWMV43Activity oPadre_in, WS_EnvelopeData oSoap_in, boolean bTerminado_In) {
		this.oPadre = oPadre_in;
		this.oReqEnvelope = oSoap_in;
		this.bTerminado = bTerminado_In;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		InetAddress oIPServer;
		byte[] oBytesHeader;
		byte[] oId;
		DatagramPacket oDgram;
		DatagramPacket oDgramResponse;
		byte[] oResponse;
		int i;

		boolean bProcesado = false;
		// A successful parse sets bProcesado, and its continue skips the attempt increment so the
		// loop ends at once.
		this.iIntentos = 0;
		// There are up to 3 handshake attempts.
		while (this.iIntentos < 3 && !bProcesado) {
			this.gdtFechaInicial = new Date();
			try {
				oIPServer = InetAddress.getByName(this.oPadre.gsHTTPUDPServerHost);
				// Cleared so that a failed or partial handshake does not reuse the port from an
				// earlier task.
				this.oPadre.giPuertoRemotoX = 0;
				// A socket that is closed or not connected is dropped so a fresh one is bound
				// below; an open, connected one is reused across tasks.
				if (this.oPadre.goSockServer != null && (!this.oPadre.goSockServer.isConnected() || this.oPadre.goSockServer.isClosed())) {
					try {
						this.oPadre.goSockServer.close();
					} catch (Exception e) {}
					this.oPadre.goSockServer = null;
				}
				if (this.oPadre.goSockServer == null) {
					// Binds locally to the same port number the server listens on; the 10 second
					// timeout bounds the handshake receive.
					this.oPadre.goSockServer = new DatagramSocket(this.oPadre.giHTTPUDPServerHostPort);
					this.oPadre.goSockServer.setReuseAddress(true);
					this.oPadre.goSockServer.setBroadcast(true);
					this.oPadre.goSockServer.setSoTimeout(10000);
					this.oPadre.goSockServer.connect(oIPServer, this.oPadre.giHTTPUDPServerHostPort);
				}
				// Handshake packet: bytes 0x10 0x00, then the device id from byte 2, 18 bytes in
				// all, which leaves 16 bytes for the id.
				oBytesHeader = new byte[18];
				oBytesHeader[0] = 0x10;
				oBytesHeader[1] = 0x00;
				oId = this.oPadre.gsIdAndroid.getBytes();
				for (i = 0; i < oId.length; i++) {
					oBytesHeader[i + 2] = oId[i];
				}
				oDgram = new DatagramPacket(oBytesHeader, 18, oIPServer, this.oPadre.giHTTPUDPServerHostPort);
				this.oPadre.goSockServer.send(oDgram);
				// The reply is read back into the same 18-byte array.
				oDgramResponse = new DatagramPacket(oBytesHeader, 18, this.oPadre.goSockServer.getLocalSocketAddress());
				this.oPadre.goSockServer.receive(oDgramResponse);
				oResponse = oDgramResponse.getData();
				// A reply with bytes 2 and 3 both 0xFF carries a port in bytes 0 and 1,
				// little-endian: 0x34 0x12 gives 0x34 + 0x12 * 256 = 4660. The value 65535 is
				// treated as no port and the attempt is retried. Any other reply leaves the port
				// at 0, so no request is sent.
				if ((oResponse[2] & 255) == 255 && (oResponse[3] & 255) == 255) {
					this.oPadre.giPuertoRemotoX = ((int) oResponse[0] & 255) + ((int) oResponse[1] & 255) * 256;
					if (this.oPadre.giPuertoRemotoX == 65535) {
						this.oPadre.giPuertoRemotoX = 0;
						this.iIntentos++;
						continue;
					}
				}
				if (this.oPadre.giPuertoRemotoX != 0) {
					this.oPadre.gbConectado = true;
					this.sRespuesta = "";
					// ProcesarPedido fills sRespuesta only when the whole reply arrived; an empty
					// string means it failed or ran out of tries.
					ProcesarPedido(this.oPadre.giPuertoRemotoX, oIPServer);
					if (this.sRespuesta.length() > 0) {
						bProcesado = WS_EnvelopeData.ProcesarResultadoUDP(oReqEnvelope, sRespuesta);
						if (bProcesado) continue;
					} else {
						// goSockServerX is null after ProcesarPedido hit a socket error, so the
						// port is dropped and the next attempt negotiates it again.
						if (this.oPadre.goSockServerX == null) this.oPadre.giPuertoRemotoX = 0;
					}
				}
				this.iIntentos++;
				this.oPadre.gbConConexion = true;
			} catch (SocketTimeoutException oSTEx) {
				oSTEx.printStackTrace();
				this.oPadre.gbConConexion = false;
				this.iIntentos++;
			} catch (UnknownHostException oUEx) {
				oUEx.printStackTrace();
				this.oPadre.gbConConexion = false;
				this.iIntentos++;
			} catch (Exception oEx) {
				// Error, desconexion
				oEx.printStackTrace();
				// Any other failure tears down both sockets and the port, so the next attempt
				// starts from a fresh handshake.
				if (this.oPadre.goSockServer != null) {
					try {
						this.oPadre.goSockServer.close();
					} catch (Exception e2) {}
					this.oPadre.goSockServer = null;
				}
				this.oPadre.giPuertoRemotoX = 0;
				if (this.oPadre.goSockServerX != null) {
					try {
						this.oPadre.goSockServerX.close();
					} catch (Exception e2) {}
					this.oPadre.goSockServerX = null;
				}
				this.oPadre.giPuertoRemotoX = 0;
				this.iIntentos++;
			}
		}
		// Set on every exit, whether or not the request succeeded.
		bCargaTerminada = true;
		return bProcesado;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		this.bResultado = result;
		// The first completion passes the result to the activity. A task created with bTerminado
		// true only passes error-coded replies to ValidarError.
		if (!this.bTerminado) {
			this.bTerminado = true;
			this.oPadre.ProcesarWSHTTP3(this.bResultado, oReqEnvelope, this.sRespuesta);
		} else {
			if (this.sRespuesta.startsWith("100") || this.sRespuesta.startsWith("101") || this.sRespuesta.startsWith("102")) {
				WS_ResultData oWS = new WS_ResultData();
				WS_ResultData.ProcesarResultadoUDP(oWS, this.sRespuesta);
				this.oPadre.ValidarError(oWS);
			}
		}
	}

	/**
	 * Clamps a copy length to the payload actually in the datagram (its length minus the 8-byte
	 * header) and to the room left in goBytesRespuestaUDP from iDestino, and never returns less
	 * than zero. For example, a 508-byte datagram with iLargo 1000 and iDestino 0 gives min(1000,
	 * 500) = 500; a datagram under 8 bytes gives 0.
	 */
	private int largoCopiable(int iLargo, DatagramPacket oDgram, int iDestino) {
		int iMaximo = Math.min(oDgram.getLength() - 8, this.goBytesRespuestaUDP.length - iDestino);
		if (iLargo > iMaximo) iLargo = iMaximo;
		return iLargo < 0 ? 0 : iLargo;
	}

	/**
	 * Sends the request and collects the reply on goSockServerX, which is bound and connected to
	 * the negotiated port. Every packet starts with the same 8-byte header: block length (2 bytes,
	 * little-endian), function code, block index or count (2 bytes), and total length (3 bytes).
	 * The function code is offset by 100 for a request block the server asked for again, and by
	 * 200 for a reply block or a request to resend one. sRespuesta is set only once every reply
	 * block has arrived.
	 */
	public void ProcesarPedido(int iPuertoRemoto, InetAddress oIPServer) {
		String sPost;
		int iBloquesResp;
		int iLargoResp;
		int iFuncionResp;
		int iLargoTotalResp;
		int iLargoTotalResult;
		int iPosDesde;
		int iPosHasta;
		int iLargoPostAux;
		int iLargoArchivo;
		int iBloqueDestino;
		int iBloqueOrigen;
		byte[] oBytesResp;
		byte[] oBytesResp1;
		boolean bRecibido;
		boolean bCompleto;
		boolean bVacio;
		byte[] oBytesPostAux;
		byte[] oArchivo;
		DatagramPacket oDgramReq;
		int iLargoBloque;
		int iLargoBloquePost;
		InetAddress oLocalAddress;
		DatagramPacket oDgramResponseReq;
		int iTimeout;
		int i;
		int iBloquesResult;
		int iIntentos2;

		bCompleto = false;
		bVacio = false;
		iBloquesResult = 0;
		iLargoTotalResult = 0;
		sPost = this.oReqEnvelope.getUDPRequest();
		if (this.oPadre.goSockServerX != null && (!this.oPadre.goSockServerX.isConnected() || this.oPadre.goSockServerX.isClosed())) {
			try {
				this.oPadre.goSockServerX.close();
			} catch (Exception e) {}
			this.oPadre.goSockServerX = null;
		}
		if (this.oPadre.goSockServerX == null) {
			try {
				this.oPadre.goSockServerX = new DatagramSocket(iPuertoRemoto);
				this.oPadre.goSockServerX.setReuseAddress(true);
				this.oPadre.goSockServerX.setBroadcast(true);
				this.oPadre.goSockServerX.setSoTimeout(5000);
				this.oPadre.goSockServerX.setReceiveBufferSize(65536);
				this.oPadre.goSockServerX.connect(oIPServer, iPuertoRemoto);
			} catch (Exception e) {
				e.printStackTrace();
				// On this early return sRespuesta stays empty, which doInBackground reads as no
				// reply.
				if (this.oPadre.goSockServerX != null) this.oPadre.goSockServerX.close();
				return;
			}
		}
		iFuncionPost = this.oReqEnvelope.getContenido();
		// Function 13 sends the request text followed directly by the raw image bytes as one
		// payload.
		if (iFuncionPost == 13) {
		// Cargar imagenes
			oBytesPostAux = sPost.getBytes();
			iLargoPostAux = oBytesPostAux.length;
			oArchivo = this.oReqEnvelope.getBody().getWS_CargarImagenRequest().getImagen();
			iLargoArchivo = oArchivo.length;
			iLargoPost = iLargoPostAux + iLargoArchivo;
			oBytesPost = new byte[iLargoPost];
			iBloqueOrigen = 0;
			iBloqueDestino = 0;
			for (i = 0; i < iLargoPostAux; i++) {
				oBytesPost[iBloqueDestino++] = oBytesPostAux[iBloqueOrigen++];
			}
			iBloqueOrigen = 0;
			for (i = 0; i < iLargoArchivo; i++) {
				oBytesPost[iBloqueDestino++] = oArchivo[iBloqueOrigen++];
			}
			iBloquesPost = 1;
		} else {
			oBytesPost = sPost.getBytes();
			iLargoPost = oBytesPost.length;
			iBloquesPost = 1;
		}
		// Rounds up to whole 1000-byte blocks: 2500 bytes gives 2, plus 1 for the 500-byte
		// remainder, so 3 blocks; exactly 1000 bytes stays 1 block.
		if (iLargoPost > 1000) {
			iBloquesPost = iLargoPost / 1000;
			if (iLargoPost - (1000 * iBloquesPost) > 0) iBloquesPost++; 
		}
		iLargoBloquePost = iLargoPost;
		if (iLargoBloquePost > 1000) iLargoBloquePost = 1000;
		this.iIntentos1 = 0;
		// The first packet carries block 0; the total length field is 3 bytes, so lengths above
		// 16,777,215 wrap.
		oBytesReq[0] = (byte) (iLargoBloquePost & 0xFF);
		oBytesReq[1] = (byte) (iLargoBloquePost/256 & 0xFF);
		oBytesReq[2] = (byte) iFuncionPost;
		oBytesReq[3] = (byte) (iBloquesPost & 0xFF);
		oBytesReq[4] = (byte) (iBloquesPost/256 & 0xFF);
		oBytesReq[5] = (byte) (iLargoPost & 0xFF);
		oBytesReq[6] = (byte) (iLargoPost/256 & 0xFF);
		oBytesReq[7] = (byte) (iLargoPost/65536 & 0xFF);
		for (i = 0; i < iLargoBloquePost; i++) {
			oBytesReq[i + 8] = oBytesPost[i];
		}

		iIntentos1 = 0;
		iBloquesResp = 0;
		iLargoTotalResp = 0;
		try {
			this.oPadre.goSockServerX.setSoTimeout(5000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The address and port set on the receive packet are replaced by the sender's on each
		// receive.
		oLocalAddress = this.oPadre.goSockServer.getLocalAddress();
		iLargoBloque = iLargoBloquePost;
		oDgramReq = new DatagramPacket(oBytesReq, iLargoBloque + 8, oIPServer, iPuertoRemoto);
		oDgramResponseReq = new DatagramPacket(oBytesResponse, 1024, oLocalAddress, iPuertoRemoto);
		bVacio = false;
		// Drains datagrams already queued on the socket with a 10 ms timeout, so a late reply to
		// an earlier request is not read as the reply to this one.
		while (!bVacio) {
			try {
				oDgramResponseReq.setData(oBytesResponse,0,1024);
				oDgramResponseReq.setAddress(oLocalAddress);
				oDgramResponseReq.setPort(iPuertoRemoto);
				this.oPadre.goSockServerX.setSoTimeout(10);
				this.oPadre.goSockServerX.receive(oDgramResponseReq);
			} catch (Exception e) {
				bVacio = true;
			}
		}
		// At most 3 unproductive tries; branches that make progress reset iIntentos1 to 0, so a
		// long transfer can take many round trips. Each pass sends whatever oBytesReq holds at
		// that moment: the first block, a block the server asked for, or a request for a missing
		// reply block.
		while (iIntentos1 < 3 && !bCompleto) {
			try {
				oDgramReq.setData(oBytesReq, 0, iLargoBloque + 8);
				this.oPadre.goSockServerX.send(oDgramReq);
				iTimeout = 500;
				try {
					// Request and resent-block packets (codes below 200) wait 10 seconds for an
					// answer; a missing-block request waits only 500 ms.
					if ((oBytesReq[2] & 0xFF) < 200) iTimeout = 10000;
					if (this.oPadre.goSockServerX.getSoTimeout() != iTimeout) this.oPadre.goSockServerX.setSoTimeout(iTimeout);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				oDgramResponseReq.setData(oBytesResponse,0,1024);
				this.oPadre.goSockServerX.receive(oDgramResponseReq);
				oBytesResp = oDgramResponseReq.getData();
				// A datagram shorter than the header counts as a failed try, and the same packet
				// is sent again.
				if (oDgramResponseReq.getLength() < 8) {
					iIntentos1++;
					continue;
				}
				iLargoResp = ((int) oBytesResp[0] & 0xFF) + 256 * ((int) oBytesResp[1] & 0xFF);
				iFuncionResp = ((int) oBytesResp[2] & 0xFF);
				iBloquesResp = ((int) oBytesResp[3] & 0xFF) + 256 * ((int) oBytesResp[4] & 0xFF);
				iLargoTotalResp = ((int) oBytesResp[5] & 0xFF) + (256 * ((int) oBytesResp[6] & 0xFF)) + (65536 * ((int) oBytesResp[7] & 0xFF));
				// Codes below 99 answer the post itself, 99 to 198 ask for a request block again,
				// and higher codes carry reply blocks.
				if (iFuncionResp < 99) {
					// Respuesta del post
					if (iLargoResp == 0) {
						// Respuesta recibida sin contenido. Proxima vuelta enviar de nuevo
						iIntentos1++;
						continue;
					}
					// Rebuilds the first-block packet, since oBytesReq may hold another packet by
					// now, and resets the try count.
					if (iFuncionPost != iFuncionResp) {
						// No es respuesta de este post. Proxima vuelta enviar de nuevo
						oBytesReq[0] = (byte) (iLargoBloquePost & 0xFF);
						oBytesReq[1] = (byte) (iLargoBloquePost/256 & 0xFF);
						oBytesReq[2] = (byte) iFuncionPost;
						oBytesReq[3] = (byte) (iBloquesPost & 0xFF);
						oBytesReq[4] = (byte) (iBloquesPost/256 & 0xFF);
						oBytesReq[5] = (byte) (iLargoPost & 0xFF);
						oBytesReq[6] = (byte) (iLargoPost/256 & 0xFF);
						oBytesReq[7] = (byte) (iLargoPost/65536 & 0xFF);
						iBloqueDestino = 8;
						iBloqueOrigen = 0;
						for (i = 0; i < iLargoBloque; i++) {
							oBytesReq[iBloqueDestino++] = oBytesPost[iBloqueOrigen++];
						}
						iIntentos1 = 0;
						continue;
					}
					// A reply that would overflow the reassembly buffer or the block flags is
					// ignored and counts as a try.
					if (iLargoTotalResp > this.goBytesRespuestaUDP.length || iBloquesResp > this.gbBloquesRespuestaUDP.length) {
						iIntentos1++;
						continue;
					}
					iBloqueDestino = 0;
					iBloqueOrigen = 8;
					iLargoResp = largoCopiable(iLargoResp, oDgramResponseReq, iBloqueDestino);
					for (i = 0; i < iLargoResp; i++) {
						this.goBytesRespuestaUDP[iBloqueDestino++] = oBytesResp[iBloqueOrigen++];
					}
					iLargoTotalResult = iLargoTotalResp;
					this.giBytesRespuestaUDPLargoArchivo = iLargoTotalResult;
					iBloquesResult = iBloquesResp;
					// A total over 1000 bytes spans several blocks. Block 0 came in this packet,
					// and the remaining blocks are expected to follow without being asked for.
					if (iLargoTotalResp >= 1001) {
						this.gbBloquesRespuestaUDP[0] = true;
						for (i = 1; i < iBloquesResult; i++) {
							this.gbBloquesRespuestaUDP[i] = false;
						}
						// Recibe respuesta por varios bloques
						iIntentos2 = 0;
						while (iIntentos2 < 3 && !bCompleto) {
							bRecibido = true;
							// Reads a burst of reply blocks with a 100 ms timeout. The burst ends
							// on a timeout, on a packet with another code, or on a block shorter
							// than 1000 bytes, which is taken as the last one.
							while (bRecibido) {
								try {
									this.oPadre.goSockServerX.setSoTimeout(100);
									oDgramResponseReq.setData(oBytesResponse,0,1024);
									this.oPadre.goSockServerX.receive(oDgramResponseReq);
									oBytesResp1 = oDgramResponseReq.getData();
									if (oBytesResp.length < 8) bRecibido = false;
									iLargoResp = ((int) oBytesResp1[0] & 0xFF) + 256 * ((int) oBytesResp1[1] & 0xFF);
									iFuncionResp = ((int) oBytesResp1[2] & 0xFF);
									iBloquesResp = ((int) oBytesResp1[3] & 0xFF) + 256 * ((int) oBytesResp1[4] & 0xFF);
									if ((iFuncionResp - 200) == iFuncionPost) {
										if (iBloquesResp < iBloquesResult) {
											// Block n lands at offset 1000 * n, so blocks that
											// arrive out of order are still placed correctly.
											iBloqueDestino = (1000 * iBloquesResp);
											iBloqueOrigen = 8;
											iLargoResp = largoCopiable(iLargoResp, oDgramResponseReq, iBloqueDestino);
											for (i = 0; i < iLargoResp; i++) {
												this.goBytesRespuestaUDP[iBloqueDestino++] = oBytesResp1[iBloqueOrigen++];
											}
											this.gbBloquesRespuestaUDP[iBloquesResp] = true;
											if (iLargoResp < 1000) bRecibido = false;
										}
									} else {
										bRecibido = false;
									}
								} catch (Exception e2) {
									bRecibido = false;
								}
							}
							// 65535 means nothing is missing; otherwise iBloquesResp becomes the
							// lowest missing block index.
							iBloquesResp = 65535;
							for (i = 0; i < iBloquesResult; i++) {
								if (!this.gbBloquesRespuestaUDP[i]) {
									iBloquesResp = i;
									break;
								}
							}
							if (iBloquesResp == 65535) {
								// For functions 10 and 11 only the first 16 bytes form sRespuesta;
								// the rest of the total stays in goBytesRespuestaUDP from offset
								// 16.
								i = iLargoTotalResult;
								if (iFuncionPost == 10 || iFuncionPost == 11) {
									i = 16;
									this.giBytesRespuestaUDPLargoArchivo = iLargoTotalResult - 16;
								}
								this.sRespuesta = new String(this.goBytesRespuestaUDP,0,i);
								bCompleto = true;
							} else {
								// No se pudo respuesta completa. Enviar pedido de faltantes
								oBytesReq[0] = 0x00;
								// Header-only request for the lowest missing block: code post+200
								// with its index, and iLargoBloque 0, so the next send is 8 bytes.
								oBytesReq[1] = 0x00;
								oBytesReq[2] = (byte) ((iFuncionPost + 200) & 0xFF);
								oBytesReq[3] = (byte) (iBloquesResp & 0xFF);
								oBytesReq[4] = (byte) (iBloquesResp/256 & 0xFF);
								oBytesReq[5] = 0x00;
								oBytesReq[6] = 0x00;
								oBytesReq[7] = 0x00;
								iLargoBloque = 0;
								break;
							}
						}
					} else {
						i = iLargoTotalResult;
						if (iFuncionPost == 10 || iFuncionPost == 11) {
							i = 16;
							this.giBytesRespuestaUDPLargoArchivo = iLargoTotalResult - 16;
						}
						this.sRespuesta = new String(this.goBytesRespuestaUDP,0,i);
						bCompleto = true;
					}
					// Progress resets the try count. The loop then ends if the reply is complete,
					// or sends the missing-block request otherwise.
					iIntentos1 = 0;
					continue;
				} else if (iFuncionResp < 199) {
					// Se pide un bloque faltante. Verificar si hay
					if ((iFuncionResp - 100) != iFuncionPost) {
						// No es el pedido de esta respuesta. Reenviar pedido
						oBytesReq[0] = (byte) (iLargoBloquePost & 0xFF);
						oBytesReq[1] = (byte) (iLargoBloquePost/256 & 0xFF);
						oBytesReq[2] = (byte) iFuncionPost;
						oBytesReq[3] = (byte) (iBloquesPost & 0xFF);
						oBytesReq[4] = (byte) (iBloquesPost/256 & 0xFF);
						oBytesReq[5] = (byte) (iLargoPost & 0xFF);
						oBytesReq[6] = (byte) (iLargoPost/256 & 0xFF);
						oBytesReq[7] = (byte) (iLargoPost/65536 & 0xFF);
						iBloqueDestino = 8;
						iBloqueOrigen = 0;
						for (i = 0; i < iLargoBloquePost; i++) {
							oBytesReq[iBloqueDestino++] = oBytesPost[iBloqueOrigen++];
						}
						iIntentos1 = 0;
						continue;
					} else {
						// 65535 is not a usable block index, so this packet is ignored and counted
						// as a try.
						if (iBloquesResp == 65535) {
							iIntentos1++;
							continue;
						}
						// Resends the block the server asked for: for a 2500-byte request and
						// block 2, it copies bytes 2000 to 2499, a length of 2500 - 2000 = 500,
						// capped at 1000.
						iPosDesde = 1000 * iBloquesResp;
						iPosHasta = iLargoPost - (iBloquesResp * 1000);
						if (iPosHasta > 1000) iPosHasta = 1000;
						oBytesReq[0] = (byte) (iPosHasta & 0xFF);
						oBytesReq[1] = (byte) (iPosHasta/256 & 0xFF);
						oBytesReq[2] = (byte) ((iFuncionPost + 100) & 0xFF);
						oBytesReq[3] = (byte) (iBloquesResp & 0xFF);
						oBytesReq[4] = (byte) (iBloquesResp/256 & 0xFF);
						oBytesReq[5] = (byte) (iLargoPost & 0xFF);
						oBytesReq[6] = (byte) (iLargoPost/256 & 0xFF);
						oBytesReq[7] = (byte) (iLargoPost/65536 & 0xFF);
						iBloqueDestino = 8;
						iBloqueOrigen = iPosDesde;
						for (i = 0; i < iPosHasta; i++) {
							oBytesReq[iBloqueDestino++] = oBytesPost[iBloqueOrigen++];
						}
						iLargoBloque = iPosHasta;
						iIntentos1 = 0;
						continue;
					}
				} else {
                    // Pedido de un bloque faltante al servidor
					if ((iFuncionResp - 200) != iFuncionPost) {
						// No es respuesta de este pedido. Proxima vuelta enviar de nuevo
						oBytesReq[0] = (byte) (iLargoBloquePost & 0xFF);
						oBytesReq[1] = (byte) (iLargoBloquePost/256 & 0xFF);
						oBytesReq[2] = (byte) iFuncionPost;
						oBytesReq[3] = (byte) (iBloquesPost & 0xFF);
						oBytesReq[4] = (byte) (iBloquesPost/256 & 0xFF);
						oBytesReq[5] = (byte) (iLargoPost & 0xFF);
						oBytesReq[6] = (byte) (iLargoPost/256 & 0xFF);
						oBytesReq[7] = (byte) (iLargoPost/65536 & 0xFF);
						for (i = 0; i < iLargoBloquePost; i++) {
							oBytesReq[i + 8] = oBytesPost[i];
						}
						iIntentos1 = 0;
						continue;
					} else {
						// Respuesta a pedido de un faltante
						if (iBloquesResp >= iBloquesResult) {
							// Indexes past the expected block count are counted as a failed try.
							// This includes any block that arrives before the first reply packet
							// sets iBloquesResult.
							iIntentos1++;
							continue;
						}
						// A resent reply block is placed at 1000 * index and flagged, and then the
						// lowest block still missing is searched for.
						iBloqueDestino = (1000 * iBloquesResp);
						iBloqueOrigen = 8;
						iLargoResp = largoCopiable(iLargoResp, oDgramResponseReq, iBloqueDestino);
						for (i = 0; i < iLargoResp; i++) {
							this.goBytesRespuestaUDP[iBloqueDestino++] = oBytesResp[iBloqueOrigen++];
						}
						this.gbBloquesRespuestaUDP[iBloquesResp] = true;
						iBloquesResp = 65535;
						for (i = 0; i < iBloquesResult; i++) {
							if (!this.gbBloquesRespuestaUDP[i]) {
								iBloquesResp = i;
								break;
							}
						}
						if (iBloquesResp == 65535) {
							// Tengo todas las respuestas
							i = iLargoTotalResult;
							if (iFuncionPost == 10 || iFuncionPost == 11) {
								i = 16;
								this.giBytesRespuestaUDPLargoArchivo = iLargoTotalResult - 16;
							}
							this.sRespuesta = new String(this.goBytesRespuestaUDP,0,i);
							bCompleto = true;
							iIntentos1 = 0;
						} else {
							// No tengo todas las respuestas. Se pide el nuevo faltante
							iIntentos2 = 0;
							// Same burst read and missing-block check as for the first multi-block
							// reply.
							while (iIntentos2 < 3 && !bCompleto) {
								bRecibido = true;
								while (bRecibido) {
									try {
										this.oPadre.goSockServerX.setSoTimeout(100);
										oDgramResponseReq.setData(oBytesResponse,0,1024);
										this.oPadre.goSockServerX.receive(oDgramResponseReq);
										oBytesResp1 = oDgramResponseReq.getData();
										if (oBytesResp.length < 8) bRecibido = false;
										iLargoResp = ((int) oBytesResp1[0] & 0xFF) + 256 * ((int) oBytesResp1[1] & 0xFF);
										iFuncionResp = ((int) oBytesResp1[2] & 0xFF);
										iBloquesResp = ((int) oBytesResp1[3] & 0xFF) + 256 * ((int) oBytesResp1[4] & 0xFF);
										if ((iFuncionResp - 200) == iFuncionPost) {
											if (iBloquesResp < iBloquesResult) {
												iBloqueDestino =(1000 * iBloquesResp);
												iBloqueOrigen = 8;
												iLargoResp = largoCopiable(iLargoResp, oDgramResponseReq, iBloqueDestino);
												for (i = 0; i < iLargoResp; i++) {
													this.goBytesRespuestaUDP[iBloqueDestino++] = oBytesResp1[iBloqueOrigen++];
												}
												this.gbBloquesRespuestaUDP[iBloquesResp] = true;
												if (iLargoResp < 1000) bRecibido = false;
											}
										} else {
											bRecibido = false;
										}
									} catch (Exception e2) {
										bRecibido = false;
									}
								}
								iBloquesResp = 65535;
								for (i = 0; i < iBloquesResult; i++) {
									if (!this.gbBloquesRespuestaUDP[i]) {
										iBloquesResp = i;
										break;
									}
								}
								if (iBloquesResp == 65535) {
									i = iLargoTotalResult;
									if (iFuncionPost == 10 || iFuncionPost == 11) {
										i = 16;
										this.giBytesRespuestaUDPLargoArchivo = iLargoTotalResult - 16;
									}
									this.sRespuesta = new String(this.goBytesRespuestaUDP,0,i);
									bCompleto = true;
								} else {
									// No se pudo respuesta completa. Enviar pedido de faltantes
									oBytesReq[0] = 0x00;
									oBytesReq[1] = 0x00;
									oBytesReq[2] = (byte) ((iFuncionPost + 200) & 0xFF);
									oBytesReq[3] = (byte) (iBloquesResp & 0xFF);
									oBytesReq[4] = (byte) (iBloquesResp/256 & 0xFF);
									oBytesReq[5] = 0x00;
									oBytesReq[6] = 0x00;
									oBytesReq[7] = 0x00;
									iLargoBloque = 0;
									break;
								}
							}
							// If the reply is not yet complete, the request for the next missing
							// block built above goes out on the next pass.
							continue;
						}
					}
				}
			} catch (SocketTimeoutException oSTEx) {
				// A timeout falls through to the counter below, so the same packet is sent again
				// until the try limit is reached.
				oSTEx.printStackTrace();
			} catch (UnknownHostException oUEx) {
				this.oPadre.gbConConexion = false;
				oUEx.printStackTrace();
			} catch (Exception oEx) {
				// Any other socket error closes goSockServerX and stops. doInBackground then sees
				// the null socket and negotiates the port again.
				if (this.oPadre.goSockServerX != null) {
					try {
						this.oPadre.goSockServerX.close();
					} catch (Exception e2) {}
					this.oPadre.goSockServerX = null;
				}
				this.oPadre.gbConConexion = false;
				oEx.printStackTrace();
				break;
			}
			iIntentos1++;
		}
	}
}
