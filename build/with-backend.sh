#!/bin/bash
# usage: build/with-backend.sh COMMAND...
# Starts the backend stand-in (stubs/backend) on the port and with the app key that pom.xml gives
# the app, runs COMMAND, then stops the stand-in. A stand-in already answering there is used as it is.
set -euo pipefail
cd "$(dirname "$0")/.."
PORT=$(sed -n 's:.*<backend.port>\(.*\)</backend.port>.*:\1:p' pom.xml)
KEY=$(sed -n 's:.*<app.key>\(.*\)</app.key>.*:\1:p' pom.xml)
STORE=${BACKEND_STORE:-target/backend-store}
up() { curl -fs -o /dev/null "http://127.0.0.1:$PORT/api/languages"; }
if ! up; then
  mkdir -p target
  java stubs/backend/BackendServer.java "$PORT" "$KEY" stubs/backend/data "$STORE" > target/backend.log 2>&1 &
  PID=$!
  trap 'kill $PID 2>/dev/null || true' EXIT
  for _ in $(seq 1 60); do up && break; sleep 0.5; done
  up || { cat target/backend.log; echo "backend stand-in did not start" >&2; exit 1; }
fi
"$@"
