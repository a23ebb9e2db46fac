#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aar-files/ into
#  - classes on the compile/test classpath (extracted into target/classes),
#  - one binary resource APK (target/resources.ap_) + R.java for the app and every library package,
#  - com/android/tools/test_config.properties for Robolectric (binary resources mode).
# usage: android-res.sh BASEDIR BUILDDIR APP_PACKAGE AAPT FRAMEWORK_RES_APK
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 AAPT=$4 FRAMEWORK=$5
[ -x "$AAPT" ] || { echo "missing $AAPT: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install android-framework-res" >&2; exit 1; }
AARS=$OUT/aars
GEN=$OUT/generated-sources/r
mkdir -p "$OUT/classes" "$GEN" "$OUT/test-classes/com/android/tools"

# explode target/aar-files/*.aar (copied there by maven-dependency-plugin) into target/aars/<name>/
rm -rf "$AARS"; mkdir -p "$AARS"
for a in "$OUT"/aar-files/*.aar; do
  # an AAR still built against the old support library is jetified first (tools/Jetify.java)
  rm -rf "$OUT/jar-check"; unzip -qo "$a" classes.jar -d "$OUT/jar-check" 2>/dev/null || true
  if [ -f "$OUT/jar-check/classes.jar" ] && [ "$(unzip -p "$OUT/jar-check/classes.jar" | grep -ac 'android/support/')" != 0 ]; then
    java -cp "$OUT/jetifier/*" "$BASE/tools/Jetify.java" "$a" "$a.jetified" && mv "$a.jetified" "$a"
  fi
  unzip -qo "$a" -d "$AARS/$(basename "$a" .aar)"
done

# Debian's aapt (aapt1) vs aapt2-era AAR resources: patch the exploded copies (AAR_RES_PATCH=0 to see raw errors)
[ "${AAR_RES_PATCH:-1}" = 0 ] || find "$AARS" -path '*/res/*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
  s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;                      # <id/> short form is aapt2-only
  s#<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>#<attr name="$1"/>#g;   # framework attr re-declared with a format
  s#<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>#<attr name="$1"/>#g;
  s#<attr name="android:lStar"\s*/>##g; s#\s+android:lStar="[^"]*"##g;           # API 31 attr; framework-res.apk is API 29
'

res_args=(-S "$BASE/src/main/res")
pkgs=()
# the Baidu face UI module stand-in keeps its own resources and R package
if [ -d "$BASE/stubs/sdk/res" ]; then res_args+=(-S "$BASE/stubs/sdk/res"); pkgs+=(com.baidu.idl.face.platform.ui); fi
for d in "$AARS"/*/; do
  d=${d%/}
  # (a) library classes -> target/classes (first entry of every Maven compile/test classpath)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT/classes"; fi
  done
  # (b) library resources + R class package for libraries that declare resources
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
ASSETS=; [ -d "$BASE/src/main/assets" ] && ASSETS=$BASE/src/main/assets
rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK" \
  ${ASSETS:+-A "$ASSETS"} \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-res: $(( ${#res_args[@]} / 2 )) res dirs, R packages: $PKG${extra:+:$extra}"
