#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin copied to target/aars, put their classes into
# target/classes, package app res + every AAR's res into one resource apk with Debian's aapt (v1),
# generate R.java for the library packages, and write Robolectric's test_config.properties.
# Adapted from the shared recipe: R for the app package too.
# Usage: aapt-res.sh <project basedir> <build dir> [android-all jar]
set -euo pipefail
base=$1; out=$2; androidall=${3:-}
aars=$out/aars
gen=$out/generated-sources/aapt
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$gen"; mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"

# 1. unpack each AAR to target/aars/<file name>/, its classes (and libs/*.jar) into target/classes
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  if [ -d "$d/res" ]; then
    # AAR values are written for aapt2; make them readable by aapt (v1)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      {} +
    # aapt (v1) wants @+id where aapt2 accepts a forward @id
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes"   # keep META-INF/*.kotlin_module for Kotlin
  done
done
rm -f "$out/classes/META-INF/MANIFEST.MF"

# 2. resource dirs (app first: the first -S wins) and the library packages that need an R class
sargs=(-S "$base/src/main/res")
pkgs=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && sargs+=(-S "$d/res")
  [ -s "$d/R.txt" ] || continue                    # no resources, no R
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] || continue
  pkgs+=("$pkg")
done
mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | sort -u)

# 3. framework-res.apk is API 29. With the android-all jar given, build a stub "android" package
#    declaring, at their real ids, the android: resources newer than 29 (android:attr/lStar of
#    core >= 1.7, @android:color/system_* of material, ...); include it after framework-res.apk.
#    At run time Robolectric's SDK 35 framework has the real ones under the same ids.
incs=(-I "$fw")
if [ -n "$androidall" ] && [ -f "$androidall" ]; then
  stub=$out/android-stub
  rm -rf "$stub"; mkdir -p "$stub/res/values"
  aapt dump resources "$fw" 2>/dev/null \
    | sed -n 's#.*spec resource 0x01[0-9a-f]* android:\([a-z]*/[A-Za-z0-9_.]*\):.*#\1#p' | sort -u > "$stub/fw.txt"
  echo '<manifest package="android"/>' > "$stub/AndroidManifest.xml"
  { echo '<resources>'
    for t in attr color dimen string drawable integer bool id; do
      javap -constants -cp "$androidall" "android.R\$$t" \
        | sed -n "s/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);/$t \1 \2/p"
    done | awk -v fw="$stub/fw.txt" '
      BEGIN { while ((getline l < fw) > 0) have[l] = 1 }
      have[$1 "/" $2] { next }
      {
        t = $1; n = $2
        if (t == "attr") printf "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n", n
        else if (t == "color" || t == "drawable") printf "<%s name=\"%s\">#00000000</%s>\n", t, n, t
        else if (t == "dimen") printf "<dimen name=\"%s\">0dp</dimen>\n", n
        else if (t == "string") printf "<string name=\"%s\">%s</string>\n", n, n
        else if (t == "integer") printf "<integer name=\"%s\">0</integer>\n", n
        else if (t == "bool") printf "<bool name=\"%s\">false</bool>\n", n
        else if (t == "id") printf "<item type=\"id\" name=\"%s\"/>\n", n
        printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, $3
      }'
    echo '</resources>'; } > "$stub/res/values/values.xml"
  aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$stub/android-stub.apk"
  incs+=(-I "$stub/android-stub.apk")
fi

# 4. one resource apk; R.java for the app package and each library package. The committed R
#    classes (top-level R$id ... of the app, androidx R.java) stay out of the build (pom.xml).
assets=; [ -d "$base/src/main/assets" ] && assets=$base/src/main/assets   # the Lottie files
IFS=: ; extra="${pkgs[*]}"; unset IFS
set +e
aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${incs[@]}" \
  "${sargs[@]}" \
  ${assets:+-A "$assets"} \
  -m -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.ap_" 2>&1 | grep -v -e '^ResourceType W' -e '^$'
rc=${PIPESTATUS[0]}
set -e
[ "$rc" -eq 0 ] || { echo "aapt-res: aapt failed ($rc)"; exit "$rc"; }

# 5. Robolectric (binary resources, the default) reads this from the test class path
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
PROPS
echo "aapt-res: ${#pkgs[@]} R packages, $(( ${#sargs[@]} / 2 )) res dirs -> $out/resources.ap_"
