# Stand-in for the backend server: the UDP protocol of WebServiceHTTP3UDP (ops 1-14, real state) and HTTP files for LeerWeb.
import argparse
import datetime
import http.server
import json
import os
import select
import socket
import struct
import sys
import threading
import time
import urllib.parse

US, RS, GS, FS, ESC, SUB, EM, CAN, ETB, SYN = (chr(c) for c in range(31, 21, -1))
DIR = os.path.dirname(os.path.abspath(__file__))
OPS_SIN_REPETIR = (6, 8, 13)
SEGUNDOS_CACHE = 60


def log(sTexto):
    print(time.strftime('%H:%M:%S ') + sTexto, flush=True)


def fechaHora(dt):
    return dt.strftime('%d/%m/%Y %H:%M:%S')


def lista(sTexto):
    return [s.strip() for s in sTexto.split(',') if s.strip()]


class Estado:
    """Server state: the seed loaded at start, then changed by the requests (never written back)."""

    def __init__(self, sSemilla):
        with open(sSemilla, encoding='utf-8') as oArch:
            s = json.load(oArch)
        dtAhora = datetime.datetime.now()
        self.gsCarga = fechaHora(dtAhora)
        self.goServicios = s['servicios']
        self.goUsuarios = {u['id']: u for u in s['usuarios']}
        self.goCuadrillas = {c['id']: c for c in s['cuadrillas']}
        self.goMoviles = {m['id']: m for m in s['moviles']}
        self.goTiposCierre = s['tiposcierre']
        self.goTiposReclamo = s['tiposreclamo']
        self.goSectores = s['sectores']
        self.goEtiquetas = s['etiquetas']
        self.goDispositivos = {}
        for d in s['dispositivos']:
            d = dict(d, lat=d.get('lat', 0), lon=d.get('lon', 0), sesion=d.get('sesion'), rec=set(), msg=set())
            d['fecha'] = fechaHora(dtAhora - datetime.timedelta(minutes=d['minutos'])) if 'minutos' in d else ''
            if d['sesion']:
                d['sesion']['servicio'] = d['servicio']
            self.goDispositivos[d['id']] = d
        self.goReclamos = {}
        for r in s['reclamos']:
            r = dict(r, fecha=fechaHora(dtAhora - datetime.timedelta(minutes=r['minutos'])), estado='PENDIENTE',
                     tomadoPor='', llegada='', cierre=None, horarios=[])
            self.goReclamos[str(r['id'])] = r
        self.goMensajes = []
        for m in s['mensajes']:
            dt = dtAhora - datetime.timedelta(minutes=m['minutos'])
            self.goMensajes.append(dict(m, fecha=dt.strftime('%d/%m/%Y'), hora=dt.strftime('%H:%M'),
                                        validez=(dt + datetime.timedelta(days=1)).strftime('%d/%m/%Y')))
        self.goFotos = {}
        for sArchivo in os.listdir(os.path.join(DIR, 'fotos')):
            with open(os.path.join(DIR, 'fotos', sArchivo), 'rb') as oArch:
                self.goFotos[os.path.splitext(sArchivo)[0]] = oArch.read()
        self.goAudios = {}
        for sArchivo in os.listdir(os.path.join(DIR, 'audios')):
            with open(os.path.join(DIR, 'audios', sArchivo), 'rb') as oArch:
                self.goAudios[os.path.splitext(sArchivo)[0]] = oArch.read()

    def dispositivo(self, sId):
        if sId not in self.goDispositivos:
            self.goDispositivos[sId] = dict(id=sId, descripcion=sId, servicio='', estado='INACTIVO', lat=0, lon=0,
                                            fecha='', sesion=None, rec=set(), msg=set())
        return self.goDispositivos[sId]

    # ---- record texts ----
    def usuarioRec(self, sId, sSep):
        u = self.goUsuarios.get(sId, {'id': sId, 'nombre': '', 'tipo': 0})
        return sSep.join([u['id'], u['nombre'], str(u['tipo'])])

    def tipoCierreRec(self, t):
        sCausas = FS.join(c1 + ESC + SUB.join(c2 + EM + CAN.join(c3 + ETB + SYN.join(c4s) for c3, c4s in c3s)
                                              for c2, c3s in c2s) for c1, c2s in t['causas'])
        return GS.join([t['id'], t['clave'], FS.join(t['motivos']), FS.join(t['instalaciones']), sCausas,
                        FS.join(t['tareas'])])

    def reclamoRec(self, r):
        sAtributos = FS.join(a + ESC + b for a, b in r.get('atributos', []))
        return GS.join(str(x) for x in [
            r['id'], r['cliente'], r['prioridad'], r.get('tipo', 'RECLAMO'), r['fecha'], r['suministro'], r['localidad'],
            r['domicilio'], r['motivo'], r['observaciones'], r['origen'], r['nivel'], r['estado'], r['lat'], r['lon'],
            r.get('fotos', ''), r.get('grabaciones', 0), 0, r.get('clave', 'K1'), r['real'], r['tomadoPor'], '', '', r['llegada'],
            '', '', r.get('insistencias', 0), sAtributos])

    def dispositivoRec(self, d):
        o = d['sesion'] or {}
        c = self.goCuadrillas.get(o.get('cuadrilla'), {'id': '', 'nombre': ''})
        u = self.goUsuarios.get(o.get('jefe'), {'id': '', 'nombre': ''})
        m = self.goMoviles.get((o.get('moviles') or [''])[0], {'id': '', 'patente': ''})
        return GS.join(str(x) for x in [d['id'], d['descripcion'], d['estado'], d['servicio'], c['id'], c['nombre'],
                                        u['id'], u['nombre'], m['id'], m['patente'], d['lat'], d['lon'], d['fecha']])

    # ---- operations: each gets the device and the fields after the version, returns the reply ----
    def op1(self, d, f):
        o = d['sesion']
        if not o:
            return US.join(['0', '', '0', '', '', '', '', '', d['fecha'], self.gsCarga, 'false'])
        c = self.goCuadrillas[o['cuadrilla']]
        jefe = self.goUsuarios.get(o['jefe'], {})
        sMoviles = RS.join(GS.join(str(x) for x in [m, self.goMoviles[m]['patente'], o['jefe'], jefe.get('nombre', ''),
                                                      '', '', c['id'], '', 'EN SERVICIO', d['fecha'], d['lat'], d['lon']])
                           for m in o['moviles'] if m in self.goMoviles)
        return US.join(['0', '', '1', o['servicio'] + RS + self.goServicios.get(o['servicio'], ''),
                        RS.join([c['id'], c['nombre'], c['servicio']]), self.usuarioRec(o['jefe'], RS),
                        RS.join(self.usuarioRec(u, GS) for u in o['operarios']), sMoviles, d['fecha'], self.gsCarga,
                        'true' if jefe.get('permodfecest') else 'false'])

    def op2(self, d, f):
        sServicio = f[0] or d['servicio']
        if sServicio not in self.goServicios:
            return US.join(['1', 'Servicio inexistente'] + [''] * 7)
        return US.join(['0', '',
                        RS.join(GS.join([c['id'], c['nombre'], c['servicio']]) for c in self.goCuadrillas.values()
                                if c['servicio'] == sServicio),
                        RS.join(m['id'] + GS + m['patente'] for m in self.goMoviles.values() if m['servicio'] == sServicio),
                        RS.join(self.tipoCierreRec(t) for t in self.goTiposCierre),
                        RS.join(self.usuarioRec(u['id'], GS) for u in self.goUsuarios.values()
                                if u['tipo'] == 2 and u['servicio'] == sServicio),
                        RS.join(GS.join(e) for e in self.goEtiquetas),
                        RS.join(GS.join(t) for t in self.goTiposReclamo),
                        RS.join(self.goSectores)])

    def op3(self, d, f):
        u = next((u for u in self.goUsuarios.values() if u.get('login') == f[0]), None)
        if not u or u['clave'] != f[1]:
            return '1' + US + 'Usuario o clave incorrectos'
        d['servicio'], d['usuario'] = u['servicio'], u['id']
        return US.join(['0', '', self.usuarioRec(u['id'], RS), u['servicio'] + RS + self.goServicios[u['servicio']],
                        d['fecha'], self.gsCarga, 'true' if u.get('permodfecest') else 'false'])

    def idUsuario(self, sUsuario):
        # La app manda como jefe el usuario que se escribio al ingresar (login) o su id
        return next((u['id'] for u in self.goUsuarios.values() if u.get('login') == sUsuario), sUsuario)

    def op4(self, d, f):
        c = self.goCuadrillas.get(f[0])
        if not c:
            return '1' + US + 'Cuadrilla inexistente'
        d['servicio'] = d['servicio'] or c['servicio']
        d['sesion'] = dict(servicio=d['servicio'], cuadrilla=c['id'], jefe=self.idUsuario(f[1]) or d.get('usuario', ''),
                           operarios=lista(f[2]), moviles=lista(f[3]))
        d['estado'] = 'ACTIVO'
        self.posicion(d, f[5], f[6])
        return '0' + US

    def op5(self, d, f):
        d['sesion'], d['estado'] = None, 'DESCONECTADO'
        self.posicion(d, f[1], f[2])
        return '0' + US

    def op6(self, d, f):
        r = self.goReclamos.get(f[0])
        if not r:
            return '1' + US + 'Reclamo inexistente'
        if r['estado'] != 'CERRADO':
            r['estado'] = 'CERRADO'
            r['cierre'] = dict(zip(['tipoCierre', 'motivo', 'observaciones2', 'instalacion', 'observaciones1',
                                    'fechaCierre', 'causa', 'causa2', 'causa3', 'causa4', 'cierreProvisorio',
                                    'cpTipoReclamo', 'cpSectorDerivacion', 'cpPrioridad'], f[1:15]),
                               tareas=lista(f[15]), dispositivo=d['id'], fec=f[16], lat=f[17], lon=f[18])
            log('  cierre %s: %s' % (r['id'], r['cierre']))
        return '0' + US

    def op7(self, d, f):
        d['rec'].update(lista(f[0]))
        d['msg'].update(lista(f[1]))
        return US.join(['0', '', f[0], f[1]])

    def op8(self, d, f):
        if not d['sesion']:
            return '1' + US + 'Dispositivo sin sesion'
        sCuadrilla = d['sesion']['cuadrilla']
        for sId in lista(f[0]):
            if sId in self.goReclamos:
                self.goReclamos[sId]['tomadoPor'] = sCuadrilla
        for sId in lista(f[1]):
            if sId in self.goReclamos:
                self.goReclamos[sId].update(tomadoPor='', llegada='')
        for sId in lista(f[2]):
            if sId in self.goReclamos:
                r = self.goReclamos[sId]
                r.update(llegada=sCuadrilla, tomadoPor=r['tomadoPor'] or sCuadrilla)
        return '0' + US

    def op9(self, d, f):
        sServicio = d['sesion']['servicio'] if d['sesion'] else d['servicio']
        if not sServicio:
            return '1' + US + 'Dispositivo sin sesion'
        oTenidos = lista(f[1])
        oAbiertos = {k: r for k, r in self.goReclamos.items() if r['servicio'] == sServicio and r['estado'] != 'CERRADO'}
        return US.join(['0', '', fechaHora(datetime.datetime.now()),
                        RS.join(self.reclamoRec(r) for k, r in oAbiertos.items() if k not in oTenidos),
                        RS.join(k for k in oTenidos if k not in oAbiertos),
                        RS.join(GS.join([k, oAbiertos[k]['tomadoPor'], oAbiertos[k]['llegada']])
                                for k in oTenidos if k in oAbiertos),
                        RS.join(self.dispositivoRec(o) for o in self.goDispositivos.values()
                                if o['servicio'] == sServicio and o['id'] != d['id']),
                        RS.join(GS.join([m['id'], m['fecha'], m['hora'], m['idOrigen'], m['origen'], m['mensaje'], '0',
                                         m['prioridad'], m['validez']])
                                for m in self.goMensajes if m['servicio'] == sServicio and m['id'] not in d['msg'])])

    def op10(self, d, f):
        return self.archivo(self.goFotos.get(f[1]) if f[1] in self.goReclamos.get(f[0], {}).get('fotos', '').split(',') else None)

    def op11(self, d, f):
        return self.archivo(self.goAudios.get(f[0]))

    def op12(self, d, f):
        r = self.goReclamos.get(f[0])
        if not r:
            return '1' + US + 'Reclamo inexistente'
        r['horarios'].append((f[1], f[2], d['id']))
        return '0' + US

    def op13(self, d, f):
        r = self.goReclamos.get(f[0])
        if not r:
            return '1' + US + 'Reclamo inexistente'
        sId = str(max(int(k) for k in self.goFotos) + 1)
        self.goFotos[sId] = f[-1]
        r['fotos'] = ','.join(lista(r.get('fotos', '')) + [sId])
        log('  foto %s del reclamo %s: %s, %d bytes' % (sId, f[0], f[2], len(f[-1])))
        return '0' + US

    def op14(self, d, f):
        self.posicion(d, f[1], f[2])
        return '0' + US

    def posicion(self, d, sLat, sLon):
        try:
            dLat, dLon = float(sLat), float(sLon)
        except ValueError:
            return
        if dLat and dLon:
            d['lat'], d['lon'] = dLat, dLon
        d['fecha'] = fechaHora(datetime.datetime.now())

    @staticmethod
    def archivo(oBytes):
        if oBytes is None:
            return ('1' + US + 'No existe').encode().ljust(16, b' ')
        return ('0' + US + US + str(len(oBytes))).encode().ljust(16, b' ') + oBytes

    def ejecutar(self, iOp, oPost):
        """Runs one complete post and returns the reply bytes."""
        oImagen = b''
        if iOp == 13:
            # Text ends at the 7th 0x1F; the image bytes follow directly.
            i = -1
            for _ in range(7):
                i = oPost.find(b'\x1f', i + 1)
                if i < 0:
                    return ('1' + US + 'Pedido incompleto').encode()
            oPost, oImagen = oPost[:i], oPost[i + 1:]
        sTexto = oPost.decode('utf-8', 'replace')
        sId, _, sResto = sTexto.partition(RS)
        oCampos = sResto.split(US)[1:] + [''] * 30
        if iOp == 13:
            try:
                if int(oCampos[5]) != len(oImagen):
                    return ('1' + US + 'Largo de imagen incorrecto').encode()
            except ValueError:
                return ('1' + US + 'Largo de imagen incorrecto').encode()
            oCampos = oCampos[:6] + [oImagen]
        metodo = getattr(self, 'op%d' % iOp, None)
        if not metodo:
            return ('1' + US + 'Operacion desconocida').encode()
        oResp = metodo(self.dispositivo(sId), oCampos)
        return oResp if isinstance(oResp, bytes) else oResp.encode()


