#!/bin/bash
# Build step (run by Maven in generate-sources): puts the classes of the AAR dependencies on the class path
# (test-scope ones into target/test-aar-classes) and compiles src/main/res with Debian's aapt into R and
# the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/aapt $T/android
res=() pkgs=()
for aar in $(find $T/dependency -name '*.aar' | sort); do
  scope=$(basename "$(dirname "$aar")"); x=$T/aar/$scope/$(basename "$aar" .aar)
  out=$T/classes; [ "$scope" = test ] && out=$T/test-aar-classes
  if [ ! -d "$x" ]; then
    mkdir -p "$x" && unzip -qo "$aar" -d "$x"
    for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  fi
  [ "$scope" = test ] && continue
  [ -d "$x/res" ] && res+=(-S "$x/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/aapt \
  -F $T/android/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
