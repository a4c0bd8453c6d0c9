#!/bin/sh
# Called by Maven (exec-maven-plugin, phase generate-sources): lays the sources both compilers
# see in one folder, the main sources and the stand-ins in stubs/, less the first-commit files
# that the pom's list not.compiled.yet (env NOT_COMPILED_YET) names.
# usage: sources.sh OUT_DIR SRC_DIR [SRC_DIR ...]
set -eu
OUT=$1; shift
rm -rf "$OUT"; mkdir -p "$OUT"
for d in "$@"; do
  [ -d "$d" ] && cp -R "$d"/. "$OUT"/
done
set -f
for f in ${NOT_COMPILED_YET:-}; do
  [ -e "$OUT/$f" ] || { echo "sources.sh: $f is on the list but not in the tree" >&2; exit 1; }
  rm -f "$OUT/$f"
done
