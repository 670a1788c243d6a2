#!/usr/bin/env bash
# Stands in for the user's printer: starts CUPS (Debian cups) if it is not running and adds a
# cups-pdf queue "PDF" (Debian printer-driver-cups-pdf) as the default printer, so Java's print
# service has a printer and each print job becomes a PDF file (root's jobs: /root/PDF, others'
# ~/PDF, as /etc/cups/cups-pdf.conf says).
set -euo pipefail
SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
if ! lpstat -r >/dev/null 2>&1 || lpstat -r 2>&1 | grep -q "not running"; then
  $SUDO cupsd
  for _ in $(seq 50); do lpstat -r 2>/dev/null | grep -q "is running" && break; sleep 0.2; done
fi
ppd=$(lpinfo -m | awk '/CUPS-PDF/ {print $1; exit}')
$SUDO lpadmin -p PDF -E -v cups-pdf:/ -m "${ppd:-raw}"
$SUDO lpadmin -d PDF
lpstat -d
