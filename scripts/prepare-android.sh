#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar (each into its own folder,
# its classes.jar into target/classes) and has Debian's aapt write R and target/res.ap_.
set -e
cd "$(dirname "$0")/.."
T=target
U=$T/aar-unpacked
mkdir -p $T/classes $U $T/generated-sources/r
for a in $T/aar/*.aar; do
  d=$U/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*' >/dev/null; fi
  fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res \
  -S $U/com.android.support.appcompat-v7-28.0.0/res \
  -S $U/com.android.support.support-compat-28.0.0/res \
  -S $U/com.android.support.coordinatorlayout-28.0.0/res \
  --auto-add-overlay \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
  -I /usr/share/android-framework-res/framework-res.apk "${assets[@]}" \
  -J $T/generated-sources/r -F $T/res.ap_
