#!/usr/bin/env bash
# Prepares AndroidX/Material AARs for a plain Maven build (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every AAR dependency to target/aar/):
#  1. unzips each AAR to target/aar-x/<name>/ and puts its classes.jar (+ libs/*.jar) contents into
#     target/classes, which is on javac's and surefire's class path;
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/ (app first = highest priority),
#     writing R.java for the app package and for every AAR package (--extra-packages) and a
#     resources apk (target/app.ap_) for Robolectric's binary resources mode;
#  3. writes com/android/tools/test_config.properties into target/test-classes so Robolectric finds
#     the manifest, the resources apk and the assets.
set -euo pipefail
BASEDIR=${1:?basedir}
BUILD=${2:?build dir}
FRAMEWORK=${3:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=${4:-cn.wellevio.com.wxapk}
EXTRA_PKGS=${5:-}   # colon-separated packages of the app's own code that also need an R (file-manager module)
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
[ -d "$ASSETS" ] || ASSETS=$BUILD/empty-assets   # aapt -A and Robolectric want a directory; src/ is left untouched
AARS=$BUILD/aar
X=$BUILD/aar-x
GEN=$BUILD/generated-sources/aapt
CLASSES=$BUILD/classes
APK=$BUILD/app.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$X" "$GEN" "$CLASSES" "$ASSETS"
resdirs=() pkgs=()
for aar in "$AARS"/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$X/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # aapt2-only syntax that Debian's aapt (v1) rejects, rewritten in the unpacked copy:
    #  <id name="x"/>  ->  <item type="id" name="x"/>
    #  <attr format="..." name="android:x"/> inside declare-styleable -> <attr name="android:x"/>
    #  <dimen name="x">30%</dimen> -> <item name="x" type="dimen" format="fraction">30%</item>
    #  res/*-vNN/ with NN > 29 (they name framework resources newer than Debian's framework-res.apk, API 29)
    #  are dropped: on the SDK 35 that Robolectric runs, the lower-API variants are used instead.
    if [ -d "$d/res" ]; then
      for q in "$d"/res/*-v[0-9]*; do
        v=$(basename "$q" | sed -E 's/.*-v([0-9]+)$/\1/')
        if [[ "$v" =~ ^[0-9]+$ ]] && [ "$v" -gt 29 ]; then rm -rf "$q"; fi
      done
      find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
    fi
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$CLASSES"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resdirs+=("$d/res"); fi
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for p in ${EXTRA_PKGS//:/ }; do pkgs+=("$p"); done

# aapt (v1) rejects a forward reference (@id/x used before @+id/x in the same file), which aapt2 allows
# and which AAR (and app) layouts contain: declare every @+id up front in a generated values file.
IDS=$BUILD/aapt-ids/res/values
mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for r in "$RES" "${resdirs[@]}"; do [ -d "$r" ] && grep -rhoE '@\+id/[A-Za-z0-9_]+' --include='*.xml' "$r" || true; done \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/aapt_ids.xml"

args=(package -f -m --auto-add-overlay
      -M "$MANIFEST" -I "$FRAMEWORK" -J "$GEN" -F "$APK" -A "$ASSETS"
      --min-sdk-version 21 --target-sdk-version 29)
[ -d "$RES" ] && args+=(-S "$RES")
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
args+=(-S "$BUILD/aapt-ids/res")
if [ ${#pkgs[@]} -gt 0 ]; then args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | { grep -vx "$APP_PKG" || true; } | paste -sd:)"); fi
rm -rf "$GEN"; mkdir -p "$GEN"
aapt "${args[@]}"

cfg=$BUILD/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_merged_manifest=$MANIFEST
android_merged_assets=$ASSETS
android_resource_apk=$APK
android_custom_package=$APP_PKG
CFG
