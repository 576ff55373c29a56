#!/bin/sh
# Unpacks each AAR (classes into target/classes, res and manifest into target/aar/<name>) and runs
# Debian's aapt once: R for the app and for every library with resources, and the resource table
# (target/resources.ap_) that Robolectric reads.
set -e
target="$1"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  rm -rf "$target/aar/$name"
  unzip -qo "$f" -d "$target/aar/$name"
  if [ -f "$target/aar/$name/classes.jar" ]; then
    unzip -qo "$target/aar/$name/classes.jar" -d "$target/classes"
  fi
done
rm -rf "$target/classes/META-INF"
res="" packages=""
for d in "$target"/aar/*; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  # androidx is there for utilcode's classes only; its resources would clash with the support library's
  case "$pkg" in androidx.*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res="$res -S $d/res"
    packages="$packages${packages:+:}$pkg"
  fi
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res $res $assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -F "$target/resources.ap_"
