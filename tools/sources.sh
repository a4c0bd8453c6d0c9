#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources): lays the sources both compilers
# see in one folder, the main sources and the stand-ins in stubs/.
# usage: sources.sh OUT_DIR SRC_DIR [SRC_DIR ...]
set -eu
OUT=$1; shift
rm -rf "$OUT"; mkdir -p "$OUT"
for d in "$@"; do
  [ -d "$d" ] && cp -R "$d"/. "$OUT"/
done
