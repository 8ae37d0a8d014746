#!/bin/bash
# Stand-in for the backend server: starts/stops stubs/servidor/servidor.py in its own network namespace (usage: start|stop|restart).
set -u
DIR=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
NS=mwmv43srv
IP_HOST=10.213.0.1
IP_SRV=10.213.0.2
LOG=/tmp/mwmv43-servidor.log

vivo() {
	pgrep -f "servidor/servidor.py --ip" >/dev/null
}

red() {
	command -v ip >/dev/null || apt-get install -y iproute2 >/dev/null || return 1
	ip netns list | grep -qw "^$NS" || ip netns add "$NS" || return 1
	if ! ip netns exec "$NS" ip link show mwv1 >/dev/null 2>&1; then
		ip link del mwv0 2>/dev/null
		ip link add mwv0 type veth peer name mwv1 && ip link set mwv1 netns "$NS" || return 1
	fi
	ip addr show dev mwv0 | grep -q "$IP_HOST/30" || ip addr add "$IP_HOST/30" dev mwv0
	ip link set mwv0 up
	ip route del unreachable "$IP_SRV/32" 2>/dev/null
	ip netns exec "$NS" ip addr show dev mwv1 | grep -q "$IP_SRV/30" || ip netns exec "$NS" ip addr add "$IP_SRV/30" dev mwv1
	ip netns exec "$NS" ip link set mwv1 up
	ip netns exec "$NS" ip link set lo up
}

iniciar() {
	vivo && return 0
	red || { echo "no se pudo crear la red $NS" >&2; return 1; }
	setsid ip netns exec "$NS" python3 "$DIR/servidor/servidor.py" --ip "$IP_SRV" </dev/null >>"$LOG" 2>&1 &
	for _ in $(seq 50); do
		(exec 3<>"/dev/tcp/$IP_SRV/8080") 2>/dev/null && return 0
		sleep 0.2
	done
	echo "el servidor no responde; ver $LOG" >&2
	return 1
}

detener() {
	pkill -f "servidor/servidor.py --ip"
	for _ in $(seq 25); do vivo || break; sleep 0.2; done
}

case "${1:-}" in
	start) iniciar ;;
	stop) detener ;;
	restart) detener; iniciar ;;
	*) echo "uso: $0 start|stop|restart" >&2; exit 2 ;;
esac
