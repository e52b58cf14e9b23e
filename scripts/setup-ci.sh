#!/usr/bin/env bash
# Idempotent CI bootstrap: installs Debian's aapt (and aapt2, Android 10) and the API-29 framework-res.apk.
# Works on amd64 and arm64 (both packages exist for both; android-framework-res is arch:all).
set -euo pipefail
need=()
command -v aapt >/dev/null 2>&1 || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
command -v zip >/dev/null 2>&1 || need+=(zip)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=""; [ "$(id -u)" -eq 0 ] || SUDO="sudo"
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq --no-install-recommends "${need[@]}"
fi
aapt version
ls -l /usr/share/android-framework-res/framework-res.apk
