#!/usr/bin/env bash
# Gathers the sources that the build compiles into TARGET/app-src: src/main/java less the files
# named in tools/out-of-build.txt (first-commit files that don't compile yet; see the README), and
# the stand-ins in stubs/ma2 and stubs/lib. Called by Maven (exec-maven-plugin, generate-sources).
# usage: build-src.sh BASEDIR TARGET
set -euo pipefail
B=$1; T=$2; O=$T/app-src
rm -rf "$O"; mkdir -p "$O"
cp -r "$B/src/main/java/." "$O/"
{ grep -vE '^\s*(#|$)' "$B/tools/out-of-build.txt" || true; } | while read -r f; do
  [ -e "$O/$f" ] || { echo "build-src: $f in out-of-build.txt does not exist" >&2; exit 1; }
  rm "$O/$f"
done
for s in ma2 lib; do
  if [ -d "$B/stubs/$s" ]; then cp -r "$B/stubs/$s/." "$O/"; fi
done
echo "build-src: $(find "$O" -name '*.kt' -o -name '*.java' | wc -l) source files"
