#!/bin/bash
# Called by exec-maven-plugin in generate-sources.
#   $1 = project basedir, $2 = project build dir (target), $3 = framework-res.apk for aapt -I
# Input : target/aar-files/main/*.aar  (compile/runtime AARs, copied by maven-dependency-plugin)
#         target/aar-files/test/*.aar  (test-scope AARs, e.g. androidx.test:monitor from robolectric)
# Output: target/aars/<name>/           unpacked AARs
#         target/classes/               every main AAR's classes.jar + libs/*.jar extracted (=> compile + test classpath)
#         target/test-aar-classes/      same for test-scope AARs (surefire additionalClasspathElements)
#         target/generated-sources/r/   R.java for the app package + every library package that has resources
#         target/assets/                src/main/assets + data.db built from src/main/sql/data.sql
#         target/resources.ap_          binary resources + assets (Robolectric reads it via test_config.properties)
set -euo pipefail
BASE=$1; T=$2; FRAMEWORK=$3
GEN=$T/generated-sources/r
rm -rf "$T/aars" "$GEN"
mkdir -p "$GEN" "$T/aars" "$T/classes" "$T/test-aar-classes"

fix_res() { # make AAPT2-era library values XML acceptable to aapt1
  find "$1/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # aapt2 accepts forward references "@id/x" to ids declared later with "@+id/x"; aapt1 does not
  find "$1/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}

unpack() { # $1 = .aar, $2 = dir for extracted classes; prints unpacked dir
  local d="$T/aars/$(basename "$1" .aar)" j
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  echo "$d"
}

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
for aar in "$T"/aar-files/main/*.aar; do
  d=$(unpack "$aar" "$T/classes")
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    fix_res "$d"
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
for aar in "$T"/aar-files/test/*.aar; do
  if [ -f "$aar" ]; then unpack "$aar" "$T/test-aar-classes" >/dev/null; fi
done

# Assets: src/main/assets plus data.db, made from the SQL script with sqlite3
rm -rf "$T/assets"; mkdir -p "$T/assets"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/assets/"
sqlite3 "$T/assets/data.db" < "$BASE/src/main/sql/data.sql"
ASSETS=(-A "$T/assets")

EXTRA=$(IFS=:; echo "${PKGS[*]}")
CMD=(aapt package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK"
  "${RES_ARGS[@]}" "${ASSETS[@]}"
  --extra-packages "$EXTRA"
  -J "$GEN"
  -F "$T/resources.ap_")
printf '%q ' "${CMD[@]}" > "$T/aapt-command.txt"   # for debugging
"${CMD[@]}"
