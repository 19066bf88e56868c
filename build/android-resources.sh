#!/usr/bin/env bash
# Does what the Android Gradle plugin would: installs Capacitor's Android library from npm, puts
# the classes of the AARs that Maven copied to target/aars on the class path (target/classes), and
# compiles the app's, Capacitor's and the AARs' resources with Debian's aapt into
# target/resources.apk and R sources under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
[ -d node_modules/@capacitor/android ] || npm ci --no-audit --no-fund
T=target
CAP=node_modules/@capacitor/android/capacitor/src/main
rm -rf $T/aar $T/generated-sources/r $T/assets
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/assets
res=()
pkgs=com.getcapacitor.android
for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes -x 'META-INF/MANIFEST.MF'; fi
    done
    if [ -d "$d/res" ]; then
        # This aapt (v1) reads no <id name=".."/> and its framework-res (API 29) has no lStar.
        find "$d/res" -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
        res+=(-S "$d/res")
    fi
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$pkg"
done
cp -r src/main/assets/. $CAP/assets/. $T/assets/
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res -S $CAP/res "${res[@]}" \
    --auto-add-overlay --extra-packages "$pkgs" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -A $T/assets -J $T/generated-sources/r -F $T/resources.apk
# These R classes are given in src/main/java with their fixed numbers (res/values/public.xml).
rm -f $T/generated-sources/r/app/alsatra/in/R.java $T/generated-sources/r/androidx/coordinatorlayout/R.java
