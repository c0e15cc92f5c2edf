#!/usr/bin/env bash
# Build steps Maven has no plugin for: unpacking AARs and making R with Debian's aapt.
#   android.sh libs DEPS_DIR OUT_DIR   unzip each AAR of DEPS_DIR into OUT_DIR/aars/NAME, mend the
#                                      res that only aapt2 accepts, put every class (AAR and jar)
#                                      into OUT_DIR/classes, list the AARs' packages in OUT_DIR/packages
#   android.sh aapt LIBS_OUT ROOT GEN_DIR APK  make R for the app and its libraries, and the resources APK
set -euo pipefail
case "$1" in
libs)
  deps=$2 out=$3
  rm -rf "$out/aars" "$out/classes" && mkdir -p "$out/aars" "$out/classes"
  : > "$out/packages"
  # keep META-INF's *.kotlin_module (kotlinc finds top-level functions through them) and services
  skip=('META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class')
  for f in "$deps"/*.aar; do
    d="$out/aars/$(basename "$f" .aar)"
    unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out/classes" -x "${skip[@]}"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x "${skip[@]}"; done
    # ARouter needs support-compat's classes; its res clash with androidx.core's
    case "$d" in */support-compat-*) rm -rf "$d/res" ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 >> "$out/packages"
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    else
      rm -rf "$d/res"
    fi
  done
  for j in "$deps"/*.jar; do unzip -q -o "$j" -d "$out/classes" -x "${skip[@]}"; done
  ;;
aapt)
  libs=$2 root=$3 gen=$4 apk=$5
  mkdir -p "$gen"
  args=()
  for r in "$libs"/aars/*/res; do args+=(-S "$r"); done
  pkgs=$(paste -sd: "$libs/packages")
  aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$apk" \
    --extra-packages "com.elteren.wp:com.beckonandroid.server.ctseligib.a:com.google.base:$pkgs"
  ;;
esac
