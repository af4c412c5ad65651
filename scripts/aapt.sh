#!/bin/bash
# Links src/main/res with every unpacked AAR's res/ through Debian's aapt v1: R.java for the app package and for each
# library package (target/generated-sources/aapt), and target/resources.ap_ for Robolectric.
# Usage: bash scripts/aapt.sh <basedir> <target> <framework-res.apk>
set -e
BASE=$1; TARGET=$2; FRAMEWORK=$3
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q aapt android-framework-res >&2 || { apt-get update -q >&2 && apt-get install -y -q aapt android-framework-res >&2; }
  else echo "need: apt-get install aapt android-framework-res" >&2; exit 1; fi
fi
RES=(-S "$BASE/src/main/res")
PKGS=""
for d in "$TARGET"/aar/*/; do
  case "$d" in */core-splashscreen-*/) continue;; esac # classes only: its res needs API 31 attributes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS="$PKGS:$p"
  fi
done
# Packages of the app's own code that read R under their own name.
PKGS="$PKGS:$(grep -v '^#' "$BASE/scripts/r-packages.txt" | tr '\n' ':')"
PKGS=$(echo "$PKGS" | tr ':' '\n' | grep -v '^$' | sort -u | tr '\n' ':' | sed 's/:$//')
OUT="$TARGET/generated-sources/aapt"
rm -rf "$OUT"; mkdir -p "$OUT"
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES[@]}" "${ASSETS[@]}" --extra-packages "$PKGS" -J "$OUT" --output-text-symbols "$TARGET" -F "$TARGET/resources.ap_"
