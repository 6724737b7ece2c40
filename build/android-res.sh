#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has copied
# every AAR of the resolved dependency graph to target/aars.  Args: <basedir> <build dir>
#  1. puts each AAR's classes.jar (and libs/*.jar) contents into target/classes, which is on the
#     class path of kotlinc, javac and surefire alike (Maven itself never puts an AAR on a class path)
#  2. compiles each AAR's res/ and the app's res/ with aapt2 and links them against Debian's
#     API-29 framework-res.apk into target/resources.ap_, generating R.java for the app and for every
#     library package (androidx.appcompat.R, com.google.android.material.R, ...) in target/generated-sources/r
#  3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# Needs: apt-get install -y aapt android-framework-res   (package aapt ships aapt2 too)
set -euo pipefail
shopt -s nullglob
BASE=$(cd "${1:-.}" && pwd)
T=${2:-$BASE/target}
mkdir -p "$T"; T=$(cd "$T" && pwd)
AAPT2=${AAPT2:-/usr/lib/android-sdk/build-tools/debian/aapt2}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

[ -x "$AAPT2" ] || { echo "aapt2 missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

X=$T/aar-x                      # unpacked AARs + compiled .flat zips
GEN=$T/generated-sources/r      # R.java files
CFG=$T/test-classes/com/android/tools/test_config.properties
mkdir -p "$T/classes" "$(dirname "$CFG")"

aars=("$T"/aars/*.aar)
aar_sig=$( (cd "$T/aars" && stat -c '%n %s' *.aar) | md5sum | cut -d' ' -f1)
res_sig=$( (find "$RES" "$MANIFEST" $( [ -d "$ASSETS" ] && echo "$ASSETS") -type f -printf '%p %s %T@\n' | sort; echo "$aar_sig") | md5sum | cut -d' ' -f1)

# 1. library classes + compiled library resources: only when the set of AARs changed
if [ "$(cat "$X/.aar-sig" 2>/dev/null)" != "$aar_sig" ] || [ ! -f "$T/classes/.aar-classes" ]; then
  if [ -f "$X/.aar-sig" ]; then rm -rf "$T/classes"; mkdir -p "$T/classes"; fi   # drop the old set's classes
  rm -rf "$X"; mkdir -p "$X/flat"
  : > "$X/packages"; : > "$X/overlays"
  for aar in "${aars[@]}"; do
    n=$(basename "$aar" .aar); d=$X/$n
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]   # 11: jar has nothing else
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      "$AAPT2" compile --dir "$d/res" -o "$X/flat/$n.zip"
      echo "$X/flat/$n.zip" >> "$X/overlays"
    fi
    # an R class is needed for every library whose R.txt lists symbols (its code reads its own R)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then echo "$pkg" >> "$X/packages"; fi
  done
  touch "$T/classes/.aar-classes"
  echo "$aar_sig" > "$X/.aar-sig"
fi

# 2. link app + library resources: when the app's res/manifest or the AAR set changed
if [ "$(cat "$X/.res-sig" 2>/dev/null)" != "$res_sig" ] || [ ! -f "$T/resources.ap_" ] || [ ! -d "$GEN" ] || [ ! -f "$CFG" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  "$AAPT2" compile --dir "$RES" -o "$X/flat/app.zip"
  overlays=(); while read -r f; do overlays+=(-R "$f"); done < "$X/overlays"
  extra=$(sort -u "$X/packages" | grep -vx "$APP_PKG" | paste -sd: -)
  # every unit as an overlay (-R) with --auto-add-overlay: later ones win, so the app's own res goes last
  "$AAPT2" link --auto-add-overlay \
    -I "$FRAMEWORK" \
    --manifest "$MANIFEST" \
    "${overlays[@]}" -R "$X/flat/app.zip" \
    $( [ -d "$ASSETS" ] && echo -A "$ASSETS") \
    --java "$GEN" --extra-packages "$extra" \
    -o "$T/resources.ap_"
  # 3. Robolectric binary-resources mode
  cat > "$CFG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
  echo "$res_sig" > "$X/.res-sig"
  echo "android-res: linked $APP_PKG + $(echo "$extra" | tr ':' '\n' | wc -l) library R packages"
else
  echo "android-res: up to date"
fi
# copy-dependencies never deletes: empty the folder so the next build sees exactly the current set
rm -f "$T"/aars/*.aar
