#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path, links the app's and the
# AARs' resources with aapt into the table Robolectric reads, and writes R, R2 and the
# kotlinx.android.synthetic properties into target/generated-sources.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

need=()
command -v aapt >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
command -v ffprobe >/dev/null || need+=(ffmpeg)  # AVConvert.getVideoStreamInfo runs ffprobe
[ -f /usr/share/fonts/truetype/dejavu/DejaVuSerif.ttf ] || need+=(fonts-dejavu-core)  # the font stand-in serves it
[ -f "$framework" ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get install -y -q "${need[@]}" >/dev/null 2>&1 || { apt-get update -q >/dev/null; apt-get install -y -q "${need[@]}" >/dev/null; }
fi

# 1. AARs: unzip each once; classes into target/classes (androidx.test ones into target/test-classes)
aars=$target/aar
mkdir -p "$aars" "$target/classes" "$target/test-classes"
unpack_classes() { # $1 = unpacked aar folder, $2 = output
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
  done
  return 0
}
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt v1 cannot read <aapt:attr>: point the design library's two password animations at a plain drawable
    for f in "$dir"/res/drawable*/avd_*_password.xml; do
      [ -f "$f" ] || continue
      printf '%s\n' '<?xml version="1.0" encoding="utf-8"?>' \
        '<animated-vector xmlns:android="http://schemas.android.com/apk/res/android" android:drawable="@drawable/design_ic_visibility"/>' > "$f"
    done
    touch "$dir/.done"
  fi
done
if [ ! -f "$target/classes/.aar-classes" ]; then
  for dir in "$aars"/*/; do
    case "$(basename "$dir")" in
      androidx.test*) unpack_classes "$dir" "$target/test-classes" ;;
      com.android.support.versionedparcelable) ;;
      *) unpack_classes "$dir" "$target/classes" ;;
    esac
  done
  [ -d "$aars/com.android.support.versionedparcelable" ] && unpack_classes "$aars/com.android.support.versionedparcelable" "$target/classes"
  touch "$target/classes/.aar-classes"
fi

# 2. resources: one table for the app and every AAR, R for every package the code names
gen=$target/generated-sources/r
out=$target/android
rm -rf "$gen"; mkdir -p "$gen" "$out"
packages="androidapp.jallevo.com.workmodel:com.jallevo.androidapp:com.jallevo.androidapp.utils:app.media.editor:app"
res_args=(-S "$base/src/main/res")
for dir in "$aars"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
  case "$(basename "$dir")" in androidx.core.core) continue ;; esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$packages" -F "$out/resources.ap_"

# 3. R2 aliases and kotlinx.android.synthetic
python3 "$base/tools/gen_r2.py" "$gen"
rm -rf "$target/generated-sources/synthetic"
python3 "$base/tools/gen_synthetic.py" "$base/src/main/res/layout" "$target/generated-sources/synthetic" "$target/staged-src"
