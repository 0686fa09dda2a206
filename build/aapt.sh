#!/usr/bin/env bash
# The Android part of the build, run by Maven in generate-sources: puts the AARs' classes on the
# class path, makes R and the resource package with Debian's aapt, writes each library's R from its
# R.txt, and tells Robolectric where the resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
APP=com.zalvolio.clerkapp
rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/res-ids"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/res-ids/values"

unpack() { # aar, class folder
  local d="$3/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2" 2>/dev/null || true; fi  # some classes.jar are empty
  done
}
for a in "$T"/aar/*.aar; do unpack "$a" "$T/classes" "$T/aar-x"; done
for a in "$T"/test-aar/*.aar; do if [ -f "$a" ]; then unpack "$a" "$T/test-classes" "$T/test-aar"; fi; done

# aapt 1 reads neither <id name=…/> nor a format on android: attributes in declare-styleable, and
# material's layouts name ids before they are made.
res=()
for d in "$T"/aar-x/*; do
  [ -d "$d/res" ] || continue
  grep -rlE '<id name=|<attr (format="[^"]*" )?name="android:[^"]*"( format=)?' "$d/res" | xargs -r sed -i -E \
    -e 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' || true
  res+=(-S "$d/res")
done
{ echo '<resources>'
  cat "$T"/aar-x/*/R.txt | awk '$2 == "id" {print $3}' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/res-ids/values/ids.xml"

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -S "$T/res-ids" \
  -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/app.ap_"

# Each library's R points at the app's values (names of older versions that the app's R lacks are
# left out); the two that the sources ship are left alone.
for d in "$T"/aar-x/*; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$pkg" in $APP|androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate) continue;; esac
  out="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$out"
  awk -v pkg="$pkg" -v app="$APP" '
    NR == FNR { have[$2 " " $3]; next }
    ($2 " " $3) in have { t = ($1 == "int[]") ? "int[]" : "int"
      body[$2] = body[$2] "    public static final " t " " $3 " = " app ".R." $2 "." $3 ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (k in body) print "  public static final class " k " {\n" body[k] "  }"
          print "}" }' "$T/R.txt" "$d/R.txt" > "$out/R.java"
done

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$T/app.ap_" "$PWD/src/main/AndroidManifest.xml" "$APP" > "$T/test-classes/com/android/tools/test_config.properties"
