#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: $1 = ${project.build.directory}
# Copies the sources that compile, puts the AARs' classes on the classpath, compiles the resources with
# Debian's aapt v1 into the apk that Robolectric loads, and writes R for the app's and the libraries' packages.
set -euo pipefail
T=$1; B=$(cd "$T/.." && pwd); A=$T/android
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$A" "$B/stubs/java" "$B/stubs/server"
python3 "$B/build/sync-sources.py" "$B" "$T/app-sources"
# classes of sources now left out must not linger: the app's own are compiled anew each build, and the
# library classes that project files of the same package replace are unpacked again below
rm -rf "$T/classes/net/sydelor" "$T/classes/io/dralevia"
rm -rf "$T"/aars/main/io.github.raamcosta.compose-destinations.*/
# 0. explode each AAR (copied by maven-dependency-plugin copy-dependencies) into aars/<scope>/<name>/
for scope in main test; do
  for f in "$T"/aars/$scope/*.aar; do
    [ -f "$f" ] || continue
    d=${f%.aar}; [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
    # 1. classes.jar (+ libs/*.jar): main ones into target/classes, test-only ones into target/test-classes
    dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
    done
  done
done
# 2. resources: the app's first (they take precedence), then every AAR's, filtered for aapt v1 / the API 29 framework
STAMP=$A/res.stamp
NEWEST=$(find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" "$B/build" -newer "$STAMP" ! -name excluded.txt 2>/dev/null | head -1 || true)
if [ -f "$STAMP" ] && [ -z "$NEWEST" ] && [ -f "$A/resources.ap_" ]; then
  echo "android resources up to date"
else
  RES=(-S "$B/src/main/res")
  ASSETS=(); [ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
  AARS=()
  rm -rf "$A/aar-res"; mkdir -p "$A/aar-res"
  for d in "$T"/aars/main/*/ "$T"/aars/test/*/; do
    [ -d "$d" ] || continue
    name=$(basename "$d")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$A/aar-res/$name"
      RES+=(-S "$A/aar-res/$name")
    fi
    AARS+=("$d")
  done
  python3 "$B/build/filter-res.py" "$A/aar-res" lStar
  # the app's manifest, plus the activity that ui-test-manifest would merge in for createComposeRule()
  sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>#' \
    "$B/src/main/AndroidManifest.xml" > "$A/AndroidManifest.xml"
  EXTRA=$(tr '\n' ':' < "$B/build/r-packages.txt" | sed 's/:$//')
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  # first pass: which resources the table holds; then pin the ids that the checked-in R.java files give
  rm -rf "$A/pass1" "$A/public-res"; mkdir -p "$A/pass1"
  aapt package -f --auto-add-overlay --no-version-vectors -M "$A/AndroidManifest.xml" -I "$FW" "${RES[@]}" \
    --output-text-symbols "$A/pass1" -J "$A/pass1" > "$A/aapt.log" 2>&1 || { cat "$A/aapt.log"; exit 1; }
  # (ids that layouts create and styles of other configurations can't be pinned: aapt names them, and they are left out)
  : > "$A/unpinnable.txt"
  for try in 1 2; do
    python3 "$B/build/gen-public-xml.py" "$B/src/main/java" "$A/pass1/R.txt" "$A/public-res/values/public.xml" "$A/unpinnable.txt"
    aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$A/AndroidManifest.xml" -I "$FW" -S "$A/public-res" "${RES[@]}" \
      --extra-packages "$EXTRA" "${ASSETS[@]}" --output-text-symbols "$A" -J "$T/generated-sources/r" -F "$A/resources.ap_" > "$A/aapt.log" 2>&1 && break
    grep -o 'Public symbol [^ ]* declared here is not defined' "$A/aapt.log" | cut -d' ' -f3 >> "$A/unpinnable.txt" || true
    [ $try = 2 ] && { cat "$A/aapt.log"; exit 1; }
  done
  test -f "$A/resources.ap_"
  python3 "$B/build/gen-lib-r.py" "$A/R.txt" "$T/generated-sources/r" "${AARS[@]}"
  # the checked-in R.java files stand for their packages: no generated copy beside them
  for r in $(cd "$B/src/main/java" && find . -name R.java); do rm -f "$T/generated-sources/r/$r"; done
  touch "$STAMP"
fi
# 3. tell Robolectric where the resource apk and the manifest are
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=net.sydelor.app
PROPS
