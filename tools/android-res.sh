#!/usr/bin/env bash
# The Android build steps that Maven has no plugin for here.
#   classes TARGET       unzip the classes of each AAR in TARGET/aar-main.txt into TARGET/classes
#   res TARGET ROOT      link ROOT/src/main/res and every AAR's res with Debian's aapt: R.java for the
#                        app and each library package, and the resource apk (manifest, assets) that
#                        Robolectric loads; the classes of test-only AARs go to TARGET/test-classes
set -euo pipefail
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mode=$1 target=$2

# Unpacks an AAR once into TARGET/aars/<name> and patches its res for aapt v1; prints the folder.
unpack() {
  local d=$target/aars/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  echo "$d"
}

# Unzips the classes of an unpacked AAR (its classes.jar and libs/*.jar) into a folder.
classes() {
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  rm -f "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/module-info.class
}

aars() { tr ':' '\n' < "$1" | grep -v '^$' || true; }

case $mode in
classes)
  mkdir -p "$target/classes"
  for aar in $(aars "$target/aar-main.txt"); do classes "$(unpack "$aar")" "$target/classes"; done
  ;;
res)
  root=$3
  command -v "$AAPT" >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
  [ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES is missing: apt-get install android-framework-res" >&2; exit 1; }
  args=() packages=()
  for aar in $(aars "$target/aar-main.txt"); do
    d=$(unpack "$aar")
    [ -d "$d/res" ] && args+=(-S "$d/res")
    [ -s "$d/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  done
  gen=$target/generated-sources/aapt
  rm -rf "$gen" && mkdir -p "$gen" "$target/robolectric"
  extra=$(IFS=:; echo "${packages[*]}")
  "$AAPT" package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
    -A "$root/src/main/assets" -I "$FRAMEWORK_RES" -J "$gen" -F "$target/robolectric/resources.ap_" \
    ${extra:+--extra-packages "$extra"}
  # aapt's javadoc makes R.java six times larger and javac twice as slow.
  find "$gen" -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/##gs' {} +
  # AARs that only the tests bring (androidx.test's monitor, espresso's idling resource).
  mkdir -p "$target/test-classes"
  for aar in $(aars "$target/aar-all.txt"); do
    grep -qF "$aar" "$target/aar-main.txt" || classes "$(unpack "$aar")" "$target/test-classes"
  done
  ;;
esac
