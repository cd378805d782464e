#!/usr/bin/env bash
# 1. Explodes every AAR copied by maven-dependency-plugin:
#      target/aars/*.aar       -> target/aar-exploded/main/NAME/{AndroidManifest.xml,res,classes.jar,libs}
#      target/aars-test/*.aar  -> target/aar-exploded/test/NAME/...
# 2. Runs Debian's aapt (aapt1) once over the app res + all main AAR res folders, producing
#    R.java for the manifest package, every AAR package and the extra app packages, and the
#    resource apk target/resources.ap_ that Robolectric loads (android_resource_apk).
# Usage: aapt-package.sh <basedir> <build-dir> <colon-separated extra app packages>
set -euo pipefail
BASEDIR=$1
TARGET=$2
EXTRA_APP_PACKAGES=${3:-}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "ERROR: needs Debian's aapt and $FRAMEWORK_RES: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

EXPLODED=$TARGET/aar-exploded
GEN=$TARGET/generated-sources/aapt
rm -rf "$EXPLODED" "$GEN"
mkdir -p "$EXPLODED/main" "$EXPLODED/test" "$GEN"

explode() { # aar dest
  mkdir -p "$2"
  (cd "$2" && jar xf "$1")
}

shopt -s nullglob
for aar in "$TARGET"/aars-test/*.aar; do
  [ -f "$TARGET/aars/$(basename "$aar")" ] && continue   # already a main AAR
  explode "$aar" "$EXPLODED/test/$(basename "$aar" .aar)"
done

res_args=()
packages=()
for aar in "$TARGET"/aars/*.aar; do
  dir=$EXPLODED/main/$(basename "$aar" .aar)
  explode "$aar" "$dir"
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && packages+=("$pkg")
  # Chuck's layouts need the old support design library, which is not on the class path
  case $(basename "$aar") in library-1.1.0.aar) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2-only syntax that aapt1 rejects: <id name="x"/> -> <item type="id" name="x"/>
    find "$dir/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id (name="[^"]*")[[:space:]]*/>#<item type="id" \1/>#g; s#<id (name="[^"]*")[[:space:]]*></id>#<item type="id" \1/>#g' {} +
    res_args+=(-S "$dir/res")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
if [ -n "$EXTRA_APP_PACKAGES" ]; then
  extra=${extra:+$extra:}$EXTRA_APP_PACKAGES
fi

asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

# stand-in resources (stubs/res) come right after the app's own res
[ -d "$BASEDIR/stubs/res" ] && res_args=(-S "$BASEDIR/stubs/res" "${res_args[@]}")

echo "aapt: ${#res_args[@]} AAR res args, extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"
