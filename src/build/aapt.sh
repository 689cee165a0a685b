#!/usr/bin/env bash
# Android resource steps Maven cannot do by itself.
#   aapt.sh unpack <dir of .aar files> <dest dir> <jar tool>
#       unpacks each X.aar into <dest dir>/X/
#   aapt.sh aapt <manifest> <app res dir> <unpacked aar dir> <framework-res.apk> <R gen dir> <out apk>
#       compiles the app's res with every AAR's res/ (aapt 1), R.java for each library package, resources apk
set -euo pipefail
cmd=$1; shift
case "$cmd" in
unpack)
  src=$1; dest=$2; jar=$3
  rm -rf "$dest"; mkdir -p "$dest"
  shopt -s nullglob
  for f in "$src"/*.aar; do
    n=$(basename "$f" .aar)
    mkdir -p "$dest/$n"
    (cd "$dest/$n" && "$jar" xf "$f")
  done
  ;;
aapt)
  manifest=$1; appres=$2; aars=$3; framework=$4; gendir=$5; outapk=$6
  # aapt 1 quirks in AARs built with aapt2: rewrite <id name=".."/> as <item type="id" ../>,
  # and drop format= on android: attrs re-declared inside declare-styleable.
  find "$aars" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  # aapt 1 wants an id created (@+id) before it is referenced (@id) in layouts, aapt2 does not.
  find "$aars" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
  sargs=(-S "$appres")
  pkgs=()
  for d in "$aars"/*/; do
    d=${d%/}
    [ -f "$d/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
    [ -d "$d/res" ] && sargs+=(-S "$d/res")
  done
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  rm -rf "$gendir"; mkdir -p "$gendir" "$(dirname "$outapk")"
  aapt package -f --auto-add-overlay \
    -M "$manifest" -I "$framework" "${sargs[@]}" \
    --extra-packages "$extra" \
    -m -J "$gendir" -F "$outapk"
  # The app's R is hand-written and committed: drop the generated one.
  rm -f "$gendir/$(echo "$app_pkg" | tr . /)/R.java"
  echo "aapt: $(( ${#sargs[@]} / 2 )) res dirs, ${#pkgs[@]} library packages -> $outapk"
  ;;
*) echo "unknown command $cmd" >&2; exit 2 ;;
esac
