#!/usr/bin/env bash
# Android build step between Maven's dependency resolution and the compilers.
# Run by Maven (exec-maven-plugin, phase generate-sources); inputs are environment variables
# set in pom.xml:
#   AAR_DIR        target/aar, holding main.list / test.list (AAR files resolved by Maven,
#                  written by dependency:build-classpath, ':'-separated)
#   M2_REPO        Maven's local repository (to name each AAR's folder g/a/v)
#   CLASSES, TEST_CLASSES   target/classes, target/test-classes
#   AAPT, FRAMEWORK_APK     Debian's aapt (v1) and the framework resources to link against
#                           (an android-all 14 jar, or a framework-res.apk)
#   APP_PACKAGE MANIFEST APP_RES APP_ASSETS OUT
# Does:
#   1. unzips every AAR into $AAR_DIR/<scope>/<g>/<a>/<v>/ (once per AAR file)
#   2. extracts its classes.jar and libs/*.jar into $CLASSES (compile scope) or $TEST_CLASSES
#      (test scope); when the set of AARs changes, the previously extracted files are removed first
#   3. rewrites the AARs' resources for aapt v1 (tools/AarResFix.java), runs aapt on the app's res/
#      plus every AAR's res/ -> $OUT/resources.ap_ and $OUT/aapt/R.txt, then writes R.java for the app
#      package and every AAR package into $OUT/generated-sources/aapt (tools/RGen.java)
#   4. merges the AARs' manifests into the app's (tools/ManifestMerge.java) -> $OUT/AndroidManifest.xml
#   5. writes $TEST_CLASSES/com/android/tools/test_config.properties for Robolectric
#   6. lays out the sources to compile in $STAGED: hard links to $SOURCES, less the files that
#      $NOT_BUILT names (one path a line, relative to $SOURCES; a path ending in / names a folder);
#      the classes that the last build compiled, all but the AARs', are removed first
set -euo pipefail

if ! command -v "$AAPT" >/dev/null; then
  echo "android-prepare: '$AAPT' not found: install Debian's aapt (tools/setup-machine.sh, or apt-get install aapt)" >&2
  exit 1
fi
if [ ! -f "$FRAMEWORK_APK" ]; then
  echo "android-prepare: framework resources not found: $FRAMEWORK_APK" >&2
  exit 1
fi

# unzip when installed (fast); the JDK's jar tool otherwise (about 0.15 s per archive)
if command -v unzip >/dev/null && [ "${ANDROID_PREPARE_USE_JAR:-0}" != 1 ]; then
  unz() { local a=$1 d=$2; mkdir -p "$d"; unzip -qo "$a" -x 'META-INF/MANIFEST.MF' -d "$d" || [ $? -eq 11 ]; }
  list_entries() { unzip -Z1 "$1"; }
else
  unz() { local a; a=$(cd "$(dirname "$1")" && pwd)/$(basename "$1"); mkdir -p "$2"; (cd "$2" && jar xf "$a"); }
  list_entries() { jar tf "$1"; }
fi

