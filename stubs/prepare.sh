#!/usr/bin/env bash
# Prepares the stand-ins the tests and starts need: the native OCR library, the smart-card token and the printer.
set -euo pipefail
cd "$(dirname "$0")"
make -C jtesseract
bash token/make-token.sh
bash printer/setup.sh