def cabecera(iLargo, iCodigo, iBloque, iTotal):
    return struct.pack('<HBH', iLargo, iCodigo, iBloque) + iTotal.to_bytes(3, 'little')


class ServidorUDP:
    def __init__(self, oEstado, sIp, iPuerto, iPuertoDatos):
        self.oEstado = oEstado
        self.iPuertoDatos = iPuertoDatos
        self.oSockP = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
        self.oSockP.bind((sIp, iPuerto))
        self.oSockQ = socket.socket(socket.AF_INET, socket.SOCK_DGRAM)
        self.oSockQ.setsockopt(socket.SOL_SOCKET, socket.SO_SNDBUF, 1 << 20)
        self.oSockQ.bind((sIp, iPuertoDatos))
        self.goPosts = {}       # addr -> post being received: op, total, blocks
        self.goRespuestas = {}  # addr -> last reply: op, post payload, reply bytes, time

    def servir(self):
        while True:
            oListos, _, _ = select.select([self.oSockP, self.oSockQ], [], [])
            for oSock in oListos:
                oDatos, oDir = oSock.recvfrom(4096)
                try:
                    if oSock is self.oSockP:
                        self.saludo(oDatos, oDir)
                    else:
                        self.datos(oDatos, oDir)
                except Exception as oEx:
                    log('error %s: %r' % (oDir, oEx))

    def saludo(self, oDatos, oDir):
        if len(oDatos) >= 2 and oDatos[0] == 0x10 and oDatos[1] == 0:
            log('saludo %s de %s' % (oDatos[2:18].rstrip(b'\0').decode('utf-8', 'replace'), oDir))
            self.oSockP.sendto(struct.pack('<H', self.iPuertoDatos) + b'\xff\xff', oDir)

    def datos(self, oDatos, oDir):
        if len(oDatos) < 8:
            return
        iLargo, iCodigo, iBloque = struct.unpack('<HBH', oDatos[:5])
        iTotal = int.from_bytes(oDatos[5:8], 'little')
        if iCodigo >= 200:
            oUlt = self.goRespuestas.get(oDir)
            if oUlt and oUlt[0] == iCodigo - 200:
                self.enviar(oDir, oUlt[0], oUlt[2], iBloque, iBloque + 16)
            return
        iOp = iCodigo - 100 if iCodigo >= 100 else iCodigo
        if iCodigo < 100:  # first block: bytes 3-4 hold the block count, the index is 0
            self.goPosts[oDir] = dict(op=iOp, total=iTotal, bloques={})
            iBloque = 0
        oPost = self.goPosts.get(oDir)
        if not oPost or oPost['op'] != iOp or oPost['total'] != iTotal:
            oUlt = self.goRespuestas.get(oDir)
            if oUlt and oUlt[0] == iOp:  # a late block of a post already answered
                self.enviar(oDir, iOp, oUlt[2])
            return
        iCuenta = max(1, -(-iTotal // 1000))
        iEsperado = min(1000, iTotal - 1000 * iBloque)
        if iBloque < iCuenta and iLargo == iEsperado and len(oDatos) - 8 >= iEsperado:
            oPost['bloques'][iBloque] = oDatos[8:8 + iEsperado]
        oFaltan = [i for i in range(iCuenta) if i not in oPost['bloques']]
        if oFaltan:
            self.oSockQ.sendto(cabecera(0, iOp + 100, oFaltan[0], 0), oDir)
            return
        del self.goPosts[oDir]
        oCuerpo = b''.join(oPost['bloques'][i] for i in range(iCuenta))
        oUlt = self.goRespuestas.get(oDir)
        if iOp in OPS_SIN_REPETIR and oUlt and oUlt[0] == iOp and oUlt[1] == oCuerpo \
                and time.time() - oUlt[3] < SEGUNDOS_CACHE:
            log('op %d repetida de %s: se reenvia la respuesta' % (iOp, oDir))
            oResp = oUlt[2]
        else:
            oResp = self.oEstado.ejecutar(iOp, oCuerpo)
            log('op %d de %s (%d bytes) -> %r' % (iOp, oDir, len(oCuerpo), oResp[:60]))
        self.goRespuestas[oDir] = (iOp, oCuerpo, oResp, time.time())
        self.enviar(oDir, iOp, oResp)

    def enviar(self, oDir, iOp, oResp, iDesde=0, iHasta=None):
        """Sends reply blocks iDesde..iHasta-1 (all by default): block 0 with code op, the rest op+200."""
        iTotal = len(oResp)
        iCuenta = max(1, -(-iTotal // 1000))
        for n in range(iDesde, min(iCuenta, iHasta or iCuenta)):
            oTrozo = oResp[1000 * n:1000 * n + 1000]
            self.oSockQ.sendto(cabecera(len(oTrozo), iOp if n == 0 else iOp + 200, iCuenta if n == 0 else n, iTotal)
                               + oTrozo, oDir)
            if iCuenta > 1:
                time.sleep(0.001)


class Archivos(http.server.BaseHTTPRequestHandler):
    """GET of the files under http/, with an exact Content-Length; a missing file answers 404 'ERROR: ...'."""
    sRaiz = os.path.join(DIR, 'http')

    def do_GET(self):
        sNombre = urllib.parse.unquote(urllib.parse.urlsplit(self.path).path).lstrip('/')
        sRuta = os.path.realpath(os.path.join(self.sRaiz, sNombre))
        if sRuta.startswith(os.path.realpath(self.sRaiz) + os.sep) and os.path.isfile(sRuta):
            iCodigo, sTipo = 200, 'application/octet-stream'
            with open(sRuta, 'rb') as oArch:
                oCuerpo = oArch.read()
        else:
            iCodigo, sTipo, oCuerpo = 404, 'text/plain', ('ERROR: no existe ' + sNombre).encode()
        self.send_response(iCodigo)
        self.send_header('Content-Type', sTipo)
        self.send_header('Content-Length', str(len(oCuerpo)))
        self.end_headers()
        self.wfile.write(oCuerpo)

    def log_message(self, sFormato, *oArgs):
        log('http %s %s' % (self.client_address[0], sFormato % oArgs))


def main():
    oArgs = argparse.ArgumentParser()
    oArgs.add_argument('--ip', default='10.213.0.2')
    oArgs.add_argument('--puerto', type=int, default=47010)
    oArgs.add_argument('--datos', type=int, default=47011)
    oArgs.add_argument('--http', type=int, default=8080)
    oArgs.add_argument('--semilla', default=os.path.join(DIR, 'semilla.json'))
    a = oArgs.parse_args()
    oUdp = ServidorUDP(Estado(a.semilla), a.ip, a.puerto, a.datos)
    oHttp = http.server.ThreadingHTTPServer((a.ip, a.http), Archivos)
    threading.Thread(target=oHttp.serve_forever, daemon=True).start()
    log('servidor en %s: UDP %d/%d, HTTP %d' % (a.ip, a.puerto, a.datos, a.http))
    oUdp.servir()


if __name__ == '__main__':
    sys.exit(main())