# ---- 1 + 2: AARs -------------------------------------------------------------------------
TOOLS=$(cd "$(dirname "$0")" && pwd)
declare -A SCOPE_DEST=([main]="$CLASSES" [test]="$TEST_CLASSES")
AAR_FOLDERS=()
NEW_RES=()
for scope in main test; do
  dest=${SCOPE_DEST[$scope]}
  list="$AAR_DIR/$scope.list"
  mkdir -p "$dest" "$AAR_DIR/$scope"
  [ -f "$list" ] || : > "$list"
  tr ':' '\n' < "$list" | grep . > "$AAR_DIR/$scope.files" || true
  # the set of AARs changed: remove the classes extracted last time
  if ! cmp -s "$AAR_DIR/$scope.files" "$AAR_DIR/$scope.extracted" 2>/dev/null; then
    if [ -f "$AAR_DIR/$scope.entries" ]; then
      (cd "$dest" && grep -v '/$' "$AAR_DIR/$scope.entries" | xargs -r rm -f)
    fi
    rm -rf "${AAR_DIR:?}/$scope"/* "$AAR_DIR/$scope.entries"
    fresh=1
  else
    fresh=0
  fi
  n=0
  while read -r aar; do
    rel=${aar#"$M2_REPO"/}; rel=$(dirname "$rel")        # e.g. androidx/core/core/1.9.0
    d="$AAR_DIR/$scope/$rel"
    AAR_FOLDERS+=("$d")
    if [ "$fresh" = 1 ] || [ ! -f "$d/.unpacked" ]; then
      rm -rf "$d"; unz "$aar" "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        list_entries "$j" | grep -v -e '^META-INF/MANIFEST.MF$' >> "$AAR_DIR/$scope.entries" || true
        unz "$j" "$dest"
      done
      [ -d "$d/res" ] && NEW_RES+=("$d/res")
      touch "$d/.unpacked"; n=$((n+1))
    fi
  done < "$AAR_DIR/$scope.files"
  cp "$AAR_DIR/$scope.files" "$AAR_DIR/$scope.extracted"
  echo "android-prepare: $scope: $(wc -l < "$AAR_DIR/$scope.files") AARs ($n unpacked now) -> ${dest#"$OUT"/}"
done

# ---- 3: resources ------------------------------------------------------------------------
[ ${#NEW_RES[@]} -gt 0 ] && java "$TOOLS/AarResFix.java" "${NEW_RES[@]}"

GEN="$OUT/generated-sources/aapt"
APK="$OUT/resources.ap_"
STAMP="$OUT/aapt/inputs.sha1"
mkdir -p "$OUT/aapt"

res_args=(-S "$APP_RES")
lib_r=()
for d in "${AAR_FOLDERS[@]}"; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # the AAR's code reads <its package>.R: generate it when its R.txt lists symbols
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && [ -s "$d/R.txt" ]; then lib_r+=("$pkg=$d/R.txt"); fi
done
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
# the AARs' assets too (e.g. libphonenumber's metadata); kept apart: the stamp reads asset_args[1] only
aar_asset_args=()
for d in "${AAR_FOLDERS[@]}"; do if [ -d "$d/assets" ]; then aar_asset_args+=(-A "$d/assets"); fi; done

MERGED="$OUT/AndroidManifest.xml"
sum=$( { echo "$FRAMEWORK_APK"; printf '%s\n' "${AAR_FOLDERS[@]}"; printf '%s\n' "${lib_r[@]}" "${res_args[@]}"; find "$APP_RES" "$MANIFEST" "${asset_args[@]:1}" "$TOOLS" -type f -printf '%p %T@ %s\n' | sort; } | sha1sum | cut -d' ' -f1)
if [ -f "$APK" ] && [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$sum" ] && [ -d "$GEN" ]; then
  echo "android-prepare: resources up to date"
else
  rm -rf "$GEN" "$APK" "$OUT/aapt/java"; mkdir -p "$GEN" "$OUT/aapt/java"
  start=$(date +%s)
  manifests=()
  for d in "${AAR_FOLDERS[@]}"; do [ -f "$d/AndroidManifest.xml" ] && manifests+=("$d/AndroidManifest.xml"); done
  java "$TOOLS/ManifestMerge.java" "$MERGED" "$MANIFEST" "${manifests[@]}"
  "$AAPT" package -f -m --auto-add-overlay \
    -M "$MERGED" -I "$FRAMEWORK_APK" \
    "${res_args[@]}" "${asset_args[@]}" "${aar_asset_args[@]}" \
    -J "$OUT/aapt/java" -F "$APK" --output-text-symbols "$OUT/aapt"
  # source packages that read the app's resources under their own R (EXTRA_R_PACKAGES, space-separated)
  for pkg in ${EXTRA_R_PACKAGES:-}; do lib_r+=("$pkg=$OUT/aapt/R.txt"); done
  java "$TOOLS/RGen.java" "$GEN" "$OUT/aapt/R.txt" "$APP_PACKAGE" "${lib_r[@]}"
  echo "$sum" > "$STAMP"
  echo "android-prepare: aapt compiled $(( ${#res_args[@]} / 2 )) res folders into ${APK#"$OUT"/} in $(( $(date +%s) - start ))s"
fi

# ---- 5: Robolectric ----------------------------------------------------------------------
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MERGED
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS

# ---- 6: the sources that are built ---------------------------------------------------------
# classes compiled last time go (all but the AARs'), so that no source left out is found as a class
(cd "$CLASSES" && find . -type f | sed 's#^\./##' | sort > "$AAR_DIR/main.present" &&
  sort -u "$AAR_DIR/main.entries" | comm -23 "$AAR_DIR/main.present" - | xargs -r -d '\n' rm -f)
rm -rf "$STAGED"; mkdir -p "$STAGED"
cp -al "$SOURCES"/. "$STAGED"/
if [ -f "$NOT_BUILT" ]; then
  (cd "$STAGED" && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$NOT_BUILT" | grep . | xargs -r -d '\n' rm -rf --)
fi
echo "android-prepare: $(find "$STAGED" -type f | wc -l) of $(find "$SOURCES" -type f | wc -l) source files are built"
